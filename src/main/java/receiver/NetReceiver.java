/*
 * Shows a toast on a connectivity-change broadcast when no active network is connected; any other
 * action is ignored.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selnolin.utils.CommonUtil;

/**
 * 网络状态变化（BaseActivity 在每个页面注册）：断网时提示用户。
 */
public class NetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is handled like having no active network, so the toast
        // still shows.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            CommonUtil.showToask(context, "网络连接不可用，请检查网络设置");
        }
    }
}
