/*
 * Turns a server reply body into callbacks. onReply parses the body as JSON. When the code field
 * is "1", Gson maps the whole body to the class given at construction and passes it to doWork.
 * onFinally then runs for every body that parsed as JSON, whatever its code. A body that is not
 * JSON, and a failed request reported through onFailed, only show a toast.
 */
package nohttp;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selnolin.utils.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口回调。服务器返回 {"code":"1"|"0"|"-1","msg":"…","data":…}：
 * code 为 "1" 时整个返回用 Gson 解析成构造时给的类交给 doWork，之后每个返回都调用 onFinally。
 * msg 由各页面自己提示；请求失败或返回无法解析时这里提示用户，不调用 doWork/onFinally。
 */
public abstract class CustomHttpListener<T> {

    private final Context context;
    /**
     * Gson maps to this class, and the result is cast unchecked to T, so a mismatch with T only
     * shows up where doWork uses the data.
     */
    private final Class<?> clazz;

    public CustomHttpListener(Context context, boolean flag, Class<?> clazz) {
        this.context = context;
        this.clazz = clazz;
    }

    /**
     * onReply always passes true for isOne.
     */
    public abstract void doWork(T data, boolean isOne);

    public void onFinally(JSONObject obj) throws JSONException {
    }

    @SuppressWarnings("unchecked")
    void onReply(String body) {
        JSONObject obj;
        try {
            obj = new JSONObject(body);
        } catch (JSONException e) {
            CommonUtil.showToask(context, "数据解析失败");
            return;
        }
        // optString gives "" when code is missing, so such a body skips doWork but still reaches
        // onFinally.
        if ("1".equals(obj.optString("code"))) {
            T data = null;
            try {
                data = (T) new Gson().fromJson(body, clazz);
            } catch (JsonParseException e) {
                Log.w("CustomHttpListener", "parse " + clazz.getName(), e);
                CommonUtil.showToask(context, "数据解析失败");
            }
            // data stays null when Gson threw, so doWork is skipped while onFinally below still
            // runs.
            if (data != null) {
                doWork(data, true);
            }
        }
        try {
            onFinally(obj);
        } catch (JSONException e) {
            Log.w("CustomHttpListener", "onFinally", e);
        }
    }

    void onFailed() {
        CommonUtil.showToask(context, "网络连接失败");
    }
}
