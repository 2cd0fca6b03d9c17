/*
 * Shows the payment-success screen. It labels the payment method from the pay_type extra and shows
 * the price from the price extra, or from the shared Params.Price when that extra is empty. It
 * also sets Params.Is_ZhiFuSucess and Params.IsRefreshData to 1. Params.tx equal to 1 hides the
 * watch button and is then reset to 0, so it affects only one showing. The back arrow, the back
 * key and the home text call clearActivity and set Params.ToSY to 1, while the watch text opens
 * KeChengXQActivity with the video_id extra.
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.utils.Params;

public class ZhiFuSucessActivity extends BaseActivity {

    @BindView(R.id.tv_success_paytape)
    TextView tvSuccessPaytape;
    @BindView(R.id.tv_success_payprice)
    TextView tvSuccessPayprice;
    @BindView(R.id.tv_cg_paytype)
    TextView tvCgPaytype;
    @BindView(R.id.tv_cg_paymoney)
    TextView tvCgPaymoney;
    @BindView(R.id.tv_success_see)
    TextView tvSuccessSee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_fu_sucess);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("支付成功");
        if (Params.tx == 1) {
            tvSuccessSee.setVisibility(View.GONE);
            Params.tx = 0;
        } else {
            tvSuccessSee.setVisibility(View.VISIBLE);
        }
        LayBack();
        init();
    }

    @Override
    public void LayBack() {
        ImageView it = (ImageView) findViewById(R.id.imv_lay_back);
        it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearActivity();
                Params.ToSY = 1;
            }
        });
    }

    public void init() {
        // Both branches map pay_type the same way: "1" gives the Alipay text, and any other value
        // or none gives the WeChat text, so the tx extra does not change the result.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tx"))) {
            //1为支付宝，否则为微信
            if ("1".equals(getIntent().getStringExtra("pay_type"))) {
                tvSuccessPaytape.setText("支付宝支付");
            } else {
                tvSuccessPaytape.setText("微信支付");
            }
        } else {
            //1为支付宝，否则为微信
            if ("1".equals(getIntent().getStringExtra("pay_type"))) {
                tvSuccessPaytape.setText("支付宝支付");
            } else {
                tvSuccessPaytape.setText("微信支付");
            }
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("price"))) {
            tvSuccessPayprice.setText(getIntent().getStringExtra("price"));
        } else {
            tvSuccessPayprice.setText(Params.Price);
        }
        Params.Is_ZhiFuSucess = 1;
        Params.IsRefreshData = 1;
    }

    public void doClick(View v) {
        switch (v.getId()) {

            case R.id.tv_success_tosy:
                clearActivity();
                Params.ToSY = 1;
                break;
            case R.id.tv_success_see:
                //观看
                Intent in = new Intent(this, KeChengXQActivity.class);
                in.putExtra("videoid", getIntent().getStringExtra("video_id"));
                startActivity(in);
                clearActivity();
                // finish runs after clearActivity, and Params.IsPjSucess is set to 1 only after
                // the course page has been started.
                finish();
                Params.IsPjSucess = 1;
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                clearActivity();
                Params.ToSY = 1;
                break;
        }
        // Returns false for every key without calling the superclass method.
        return false;
    }
}
