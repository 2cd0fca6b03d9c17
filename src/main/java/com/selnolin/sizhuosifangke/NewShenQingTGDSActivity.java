/*
 * Presents the promotion-ambassador application screen. On creation it fetches document type "10"
 * from the WenDang endpoint, wraps the returned HTML fragment in a styled page and loads it into
 * the WebView. The apply button opens ShenQingTGDSActivity. getData posts the stored uid to the
 * New_TGDS endpoint and, once doWork handles the reply, stores "type" = "2" in preferences and
 * closes this screen.
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.NewShenQingTGDSM;
import com.selnolin.demon.ShenFenM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

public class NewShenQingTGDSActivity extends BaseActivity {
    @BindView(R.id.web_sq)
    WebView webSq;
    @BindView(R.id.btn_sq)
    Button btnSq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_shen_qing_tgds);

        ButterKnife.bind(this);

        ChangLayTitle("申请成为推广大使");
        LayBack();

        getWhatData();
    }

    public void getWhatData() {

        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.WenDang, Const.POST);
        mRequest.add("type", "10");

        // The reply is parsed as ShenFenM, and its getData() is used as the HTML body content.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ShenFenM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                ShenFenM model = (ShenFenM) data;

                // The head sets a UTF-8 charset and centers content at 90% width. The .con img
                // rule caps images at 100% width, so wide server images scale down instead of
                // overflowing the WebView.
                String str = "<!doctype html><html>\n" +
                        "<meta charset=\"utf-8\">" +
                        "<style type=\"text/css\">" +
                        "body{padding:0; margin:0;}\n" +
                        ".view_h1{ width:90%;display:block; overflow:hidden; margin:0 auto; font-size:1.3em; color:#333; padding:1em 0; line-height:1.2em; text-align:center;}\n" +
                        ".view_time{ width:90%; display:block; text-align:center;overflow:hidden; margin:0 auto; font-size:1em; color:#999;}\n" +
                        ".con{width:90%; margin:0 auto; color:#fff; color:#333; padding:0.5em 0; overflow:hidden; display:block; font-size:0.92em; line-height:1.8em;}\n" +
                        ".con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n" +
                        " .con img{width: auto; max-width: 100%;height: auto;margin:0 auto;}\n" +
                        "</style>\n" +
                        "<body style=\"padding:0; margin:0; \">" +
                        "<div class=\"con\">";

                // The fragment goes inside the open con div, and the div, body and html are closed
                // after it.
                String str_intro = str + model.getData() + "</div></body></html>";

                // Using HttpIP.Ip as the base URL lets relative image and link paths in the
                // fragment resolve against that server; the null history URL leaves the default.
                webSq.loadDataWithBaseURL(HttpIP.Ip, str_intro, "text/html", "UTF-8", null);
            }
        }, true, true);
    }

    public void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.New_TGDS, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, NewShenQingTGDSM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                NewShenQingTGDSM tgdsm = (NewShenQingTGDSM) data;

                // The reply model is not read; reaching doWork is enough to record type "2" before
                // finishing.
                PreferencesUtils.putString(NewShenQingTGDSActivity.this, "type", "2");
                finish();
            }
        }, true, true);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sq:
                // The application form, whose submit applies.
                startActivity(new Intent(this, ShenQingTGDSActivity.class));
                break;
        }
    }
}
