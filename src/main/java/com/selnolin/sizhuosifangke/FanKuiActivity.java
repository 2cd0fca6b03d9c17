/*
 * Feedback screen. After the layout and views are bound, a click on the submit button checks that
 * the text box is not empty and then POSTs the saved uid and the typed text to the HttpIP.FeedBack
 * address. The listener closes the screen from doWork and shows any non-empty msg from the reply
 * as a toast.
 */
package com.selnolin.sizhuosifangke;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.FeedBackM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

public class FanKuiActivity extends BaseActivity {

    @BindView(R.id.btn_fankui)
    Button btnFankui;

    @BindView(R.id.activity_fan_kui)
    LinearLayout activityFanKui;
    @BindView(R.id.ed_fk_yj)
    EditText edFkYj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_kui);
        // Must come after setContentView, because binding looks up btnFankui, activityFanKui and
        // edFkYj in the inflated layout; until then they are null.
        ButterKnife.bind(this);
        ChangLayTitle("意见反馈");
        LayBack();
    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.btn_fankui:
                // Empty text stops here with a toast, so no request is sent for a blank message.
                if(TextUtils.isEmpty(edFkYj.getText().toString())){
                    CommonUtil.showToask(FanKuiActivity.this,"请输入您的宝贵意见！");
                }else{
                    getFeedBackData();
                }
                break;
        }
    }

    public void getFeedBackData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.FeedBack, Const.POST);
        // Sends the value saved in preferences under the key uid.
        mRequest.add("uid", PreferencesUtils.getString(FanKuiActivity.this, "uid"));
        mRequest.add("content", edFkYj.getText().toString());
        CallServer.getRequestInstance().add(FanKuiActivity.this, 0, mRequest, new CustomHttpListener<FeedBackM>(FanKuiActivity.this, true, FeedBackM.class) {
            @Override
            public void doWork(FeedBackM model, boolean isNull) {
                finish();
            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
                // org.json's getString throws JSONException when the reply has no msg key, and
                // onFinally passes that on to its caller.
                if (!TextUtils.isEmpty(object.getString("msg")))     /**自定义返回信息**/
                    CommonUtil.showToask(FanKuiActivity.this, object.getString("msg"));
            }
        }, true, true);

    }
}
