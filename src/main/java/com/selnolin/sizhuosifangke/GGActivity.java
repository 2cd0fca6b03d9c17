/*
 * Shows a web page whose address arrives in the "ggurl" Intent extra. init enables JavaScript,
 * file access and zoom, loads the url, and installs a client that opens every followed link inside
 * the same WebView. onKeyDown lets the back key step through that WebView's history first, and
 * closes the activity only when there is nothing left to go back to.
 */
package com.selnolin.sizhuosifangke;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

public class GGActivity extends BaseActivity {

    @BindView(R.id.web_gg)
    WebView webGg;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gg);
        ButterKnife.bind(this);
        LayBack();
        ChangLayTitle("广告详情");
        url = getIntent().getStringExtra("ggurl");
        init();
    }

    public void init() {
        WebSettings webSettings = webGg.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置使用够执行JS脚本
        webSettings.setAllowFileAccess(true);//设置允许访问文件数据
        webSettings.setBuiltInZoomControls(true);//设置显示缩放按钮
        webGg.loadUrl(url);//加载url地址
        webGg.setWebViewClient(new webViewClient());//使用当前webView处理跳转
    }

    /**
     * 覆盖默认的后退按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webGg.canGoBack()) {
            webGg.goBack();
            return true;
        }
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // When there is no history, back finishes the activity directly and returns false instead
        // of passing the key to the superclass.
        finish();
        return false;
    }

    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading keeps the navigation in this WebView rather than
            // handing the link to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
