/*
 * Shows a text fetched from HttpIP.WenDang with "type" set to "7". onCreate sets the title and the
 * back control, then getData posts the request, and its callback writes the returned string into
 * the bound WebView as UTF-8 HTML with no base URL.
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

public class UserXieYiActivity extends BaseActivity {

    @BindView(R.id.web_userxy)
    WebView webUserxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_xie_yi);
        ButterKnife.bind(this);

        ChangLayTitle("用户协议");
        LayBack();
    getData();
    }

    public void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.WenDang, Const.POST);

        // This value is the only part of the request that differs from the WenDang request in
        // TuiGuangDaShiActivity, which sends "2".
        mRequest.add("type", "7");

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ShenFenM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                // The data field of the response is used as the whole HTML body; nothing is
                // extracted from it.
                String str_intro = ((ShenFenM) data).getData();

                webUserxy.loadDataWithBaseURL(null, str_intro, "text/html", "UTF-8", null);
            }
        }, true, true);
    }
}
