/*
 * Buys a yearly VIP membership through Alipay. A blocking POST on a background thread asks the
 * server for an order string in the JSON field "data", and the Alipay PayTask then runs with it.
 * The result is decoded on the main thread and reported to the PayCallback, as success only for
 * status "9000". One shared instance stores the callback, so a newer startPay call redirects the
 * result of an earlier task still in flight.
 */
package com.selnolin.alipay;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PayToolBuyVip {

    private static PayToolBuyVip instance;
    private PayCallback callback;

    public static PayToolBuyVip getInstance(){
        if(instance==null){
            instance=new PayToolBuyVip();
        }
        return instance;
    }

    /**
     * params order is user id, count sent as "nums", then pay way; all three are read unchecked.
     */
    public void startPay(Activity context,PayCallback callback,String[] params){
        this.callback=callback;
        PayAysncTask task=new PayAysncTask(context);
        task.execute(params);
    }


    private class PayAysncTask extends AsyncTask<String,Void,String>{

        private Activity context;

        PayAysncTask(Activity context){
            this.context=context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Executes on the AsyncTask worker thread, so blocking here does not stall the UI.
            Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Buy_YearVip, Const.POST);
            mRequest.add("uid", params[0]);//uid
            mRequest.add("nums", params[1]);
            mRequest.add("pay_way", params[2]);
            Response<String> response = NoHttp.startRequestSync(mRequest);
            // Every failing path, whether HTTP, JSON parsing or a missing "data" key, drops
            // through to the shared failure text.
            if (response.isSucceed()) {
                Log.i("onSucceed", "请求成功：\n" + response.get());
                try {
                    JSONObject obj=new JSONObject(response.get());
                    if(obj==null){
                        return "支付失败！";
                    }else{
                        final String payInfo=obj.getString("data");
                        PayTask alipay = new PayTask(context);
                        // Returns only after the Alipay payment flow finishes.
                        String result = alipay.pay(payInfo, true);
                        return result;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return "支付失败！";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Results other than the failure text go through PayResult. Status "9000" maps to true
            // and every other status, even null, maps to false with that status passed on.
            if (!TextUtils.equals("支付失败！", result)){
                PayResult payResult = new PayResult(result);
                String resultInfo = payResult.getResult();//支付结果信息
                Log.i("PayResult", "onPostExecute: "+resultInfo);
                String resultStatus = payResult.getResultStatus();// 支付状态码
                if (TextUtils.equals("9000", resultStatus)) {//支付成功
                    callback.doWork(resultStatus,true);
                }else {//支付失败
                    callback.doWork(resultStatus,false);
                }
            }else{
                // In this branch the status argument is the failure message, not a code.
                callback.doWork(result,false);
            }
        }
    }


    public interface PayCallback{
        public void  doWork(String status,boolean success);
    }

}
