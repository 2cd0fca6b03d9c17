/*
 * Finds its WebView in onCreate, then posts a request whose reply, parsed as ShenFenM, carries the
 * HTML text that doWork loads into that view.
 */
package com.selnolin.sizhuosifangke;

import android.os.Bundle;
import android.webkit.WebView;

import com.selnolin.demon.ShenFenM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

/**
 * 推广大使协议: shows document type "8" from the server.
 */
public class TGDSXieYiActivity extends BaseActivity {

    /**
     * Looked up by hand in onCreate before getData runs, so doWork finds it set.
     */
    WebView webTgdsxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tgds_xie_yi);
        webTgdsxy = (WebView) findViewById(R.id.web_tgdsxy);

        ChangLayTitle("推广大使协议");
        LayBack();
        getData();
    }

    public void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.WenDang, Const.POST);

        // The type value chooses which document the server returns.
        mRequest.add("type", "8");

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ShenFenM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                // With a null base URL, relative links in the HTML have no host to resolve
                // against; the text is read as UTF-8 HTML.
                webTgdsxy.loadDataWithBaseURL(null, ((ShenFenM) data).getData(), "text/html", "UTF-8", null);
            }
        }, true, true);
    }
}
