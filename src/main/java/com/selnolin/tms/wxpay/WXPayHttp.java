/*
 * Starts a WeChat Pay for an item. WeixinPay registers the app and runs GetPrepayIdTask. Its
 * background step posts vedio_id, uid and pay_way to the Pay endpoint synchronously, records the
 * item id and price, and returns the reply's "data" string. On the main thread that string gives
 * the prepay id, nonce and timestamp. It also overwrites the shared Constants app id, partner id
 * and sign before sendPayReq fills the PayReq and sends it through the WeChat API. Any failure
 * ends in the "支付失败！" toast.
 */
package com.selnolin.tms.wxpay;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.sizhuosifangke.wxapi.WXPayEntryActivity;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.demo.WaitDialog;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayHttp {

    private static WXPayHttp instance;

    Context context;
    private WaitDialog mWaitDialog;
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI msgApi;
    private PayReq req;
    private String prepay_id;
    private String nonceStr;
    private String timeStamp;

    /**
     * Lazily created single instance; each WeixinPay call replaces its context, request and API
     * object.
     */
    public static WXPayHttp getInstance() {
        if (instance == null) {
            instance = new WXPayHttp();
        }
        return instance;
    }

    /**
     * 开始准备微信支付的请求
     */
    public void WeixinPay(Context context, String[] strings) {

        // Keeps the application context, which the failure toast in onPostExecute later uses.
        this.context = context.getApplicationContext();
        req = new PayReq();
        msgApi = WXAPIFactory.createWXAPI(this.context, null);

        // Registers with the app id currently in Constants; sendPayReq registers again after the
        // reply has overwritten it.
        msgApi.registerApp(Constants.APP_ID);

        GetPrepayIdTask getPrepayId = new GetPrepayIdTask();
        getPrepayId.execute(strings);

    }

    /**
     * 开始执行微信支付的操作
     */
    private void sendPayReq() {

        // The values come from the last onPostExecute; sign holds whatever the reply carried under
        // "sign".
        req.appId = Constants.APP_ID;
        req.partnerId = Constants.PARTNER_ID;
        req.prepayId = prepay_id;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = Constants.PARTNER_KEY;

        msgApi.registerApp(Constants.APP_ID);
        msgApi.sendReq(req);
    }

    /**
     * 第一步，获取预支付的id
     */
    private class GetPrepayIdTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {
            // Expects four entries in this order: vedio_id, uid, pay_way, price. Fewer throw
            // ArrayIndexOutOfBoundsException on the background thread.
            Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Pay, Const.POST);
                mRequest.add("vedio_id", strings[0]);
                mRequest.add("uid", strings[1]);
                mRequest.add("pay_way", strings[2]);
                Response<String> response = NoHttp.startRequestSync(mRequest);
                if(response.isSucceed()) { // 请求成功。
                    Log.i("onSucceed", "请求成功：\n" + response.get());
                    try {
                        JSONObject obj = new JSONObject(response.get());

                        if (obj == null){
                            return "支付失败！";
                        }

                        // Stores the item id and price in statics once the reply parses as JSON.
                        // This happens before "data" is read, so they stay set even when that key
                        // is missing.
                        WXPayEntryActivity.wx_kcid = strings[0];
                        Params.Price = strings[3];
                        String url = obj.getString("data");
                        return  url;

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            // Reached when the request fails, or when the reply is not valid JSON or lacks "data".
            return "支付失败！";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // The failure text is not JSON, so this constructor throws and the catch shows the
                // toast. The same happens when any of the six keys is missing.
                JSONObject obj = new JSONObject(result);

                prepay_id = obj.getString("prepayid");
                nonceStr = obj.getString("noncestr");
                timeStamp = obj.getString("timestamp");

                // These writes change the static Constants that the other pay helpers read as
                // well.
                Constants.APP_ID = obj.getString("appid");
                Constants.PARTNER_ID = obj.getString("partnerid");
                Constants.PARTNER_KEY = obj.getString("sign");

                sendPayReq();
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtil.showToask(context, "支付失败！");
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

}
