/*
 * Loads the document of type "4" from the HttpIP.WenDang endpoint and shows it in a WebView as the
 * points-rules page. Unlike the usage guide, the returned text is loaded as is, with no wrapping
 * page or stylesheet.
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

public class JiFenGuiZeActivity extends BaseActivity {

    @BindView(R.id.web_jfgz)
    WebView webJfgz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_fen_gui_ze);
        ButterKnife.bind(this);
        ChangLayTitle("积分规则");
        LayBack();
        getData();
    }

    public void getData(){
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.WenDang, Const.POST);
        mRequest.add("type","4");
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ShenFenM>(this,true,ShenFenM.class) {
            @Override
            public void doWork(ShenFenM shenFenM, boolean b) {
                String str_intro = shenFenM.getData();
                // With a null base URL, relative links and image paths in the document have no
                // address to resolve against.
                webJfgz.loadDataWithBaseURL(null, str_intro, "text/html", "UTF-8", null);
            }
        },true,true);
    }
}
