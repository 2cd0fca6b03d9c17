/*
 * Runs the form for applying as a promotion ambassador: name, area, phone number, SMS verification
 * code and agreement checkbox. Requesting a code starts a one-second countdown on handler_time
 * that keeps the button disabled, and the response stores the code and the phone number it was
 * sent to. Submitting checks the form against those stored values before posting it. A successful
 * submission saves "applay" as "2", sets Params.IsRefreshData and closes the screen. The area
 * comes back through the static Params.Area and Params.Area_success, which onCreate resets and
 * onResume reads.
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.GetYZM;
import com.selnolin.demon.TGDSM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.Tools;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ShenQingTGDSActivity extends BaseActivity {
    @BindView(R.id.li_sq_what)      LinearLayout liSqWhat;
    @BindView(R.id.et_sq_name)      EditText     etSqName;
    @BindView(R.id.tv_sq_address)   TextView     tvSqAddress;
    @BindView(R.id.et_sq_phone)     EditText     etSqPhone;
    @BindView(R.id.et_sq_yzm)       EditText     etSqYzm;
    @BindView(R.id.tv_sq_getma)     TextView     tvSqGetma;
    @BindView(R.id.cb_sq)           CheckBox     cbSq;
    @BindView(R.id.tv_sq_xieyi)     TextView     tvSqXieyi;

    /**
     * 1 means the agreement is accepted and 0 means it is not; it starts at 1 and is kept in step
     * with cbSq by the two click cases that touch it.
     */
    private int      IsCheck     = 1;
    /**
     * The code last returned by the server; submission compares the typed code against it, so it
     * stays empty until a code has been received.
     */
    private String   yanzhengma  = "";
    /**
     * The phone number the current code was sent to, used at submission to reject a code when the
     * number field has changed since.
     */
    private String   phone       = "";
    /**
     * Seconds left before another code can be requested; the countdown resets it to 60 when it
     * reaches zero.
     */
    private int      timer       = 60;
    private Handler  handler_time = new Handler();
    private int      time_count;
    private Runnable thread;

    // Counts down once per second before the verification code can be requested again
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // Example: the first tick takes 60 to 59 and shows "59秒后继续"; after 59 ticks the value
            // reaches 0, the button is enabled again and the value goes back to 60 with no further
            // tick posted.
            timer--;
            if (timer == 0) {
                tvSqGetma.setClickable(true);
                tvSqGetma.setText("获取验证码");
                timer = 60;
            } else {

                // Reposting itself keeps the countdown going; it stops only at zero or when
                // removeCallbacks is called.
                handler_time.postDelayed(this, 1000);
                tvSqGetma.setText(timer + "秒后继续");
                tvSqGetma.setClickable(false);


            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_qing_tgds);
        ButterKnife.bind(this);

        ChangLayTitle("申请推广大使");
        LayBack();

        // Clearing the shared area state means an area chosen on an earlier visit is not shown on
        // this new form.
        Params.Area = "";
        Params.Area_success = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset as soon as it is read, so each area chosen elsewhere is copied into
        // the address field only once.
        if (!TextUtils.isEmpty(Params.Area) && Params.Area_success == 1) {
            Params.Area_success = 0;
            tvSqAddress.setText(Params.Area);
        }
    }

    public void doClick(View v) {
        Intent in;
        switch (v.getId()) {
            case R.id.li_sq_what:
                in = new Intent(this, TuiGuangDaShiActivity.class);
                startActivity(in);
                break;
            case R.id.li_sq_address:
                in = new Intent(this, AreaActivity.class);
                startActivity(in);
                break;
            // Only an empty phone field is rejected here; the number's format is not checked
            // before asking for a code.
            case R.id.tv_sq_getma:
                if (TextUtils.isEmpty(etSqPhone.getText().toString())) {
                    CommonUtil.showToask(this, "请输入手机号");
                } else {
                    getYZMData();
                }
                break;
            // The checks run in order and the first one that fails shows its toast and stops. The
            // typed code is compared before the phone check, so if a code was sent to one number
            // and the field now holds another, a matching code still gives the "expired" toast.
            case R.id.btn_sq_sure:
                if (TextUtils.isEmpty(etSqName.getText().toString())) {
                    CommonUtil.showToask(this, "请输入您的姓名！");
                } else if (!Tools.ishanzi(etSqName.getText().toString())) {
                    CommonUtil.showToask(this, "请输入汉字姓名！");
                } else if (TextUtils.isEmpty(tvSqAddress.getText().toString())) {
                    CommonUtil.showToask(this, "请选择您的地址！");
                } else if (TextUtils.isEmpty(etSqPhone.getText().toString())) {
                    CommonUtil.showToask(this, "请输入手机号！");
                } else if (TextUtils.isEmpty(etSqYzm.getText().toString())) {
                    CommonUtil.showToask(this, "请输入验证码！");
                } else if (!yanzhengma.equals(etSqYzm.getText().toString())) {
                    CommonUtil.showToask(this, "请输入正确的验证码！");
                } else if (IsCheck == 0) {
                    CommonUtil.showToask(this, "请阅读并同意推广大使协议！");
                } else if (!etSqPhone.getText().toString().equals(phone)) {
                    CommonUtil.showToask(this, "当前验证码已失效，请重新获取！");
                } else {
                    getTGDSData();
                }
                break;
            // The click has already toggled the checkbox, so this only copies its new state into
            // IsCheck; the setChecked call sets the value it already has.
            case R.id.cb_sq:
                if (cbSq.isChecked()) {
                    IsCheck = 1;
                    cbSq.setChecked(true);
                } else {
                    IsCheck = 0;
                    cbSq.setChecked(false);
                }
                break;
            // Tapping this label toggles the checkbox by hand and updates IsCheck to match, so the
            // label behaves like part of the checkbox.
            case R.id.tv_sq_aaxieyi:
                if (cbSq.isChecked()) {
                    IsCheck = 0;
                    cbSq.setChecked(false);
                } else {
                    IsCheck = 1;
                    cbSq.setChecked(true);

                }
                break;
            case R.id.tv_sq_xieyi:
                in = new Intent(this, TGDSXieYiActivity.class);
                startActivity(in);
                break;
            default:
                break;
        }

    }

    /**
     * Asks the GetYZM endpoint to send a code of type "3" to the number currently in the phone
     * field.
     */
    public void getYZMData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.GetYZM, Const.POST);
        mRequest.add("type", "3");
        mRequest.add("mobile", etSqPhone.getText().toString());

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, GetYZM.class) {

            @Override
            public void doWork(Object data, boolean isOne) {
                GetYZM model = (GetYZM) data;
                // Removing any pending tick before posting a new one keeps two countdowns from
                // running at once, which would take two seconds off per second.
                handler_time.removeCallbacks(runnable);
                handler_time.postDelayed(runnable, 600);
                // The number is read when the response arrives, not when the request was sent, so
                // an edit made during the request becomes the number the code is tied to.
                phone = etSqPhone.getText().toString();
                // Appending "" turns the verify value into a String whatever its type, so it can
                // be compared with the text of the code field.
                yanzhengma = model.getData().getVerify() + "";
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Shows any non-empty "msg" from the response JSON; getString throws JSONException
                // if the key is missing.
                if (!TextUtils.isEmpty(obj.getString("msg"))) {
                    CommonUtil.showToask(ShenQingTGDSActivity.this, obj.getString("msg"));
                }
            }
        }, true, true);
    }

    /**
     * Sends the stored uid together with the phone number, typed code, name and address text from
     * the form.
     */
    public void getTGDSData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.TGDS, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        mRequest.add("tel", etSqPhone.getText().toString());
        mRequest.add("verify", etSqYzm.getText().toString());
        mRequest.add("user_name", etSqName.getText().toString());
        mRequest.add("address", tvSqAddress.getText().toString());

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, TGDSM.class) {

            @Override
            public void doWork(Object data, boolean isOne) {
                TGDSM model = (TGDSM) data;
                CommonUtil.showToask(ShenQingTGDSActivity.this, model.getMsg());
                // Storing "applay" as "2" and raising Params.IsRefreshData lets other screens see
                // the new application status; finish then closes the form.
                PreferencesUtils.putString(ShenQingTGDSActivity.this, "applay", "2");
                Params.IsRefreshData = 1;
                ShenQingTGDSActivity.this.finish();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // The response's "msg" is shown here only when its "code" is not "1".
                if (!"1".equals(obj.getString("code"))) {
                    CommonUtil.showToask(ShenQingTGDSActivity.this, obj.getString("msg"));
                }
            }
        }, true, true);
    }

    /**
     * Replaces the base back button behaviour: if the screen was opened with a non-empty "push"
     * extra, it sets Params.ToSY to 1 and starts MainActivity instead of just closing.
     */
    @Override
    public void LayBack() {
        ((ImageView) findViewById(R.id.imv_lay_back)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (!TextUtils.isEmpty(getIntent().getStringExtra("push"))) {
                    Params.ToSY = 1;
                    Intent intent = new Intent(ShenQingTGDSActivity.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the hardware back key the same way as the back icon; the method returns false
        // for every key, whether or not it handled it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("push"))) {
                Params.ToSY = 1;
                Intent intent = new Intent(ShenQingTGDSActivity.this, MainActivity.class);
                startActivity(intent);
            } else {
                finish();
            }

        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Removing the pending tick stops the countdown from updating tvSqGetma after the activity
        // has been destroyed.
        handler_time.removeCallbacks(runnable);
        super.onDestroy();
    }
}
