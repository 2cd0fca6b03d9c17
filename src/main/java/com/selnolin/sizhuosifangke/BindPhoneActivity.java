/*
 * Binds a phone number to the signed-in user's account. On create it inflates the shared
 * registration layout, relabels the submit button and asks the server for the SMS-verification
 * flag. Requesting a code sends the typed number, starts a 60-second countdown on tvZcGetma and
 * keeps the server's returned code in yanzhengma. The bind request is sent only after doClick has
 * checked the typed code against that stored value and confirmed the agreement box is ticked. On
 * success the response replaces the cached session and profile in preferences and the screen
 * closes; onDestroy cancels any pending countdown tick.
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.BindPhoneM;
import com.selnolin.demon.GetYZM;
import com.selnolin.demon.IsNeedYZM;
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

public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.et_zc_phone)
    EditText etZcPhone;
    @BindView(R.id.et_zc_pwd)
    EditText etZcPwd;
    @BindView(R.id.et_zc_yzm)
    EditText etZcYzm;
    @BindView(R.id.tv_zc_getma)
    TextView tvZcGetma;
    @BindView(R.id.li_zc_bottom)
    LinearLayout liZcBottom;
    @BindView(R.id.btn_zc_zc)
    Button btnZcZc;
    @BindView(R.id.li_zc_yzm)
    LinearLayout liZcYzm;
    @BindView(R.id.view_zc_yzm)
    View viewZcYzm;
    @BindView(R.id.cb_checkall)
    CheckBox cbCheckall;

    /**
     * Mirrors the agreement checkbox: 1 when ticked, 0 when not; both the checkbox and the
     * tv_zc_xieyi label write it.
     */
    private int Ischoose = 1;
    /**
     * Seconds left on the resend countdown; runnable lowers it once per tick and puts it back to
     * 60 when it reaches 0.
     */
    private int timer = 60;
    private Handler handler_time = new Handler();
    /**
     * The code returned by the last successful getYZMData call; it stays null until then, and
     * doClick refuses to bind while it is empty.
     */
    private String yanzhengma;
    private String is_open_sm; //是否开启短信认证
    /**
     * Decrements before checking, so the first tick shows 59. Posted 600 ms after a code arrives,
     * it then repeats every 1000 ms until timer hits 0, when it re-enables the label, restores its
     * text and stops reposting.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timer--;
            if (timer == 0) {
                tvZcGetma.setClickable(true);
                tvZcGetma.setText("获取验证码");
                timer = 60;
            } else {
                // Re-queues itself first; this reposting is what keeps the countdown running.
                handler_time.postDelayed(this, 1000);
                tvZcGetma.setText(timer + "秒后继续");
                tvZcGetma.setClickable(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhu_ce);
        // Must follow setContentView, because the annotated views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        ChangLayTitle("绑定手机号");
        LayBack();
        init();
        // Runs last so the request's listener can use the views that are already bound.
        getData();
    }

    private void init() {

        btnZcZc.setText("绑定");
    }

    /*
 绑定手机号
  */
    public void getbindPhoneData() {
        // Posts the cached uid together with the typed number and code; a reply handled by doWork
        // finishes the screen.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.bindMobile, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this,"uid"));
        mRequest.add("mobile", etZcPhone.getText().toString());
        mRequest.add("verify", etZcYzm.getText().toString());

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, BindPhoneM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                BindPhoneM model = (BindPhoneM) data;
                // Overwrites the cached session and profile with the server's values. "contact" is
                // written three times and the last write wins; because of the +"" concatenation, a
                // null contact is saved as the text "null".
                PreferencesUtils.putString(BindPhoneActivity.this, "token", model.getData().getToken());
                PreferencesUtils.putString(BindPhoneActivity.this, "user_name", model.getData().getNick_name());
                PreferencesUtils.putString(BindPhoneActivity.this, "user_url", model.getData().getAvatar());
                PreferencesUtils.putString(BindPhoneActivity.this, "contact",etZcPhone.getText().toString());
                PreferencesUtils.putInt(BindPhoneActivity.this, "IsLogin", 1);
                // The uid is replaced by the id the server returns for the bound account.
                PreferencesUtils.putString(BindPhoneActivity.this, "uid", model.getData().getId());
                PreferencesUtils.putString(BindPhoneActivity.this,"jibie",model.getData().getBadge_grade());
                PreferencesUtils.putString(BindPhoneActivity.this,"contact",model.getData().getContact());
                PreferencesUtils.putString(BindPhoneActivity.this, "login_phone", etZcPhone.getText().toString());
                PreferencesUtils.putString(BindPhoneActivity.this,"vip",model.getData().getVip());
                PreferencesUtils.putString(BindPhoneActivity.this,"score",model.getData().getScore());
                PreferencesUtils.putString(BindPhoneActivity.this,"money",model.getData().getMoney()+"");
                PreferencesUtils.putString(BindPhoneActivity.this,"contact",model.getData().getContact()+"");
                PreferencesUtils.putString(BindPhoneActivity.this,"mobile",model.getData().getMobile());
                finish();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // obj.getString throws JSONException when the reply has no "msg" key, so the toast
                // is skipped in that case.
                if (!TextUtils.isEmpty(obj.getString("msg")))
                    CommonUtil.showToask(BindPhoneActivity.this, obj.getString("msg"));
            }
        }, true, true);
    }
    /*
      获取验证码
       */
    public void getYZMData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.GetYZM, Const.POST);
        // Sends the fixed type value "4" with the number.
        mRequest.add("type", "4");
        mRequest.add("mobile", etZcPhone.getText().toString());

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, GetYZM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                GetYZM model = (GetYZM) data;
                // Removing any queued tick first ensures that a second successful request restarts
                // the countdown rather than running two in parallel, which would count down twice
                // per second.
                handler_time.removeCallbacks(runnable);
                handler_time.postDelayed(runnable, 600);
                // Stored as text so it can be compared verbatim with the input field.
                yanzhengma = model.getData().getVerify() + "";
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                if (!TextUtils.isEmpty(obj.getString("msg")))
                    CommonUtil.showToask(BindPhoneActivity.this, obj.getString("msg"));

            }
        }, true, true);

    }
    /*
    获取短信验证状态
     */
    public void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.IsNeedYZM, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, IsNeedYZM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                IsNeedYZM model = (IsNeedYZM) data;
                // Saves the server flag; nothing else in this class reads is_open_sm.
                is_open_sm = model.getData().getIs_open_sm();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Here the toast appears only when "code" is not "1", unlike the other listeners,
                // which toast any non-empty msg.
                if (!"1".equals(obj.getString("code")))
                    CommonUtil.showToask(BindPhoneActivity.this, obj.getString("msg"));
            }
        }, true, true);

    }


    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_zc_getma:
                if (TextUtils.isEmpty(etZcPhone.getText().toString())) {
                    CommonUtil.showToask(this, "请输入手机号！");

                } else {
                    getYZMData();
                }
                break;
            case R.id.btn_zc_zc:
                // Checks run in order: number entered, code entered, a code received from the
                // server, typed code equal to it, agreement ticked. The first failing check shows
                // a toast and stops; only when all pass is the bind request sent.
                if (TextUtils.isEmpty(etZcPhone.getText().toString())) {
                    CommonUtil.showToask(this, "请输入手机号！");

                } else {

                    if (TextUtils.isEmpty(etZcYzm.getText().toString())) {
                        CommonUtil.showToask(this, "请输入您的验证码！");

                    } else {
                        // Empty here means no code request has succeeded yet, so the same "wrong
                        // code" toast is shown.
                        if (TextUtils.isEmpty(yanzhengma)) {
                            CommonUtil.showToask(this, "请输入正确的验证码！");

                        } else if (!yanzhengma.equals(etZcYzm.getText().toString())) {
                            CommonUtil.showToask(this, "请输入正确的验证码！");

                        } else {

                            if (!cbCheckall.isChecked()) {
                                CommonUtil.showToask(this, "请阅读并同意用户协议！");

                            } else {

                                getbindPhoneData();

                            }


                        }

                    }


                }
                break;
            case R.id.cb_checkall:
                // The checkbox has already toggled itself, so this only syncs Ischoose with its
                // new state.
                if (cbCheckall.isChecked()) {
                    Ischoose = 1;
                    cbCheckall.setChecked(true);
                } else {
                    Ischoose = 0;
                    cbCheckall.setChecked(false);
                }
                break;
            case R.id.tv_zc_xieyi:
                // Tapping the agreement text flips the checkbox and Ischoose together.
                if (cbCheckall.isChecked()) {
                    Ischoose = 0;
                    cbCheckall.setChecked(false);

                } else {
                    Ischoose = 1;
                    cbCheckall.setChecked(true);
                }
                break;
            case R.id.tv_xieyi:
                Intent in = new Intent(this, UserXieYiActivity.class);
                startActivity(in);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Drops a pending tick so the runnable cannot touch views after the activity is gone.
        handler_time.removeCallbacks(runnable);
        super.onDestroy();
    }
}
