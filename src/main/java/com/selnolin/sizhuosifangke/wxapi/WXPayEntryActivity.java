/*
 * Screen that WeChat returns to after a payment. onCreate and onNewIntent both pass the delivered
 * intent to the WeChat API, which calls onResp with the result; success opens ZhiFuSucessActivity
 * with pay type "2" and the course id from wx_kcid, and every outcome closes this screen.
 */
package com.selnolin.sizhuosifangke.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selnolin.sizhuosifangke.ZhiFuSucessActivity;
import com.selnolin.tms.wxpay.Constants;
import com.selnolin.utils.CommonUtil;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Receives the WeChat pay result: paid opens ZhiFuSucessActivity (WeChat pay, the course bought
 * through WXPayHttp, the price in Params.Price); anything else says "支付失败！".
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /** The course being paid for, set by WXPayHttp. */
    public static String wx_kcid;

    /**
     * Created in onCreate, so onNewIntent relies on onCreate having run first.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK counts as paid; cancellation and every error code show the failure toast.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent intent = new Intent(this, ZhiFuSucessActivity.class);
            intent.putExtra("pay_type", "2");
            // Static, so it must be set before the payment starts; the value sent is whatever was
            // stored last.
            intent.putExtra("video_id", wx_kcid);
            startActivity(intent);
        } else {
            CommonUtil.showToask(this, "支付失败！");
        }
        // Runs on both branches, so this screen never stays open after a result.
        finish();
    }
}
