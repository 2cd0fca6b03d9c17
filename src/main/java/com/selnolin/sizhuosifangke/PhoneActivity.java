/*
 * Lets the user change their contact number: a code is requested from the server for the entered
 * number, the user types it in, and saving posts the number and code. getYZMData stores the
 * server's code in yanzhengma and starts the resend countdown, and doClick compares the typed code
 * against that field before getPhoneData may run. A successful save stores the number and shows a
 * popup, and acknowledging the popup writes the remaining preferences and closes the screen. The
 * countdown runnable and its handler are shared state that onDestroy must clear.
 */
package com.selnolin.sizhuosifangke;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.ChangePsw;
import com.selnolin.demon.GetYZM;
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

public class PhoneActivity extends BaseActivity {

    @BindView(R.id.tv_phone_getma)
    TextView tvPhoneGetma;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.li_phone_del)
    LinearLayout liPhoneDel;
    @BindView(R.id.et_phone_yzm)
    EditText etPhoneYzm;
    /**
     * Seconds left before the code button works again; counts down from 60 and is set back to 60
     * when the countdown ends, so the next request starts fresh.
     */
    private int timer = 60;
    private Handler handler_time = new Handler();
    /**
     * Each tick decrements first, so the first run shows 59. While above zero it reposts itself
     * one second later and keeps the button disabled; on reaching 0 it stops reposting and
     * re-enables the button.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timer--;
            if (timer == 0) {
                tvPhoneGetma.setClickable(true);
                tvPhoneGetma.setText("获取验证码");
                timer = 60;
            } else {
                handler_time.postDelayed(this, 1000);
                tvPhoneGetma.setText(timer + "秒后继续");
                tvPhoneGetma.setClickable(false);
            }
        }
    };

    /**
     * Code returned by the last successful code request. It is null until then, so saving before
     * any request always fails the equality check in doClick.
     */
    private String yanzhengma;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);

        ButterKnife.bind(this);
        ChangLayTitle("联系方式");
        LayBack();
        ShowLaySave();

        // Prefills the number passed by the caller. The text watcher is attached afterwards, so
        // this prefill does not change the delete button's visibility.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("phone")))
            edPhone.setText(getIntent().getStringExtra("phone"));

        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete button is visible only while the field holds text.
                if (s.length() > 0) {
                    liPhoneDel.setVisibility(View.VISIBLE);
                } else {
                    liPhoneDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Dispatches on the clicked view's id to clear the number, save it, or request a code.
     */
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.li_phone_del:
                edPhone.setText("");
                liPhoneDel.setVisibility(View.GONE);
                break;
            case R.id.tv_lay_save:
                // The checks run in order: number present, code present, code equal to the stored
                // one. The first failure shows its toast and stops, and the save request goes out
                // only when all three pass.
                if (TextUtils.isEmpty(edPhone.getText().toString())) {
                    CommonUtil.showToask(this, "请输入您的联系方式！");
                } else if (TextUtils.isEmpty(etPhoneYzm.getText().toString())) {
                    CommonUtil.showToask(this, "请输入验证码！");
                } else if (!etPhoneYzm.getText().toString().equals(yanzhengma)) {
                    CommonUtil.showToask(this, "请输入正确的验证码！");
                } else {
                    getPhoneData();
                }
                break;
            case R.id.tv_phone_getma:
                if (TextUtils.isEmpty(edPhone.getText().toString())) {
                    CommonUtil.showToask(this, "请输入您的联系方式！");
                } else {
                    getYZMData();
                }
                break;
        }
    }

    public void ShowSaveSucess() {
        final View v = LayoutInflater.from(this).inflate(R.layout.pop_savesucess, null);
        TextView tv_iknow = (TextView) v.findViewById(R.id.tv_iknow);
        final PopupWindow pop = new PopupWindow(v, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.showAtLocation(edPhone, Gravity.CENTER, 0, 0);

        tv_iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                // Only this handler writes phone and contact_status and finishes the screen, so
                // dismissing the popup any other way leaves the activity open.
                PreferencesUtils.putString(PhoneActivity.this, "phone", edPhone.getText().toString());
                PreferencesUtils.putString(PhoneActivity.this, "contact_status", "2");
                finish();
            }
        });
    }

    //修改联系方式
    public void getPhoneData() {
        // Sends the stored uid with the new number and the typed code, so the server receives the
        // code as well as the local check having passed.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.SetPhone, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        mRequest.add("contact", edPhone.getText().toString());
        mRequest.add("verify", etPhoneYzm.getText().toString());

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ChangePsw>(this, true, ChangePsw.class) {
            @Override
            public void doWork(ChangePsw data, boolean isOne) {
                // Runs only on success. The number is stored under contact here, but under phone
                // only once the popup is acknowledged.
                PreferencesUtils.putString(PhoneActivity.this, "contact", edPhone.getText().toString());
                ShowSaveSucess();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Shows the server's msg whenever it is non-empty; getString throws JSONException
                // if msg is absent.
                if (!TextUtils.isEmpty(obj.getString("msg"))) {
                    CommonUtil.showToask(PhoneActivity.this, obj.getString("msg"));
                }
            }
        }, true, true);
    }

    //获取验证码请求网络
    public void getYZMData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.GetYZM, Const.POST);
        // Sends type as the fixed value 4 with the number. doClick only calls this when the number
        // field is non-empty.
        mRequest.add("type", "4");
        mRequest.add("mobile", edPhone.getText().toString());

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<GetYZM>(this, true, GetYZM.class) {
            @Override
            public void doWork(GetYZM data, boolean isOne) {
                // Removing pending ticks first stops two successful requests from running two
                // countdown chains, which would make the counter drop twice a second.
                handler_time.removeCallbacks(runnable);
                handler_time.postDelayed(runnable, 600);
                // Appending an empty string turns the returned value into a String that doClick
                // can compare with the typed text.
                yanzhengma = data.getData().getVerify() + "";
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                if (!TextUtils.isEmpty(obj.getString("msg"))) {
                    CommonUtil.showToask(PhoneActivity.this, obj.getString("msg"));
                }
            }
        }, true, true);
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so the runnable cannot touch views after the activity is destroyed.
        handler_time.removeCallbacks(runnable);
        super.onDestroy();
    }
}
