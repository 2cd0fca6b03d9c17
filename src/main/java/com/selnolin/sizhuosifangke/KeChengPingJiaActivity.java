/*
 * Collects a course review and posts it to HttpIP.PJ with the stored "uid", the "pj_id" from the
 * launching Intent, and the typed text. doClick checks the input and then calls getPJData. On
 * success doWork sets Params.IsPjSucess and closes the screen, and onFinally shows the server's
 * "msg" after every response.
 */
package com.selnolin.sizhuosifangke;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

public class KeChengPingJiaActivity extends BaseActivity {

    @BindView(R.id.ed_kcpj)
    EditText edKcpj;
    private String pj_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ke_cheng_ping_jia);
        ButterKnife.bind(this);
        ChangLayTitle("课程评价");
        LayBack();
        // pj_id is read once here and sent unchanged as "id"; if the caller gave no "pj_id" extra
        // it is null.
        pj_id = getIntent().getStringExtra("pj_id");
    }

    public void doClick(View v) {
        switch (v.getId()) {
            //提交
            case R.id.btn_kcpj_tijiao:
                // An empty field stops here before any request is built. Text made only of spaces
                // has a non-zero length, so it passes.
                if (TextUtils.isEmpty(edKcpj.getText().toString())) {
                    CommonUtil.showToask(this, "请输入您的评价内容！");
                    return;
                }
                getPJData();
                break;
        }
    }

    //***********************  评价  **********************************************
    public void getPJData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.PJ, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        mRequest.add("id", pj_id);
        mRequest.add("comment", edKcpj.getText().toString());
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<KeChengPingJiaM>(this, true, KeChengPingJiaM.class) {
            @Override
            public void doWork(KeChengPingJiaM model, boolean isOne) {
                // The static flag is set before finish(), so it already reads 1 by the time the
                // previous screen resumes.
                Params.IsPjSucess = 1;
                KeChengPingJiaActivity.this.finish();
            }

            @Override
            public void onFinally(JSONObject jsResult) throws JSONException {
                super.onFinally(jsResult);
                // Called for both outcomes, so a failed post still shows the server's message.
                // getString throws JSONException if "msg" is absent.
                CommonUtil.showToask(KeChengPingJiaActivity.this, jsResult.getString("msg"));
            }
        }, true, true);
    }
}
