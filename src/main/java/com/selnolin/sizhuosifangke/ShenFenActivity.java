/*
 * Shows the user's identity screen: it reads a stored level string and splits it across two
 * labels, then fetches a document from the server and renders it as HTML in a web view. onCreate
 * binds the views first, sets the title and back button, fills the labels from preferences and
 * only then starts the network request. The request's callback receives the parsed ShenFenM and
 * wraps its data in a styled page before loading it.
 */
package com.selnolin.sizhuosifangke;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.ShenFenM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.view.NoScrollWebView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

public class ShenFenActivity extends BaseActivity {

    @BindView(R.id.web_sf)      NoScrollWebView webSf;
    @BindView(R.id.tv_sf_sf)    TextView        tvSfSf;
    @BindView(R.id.tv_sf_jibie) TextView        tvSfJibie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_fen);
        // Binding must follow setContentView, because the bound fields are looked up in that
        // layout, and it must precede init, which writes to those fields.
        ButterKnife.bind(this);

        ChangLayTitle("身份");
        LayBack();
        init();

        getShenFenData();
    }

    /**
     * Nothing is shown when the stored "jibie" value is empty; otherwise the value must have at
     * least three characters for both substrings to succeed.
     */
    public void init() {
        if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "jibie"))) {
            // For a stored value of four characters, the first two go to tvSfSf and the third to
            // tvSfJibie, and the fourth is not shown anywhere.
            tvSfSf.setText(PreferencesUtils.getString(this, "jibie").substring(0, 2));
            tvSfJibie.setText(PreferencesUtils.getString(this, "jibie").substring(2, 3));
        }
    }

    public void getShenFenData() {
        // Posts to the WenDang endpoint with type "1"; the listener turns the response into a
        // ShenFenM before doWork is called.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.WenDang, Const.POST);
        mRequest.add("type", "1");

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ShenFenM.class) {

            @Override
            public void doWork(Object data, boolean isOne) {
                ShenFenM model = (ShenFenM) data;
                // Wraps the server's HTML fragment in a full page whose CSS centres the content at
                // 90% width and caps image width at 100%, so large images shrink to fit the web
                // view.
                String str = "<!doctype html><html>\n" +
                        "<meta charset=\"utf-8\"><style type=\"text/css\">body{padding:0; margin:0;}\n" +
                        ".view_h1{ width:90%;display:block; overflow:hidden; margin:0 auto; font-size:1.3em; color:#333; padding:1em 0; line-height:1.2em; text-align:center;}\n" +
                        ".view_time{ width:90%; display:block; text-align:center;overflow:hidden; margin:0 auto; font-size:1em; color:#999;}\n" +
                        ".con{width:90%; margin:0 auto; color:#fff; color:#333; padding:0.5em 0; overflow:hidden; display:block; font-size:0.92em; line-height:1.8em;}\n" +
                        ".con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n" +
                        " .con img{width: auto; max-width: 100%;height: auto;margin:0 auto;}\n" +
                        "</style>\n" +
                        "<body style=\"padding:0; margin:0; \"><div class=\"con\">";
                String str_intro = str + model.getData() + "</div></body></html>";
                // With a null base URL, relative links or image paths inside the fragment have no
                // server address to resolve against.
                webSf.loadDataWithBaseURL(null, str_intro, "text/html", "UTF-8", null);
            }
        }, true, true);
    }
}
