/*
 * Shows an order confirmation screen for one video purchase and starts payment through one of two
 * channels. onCreate reads videoid, price, pic and title from the launching Intent, and init
 * copies them into the bound views, skipping any that are null or empty. doClick keeps the two
 * check boxes mutually exclusive and records the choice in pay_type. The pay button later reads
 * pay_type to choose between the PayTool path and the WXPayHttp path. ButterKnife.bind must run
 * before init, because init writes to the bound fields.
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.alipay.PayTool;
import com.selnolin.tms.wxpay.WXPayHttp;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.PreferencesUtils;

public class FindSureDingDanActivity extends BaseActivity {

    @BindView(R.id.imv_suredd_pic)
    ImageView imvSureddPic;
    @BindView(R.id.tv_suredd_name)
    TextView tvSureddName;
    @BindView(R.id.tv_suredd_price)
    TextView tvSureddPrice;
    @BindView(R.id.ck_sure_zfb)
    CheckBox ckSureZfb;
    @BindView(R.id.ck_sure_wx)
    CheckBox ckSureWx;
    @BindView(R.id.tv_sure_bottomprice)
    TextView tvSureBottomprice;
    @BindView(R.id.tv_suredd_sure)
    TextView tvSureddSure;
    @BindView(R.id.tv_suredd_allprice)
    TextView tvSureddAllprice;
    /**
     * Values taken from the Intent extras; any of them is null when the caller did not supply it.
     */
    private String videoid;
    private String price;
    private String pic;
    private String title;
    /**
     * Defaults to 1, so pressing pay without touching either option takes the Alipay branch; only
     * 1 and 2 are ever assigned.
     */
    private int pay_type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_sure_ding_dan);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("确认订单");
        LayBack();
        // A missing extra comes back null, and init then leaves the matching view at its layout
        // default.
        videoid = getIntent().getStringExtra("videoid");
        price = getIntent().getStringExtra("price");
        pic = getIntent().getStringExtra("pic");
        title = getIntent().getStringExtra("title");
        init();
    }

    public void init() {
        if (!TextUtils.isEmpty(pic)) {
            ImgDataUtil.loadImage(this, pic, imvSureddPic);
        }
        if (!TextUtils.isEmpty(title)) {
            tvSureddName.setText(title);
        }
        // The same price string fills all three views, so item price, total and bottom bar always
        // agree; no quantity or arithmetic is applied.
        if (!TextUtils.isEmpty(price)) {
            tvSureddPrice.setText(price);
            tvSureddAllprice.setText(price);
            tvSureBottomprice.setText(price);
        }
    }

    /**
     * Each channel has three ids that lead to the same result, so tapping any of them selects that
     * channel.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.view_sure_zfb://支付宝
                ckSureZfb.setChecked(true);
                // Unchecking the other box keeps exactly one option checked; without it both could
                // look selected while pay_type reflects only the last tap.
                ckSureWx.setChecked(false);
                pay_type = 1;
                break;
            case R.id.ck_sure_zfb://支付宝
                ckSureZfb.setChecked(true);
                ckSureWx.setChecked(false);
                pay_type = 1;
                break;
            case R.id.li_suredd_zfb://支付宝
                ckSureZfb.setChecked(true);
                ckSureWx.setChecked(false);
                pay_type = 1;
                break;
            case R.id.view_sure_wx://微信
                ckSureZfb.setChecked(false);
                ckSureWx.setChecked(true);
                pay_type = 2;
                break;
            case R.id.ck_sure_wx://微信
                ckSureZfb.setChecked(false);
                ckSureWx.setChecked(true);
                pay_type = 2;
                break;
            case R.id.li_suredd_wx://微信
                ckSureZfb.setChecked(false);
                ckSureWx.setChecked(true);
                pay_type = 2;
                break;
            // pay_type 1 goes through PayTool with a result callback; any other value goes to
            // WXPayHttp, which gets no callback here, so its outcome is handled outside this
            // activity.
            case R.id.tv_suredd_sure://立即支付
                if (pay_type == 1) {
                    // Arguments are passed in a fixed order: video id, the uid stored in
                    // preferences, then the pay type as text.
                    PayTool.getInstance().startPay(this, new PayTool.PayCallback() {
                        @Override
                        public void doWork(String resultStatus, boolean b) {
                            // Only the exact string "9000" counts as success; TextUtils.equals
                            // also accepts a null status and sends it to the failure branch.
                            if (TextUtils.equals("9000", resultStatus)) {
                                CommonUtil.showToask(FindSureDingDanActivity.this, "支付成功！");
                                // The success screen receives the price, the channel as text ("1"
                                // here) and the video id; "" + videoid turns a null id into the
                                // text "null".
                                Intent in = new Intent(FindSureDingDanActivity.this, ZhiFuSucessActivity.class);
                                in.putExtra("price", price);
                                in.putExtra("pay_type", "" + pay_type);
                                in.putExtra("video_id", "" + videoid);
                                startActivity(in);
                            } else {
                                // 判断resultStatus 为非“9000”则代表可能支付失败
                                CommonUtil.showToask(FindSureDingDanActivity.this, "支付失败！");
                            }
                        }
                    }, new String[]{videoid, PreferencesUtils.getString(this, "uid"), pay_type + ""});
                } else {
                    // Same argument order as the other branch, with the price appended as a fourth
                    // element.
                    WXPayHttp.getInstance().WeixinPay(this, new String[]{videoid, PreferencesUtils.getString(this, "uid"), pay_type + "", price});
                }

                break;
            default:
                break;
        }
    }
}
