/*
 * Shows the yearly membership screen. onCreate binds the views, sets the title and labels the buy
 * button from the stored vip flag. It then sends two POST requests, one for HTML intro text that
 * is loaded into the web view and one for the user's membership info. The membership response is
 * kept in model, and its contact_status is written to preferences, which the buy button reads
 * later. A quantity counter steps by one and stays at least 1; buying opens BuyYearVipActivity
 * with the price and count, or a dialog leading to PhoneActivity when contact_status is "1".
 */
package com.selnolin.sizhuosifangke;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.ShenFenM;
import com.selnolin.demon.YearVipMessM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.view.CircularImage;
import com.selnolin.view.NoScrollWebView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

public class YearVIPActivity extends BaseActivity {

    @BindView(R.id.tv_yearvip_num)
    TextView tvYearvipNum;
    @BindView(R.id.web_yearvip)
    NoScrollWebView webYearvip;
    @BindView(R.id.imv_yearvip_touxiang)
    CircularImage imvYearvipTouxiang;
    @BindView(R.id.tv_yearvip_name)
    TextView tvYearvipName;
    @BindView(R.id.tv_yearvip_price)
    TextView tvYearvipPrice;
    @BindView(R.id.btn_yearvip_kt)
    Button btnYearvipKt;
    @BindView(R.id.tv_yearvip_isvip)
    TextView tvYearvipIsvip;
    private YearVipMessM model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year_vip);
        // Bind must run before init, because init writes to btnYearvipKt, which ButterKnife fills
        // in here.
        ButterKnife.bind(this);
        ChangLayTitle("年费会员");
        AddActivity(this);
        LayBack();
        init();
        getFLData();
        getMessData();
    }

    public void init() {
        // A stored vip value of "2" sets the renewal label; any other value, including none, shows
        // the open-membership text.
        if ("2".equals(PreferencesUtils.getString(this, "vip"))) {
            btnYearvipKt.setText("续费会员");
        } else {
            btnYearvipKt.setText("开通会员");
        }
    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.imv_yearvip_jian:
                // The counter text is parsed on each press; when it reads "1" the minus press does
                // nothing, so the count never drops below 1.
                if (Integer.parseInt(tvYearvipNum.getText().toString()) > 1) {
                    tvYearvipNum.setText("" + (Integer.parseInt(tvYearvipNum.getText().toString()) - 1));
                }
                break;
            case R.id.imv_yearvip_jia:
                tvYearvipNum.setText("" + (Integer.parseInt(tvYearvipNum.getText().toString()) + 1));
                break;
            case R.id.btn_yearvip_kt:
                if ("1".equals(PreferencesUtils.getString(this, "contact_status"))) {
                    ShowNoPhone();
                } else {
                    // model stays null until the membership request has answered, so presses
                    // before that do nothing.
                    if (model != null) {
                        Intent intent = new Intent(this, BuyYearVipActivity.class);
                        intent.putExtra("price", model.getData().getVip_price());
                        intent.putExtra("num", tvYearvipNum.getText().toString());
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    public void getMessData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Year_VipMess, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, YearVipMessM.class) {
            @Override
            public void doWork(Object t, boolean isSuccess) {
                // The result is kept in model so the buy button can read the price, and
                // contact_status is saved so the next buy press can check it.
                model = (YearVipMessM) t;
                ImgDataUtil.loadYuanImage(YearVIPActivity.this, model.getData().getAvatar(), imvYearvipTouxiang);
                tvYearvipName.setText(model.getData().getNick_name());
                tvYearvipIsvip.setText(model.getData().getDesc());
                PreferencesUtils.putString(YearVIPActivity.this, "contact_status", model.getData().getContact_status());
                tvYearvipPrice.setText("¥" + model.getData().getVip_price());
            }
        }, true, true);
    }

    public void getFLData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.WenDang, Const.POST);
        mRequest.add("type", "3");
        CallServer.getRequestInstance().add(YearVIPActivity.this, 0, mRequest, new CustomHttpListener(this, true, ShenFenM.class) {
            @Override
            public void doWork(Object t, boolean isSuccess) {
                String str_intro = ((ShenFenM) t).getData();
                // With a null base URL and history URL, the returned string is loaded as HTML in
                // UTF-8.
                webYearvip.loadDataWithBaseURL(null, str_intro, "text/html", "UTF-8", null);
            }
        }, true, true);
    }

    public void ShowNoPhone() {
        View view = View.inflate(this, R.layout.pop_nophone, null);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before setContentView is applied to its window, which replaces the
        // default alert layout with pop_nophone.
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
                // Confirm dismisses the dialog before opening PhoneActivity, while cancel only
                // dismisses it.
                dialog.dismiss();
                Intent in = new Intent(YearVIPActivity.this, PhoneActivity.class);
                startActivity(in);
            }
        });
    }

}
