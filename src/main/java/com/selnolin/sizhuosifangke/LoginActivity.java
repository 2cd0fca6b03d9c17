/*
 * Signs a user in either with phone and password (login_type 1) or with a profile fetched through
 * UMShareAPI: 2 for SHARE_MEDIA.WEIXIN, 3 for QQ and 4 for SINA. The third-party callbacks fill
 * nickname, headimgurl and key, then call getLoginData. QQ first resolves key through getunionid,
 * whose worker thread reports back through handler_get. A successful login saves the session to
 * preferences and sets the JPush alias. It then chains getPerMessData, which stores profile values
 * and either opens BindPhoneActivity or marks IsLogin 1, and finishes in both cases. login_type,
 * key and is_bind_mobile are shared fields read by later callbacks, so each must be set before the
 * request that uses it.
 */
package com.selnolin.sizhuosifangke;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidumap.LocationService;
import com.google.gson.Gson;
import com.selnolin.demon.GetQQUid;
import com.selnolin.demon.LoginM;
import com.selnolin.demon.PerMessM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import receiver.NetUtils;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private PerMessM model;
    /**
     * login_type is sent as "l_type" and saved as "login_type". Its value also decides whether
     * getLoginData sends phone/password or key/nickname/avatar.
     */
    private int login_type = 1;
    private LocationService locationService;
    @BindView(R.id.imv_lay_cancel)
    ImageView imvLayCancel;
    @BindView(R.id.et_login_name)
    EditText etLoginName;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.btn_login_denglu)
    Button btnLoginDenglu;
    @BindView(R.id.tv_login_signup)
    TextView tvLoginSignup;
    @BindView(R.id.tv_login_forget)
    TextView tvLoginForget;

    private UMShareAPI mShareAPI;
    /**
     * Lowercase MD5 values of the stored uid and token, computed after each successful login and
     * passed to RegisterForIM.
     */
    private String str_UID, str_IMPS;
    private String nickname;
    private String headimgurl;
    private String accesstoken;
    public GetQQUid GetQQUidData;
    /**
     * The third-party identifier sent as "key" when login_type is not 1. WEIXIN and SINA fill it
     * from the profile's "uid", and QQ fills it from the unionid. It starts as "", so a
     * third-party request sent without profile data carries an empty key.
     */
    private String key = "";
    private String msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        ChangLayTitle("登录");
        AddActivity(this);
        HiddenLayBack();
        ShowLayCancek();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // "login_phone" is rewritten on every successful login from whatever the name field held,
        // so the field comes back prefilled on return.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "login_phone"))) {
            etLoginName.setText(PreferencesUtils.getString(this, "login_phone"));
        }
    }

    public void init() {
        // The "offLine" extra together with a stored IsLogin of 1 shows the forced-offline dialog
        // before anything else.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("offLine"))) {
            if (PreferencesUtils.getInt(this, "IsLogin") == 1) {
                TuiChu();
            }
        }
        // mShareAPI must exist before doClick's third-party branches run.
        mShareAPI = UMShareAPI.get(this);
        setlistener();
    }

    public void setlistener() {
        imvLayCancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_denglu://登录
                if (TextUtils.isEmpty(etLoginName.getText().toString())) {
                    CommonUtil.showToask(this, "请输入您的手机号码！");
                    return;
                }
                if (TextUtils.isEmpty(etLoginPwd.getText().toString())) {
                    CommonUtil.showToask(this, "请输入您的密码！");
                    return;
                }
                // Reset to 1 because an earlier third-party attempt may have left 2–4. That would
                // make getLoginData send key/nickname instead of mobile/password.
                login_type = 1;
                getLoginData();
                break;

            case R.id.imv_lay_cancel://X
                // The "toshouye" extra sends the user to MainActivity with Params.ToSY = 1 instead
                // of just closing. onKeyDown applies the same rule to the Back key.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("toshouye"))) {
                    Params.ToSY = 1;
                    Intent in = new Intent(this, MainActivity.class);
                    startActivity(in);
                } else {
                    finish();
                }
                break;
        }
    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_signup://注册
                Intent in = new Intent(this, ZhuCeActivity.class);
                startActivity(in);
                break;

            case R.id.tv_login_forget://忘记密码
                in = new Intent(this, ForgetPswActivity.class);
                startActivity(in);
                break;

            case R.id.imv_login_weixin://微信登录
                // login_type is set before the asynchronous profile fetch, because getLoginData
                // reads it inside the callback.
                login_type = 2;
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int status, Map<String, String> data) {
                        // If status is not ACTION_GET_PROFILE or data is null, the fields keep
                        // their earlier values, but getLoginData below is still called.
                        if (status == UMAuthListener.ACTION_GET_PROFILE) {
                            if (data != null) {
                                StringBuilder sb = new StringBuilder();
                                Set<String> keys = data.keySet();
                                Map<String, String> map = new HashMap<>();
                                for (String key : keys) {
                                    map.put(key, data.get(key).toString());
                                    sb.append(key + "=" + data.get(key).toString() + "\r\n");
                                }
                                nickname = map.get("name");
                                headimgurl = map.get("iconurl");
                                // The loop variable named key is out of scope here, so this
                                // assigns the key field that getLoginData sends.
                                key = map.get("uid");
                            }
                        }
                        getLoginData();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        // Errors and cancels show only a toast; no login request is made.
                        Toast.makeText(getApplicationContext(), "onError", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        Toast.makeText(getApplicationContext(), "onCancel", Toast.LENGTH_SHORT).show();
                    }
                });
                break;

            case R.id.imv_login_qq://QQ登录
                login_type = 3;
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int status, Map<String, String> data) {
                        if (status == UMAuthListener.ACTION_GET_PROFILE) {
                            if (data != null) {
                                StringBuilder sb = new StringBuilder();
                                Set<String> keys = data.keySet();
                                Map<String, String> map = new HashMap<>();
                                for (String key : keys) {
                                    map.put(key, data.get(key).toString());
                                    sb.append(key + "=" + data.get(key).toString() + "\r\n");
                                }
                                // QQ's profile uses different names: screen_name,
                                // profile_image_url and accessToken. key is not set here.
                                nickname = map.get("screen_name");
                                headimgurl = map.get("profile_image_url");
                                accesstoken = map.get("accessToken");
                            }
                        }
                        // The access token is exchanged for a unionid on a worker thread. Login
                        // continues only through handler_get.
                        getunionid(accesstoken);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                    }
                });
                break;

            case R.id.imv_login_xinlang://新浪微博登录
                login_type = 4;
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int status, Map<String, String> data) {
                        if (status == UMAuthListener.ACTION_GET_PROFILE) {
                            if (data != null) {
                                StringBuilder sb = new StringBuilder();
                                Set<String> keys = data.keySet();
                                Map<String, String> map = new HashMap<>();
                                for (String key : keys) {
                                    map.put(key, data.get(key).toString());
                                    sb.append(key + "=" + data.get(key).toString() + "\r\n");
                                }
                                // SINA uses the same profile names as WEIXIN, including "uid" for
                                // key.
                                nickname = map.get("name");
                                headimgurl = map.get("iconurl");
                                key = map.get("uid");
                            }
                        }
                        getLoginData();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                    }
                });
                break;
        }
    }

    /**
     * The Handler is created during construction on the main thread, so getLoginData and the toast
     * run there even though getunionid posts from a worker thread. what 0 means key holds a
     * unionid; 1 (empty reply) and 404 (no unionid or an exception) both end in the failure toast.
     */
    private Handler handler_get = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://获取unionid，然后进行登录
                    getLoginData();
                    break;
                default://获取unionid失败
                    CommonUtil.showToask(LoginActivity.this, "QQ登录失败，请重试！");
                    break;
            }
        }
    };

    //获取参数，然后进行登录
    public void getLoginData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Login, Const.POST);
        mRequest.add("l_type", login_type);
        // Only type 1 sends the typed credentials; types 2–4 send key, nickname and headimgurl as
        // last set by the profile callbacks.
        if (login_type == 1) {
            mRequest.add("mobile", etLoginName.getText().toString());
            mRequest.add("password", etLoginPwd.getText().toString());
        } else {
            mRequest.add("key", key);
            mRequest.add("nick_name", nickname);
            mRequest.add("avatar", headimgurl);
        }
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<LoginM>(LoginActivity.this, true, LoginM.class) {

            @Override
            public void doWork(LoginM model, boolean isOne) {
                PreferencesUtils.putString(LoginActivity.this, "token", model.getData().getToken());
                if (login_type == 1) {
                    PreferencesUtils.putString(LoginActivity.this, "user_name", model.getData().getNick_name());
                    PreferencesUtils.putString(LoginActivity.this, "user_url", model.getData().getAvatar());
                    // Stored as MD5Utils.md5Password of the server's user id followed by the typed
                    // password, mode 1. It is written only for password logins.
                    PreferencesUtils.putString(LoginActivity.this, "psw", MD5Utils.md5Password(model.getData().getId() + etLoginPwd.getText().toString(), 1));
                } else {
                    // For third-party logins the displayed name and avatar come from the
                    // provider's profile, not from the server reply.
                    PreferencesUtils.putString(LoginActivity.this, "user_name", nickname);
                    PreferencesUtils.putString(LoginActivity.this, "user_url", headimgurl);
                }
                PreferencesUtils.putString(LoginActivity.this, "uid", model.getData().getId());
                PreferencesUtils.putString(LoginActivity.this, "login_type", login_type + "");
                //获取用户级别
                PreferencesUtils.putString(LoginActivity.this, "jibie", model.getData().getBadge_grade());
                //获取客服电话
                PreferencesUtils.putString(LoginActivity.this, "contact", model.getData().getContact());
                PreferencesUtils.putString(LoginActivity.this, "login_phone", etLoginName.getText().toString());
                PreferencesUtils.putString(LoginActivity.this, "mobile", model.getData().getMobile());
                // The "from" extra asks the calling screen to reload, through Params.IsRefreshData
                // = 1.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("from"))) {
                    Params.IsRefreshData = 1;
                }

                // Kept in a field because onFinally and getPerMessData's callback both read it
                // after doWork returns.
                is_bind_mobile = model.getData().getIs_bind_mobile();

                // The alias is "SZSFK_" plus the stored uid, so uid 25 gives "SZSFK_25". The
                // result code is only logged.
                JPushInterface.setAlias(LoginActivity.this, "SZSFK_" + PreferencesUtils.getString(LoginActivity.this, "uid"), new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        Log.i("info", i + ":" + s);
                    }
                });
                // xtbutton is 0 while logged in; TuiChu sets it back to 1.
                PreferencesUtils.putInt(LoginActivity.this, "xtbutton", 0);
                getPerMessData();
                String uid = PreferencesUtils.getString(baseContext, "uid");
                // Both values are read back from preferences, hashed and lowercased before being
                // handed to RegisterForIM.
                str_UID = MD5Utils.md5Password(uid, 1).toLowerCase();
                String str_phoneim = PreferencesUtils.getString(baseContext, "token");
                str_IMPS = MD5Utils.md5Password(str_phoneim, 1).toLowerCase();
                RegisterForIM(str_UID, str_IMPS);
            }

            @Override
            public void onFinally(JSONObject jsResult) throws JSONException {
                super.onFinally(jsResult);
                if (!TextUtils.isEmpty(jsResult.getString("msg"))) {
                    // The message is shown here only when is_bind_mobile is "2". Any reply whose
                    // code is not "1" shows it through the check below.
                    if (("2").equals(is_bind_mobile)) {
                        CommonUtil.showToask(LoginActivity.this, jsResult.getString("msg"));
                    }
                }

                if (!"1".equals(jsResult.getString("code"))) {
                    CommonUtil.showToask(LoginActivity.this, jsResult.getString("msg"));
                }
            }
        }, true, true);
    }

    //*************************************  IM 注册，登录  *************************************
    private void initIM() {

    }

    /**
     * im注册操作
     */

    private void RegisterForIM(String str_uid, String str_token) {

    }

    /**
     * im登录
     */

    private void LoginIM(final String str_phone, final String str_imps) {

    }

    /**
     * "1" after a third-party login sends the user to BindPhoneActivity instead of completing the
     * login; "2" lets onFinally show the server message.
     */
    private String is_bind_mobile;

    //根据accesstoken获取QQ的unionid
    public void getunionid(final String token) {
        // The QQ lookup is a blocking network call, so it runs on a new thread and reports only
        // through handler_get messages.
        new Thread() {
            @Override
            public void run() {
                try {
                    HashMap<String, Object> params = new HashMap<>();
                    String jsonStr = NetUtils.sendByGet(
                            HttpIP.QQ_Ip + "/oauth2.0/me?access_token=" + token + "&unionid=1", params);
                    // Drops the first nine characters and everything after the last "}", so only
                    // the object text reaches Gson. A reply too short for this throws, and the
                    // catch below turns that into message 404.
                    String jsonBody = jsonStr.substring(9, jsonStr.lastIndexOf("}") + 1);
                    System.out.println(jsonStr);

                    if (TextUtils.isEmpty(jsonStr)) {
                        handler_get.sendEmptyMessage(1);
                    } else {
                        Gson gson = new Gson();
                        GetQQUidData = gson.fromJson(jsonBody, GetQQUid.class);
                        Message msg = Message.obtain();
                        // key is written on this worker thread before the message is sent, so
                        // getLoginData on the main thread sees the unionid.
                        if (!TextUtils.isEmpty(GetQQUidData.getUnionid())) {
                            msg.what = 0;
                            key = GetQQUidData.getUnionid();
                            handler_get.sendMessage(msg);
                        } else {
                            handler_get.sendEmptyMessage(404);
                        }
                    }

                } catch (Exception e) {
                    // Any failure, whether network, substring or JSON parsing, becomes message 404
                    // and the "QQ登录失败" toast.
                    handler_get.sendEmptyMessage(404);
                }
            }
        }.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows the same "toshouye" rule as the close icon. Every key returns false,
        // including Back after it has been handled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (!TextUtils.isEmpty(getIntent().getStringExtra("toshouye"))) {
                    Params.ToSY = 1;
                    Intent in = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(in);
                } else {
                    finish();
                }
                break;
        }
        return false;
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "Authorize succeed", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets UMShareAPI finish the third-party authorization screen it
        // started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    public void getPerMessData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Per_Mess, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(LoginActivity.this, "uid"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<PerMessM>(LoginActivity.this, true, PerMessM.class) {
            @Override
            public void doWork(PerMessM model, boolean isOne) {
                // The reply is kept in the model field, and preferences get vip, score, money,
                // applay and contact. contact overwrites the value saved at login.
                LoginActivity.this.model = model;
                PreferencesUtils.putString(LoginActivity.this, "vip", LoginActivity.this.model.getData().getVip());
                PreferencesUtils.putString(LoginActivity.this, "score", LoginActivity.this.model.getData().getScore());
                PreferencesUtils.putString(LoginActivity.this, "money", LoginActivity.this.model.getData().getMoney() + "");
                PreferencesUtils.putString(LoginActivity.this, "applay", LoginActivity.this.model.getData().getApplay() + "");
                PreferencesUtils.putString(LoginActivity.this, "contact", LoginActivity.this.model.getData().getContact() + "");

                // Only a third-party login with is_bind_mobile "1" leaves IsLogin unset and opens
                // BindPhoneActivity. Every other case marks IsLogin 1. The activity finishes
                // either way.
                if (("1").equals(is_bind_mobile) && login_type != 1) {
                    Intent in = new Intent(LoginActivity.this, BindPhoneActivity.class);
                    startActivity(in);
                } else {
                    PreferencesUtils.putInt(LoginActivity.this, "IsLogin", 1);
                }
                finish();
            }
        }, true, true);
    }

    //检查定位
    private void checkStoragePermission() {
        //判断当前Android版本号  Android 6.0 以下 不需要动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //调用 checkSelfPermission 查询是否有某个权限   参数一是上下文  参数二是权限名称  通过  PackageManager.PERMISSION_GRANTED   来判断是否获取 该权限
            int isHasStoragePermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.LOCATION_HARDWARE);
            if (isHasStoragePermission != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                //判断是否需要显示 申请权限 提示
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,//当用户点击了拒绝并禁止后不再显示  就会返回false
                        Manifest.permission.LOCATION_HARDWARE)) {
                    Toast.makeText(this, "没权限", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.LOCATION_HARDWARE},
                            0);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.LOCATION_HARDWARE},
                            0);
                }
            }
        }
    }

    //权限请求回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0: {
                // Request code 0 matches the one passed to requestPermissions. A grant does
                // nothing further, and a denial or empty result shows a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(this, "请求权限被拒绝，请重新开启权限", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /**
     * Shows a one-button dialog saying the account signed in on another device. Its "sure" button
     * clears the local login state.
     */
    public void TuiChu() {
        View view = View.inflate(LoginActivity.this, R.layout.setting_custom_dialog, null);
        ((TextView) (view.findViewById(R.id.text_dialog))).setText("您的账号在别的设备登录，您被迫下线！");
        View v_line = view.findViewById(R.id.view);
        TextView cancle = (TextView) view.findViewById(R.id.cancle);
        // Hiding the cancel text and its divider leaves "sure" as the only action, so the user
        // must accept the logout to close the dialog.
        cancle.setVisibility(View.GONE);
        v_line.setVisibility(View.GONE);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        // The content view is set after show() because AlertDialog installs its own layout on
        // first show, which would replace an earlier setContentView.
        dialog.show();
        //将布局设置给Dialog
        dialog.getWindow().setContentView(view);
        TextView btn_Cancel = (TextView) view.findViewById(R.id.cancle);
        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView btn_OK = (TextView) view.findViewById(R.id.sure);
        btn_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // IsLogin -1, an empty uid and xtbutton 1 together mark the device as logged out.
                PreferencesUtils.putInt(LoginActivity.this, "IsLogin", -1);
                PreferencesUtils.putString(LoginActivity.this, "uid", "");
                PreferencesUtils.putInt(LoginActivity.this, "xtbutton", 1);
                // 极光清空别名
                JPushInterface.setAlias(LoginActivity.this, "", new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        Log.i("info", i + ":" + s);
                    }
                });
                PreferencesUtils.putString(LoginActivity.this, "mynews", "0");
                // These static flags and clear() run after the dialog is dismissed, so the
                // activity itself stays open.
                Params.isoutlogin = 1;
                clear();
                Params.GG = 1;
            }
        });
    }
}
