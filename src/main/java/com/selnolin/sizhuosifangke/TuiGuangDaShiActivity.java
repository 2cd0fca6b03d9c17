/*
 * Shows a document fetched from HttpIP.WenDang with "type" set to "2". onCreate sets the title and
 * the back control, then getData posts the request, and its callback renders the returned string
 * as HTML in the bound WebView.
 */
package com.selnolin.sizhuosifangke;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.ShenFenM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

public class TuiGuangDaShiActivity extends BaseActivity {
    @BindView(R.id.web_tgds)
    WebView webTgds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_guang_da_shi);
        ButterKnife.bind(this);
        ChangLayTitle("什么是推广大使");
        LayBack();
        getData();
    }
    public void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.WenDang, Const.POST);

        mRequest.add("type", "2");

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ShenFenM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                String str_intro = ((ShenFenM) data).getData();

                // With a null base URL and a null history URL, the string is loaded as a
                // standalone UTF-8 HTML page, so relative links in it have no server address to
                // resolve against.
                webTgds.loadDataWithBaseURL(null, str_intro, "text/html", "UTF-8", null);
            }
        }, true, true);
    }
}
