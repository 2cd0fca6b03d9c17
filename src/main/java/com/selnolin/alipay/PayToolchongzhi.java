/*
 * Recharges points through Alipay. A background task POSTs user id, amount and pay way, reads the
 * order string from the reply's "data" field, and hands it to the Alipay PayTask. On the main
 * thread the outcome goes to the stored PayCallback, which counts only status "9000" as success.
 * Because the single instance keeps just the latest callback, overlapping payments all report to
 * whichever caller started last.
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

public class PayToolchongzhi {

    private static PayToolchongzhi instance;
    private PayCallback callback;

    public static PayToolchongzhi getInstance(){
        if(instance==null){
            instance=new PayToolchongzhi();
        }
        return instance;
    }

    /**
     * params are user id, amount and pay way in that order; missing entries throw
     * ArrayIndexOutOfBoundsException on the worker thread.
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
            // Work here stays off the main thread, which lets both network steps block.
            Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Buy_JiFen, Const.POST);
            mRequest.add("uid", params[0]);//uid
            mRequest.add("money", params[1]);//金额
            mRequest.add("pay_way", params[2]);
            Response<String> response = NoHttp.startRequestSync(mRequest);
            // Any failure in the request, the JSON parsing or the lookup of "data" leads to the
            // failure text at the end.
            if (response.isSucceed()) {
                Log.i("onSucceed", "请求成功：\n" + response.get());
                try {
                    JSONObject obj=new JSONObject(response.get());
                    if(obj==null){
                        return "支付失败！";
                    }else{
                        final String payInfo=obj.getString("data");
                        PayTask alipay = new PayTask(context);
                        // Blocks until the Alipay payment flow hands back its result.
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
            // The failure text marks the error path. Other results are decoded, and "9000" yields
            // success while any other status yields failure with that status.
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
                // Here the callback's status is the failure message rather than an Alipay code.
                callback.doWork(result,false);
            }
        }
    }


    public interface PayCallback{
        public void  doWork(String status,boolean success);
    }

}
