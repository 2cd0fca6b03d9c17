/*
 * Base activity for the app's screens. It removes the title bar, registers a connectivity receiver
 * for its lifetime, sets up Baidu statistics, and derives MD5 forms of the stored uid and token
 * when the user is logged in. It records the last resumed instance and hides the soft keyboard
 * when a touch lands outside the focused EditText. Static lists let callers finish groups of
 * activities together. Header helpers show, hide and wire views in a shared title bar. logout and
 * clear reset the saved login data and open LoginActivity.
 */
package com.selnolin.sizhuosifangke;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import receiver.NetReceiver;

public class BaseActivity extends FragmentActivity {

    /**
     * Set to this in onCreate, so it is null before then.
     */
    public Activity baseContext;
    static Context mContext;
    /**
     * Subclasses may store their pending request here; onDestroy cancels it.
     */
    public Request<String> mRequest;
    /**
     * str_UID and str_IMPS are filled only when IsLogin is 1 at creation; otherwise they stay
     * null.
     */
    private String str_UID, str_IMPS, mPageName = "MainActivity";
    // 广播接受者
    NetReceiver mReceiver;
    // 注册广播
    IntentFilter mFilter;

    // 当前前台的Activity
    private static BaseActivity mForegroundActivity = null;
    // 用栈存储
    private static List<Activity> listActivity = new ArrayList<Activity>();
    private static List<Activity> listMainActivity = new ArrayList<Activity>();

    /**
     * Receiver and filter are created once per instance, so the same receiver object is registered
     * in onCreate and unregistered in onDestroy.
     */
    public BaseActivity() {
        mReceiver = new NetReceiver();
        mFilter = new IntentFilter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before any content is added, so subclasses have to call
        // super.onCreate before setContentView, as AboutUsActivity does.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
        // 注册广播
        mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registration here is paired with unregisterReceiver in onDestroy.
        registerReceiver(mReceiver, mFilter);

        baseContext = this;
        if (!TextUtils.isEmpty(PreferencesUtils.getString(BaseActivity.this, "uid"))) {
        }

        // 百度统计
        //配置发送策略: 程序启动后，间隔1（minute）分钟后把日志发送到服务器
        StatService.setSendLogStrategy(this, SendStrategyEnum.SET_TIME_INTERVAL, 1);
        // session 过期时间
        StatService.setSessionTimeOut(30);
        // Turns on Baidu statistics debug output for every activity that extends this class.
        StatService.setDebugOn(true);

        //初始化登录获取的UID,并加密
        if (PreferencesUtils.getInt(this, "IsLogin") == 1) {
            String uid = PreferencesUtils.getString(baseContext, "uid");
            // uid and token are hashed with md5Password(..., 1), and the result is lowercased.
            str_UID = MD5Utils.md5Password(uid, 1).toLowerCase();
            String str_phoneim = PreferencesUtils.getString(baseContext, "token");
            str_IMPS = MD5Utils.md5Password(str_phoneim, 1).toLowerCase();
        }

    }

    @Override
    protected void onPause() {
        // PageView统计
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        // PageView统计
        super.onResume();
        // Only resume sets this; pause and destroy leave it unchanged, so getForegroundActivity
        // returns the most recently resumed instance until another one resumes.
        BaseActivity.mForegroundActivity = this;
        StatService.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy, matching its registration in
        // onCreate.
        unregisterReceiver(mReceiver);
        super.onDestroy();
        // mRequest is cancelled only when a subclass has assigned one.
        if (mRequest != null) {
            mRequest.cancel();
        }
    }

    public static BaseActivity getForegroundActivity() {
        return mForegroundActivity;
    }

    /**
     * 点击空白处 关闭键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checking only ACTION_DOWN runs the test once per gesture, and the event still reaches
        // the views afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 根据不同的View和触摸位置判断是否需要隐藏键盘方法
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can trigger hiding; any other focus, or none, returns false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // The box comes from the view's window position and size; an EditText at (20,100)
            // sized 200x50 gives left 20, top 100, right 220, bottom 150, so a touch at (50,300)
            // falls outside.
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge also counts as outside and
            // hides the keyboard.
            boolean OffWindow = !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
            return OffWindow;
        }
        return false;
    }

    // 获取InputMethodManager，隐藏软键盘
    private void hideSoftInput(IBinder token) {
        // A null token, as from a detached view, skips the system call.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 压栈、清空栈
     */
    public static void AddActivity(Activity activity) {
        // Entries are appended without checking, so the same activity can appear twice; the list
        // holds references until clearActivity runs.
        listActivity.add(activity);
    }

    /**
     * Finishes every registered activity, skipping null entries, then empties the list so the
     * references are released.
     */
    public static void clearActivity() {
        for (int i = 0; i < listActivity.size(); i++) {
            if (null != listActivity.get(i)) {
                listActivity.get(i).finish();
            }
        }
        listActivity.clear();
    }

    public static void AddMainActivity(Activity activity) {
        listMainActivity.add(activity);
    }

    /**
     * Same as clearActivity but for the separate listMainActivity registry, so either group can be
     * closed without touching the other.
     */
    public static void clearMainActivity() {
        for (int i = 0; i < listMainActivity.size(); i++) {
            if (null != listMainActivity.get(i)) {
                listMainActivity.get(i).finish();
            }
        }
        listMainActivity.clear();
    }

    /**
     * 控制头部导航的共通方法
     */
    public void ShowLayBack() {
        ((ImageView) this.findViewById(R.id.imv_lay_back)).setVisibility(View.VISIBLE);
    }

    /**
     * These header helpers look up ids in the current content view, so they work only after
     * setContentView with a layout that has the shared header; a missing id gives null and a
     * NullPointerException.
     */
    public void HiddenLayBack() {
        ((ImageView) this.findViewById(R.id.imv_lay_back)).setVisibility(View.GONE);
    }

    public void ShowLayCancek() {
        ((ImageView) this.findViewById(R.id.imv_lay_cancel)).setVisibility(View.VISIBLE);
    }

    public void HiddenLayCancek() {
        ((ImageView) this.findViewById(R.id.imv_lay_cancel)).setVisibility(View.GONE);
    }

    public void ShowLayMess() {
        ((ImageView) this.findViewById(R.id.imv_lay_mess)).setVisibility(View.VISIBLE);
    }

    public void HiddenLayMess() {
        ((ImageView) this.findViewById(R.id.imv_lay_mess)).setVisibility(View.GONE);
    }

    public void ShowLaySet() {
        ((ImageView) this.findViewById(R.id.imv_lay_set)).setVisibility(View.VISIBLE);
    }

    public void HiddenLaySet() {
        ((ImageView) this.findViewById(R.id.imv_lay_set)).setVisibility(View.GONE);
    }

    public void ShowLaySave() {
        ((TextView) this.findViewById(R.id.tv_lay_save)).setVisibility(View.VISIBLE);
    }

    public void ShowLayJiFen() {
        ((TextView) this.findViewById(R.id.tv_lay_jifen)).setVisibility(View.VISIBLE);
    }

    /**
     * The back icon only finishes this activity; it does not change the static activity lists.
     */
    public void LayBack() {
        ((ImageView) this.findViewById(R.id.imv_lay_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void ShowLaySeach() {
        ((ImageView) this.findViewById(R.id.imv_lay_search)).setVisibility(View.VISIBLE);
    }

    public void HiddenLaySeach() {
        ((ImageView) this.findViewById(R.id.imv_lay_search)).setVisibility(View.GONE);
    }

    /**
     * The title is made visible as well as set, so it shows even if the layout hides it by
     * default.
     */
    public void ChangLayTitle(String str) {
        ((TextView) this.findViewById(R.id.tv_lay_title)).setVisibility(View.VISIBLE);
        ((TextView) this.findViewById(R.id.tv_lay_title)).setText(str);
    }

    public void ShowLayMineFaBu() {
        ((TextView) this.findViewById(R.id.tv_lay_minefabu)).setVisibility(View.VISIBLE);
    }

    public void ShowLayShare() {
        ((ImageView) this.findViewById(R.id.imv_lay_share)).setVisibility(View.VISIBLE);
    }


    // 退出登录的共通方法
    public void logout() {
        // The login flag and uid are reset here and again in clear, so either method alone leaves
        // the user logged out.
        PreferencesUtils.putInt(BaseActivity.this, "IsLogin", -1);
        PreferencesUtils.putString(BaseActivity.this, "uid", "");
        PreferencesUtils.putInt(this, "xtbutton", 1);
        // The push alias is reset asynchronously; the callback only logs the response code and
        // alias.
        JPushInterface.setAlias(this, "", new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> arg2) {
                Log.i("info", responseCode + ":" + alias);
            }
        });
        Params.isoutlogin = 1;
        // 清空登录信息
        clear();
        Params.GG = 1;
        // 跳转登录页
        Intent in = new Intent(BaseActivity.this, LoginActivity.class);
        // LoginActivity receives toshouye set to "1"; this activity is not finished here.
        in.putExtra("toshouye", "1");
        startActivity(in);
    }

    /**
     * Overwrites the cached profile and login keys with empty strings and sets IsLogin to -1;
     * token is left alone, but onCreate reads it only when IsLogin is 1.
     */
    public void clear() {
        //退出登录时,主页面显示的用户信息也清除
        PreferencesUtils.putString(BaseActivity.this, "user_name", "");
        PreferencesUtils.putString(BaseActivity.this, "user_url", "");
        PreferencesUtils.putString(BaseActivity.this, "jibie", "");

        PreferencesUtils.putString(BaseActivity.this, "uid", "");
        PreferencesUtils.putString(BaseActivity.this, "psw", "");
        PreferencesUtils.putInt(BaseActivity.this, "IsLogin", -1);
        PreferencesUtils.putString(BaseActivity.this, "vip", "");
        PreferencesUtils.putString(BaseActivity.this, "contact", "");
        PreferencesUtils.putString(BaseActivity.this, "type", "");

        PreferencesUtils.putString(BaseActivity.this, "score", "");
        PreferencesUtils.putString(BaseActivity.this, "money", "");
        PreferencesUtils.putString(BaseActivity.this, "vip_desc", "");
        PreferencesUtils.putString(BaseActivity.this, "money_desc", "");
        PreferencesUtils.putString(BaseActivity.this, "sign_state", "");
        PreferencesUtils.putString(BaseActivity.this, "sign_state_desc", "");
    }
}
