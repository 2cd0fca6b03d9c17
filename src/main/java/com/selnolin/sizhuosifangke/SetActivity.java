/*
 * Settings screen that shows the internal cache size and the app version name, toggles push
 * notifications, checks the server for a newer version, clears the cache and logs the user out.
 * The push choice lives in the "xtbutton" preference, where 1 means off. init reads it to set the
 * checkbox and reapply the JPush alias and push state, and the checkbox click writes it back and
 * applies the new state. ClearHuanCun, TuiChu and Version each show the same custom dialog layout
 * with cancel and confirm buttons. getVersionData stores the server reply in model, which Version
 * later reads for the download address.
 */
package com.selnolin.sizhuosifangke;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.selnolin.demon.VersionM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.DataCleanManager;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.Set;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

public class SetActivity extends BaseActivity {


    @BindView(R.id.tv_set_clearhc)
    TextView tvSetClearhc;
    @BindView(R.id.tv_set_banben)
    TextView tvSetBanben;
    @BindView(R.id.ck_set_mess)
    CheckBox ckSetMess;
    /**
     * Set in getVersionData's callback and read by the confirm button in Version, so Version
     * depends on a successful reply arriving first.
     */
    private VersionM model;
    private String hou_version;
    /**
     * Value of the "xtbutton" preference as read in init; 1 means push is turned off.
     */
    private int isopen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("设置");
        LayBack();
        init();
    }

    public void init() {
        // Both lookups share one try, so if reading the cache size throws, the version label is
        // left unset as well.
        try {
            tvSetClearhc.setText(DataCleanManager.getCacheSize(getCacheDir()));
            tvSetBanben.setText("" + getVersionName(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        isopen = PreferencesUtils.getInt(SetActivity.this, "xtbutton");
        // With push off, the alias is cleared with an empty string and push is stopped. Otherwise
        // the alias is set to "SZSFK_" plus the stored uid and push is resumed. This state is
        // reapplied every time the screen opens.
        if (isopen == 1) {
            ckSetMess.setChecked(false);
            //解绑别名
            JPushInterface.setAlias(SetActivity.this, "", new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    Log.i("info", i + ":" + s);
                }
            });
            JPushInterface.stopPush(getApplicationContext());
        } else {
            ckSetMess.setChecked(true);
            JPushInterface.setAlias(SetActivity.this, "SZSFK_" + PreferencesUtils.getString(this, "uid"), new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    Log.i("info", i + ":" + s);
                }
            });
            JPushInterface.resumePush(getApplicationContext());
        }
        ckSetMess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already reflects the state after this click, so checked means the user
                // has just turned push on. 0 is stored for on and 1 for off, matching the check in
                // init.
                if (ckSetMess.isChecked()) {
                    PreferencesUtils.putInt(SetActivity.this, "xtbutton", 0);
                    JPushInterface.setAlias(SetActivity.this, "SZSFK_" + PreferencesUtils.getString(SetActivity.this, "uid"), new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                            Log.i("info", i + ":" + s);
                        }
                    });
                    JPushInterface.resumePush(getApplicationContext());
                } else {
                    PreferencesUtils.putInt(SetActivity.this, "xtbutton", 1);
                    JPushInterface.setAlias(SetActivity.this, "", new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                            Log.i("info", i + ":" + s);
                        }
                    });
                    JPushInterface.stopPush(getApplicationContext());
                }
            }
        });
    }

    /**
     * Dispatches clicks for the version, cache, about-us and logout items by view id; any other id
     * does nothing.
     */
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.li_set_banben:
                getVersionData();
                break;
            case R.id.li_set_clearhc:
                ClearHuanCun();
                break;
            case R.id.li_set_aboutus:
                Intent in = new Intent(SetActivity.this, AboutUsActivity.class);
                startActivity(in);
                break;
            case R.id.btn_set_tuichu:
                TuiChu();
                break;

            default:
                break;
        }
    }

    /**
     * 得到当前版本名称
     */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * Only getVersionName uses this, and it reads just versionName. If the lookup throws, the
     * exception is printed and null is returned.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * 清除缓存
     */
    public void ClearHuanCun() {
        View view = View.inflate(SetActivity.this, R.layout.setting_custom_dialog, null);
        final Dialog dialog = new AlertDialog.Builder(SetActivity.this).create();
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own layout when first shown and would otherwise overwrite the custom view.
        dialog.show();
        dialog.getWindow().setContentView(view);
        // This dialog keeps the layout's default message; TuiChu and Version overwrite text_dialog
        // with their own question.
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
                //确定，清除缓存
                dialog.dismiss();
                try {
                    DataCleanManager.cleanInternalCache(SetActivity.this);
                    // The size is read again after cleaning, so the label shows what remains in
                    // getCacheDir().
                    tvSetClearhc.setText(DataCleanManager.getCacheSize(getCacheDir()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 退出登录
     */
    public void TuiChu() {
        View view = View.inflate(SetActivity.this, R.layout.setting_custom_dialog, null);
        TextView tx = (TextView) view.findViewById(R.id.text_dialog);
        tx.setText("是否确认退出登录？");
        final Dialog dialog = new AlertDialog.Builder(SetActivity.this).create();
        dialog.show();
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
                //确定，退出登录
                dialog.dismiss();
                // Logout stores push as off ("xtbutton" 1) and clears the alias, so reopening
                // settings finds push off and keeps the alias empty. clear() then wipes the stored
                // profile fields, and both Params flags are set to 1 before the screen finishes.
                PreferencesUtils.putInt(SetActivity.this, "IsLogin", -1);
                PreferencesUtils.putString(SetActivity.this, "uid", "");
                PreferencesUtils.putInt(SetActivity.this, "xtbutton", 1);
                JPushInterface.setAlias(SetActivity.this, "", new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        Log.i("info", i + ":" + s);
                    }
                });
                PreferencesUtils.putString(SetActivity.this, "mynews", "0");
                Params.isoutlogin = 1;
                clear();
                Params.GG = 1;
                SetActivity.this.finish();
            }
        });
    }

    /**
     * 获取版本信息
     */
    public void getVersionData() {
        // Sends the local version name. The reply's version_code is compared as a string with
        // equals, so any difference prompts an update: local "1.0" against server "1.0.1" prompts,
        // while equal strings show the up-to-date toast.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Version_Data, Const.POST);
        mRequest.add("version", "" + getVersionName(SetActivity.this));
        CallServer.getRequestInstance().add(SetActivity.this, 0, mRequest, new CustomHttpListener(SetActivity.this, true, VersionM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                model = (VersionM) data;
                hou_version = model.getData().getVersion_code();
                if (getVersionName(SetActivity.this).equals(hou_version)) {
                    CommonUtil.showToask(SetActivity.this, "已是最新版本！");
                } else {
                    Version();
                }
            }
        }, true, true);
    }

    /**
     * 版本更新
     */
    public void Version() {
        View view = View.inflate(SetActivity.this, R.layout.setting_custom_dialog, null);
        TextView tx = (TextView) view.findViewById(R.id.text_dialog);
        tx.setText("检测到新版本，是否更新？");
        final Dialog dialog = new AlertDialog.Builder(SetActivity.this).create();
        dialog.show();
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
                //确定，打开下载地址
                dialog.dismiss();
                // The apk_url from the stored reply is opened with ACTION_VIEW, leaving the
                // download to whichever app handles that URI.
                Uri uri = Uri.parse(model.getData().getApk_url());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    /**
     * Overrides the base class's clear to reset each stored profile string to "" and IsLogin to
     * -1. TuiChu calls it after writing its own logout keys, so uid and IsLogin are written twice
     * with the same values.
     */
    @Override
    public void clear() {
        PreferencesUtils.putString(this, "user_name", "");
        PreferencesUtils.putString(this, "user_url", "");
        PreferencesUtils.putString(this, "jibie", "");
        PreferencesUtils.putString(this, "uid", "");
        PreferencesUtils.putString(this, "psw", "");
        PreferencesUtils.putInt(this, "IsLogin", -1);
        PreferencesUtils.putString(this, "vip", "");
        PreferencesUtils.putString(this, "contact", "");
        PreferencesUtils.putString(this, "type", "");
        PreferencesUtils.putString(this, "score", "");
        PreferencesUtils.putString(this, "money", "");
        PreferencesUtils.putString(this, "vip_desc", "");
        PreferencesUtils.putString(this, "money_desc", "");
        PreferencesUtils.putString(this, "sign_state", "");
        PreferencesUtils.putString(this, "sign_state_desc", "");
        PreferencesUtils.putString(this, "province", "");
        PreferencesUtils.putString(this, "shi", "");
    }

}
