/*
 * Shows a server-supplied HTML page in a WebView under the header title "关于我们". onCreate sets the
 * layout, binds views and sets up the header, then getData posts to the WenDang endpoint with type
 * "5". The listener is given ShenFenM.class, and doWork reads getData() from the result as an HTML
 * string and loads it into the bound WebView.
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

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.web_aboutus)
    WebView webAboutus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding must follow setContentView so webAboutus exists before doWork uses it.
        ButterKnife.bind(this);

        // The header helpers look up views in the layout set just above, so they must come after
        // setContentView.
        ChangLayTitle("关于我们");
        LayBack();

        getData();
    }

    public void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.WenDang, Const.POST);

        mRequest.add("type", "5");

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(AboutUsActivity.this, true, ShenFenM.class) {

            @Override
            public void doWork(Object info, boolean isCacel) {
                // doWork casts info to ShenFenM, matching the class handed to CustomHttpListener.
                String str_intro = ((ShenFenM) info).getData();
                // Using HttpIP.Ip as the base URL lets relative image and link paths in the HTML
                // resolve against the server root.
                webAboutus.loadDataWithBaseURL(HttpIP.Ip, str_intro, "text/html", "UTF-8", null);

            }

        }, true, true);
    }

}
