/*
 * Buys a video through Alipay in two steps on a background thread. First a blocking POST to the
 * server returns an order string in the JSON field "data". Then the Alipay PayTask runs with that
 * string, and its raw result goes back to the main thread. There, a status of "9000" is reported
 * as success and anything else as failure through the PayCallback. The single shared instance
 * keeps the latest callback, so each startPay call replaces the callback of any task still
 * running.
 */
package com.selnolin.alipay;

import android.app.Activity;
import android.content.Context;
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

public class PayTool {
    private Context mcontext;

    private static PayTool instance;
    private PayCallback callback;

    public static PayTool getInstance(){
        if(instance==null){
            instance=new PayTool();
        }
        return instance;
    }

    /**
     * params must hold, in order, the video id, user id and pay way; fewer than three entries
     * throws in the background task.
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
            // Runs off the main thread, which is why the synchronous request and the blocking pay
            // call are allowed here.
            Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Pay, Const.POST);
            mRequest.add("vedio_id", params[0]);
            mRequest.add("uid", params[1]);
            mRequest.add("pay_way", params[2]);
            Response<String> response = NoHttp.startRequestSync(mRequest);
            // An HTTP failure, unparsable JSON or a missing "data" field all end at the fixed
            // failure text returned below.
            if (response.isSucceed()) {
                Log.i("onSucceed", "请求成功：\n" + response.get());
                try {
                    JSONObject obj=new JSONObject(response.get());
                    if(obj==null){
                        return "支付失败！";
                    }else{
                        final String payInfo=obj.getString("data");
                        PayTask alipay = new PayTask(context);
                        // Blocks until the Alipay flow returns its result string.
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
            // The failure text works as a sentinel. Any other string is parsed by PayResult, and
            // only status "9000" gives success; for example, an empty status is reported with
            // success false.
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
                // The callback receives the failure text itself in place of a status code.
                callback.doWork(result,false);
            }
        }
    }


    public interface PayCallback{
        public void  doWork(String status,boolean success);
    }

}
