/*
 * Runs the points top-up screen. The user enters an amount, picks one of two payment methods shown
 * as mutually exclusive checkboxes, and presses the button. The button handler first may send
 * users without a bound phone to PhoneActivity. It then validates the amount and starts payment
 * through PayToolchongzhi when pay_type is 1 or WXPayChongZhiHttp when it is 2, passing uid,
 * amount and pay_type as strings. The Pay callback turns the PayToolchongzhi result code into a
 * toast and, on success, opens ZhiFuSucessActivity. pay_type is the shared state linking the
 * checkbox handlers, the payment call and the success screen.
 */
package com.selnolin.sizhuosifangke;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.alipay.PayToolchongzhi;
import com.selnolin.tms.wxpay.WXPayChongZhiHttp;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;

public class ChongZhiActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ck_cz_zfb)
    CheckBox ckCzZfb;
    @BindView(R.id.ck_cz_wx)
    CheckBox ckCzWx;
    @BindView(R.id.btn_cz)
    Button btnCz;
    @BindView(R.id.ed_cz_money)
    EditText edCzMoney;
    @BindView(R.id.tv_cz_gz)
    TextView tvCzGz;
    private int Ischeck = 1;
    /**
     * This is 1 or 2, starts at 1, and is changed only by the method-selection cases in onClick.
     * It decides which payment client runs and is sent along as the third argument.
     */
    private int pay_type=1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chong_zhi);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("当前积分");
        LayBack();
        init();
    }

    public void init() {
        // The rate comes from the "jf" extra. For example, "10" shows "1元=10积分". If the extra is
        // missing, Java string concatenation shows "null" in its place.
        tvCzGz.setText("1元=" + getIntent().getStringExtra("jf") + "积分");
        setlistener();
    }

    public void setlistener() {
        ckCzZfb.setOnClickListener(this);
        ckCzWx.setOnClickListener(this);
        btnCz.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A row container and its checkbox have the same effect. Picking one method unchecks
            // the other and sets pay_type, so the pair behaves like radio buttons.
            case R.id.view_cz_zfb:
                ckCzZfb.setChecked(true);
                ckCzWx.setChecked(false);
                pay_type=1;
                break;
            case R.id.ck_cz_zfb:
                ckCzZfb.setChecked(true);
                ckCzWx.setChecked(false);
                pay_type=1;
                break;
            case R.id.view_cz_wx:
                ckCzZfb.setChecked(false);
                ckCzWx.setChecked(true);
                pay_type=2;
                break;
            case R.id.ck_cz_wx:
                ckCzZfb.setChecked(false);
                ckCzWx.setChecked(true);
                pay_type=2;
                break;
            case R.id.btn_cz:
                // The phone prompt comes first, ahead of all amount checks. It appears when
                // login_type is anything other than "1" and contact_status is "1".
                if (!"1".equals(PreferencesUtils.getString(ChongZhiActivity.this, "login_type")) && "1".equals(PreferencesUtils.getString(ChongZhiActivity.this, "contact_status"))) {
                    ShowNoPhone();
                } else if (TextUtils.isEmpty(edCzMoney.getText().toString())) {
                    CommonUtil.showToask(ChongZhiActivity.this, "请输入充值的金额！");
                } else if (edCzMoney.getText().toString().startsWith("00")) {
                    CommonUtil.showToask(ChongZhiActivity.this, "请输入正确的充值金额！");
                } else if (edCzMoney.getText().toString().startsWith("0")&&edCzMoney.getText().toString().length()>1) {
                    CommonUtil.showToask(ChongZhiActivity.this, "请输入正确的充值金额！");
                } else if (!ckCzZfb.isChecked() && !ckCzWx.isChecked()) {
                    CommonUtil.showToask(ChongZhiActivity.this, "请选择支付方式！");
                } else {
                    // The amount and a tx flag of 1 are placed in static Params fields before
                    // payment starts, so they hold the values from the most recent attempt.
                    Params.tx = 1;
                    Params.Price = edCzMoney.getText().toString();
                    // The argument array always has the order uid, amount, pay_type. Only the
                    // client object changes between the two branches.
                    if(pay_type==1){
                        PayToolchongzhi.getInstance().startPay(this, new Pay(), new String[]{PreferencesUtils.getString(ChongZhiActivity.this, "uid"), edCzMoney.getText().toString(), pay_type + ""});
                    }else{
                        WXPayChongZhiHttp.getInstance().WeixinPay(this, new String[]{PreferencesUtils.getString(ChongZhiActivity.this, "uid"), edCzMoney.getText().toString(), pay_type + ""});
                    }
                }
                break;
        }
    }

    //支付回调
    class Pay implements PayToolchongzhi.PayCallback {
        @Override
        public void doWork(String resultStatus, boolean isDebug) {
            // Only the exact status "9000" counts as success; every other value, including null,
            // shows the failure toast.
            if (TextUtils.equals("9000", resultStatus)) {
                CommonUtil.showToask(ChongZhiActivity.this, "支付成功！");
                Intent intent = new Intent(ChongZhiActivity.this, ZhiFuSucessActivity.class);
                // The amount is read from the input field when the callback runs, not from the
                // value that was sent. It is passed on as "price" together with pay_type as a
                // string.
                intent.putExtra("price", edCzMoney.getText().toString());
                intent.putExtra("pay_type", pay_type+"");
                startActivity(intent);
            } else {
                // 判断resultStatus 为非"9000"则代表可能支付失败
                CommonUtil.showToask(ChongZhiActivity.this, "支付失败！");
            }
        }
    }

    /**
     * Shows a full-screen account-entry popup. The confirm button closes it only when the field is
     * non-empty, and taps on the top or bottom areas close it unconditionally.
     */
    public void ShowZFBNum() {
        View v = LayoutInflater.from(this).inflate(R.layout.pop_zfb, null);
        final EditText ed_pop_zfbnum = (EditText) v.findViewById(R.id.ed_pop_zfbnum);
        final Button btn_pop_zfbnum = (Button) v.findViewById(R.id.btn_pop_zfbnum);
        final View view_pop_bottom = v.findViewById(R.id.view_pop_bottom);
        final View view_pop_top = v.findViewById(R.id.view_pop_top);
        final PopupWindow pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.showAtLocation(ckCzZfb, Gravity.CENTER, 0, 0);
        btn_pop_zfbnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty account the popup stays open and only a toast is shown.
                if (TextUtils.isEmpty(ed_pop_zfbnum.getText().toString())) {
                    CommonUtil.showToask(ChongZhiActivity.this, "请输入您要提现的支付宝账号！");
                } else {
                    pop.dismiss();
                }
            }
        });
        view_pop_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        view_pop_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
    }

    public void ShowNoPhone() {
        View view = View.inflate(this, R.layout.pop_nophone, null);
        // The dialog is shown before its window content is replaced. The custom layout is
        // installed through getWindow().setContentView after show(), so it replaces the default
        // AlertDialog content.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        TextView btn_Cancel = (TextView) view.findViewById(R.id.pop_nophone_cancle);
        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView btn_OK = (TextView) view.findViewById(R.id.pop_nophone_sure);
        btn_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the dialog before opening PhoneActivity, so returning from that
                // screen lands back on the top-up form without the prompt.
                dialog.dismiss();
                Intent in = new Intent(ChongZhiActivity.this, PhoneActivity.class);
                startActivity(in);
            }
        });
    }
}
