/*
 * Shows, in an embedded WebView, the page whose address comes from the "url" intent extra, under a
 * title bar set by the base activity's helpers. onCreate binds the views and then calls init,
 * which sets up the WebView and loads the page. The inner WebViewClient keeps followed links
 * inside this view, and onKeyDown makes Back step through page history before the screen closes.
 */
package com.selnolin.sizhuosifangke;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

public class XiangQingWebActivity extends BaseActivity {

    @BindView(R.id.web_xq)
    WebView webXq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiang_qing_web);
        // Binding must come before init, because init reads webXq, which stays null until
        // ButterKnife assigns it.
        ButterKnife.bind(this);
        ChangLayTitle("详情");
        LayBack();

        init();
    }

    public void init() {
        WebSettings webSettings = webXq.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webXq.loadUrl(getIntent().getStringExtra("url"));
        webXq.setWebViewClient(new webViewClient());
    }

    //    在不用系统浏览器的情况下让返回键控制网页返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first goes to the previous page while WebView history exists; once none is left,
        // the activity finishes.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webXq.canGoBack()) {
            webXq.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link in the same view and returning true keeps navigation inside this
            // WebView instead of handing the link to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
