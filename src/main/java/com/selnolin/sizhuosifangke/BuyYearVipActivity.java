/*
 * Checkout screen for a membership purchase. It shows the unit price and count from the launching
 * intent, and their product as the total. Two mutually exclusive rows set paytype to 1 or 2.
 * Submit writes the total into Params, then either starts PayToolBuyVip with a result callback
 * (paytype 1) or starts WXPayVipHttp without one (paytype 2). Both get the same uid/count/paytype
 * array. ShowNoPhone is a separate dialog that leads to PhoneActivity.
 */
package com.selnolin.sizhuosifangke;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.alipay.PayToolBuyVip;
import com.selnolin.tms.wxpay.WXPayVipHttp;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;

public class BuyYearVipActivity extends BaseActivity {

    @BindView(R.id.tv_yearvip_price)
    TextView tvYearvipPrice;
    @BindView(R.id.tv_yearvip_allprice)
    TextView tvYearvipAllprice;
    @BindView(R.id.view_yearvip_zfb)
    View viewYearvipZfb;
    @BindView(R.id.ck_yearvip_zfb)
    CheckBox ckYearvipZfb;
    @BindView(R.id.view_yearvip_wx)
    View viewYearvipWx;
    @BindView(R.id.ck_yearvip_wx)
    CheckBox ckYearvipWx;
    @BindView(R.id.tv_yearvip_bottomprice)
    TextView tvYearvipBottomprice;
    @BindView(R.id.tv_yearvip_num)
    TextView tvYearvipNum;
    @BindView(R.id.tv_yearvip_sure)
    TextView tvYearvipSure;
    /**
     * 1 pairs with the ck_yearvip_zfb row and 2 with ck_yearvip_wx; the default of 1 matches the
     * first row.
     */
    private int paytype=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_year_vip);

        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("开通会员");
        LayBack();
        init();
    }

    public void init(){
        tvYearvipPrice.setText(getIntent().getStringExtra("price"));
        // The total is price × num. For example, "99.0" and "2" give 198.0, shown as "198.0"
        // because a double is concatenated. A missing or non-numeric extra throws here during
        // onCreate.
        tvYearvipAllprice.setText((Double.parseDouble(getIntent().getStringExtra("price")) * Integer.parseInt(getIntent().getStringExtra("num"))) + "");
        // The bottom total is copied from the displayed text, and submit later reads it back from
        // there.
        tvYearvipBottomprice.setText(tvYearvipAllprice.getText().toString());
        tvYearvipNum.setText("×" + getIntent().getStringExtra("num"));
        tvYearvipSure.setText("提交");
    }

    public void doClick(View v) {
        switch (v.getId()) {
            // The row and its checkbox do the same thing, keeping exactly one box ticked and
            // paytype in step.
            case R.id.view_yearvip_zfb:
                ckYearvipZfb.setChecked(true);
                ckYearvipWx.setChecked(false);
                paytype = 1;
                break;
            case R.id.ck_yearvip_zfb:
                ckYearvipZfb.setChecked(true);
                ckYearvipWx.setChecked(false);
                paytype = 1;
                break;
            case R.id.view_yearvip_wx:
                ckYearvipZfb.setChecked(false);
                ckYearvipWx.setChecked(true);
                paytype = 2;
                break;
            case R.id.ck_yearvip_wx:
                ckYearvipZfb.setChecked(false);
                ckYearvipWx.setChecked(true);
                paytype = 2;
                break;
            case R.id.tv_yearvip_sure:

                // These static values are set before either payment path starts.
                Params.Price = tvYearvipBottomprice.getText().toString();
                Params.tx = 1;
                if (paytype == 1) {
                    PayToolBuyVip.getInstance().startPay(BuyYearVipActivity.this, new PayToolBuyVip.PayCallback() {
                        @Override
                        public void doWork(String resultStatus, boolean isOk) {
                            // Only the status string "9000" counts as success; any other value
                            // shows the failure toast.
                            if (TextUtils.equals("9000", resultStatus)) {
                                CommonUtil.showToask(BuyYearVipActivity.this, "支付成功！");
                                Intent intent = new Intent(BuyYearVipActivity.this, ZhiFuSucessActivity.class);
                                intent.putExtra("price", tvYearvipBottomprice.getText().toString());
                                intent.putExtra("pay_type", paytype + "");
                                startActivity(intent);
                                // Marks the cached membership level as "2" once a successful
                                // result arrives.
                                PreferencesUtils.putString(BuyYearVipActivity.this, "vip", "2");
                            } else {
                                CommonUtil.showToask(BuyYearVipActivity.this, "支付失败！");
                            }

                        }
                    }, new String[]{PreferencesUtils.getString(BuyYearVipActivity.this, "uid"), getIntent().getStringExtra("num"), paytype + ""});
                } else {
                    // No callback is passed on this path, so this activity does not react to its
                    // outcome.
                    WXPayVipHttp.getInstance().WeixinPay(this, new String[]{PreferencesUtils.getString(this, "uid"), getIntent().getStringExtra("num"), paytype + ""});
                }

                break;
        }
    }

    public void ShowNoPhone() {
        View view = View.inflate(this, R.layout.pop_nophone, null);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        // The custom view is set on the window after show(), once the dialog has been created.
        dialog.show();
        dialog.getWindow().setContentView(view);

        // 取消按钮
        TextView btn_Cancel = (TextView) view.findViewById(R.id.pop_nophone_cancle);
        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 确定按钮
        TextView btn_OK = (TextView) view.findViewById(R.id.pop_nophone_sure);
        btn_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog before opening PhoneActivity so it is not left showing
                // behind the new screen.
                dialog.dismiss();
                Intent in = new Intent(BuyYearVipActivity.this, PhoneActivity.class);
                startActivity(in);
            }
        });
    }
}
