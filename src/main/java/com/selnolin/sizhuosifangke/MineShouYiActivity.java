/*
 * Shows the user's earnings screen. `onCreate` binds the views, sets the title and back action,
 * then fetches the figures. It posts the stored uid to the earnings endpoint, and the parsed
 * PerMineShouYiM fills the avatar and five text views. `onResume` refetches once whenever another
 * screen has set the shared payment-success flag to 1. `doClick` routes four rows to other
 * screens. Withdrawal is blocked while the shown balance is zero, and the member screen is blocked
 * for users whose stored type is "1".
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.PerMineShouYiM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.view.CircularImage;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

public class MineShouYiActivity extends BaseActivity {

    @BindView(R.id.imv_minesy_touxiang)
    CircularImage imvMinesyTouxiang;
    @BindView(R.id.tv_mineye_money)
    TextView tvMineyeMoney;
    @BindView(R.id.tv_mineye_monthmoney)
    TextView tvMineyeMonthmoney;
    @BindView(R.id.tv_mineye_allmoney)
    TextView tvMineyeAllmoney;
    @BindView(R.id.tv_minesy_hynum)
    TextView tvMinesyHynum;
    @BindView(R.id.tv_minesy_share)
    TextView tvMinesyShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_shou_yi);
        // Binding must follow `setContentView`, because the bound fields are looked up in the
        // content view just set.
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("我的收益");
        LayBack();
        getShouYiData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Params.Is_ZhiFuSucess == 1) {
            // The flag is reset before refetching, so one payment success triggers exactly one
            // reload.
            Params.Is_ZhiFuSucess = 0;
            getShouYiData();
        }
    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.li_minesy_tx:
                // Only the exact texts "0" and "0.00" are treated as empty. Because the check
                // reads the label, it uses whatever the last response wrote there.
                if ("0".equals(tvMineyeMoney.getText().toString()) || "0.00".equals(tvMineyeMoney.getText().toString())) {
                    CommonUtil.showToask(MineShouYiActivity.this, "您暂无可提现金额！");
                    return;
                }
                Intent in1 = new Intent(this, TiXianActivity.class);
                // The balance is passed on as the displayed text, not as a number, so the next
                // screen receives the same string the user sees.
                in1.putExtra("money", tvMineyeMoney.getText().toString());
                startActivity(in1);
                break;
            case R.id.li_minesy_zhangdan:
                Intent in = new Intent(this, ShouYiZhangDanActiity.class);
                in.putExtra("ye", tvMineyeMoney.getText().toString());
                startActivity(in);
                break;
            case R.id.li_minesy_hy:
                // The type is read from preferences on every click, so a changed value takes
                // effect without restarting this screen.
                if ("1".equals(PreferencesUtils.getString(this, "type"))){
                    CommonUtil.showToask(this,"您还不是推广大使！");
                    return;
                }
                Intent in2 = new Intent(this, FaZhanHuiYuanActivity.class);
                startActivity(in2);
                break;
            case R.id.li_minesy_share:
                Intent in3 = new Intent(this, MyShareActivity.class);
                startActivity(in3);
                break;
        }
    }

    public void getShouYiData() {

        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Per_ShouYi, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));

        // The listener is given PerMineShouYiM.class, and `doWork` receives data of that type,
        // which is why the cast below is made.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, PerMineShouYiM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                PerMineShouYiM model = (PerMineShouYiM) data;

                // The avatar URL comes from stored preferences, not from this response.
                ImgDataUtil.loadYuanImage(MineShouYiActivity.this, PreferencesUtils.getString(MineShouYiActivity.this, "user_url"), imvMinesyTouxiang);
                tvMineyeMoney.setText(model.getData().getAmount());
                tvMineyeMonthmoney.setText(model.getData().getMonth_money());
                // The empty-string concatenation turns the value into text, whatever type the
                // getter returns.
                tvMineyeAllmoney.setText("" + model.getData().getMoney());
                tvMinesyHynum.setText(model.getData().getUser_num());
                tvMinesyShare.setText(model.getData().getShare() + "");

            }
        }, true, true);
    }

}
