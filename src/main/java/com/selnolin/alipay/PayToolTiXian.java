/*
 * Runs the withdrawal request through Alipay. A blocking POST sends user id, amount, pay way and
 * account number, and the server replies with an order string under "data". That string goes to
 * the Alipay PayTask on a background thread. Back on the main thread, the PayResult status decides
 * the callback outcome, with only "9000" counting as success. The singleton holds one callback
 * field, and each startPay overwrites it.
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

public class PayToolTiXian {

    private static PayToolTiXian instance;
    private PayCallback callback;

    public static PayToolTiXian getInstance(){
        if(instance==null){
            instance=new PayToolTiXian();
        }
        return instance;
    }

    /**
     * Needs four params in this order: user id, amount, pay way, account number; a shorter array
     * throws when the fourth is read.
     */
    public void startPay(Activity context,PayCallback callback, String[] params){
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
            // Background thread, so the synchronous NoHttp call and the Alipay call may block.
            Request<String> mRequest = NoHttp.createStringRequest(HttpIP.TiXian, Const.POST);
            mRequest.add("uid", params[0]);//uid
            mRequest.add("money", params[1]);//金额
            mRequest.add("pay_way", params[2]);
            mRequest.add("account_num", params[3]);//支付宝账户
            Response<String> response = NoHttp.startRequestSync(mRequest);
            // If the request fails, the body is not JSON, or "data" is absent, control reaches the
            // failure text return.
            if (response.isSucceed()) {
                Log.i("onSucceed", "请求成功：\n" + response.get());
                try {
                    JSONObject obj=new JSONObject(response.get());
                    if(obj==null){
                        return "支付失败！";
                    }else{
                        final String payInfo=obj.getString("data");
                        PayTask alipay = new PayTask(context);
                        // Waits for the Alipay flow to complete before returning its raw result
                        // string.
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
            // Anything except the failure text is parsed. For example, status "9000" reports true,
            // and any other status reports false together with that status.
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
                // Passes the failure text as the status, so callers cannot tell a network failure
                // from a JSON failure.
                callback.doWork(result,false);
            }
        }
    }


    public interface PayCallback{
        public void  doWork(String status,boolean success);
    }

}
