/*
 * Resets a forgotten password in two server calls. getYZMData posts the phone number with type
 * "2"; on success it starts a 60-second countdown on the code button and stores the returned code
 * in yanzhengma. The confirm button runs a chain of checks that stops at the first failure with a
 * toast. Only when every check passes does getForgetPswData post phone, new password and code; its
 * success clears the activity stack and opens LoginActivity. The countdown runnable and
 * handler_time are shared state that onDestroy cancels.
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.ForgetPswM;
import com.selnolin.demon.GetYZM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.CommonUtil;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPswActivity extends BaseActivity {

    @BindView(R.id.et_forget_phone)
    EditText etForgetPhone;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.et_forget_yzm)
    EditText etForgetYzm;
    @BindView(R.id.tv_forget_getma)
    TextView tvForgetGetma;
    @BindView(R.id.et_forget_newpsw)
    EditText etForgetNewpsw;
    @BindView(R.id.et_forget_surenewpsw)
    EditText etForgetSurenewpsw;

    /**
     * Code returned by the server; it stays null until a code request succeeds, so the confirm
     * check rejects any input before then.
     */
    private String yanzhengma;
    private String msg;
    /**
     * Seconds left in the countdown; reset to 60 when it reaches 0 so the next request starts from
     * the full count.
     */
    private int timer = 60;

    private Handler handler_time = new Handler();
    /**
     * Each run decrements timer and reposts itself one second later until timer hits 0. Traced:
     * the first run at 0.6 s shows 59, the 60th run at about 59.6 s reaches 0 and makes the button
     * clickable again.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timer--;
            if (timer == 0) {
                tvForgetGetma.setClickable(true);
                tvForgetGetma.setText("获取验证码");
                timer = 60;
            } else {
                // The button is made unclickable on every tick, so taps during the countdown do
                // nothing.
                handler_time.postDelayed(this, 1000);
                tvForgetGetma.setText(timer + "秒后继续");
                tvForgetGetma.setClickable(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("找回密码");
        LayBack();
    }

    public void doClick(View view) {
        switch (view.getId()) {
            // Only an empty phone number is rejected locally; any other text is sent as typed.
            case R.id.tv_forget_getma://获取验证码
                if (TextUtils.isEmpty(etForgetPhone.getText().toString())) {
                    CommonUtil.showToask(this, "请输入手机号！");
                } else {
                    getYZMData();
                }
                break;
            // The checks run in order: phone, code present, a code received, code match, both
            // passwords present, passwords equal, then length between 8 and 20 characters.
            case R.id.btn_forget_sure://确定
                if (TextUtils.isEmpty(etForgetPhone.getText().toString())) {
                    CommonUtil.showToask(this, "请输入手机号！");
                } else if (TextUtils.isEmpty(etForgetYzm.getText().toString())) {
                    CommonUtil.showToask(this, "请输入验证码！");
                } else if (TextUtils.isEmpty(yanzhengma)) {
                    CommonUtil.showToask(this, "请输入正确的验证码！");
                } else if (!yanzhengma.equals(etForgetYzm.getText().toString())) {
                    CommonUtil.showToask(this, "请输入正确的验证码！");
                } else if (TextUtils.isEmpty(etForgetNewpsw.getText().toString())) {
                    CommonUtil.showToask(this, "请输入新密码！");
                } else if (TextUtils.isEmpty(etForgetSurenewpsw.getText().toString())) {
                    CommonUtil.showToask(this, "请输入确认密码！");
                } else if (!etForgetSurenewpsw.getText().toString().equals(etForgetNewpsw.getText().toString())) {
                    CommonUtil.showToask(this, "两次输入密码不一致！");
                } else if(etForgetSurenewpsw.getText().toString().length() < 8 || etForgetSurenewpsw.getText().toString().length() > 20){
                    CommonUtil.showToask(this, "密码为8-20个字符，建议字母数字和特殊字符组合！");
                } else if(etForgetNewpsw.getText().toString().length() < 8 || etForgetNewpsw.getText().toString().length() > 20){
                    CommonUtil.showToask(this, "密码为8-20个字符，建议字母数字和特殊字符组合！");
                } else {
                    getForgetPswData();
                }
                break;
            default:
                break;
        }
    }

    public void getForgetPswData(){
        // Sends mobile, pwd and verify. The verify value is the typed code, which validation has
        // already matched to the stored one.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ForgetPsw, Const.POST);
        mRequest.add("mobile",etForgetPhone.getText().toString());
        mRequest.add("pwd",etForgetNewpsw.getText().toString());
        mRequest.add("verify",etForgetYzm.getText().toString());
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ForgetPswM>(this,true,ForgetPswM.class) {
            @Override
            public void doWork(ForgetPswM forgetPswM, boolean b) {
                BaseActivity.clearActivity();
                Intent in = new Intent(ForgetPswActivity.this, LoginActivity.class);
                startActivity(in);
            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
                // Any non-empty "msg" from the server is shown as a toast; org.json getString
                // throws JSONException when the key is absent.
                if(!TextUtils.isEmpty(object.getString("msg"))){
                    CommonUtil.showToask(ForgetPswActivity.this, object.getString("msg"));
                }
            }
        },true,true);
    }

    public void getYZMData(){
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.GetYZM, Const.POST);
        mRequest.add("type","2");
        mRequest.add("mobile",etForgetPhone.getText().toString());
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<GetYZM>(this,true,GetYZM.class) {
            @Override
            public void doWork(GetYZM getYZM, boolean b) {
                // Removing a pending tick before posting keeps two runnables from counting down at
                // once, which would make the count drop by two per second.
                handler_time.removeCallbacks(runnable);
                handler_time.postDelayed(runnable, 600);
                // Concatenating with "" yields a String whatever type getVerify returns; null
                // becomes "null".
                yanzhengma = "" + getYZM.getData().getVerify();
            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
                if(!TextUtils.isEmpty(object.getString("msg"))){
                    CommonUtil.showToask(ForgetPswActivity.this, object.getString("msg"));
                }
            }
        },true,true);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from touching the views after the activity is destroyed.
        handler_time.removeCallbacks(runnable);
        super.onDestroy();
    }
}
