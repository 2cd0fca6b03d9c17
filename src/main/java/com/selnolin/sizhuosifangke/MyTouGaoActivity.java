/*
 * Shows where to send contributions: on creation it fetches document type "6" from the WenDang
 * endpoint and fills the email and phone text views from the reply. Tapping the phone row starts a
 * direct call to the shown number, but only when a number has arrived and CALL_PHONE is already
 * granted.
 */
package com.selnolin.sizhuosifangke;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.MyTouGaoM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

public class MyTouGaoActivity extends BaseActivity {
    @BindView(R.id.web_tg)
    WebView webTg;
    @BindView(R.id.tv_tg_email)
    TextView tvTgEmail;
    @BindView(R.id.tv_tg_phone)
    TextView tvTgPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tou_gao);

        ButterKnife.bind(this);
        AddActivity(this);

        ChangLayTitle("我的投稿");
        LayBack();

        getData();
    }

    public void getData() {

        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.WenDang, Const.POST);
        mRequest.add("type", "6");

        // doWork reads getData() from the parsed MyTouGaoM model; the text views stay empty until
        // this reply arrives, and the phone click depends on that.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(MyTouGaoActivity.this, true, MyTouGaoM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                MyTouGaoM model = (MyTouGaoM) data;
                tvTgEmail.setText(model.getData().getEmail());
                tvTgPhone.setText(model.getData().getTel());
            }
        }, true, true);
    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.li_tg_phone:
                Intent intent;
                // An empty phone text means the fetch has not filled it yet, so nothing is dialed.
                if (!TextUtils.isEmpty(tvTgPhone.getText().toString())) {
                    intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tvTgPhone.getText().toString()));
                    // Without the permission the tap does nothing: no call is started and no
                    // permission request is made, since ACTION_CALL needs CALL_PHONE.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    }
                }


                break;
        }
    }
}
