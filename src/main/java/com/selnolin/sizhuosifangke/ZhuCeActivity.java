/*
 * Registration screen. On open it asks the server whether an SMS code is required and shows or
 * hides the code row to match. The code button posts the phone number, keeps the returned code and
 * runs a 60-second countdown on the button through a Handler. The register button checks the
 * fields locally, then posts phone, password and code. A successful reply saves the user id, a
 * hash of id plus password, and the phone in preferences, then closes the screen. is_open_sm and
 * yanzhengma are shared between the server callbacks and the click checks.
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.GetYZM;
import com.selnolin.demon.IsNeedYZM;
import com.selnolin.demon.ZhuCeM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhuCeActivity extends BaseActivity {


    @BindView(R.id.et_zc_phone)
    EditText etZcPhone;
    @BindView(R.id.et_zc_pwd)
    EditText etZcPwd;
    @BindView(R.id.et_zc_yzm)
    EditText etZcYzm;//验证码
    @BindView(R.id.cb_checkall)
    CheckBox cbCheckall;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.li_zc_yzm)
    LinearLayout liZcYzm;
    @BindView(R.id.activity_zhu_ce)
    LinearLayout activityZhuCe;
    @BindView(R.id.view_zc_yzm)
    View viewZcYzm;
    @BindView(R.id.tv_zc_getma)
    TextView tvZcGetma;
    /**
     * Follows the agreement box: 1 when checked and 0 when not; it starts at 1.
     */
    private int Ischoose = 1;
    private String msg;
    /**
     * Server flag set by getData; it stays null until that reply arrives, and while it is null the
     * code checks in doClick are skipped.
     */
    private String is_open_sm;
    /**
     * Code returned by the send-code reply and compared with what the user typed; it is null until
     * a code has been requested.
     */
    private String yanzhengma;//验证码


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhu_ce);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("注册");
        LayBack();
        getData();
    }


    /**
     * Posts the stored uid. In the reply only the value "1" shows the code row and its divider;
     * any other value, including null, hides both.
     */
    public void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.IsNeedYZM, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, IsNeedYZM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                IsNeedYZM model = (IsNeedYZM) data;
                is_open_sm = model.getData().getIs_open_sm();
                if ("1".equals(is_open_sm)) {
                    liZcYzm.setVisibility(View.VISIBLE);
                    viewZcYzm.setVisibility(View.VISIBLE);
                } else {
                    liZcYzm.setVisibility(View.GONE);
                    viewZcYzm.setVisibility(View.GONE);
                }
            }

        }, true, true);

    }

    /**
     * Click handler shared by the screen's buttons, chosen by view id.
     */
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
                // 注册
                if (TextUtils.isEmpty(etZcPhone.getText().toString())) {
                    CommonUtil.showToask(this, "请输入手机号！");
                    return;
                }
                if (TextUtils.isEmpty(etZcPwd.getText().toString())) {
                    CommonUtil.showToask(this, "请输入您的密码！");
                    return;
                }
                // The password must be 8 to 20 characters inclusive: 7 or 21 characters are
                // rejected, while 8 and 20 pass.
                if (etZcPwd.getText().toString().length() < 8|| etZcPwd.getText().toString().length() > 20) {
                    CommonUtil.showToask(this, "密码为8-20个字符，建议字母数字和特殊字符组合！");
                    return;
                }
                // The code checks run only when the server flag is "1": the field must be
                // non-empty, a code must have been fetched, and the two must match exactly.
                if ("1".equals(is_open_sm)) {
                    if (TextUtils.isEmpty(etZcYzm.getText().toString())) {
                        CommonUtil.showToask(this, "请输入您的验证码！");
                        return;
                    }
                    if (TextUtils.isEmpty(yanzhengma)) {
                        CommonUtil.showToask(this, "请输入正确的验证码！");
                        return;
                    }
                    if (!yanzhengma.equals(etZcYzm.getText().toString())) {
                        CommonUtil.showToask(this, "请输入正确的验证码！");
                        return;
                    }
                }
                // Registration is sent only after every check above has passed, the agreement box
                // being the last.
                if (!cbCheckall.isChecked()) {
                    CommonUtil.showToask(this, "请阅读并同意用户协议！");
                    return;
                }

                getZhuCeData();

                break;
            case R.id.cb_checkall:
                // The box's checked state already reflects the tap here, so setting it to the same
                // value leaves it unchanged and only Ischoose is updated.
                if (cbCheckall.isChecked()) {
                    Ischoose = 1;
                    cbCheckall.setChecked(true);
                } else {
                    Ischoose = 0;
                    cbCheckall.setChecked(false);
                }
                break;
            case R.id.tv_zc_xieyi:
                // Tapping the agreement text flips the box and Ischoose together.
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

    /**
     * The code field is sent even when the code row is hidden, in which case it may be empty.
     */
    public void getZhuCeData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ZhuCe, Const.POST);
        mRequest.add("mobile", etZcPhone.getText().toString());
        mRequest.add("pwd", etZcPwd.getText().toString());
        mRequest.add("verify", etZcYzm.getText().toString());
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ZhuCeM.class) {

            @Override
            public void doWork(Object data, boolean isOne) {
                ZhuCeM zhuCeM = (ZhuCeM) data;
                PreferencesUtils.putString(ZhuCeActivity.this, "uid", zhuCeM.getData().getUserId());
                // The stored password is MD5Utils.md5Password of the new user id followed by the
                // typed password, with mode 1; the plain password is not stored.
                PreferencesUtils.putString(ZhuCeActivity.this, "psw", MD5Utils.md5Password(zhuCeM.getData().getUserId() + etZcPwd.getText().toString(), 1));
                PreferencesUtils.putString(ZhuCeActivity.this, "login_phone", etZcPhone.getText().toString());
                msg = zhuCeM.getMsg();
                // Closes the screen right after saving; onFinally still shows the server message.
                finish();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Shows the reply's msg when it is non-empty; getString throws JSONException if
                // the key is absent.
                if (!TextUtils.isEmpty(obj.getString("msg"))) {
                    CommonUtil.showToask(ZhuCeActivity.this, obj.getString("msg"));
                }
            }
        }, true, true);
    }

    /**
     * Sends type "1" with the phone. On success it starts the countdown and keeps the returned
     * code for the comparison in doClick.
     */
    public void getYZMData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.GetYZM, Const.POST);
        mRequest.add("type", "1");
        mRequest.add("mobile", etZcPhone.getText().toString());
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, GetYZM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                GetYZM model = (GetYZM) data;
                // 开启线程，执行倒计时获取验证码
                handler_time.removeCallbacks(runnable);
                handler_time.postDelayed(runnable, 600L);//postDelayed(要执行的线程，延迟多少毫秒)
                // Appending "" turns the returned code into a string for the equals check.
                yanzhengma = model.getData().getVerify() + "";
                PreferencesUtils.getString(ZhuCeActivity.this, "login_phone");
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                if (!TextUtils.isEmpty(obj.getString("msg"))) {
                    CommonUtil.showToask(ZhuCeActivity.this, obj.getString("msg"));
                }
            }
        }, true, true);
    }

    /**
     * Seconds left on the countdown; reset to 60 once it reaches 0.
     */
    private int timer = 60;
    private Handler handler_time = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The first tick comes 600 ms after the send, so 60 drops to 59 and the button shows
            // "59秒后继续". Each later tick is 1000 ms apart. On the 60th tick the value reaches 0,
            // the button becomes clickable again and timer resets to 60.
            timer--;
            if (timer == 0) {
                tvZcGetma.setClickable(true);
                tvZcGetma.setText("获取验证码");
                timer = 60;
            } else {
                handler_time.postDelayed(this, 1000);
                tvZcGetma.setText(timer + "秒后继续");
                tvZcGetma.setClickable(false);
            }
        }
    };

    private Runnable thread;
    private int time_count;

    @Override
    protected void onDestroy() {
        // Stops the countdown so the runnable no longer updates the button after the screen is
        // gone.
        handler_time.removeCallbacks(runnable);
        super.onDestroy();
    }
}
