/*
 * Hosts the app's four-tab main screen. The NestRadioGroup calls onCheckedChanged, which hides the
 * visible fragment and shows or creates the one for the checked tab, and sends users who are not
 * logged in to LoginActivity from two of the tabs. onCreate binds views, selects the first tab and
 * starts a location client whose listener posts the province and city while none is stored. It
 * also requests the SPShow value and the server version, which may open an update dialog. onStart
 * connects the chat SDK when a login flag and token are stored, and onResume re-checks location
 * permission, refreshes the badge count and follows one-shot Params flags to switch tabs. Shared
 * preferences carry uid, login state and fetched profile fields between these steps, and the back
 * key goes through a two-press exit.
 */
package com.selnolin.sizhuosifangke;

import adlibrary.bean.AdInfo;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.selnolin.demon.LocationM;
import com.selnolin.demon.PerMessM;
import com.selnolin.demon.SFKBottomNumM;
import com.selnolin.demon.SFKTypeM;
import com.selnolin.demon.SPM;
import com.selnolin.demon.VersionM;
import com.selnolin.fragment.ComeInFragmeng;
import com.selnolin.fragment.FindFragmeng;
import com.selnolin.fragment.MineFragmeng;
import com.selnolin.fragment.SiFangKeFragmeng;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.ActivityStack;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.view.NestRadioGroup;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.SystemUtils;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

public class MainActivity extends BaseActivity implements NestRadioGroup.OnCheckedChangeListener {

    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_TITLE = "title";
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static boolean isForeground = false;

    @BindView(R.id.imv_lay_back)
    ImageView imvLayBack;
    @BindView(R.id.rb_faxian)
    RadioButton rbFaxian;
    @BindView(R.id.rb_comein)
    RadioButton rbComein;
    @BindView(R.id.rb_sifangke)
    RadioButton rbSifangke;
    @BindView(R.id.rb_wode)
    RadioButton rbWode;
    @BindView(R.id.tv_sfk_bottomnum)
    TextView tvSfkBottomnum;
    /**
     * Looked up with findViewById in init rather than bound by ButterKnife, so it is only usable
     * after init has run.
     */
    private NestRadioGroup rgMainCheck;
    private ImageView imv_lay_search;
    /**
     * The fragment currently shown. It is null only before the first tab is selected, which is why
     * onCheckedChanged checks it before hiding.
     */
    private Fragment fragement;
    /**
     * Tab fragments are created on first selection and then reused, except sifangkefragment, which
     * is rebuilt on every selection.
     */
    private FindFragmeng findfragment;
    /**
     * Reassigned at the start of every onCheckedChanged call; each tab change builds and commits
     * its own transaction.
     */
    private FragmentTransaction transaction;
    private SiFangKeFragmeng sifangkefragment;
    private MineFragmeng msgfragment;
    private Toast toast;
    private ComeInFragmeng comeinfragment;
    /**
     * Cleared by mhandler 2000 ms after Exit sets it, so only two back presses inside that window
     * leave the app.
     */
    protected boolean ISEXIT;//双击退出标识符
    private String str_IMPS;
    private String str_UID;
    private String str_phone;
    /**
     * Kept as a field because the update dialog's confirm button reads apk_url from it after
     * getVersionData has returned.
     */
    private VersionM model;
    private String hou_version;//后台版本信息
    /**
     * Set true only in the chat connect success callback; the error and bad-token callbacks leave
     * it unchanged.
     */
    private boolean isConnected = false;
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Set true when a location post starts and cleared only in onResume, not when the response
     * arrives, so the once-a-second location reports don't each launch a request while one is
     * pending.
     */
    private boolean IsLoading = false;
    /**
     * Set once the user denies the location request; from then on checkStoragePermission stops
     * asking for as long as this activity instance lives.
     */
    private boolean permissionDenied = false;
    private ArrayList<AdInfo> advList;

    /**
     * Any message it receives clears ISEXIT; Exit posts an empty message delayed by 2000 ms to
     * close the double-press window.
     */
    Handler mhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            ISEXIT = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before init(), which calls performClick on the bound rbFaxian; without binding
        // first that field would still be null.
        ButterKnife.bind(this);
        ChangLayTitle("发现");
        HiddenLayBack();
        ShowLaySeach();
        init();

        // Created before initLocation, which configures and starts this client; onDestroy
        // unregisters and stops the same instance.
        mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);    //注册监听函数

        //配置并启动定位
        initLocation();

        //检查sp数据
        getSPData();

        //获取版本信息
        getVersionData();
    }


    @Override
    protected void onStart() {
        super.onStart();

        //连接融云
        if (PreferencesUtils.getInt(this, "IsLogin") == 1 && !TextUtils.isEmpty(PreferencesUtils.getString(this, "token"))) {
            // Runs on every onStart, so returning to this screen repeats the connect call while
            // the login flag is 1 and a token is stored.
            connect(PreferencesUtils.getString(this, "token"));
        }
    }

    private void connect(String token) {
        // Connects only when running in the app's main process, found by comparing the package
        // name with the current process name; in any other process of the app nothing happens.
        if (getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(getApplicationContext()))) {
            /**
             * IMKit SDK调用第一步 建立与服务器的连接
             */
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                    Log.d("MainActivity", "--onTokenIncorrect");
                }

                /**
                 * 连接融云成功
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    Log.d("MainActivity", "--onSuccess" + userid);
                    isConnected = true;

                    // Reached only on success, so the connected listener is never notified after a
                    // bad token or an error.
                    RongCloudContext.getInstance().connectedListener();
                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("MainActivity", "--onError");
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        // Undoes the register in onCreate and the start in initLocation before the superclass
        // teardown.
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
        super.onDestroy();
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // A 1000 ms span makes the client report about once a second, which is why the listener
        // checks IsLoading and the stored prefs before posting.
        int span = 1000;
        option.setScanSpan(span);//设置发起定位请求的间隔
        option.setIsNeedAddress(true);//设置是否需要地址信息
        option.setOpenGps(true);//设置是否使用gps
        option.setLocationNotify(true);//设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);//设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);//设置是否收集CRASH信息
        option.setEnableSimulateGps(false);//设置是否需要过滤gps仿真结果
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //检查权限
        checkStoragePermission();
        // Cleared on each resume, so a location post that never stored province or city can be
        // retried by the next report.
        IsLoading = false;
        // With no stored uid the badge is hidden outright; otherwise getTypeData recomputes it
        // from the server.
        if (TextUtils.isEmpty(PreferencesUtils.getString(this, "uid"))) {
            tvSfkBottomnum.setVisibility(View.GONE);
        } else {
            getTypeData();
        }


        // Each Params flag is reset to 0 before its click, so a switch happens once. If several
        // are set they run in this order and the last click wins. For example, ToComein and
        // isoutlogin both set to 1 ends on the first tab.
        if (Params.ToSY == 1) {//如果改变首页
            Params.ToSY = 0;
            rbFaxian.performClick();
        }

        if (Params.ToComein == 1) {//如果是去走进思卓
            Params.ToComein = 0;
            rbComein.performClick();
        }

        if (Params.ToSFK == 1) {
            Params.ToSFK = 0;
            rbSifangke.performClick();
        }

        if (Params.isoutlogin == 1) {//如果是退出登录
            Params.isoutlogin = 0;
            rbFaxian.performClick();
        }

    }

    /**
     * The listener is registered before rbFaxian is clicked so that the first tab's fragment is
     * created and shown through onCheckedChanged.
     */
    public void init() {
        rgMainCheck = (NestRadioGroup) findViewById(R.id.rg_main_check);
        rgMainCheck.setOnCheckedChangeListener(this);
        rbFaxian.performClick();

        imv_lay_search = (ImageView) findViewById(R.id.imv_lay_search);
        // Opens the search screen with no login check, unlike most entries in doClick.
        imv_lay_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(MainActivity.this, FindSearchActivity.class);
                MainActivity.this.startActivity(in);
            }
        });

    }

    /**
     * Routes clicks by view id and ignores ids not listed. Most entries need a stored uid and send
     * users without one to LoginActivity instead. Only li_find_tuwen, li_find_huodong,
     * li_find_jingdian and li_mine_howtouse open without that check. Unlike the tab handler, which
     * tests IsLogin, these checks test whether uid is empty.
     */
    public void doClick(View v) {
        switch (v.getId()) {
            // Three ids fall through to one branch: login when there is no uid, otherwise the
            // personal info screen.
            case R.id.tv_xq_hy://会员权益
            case R.id.imv_mime_touxiang:
            case R.id.tv_mime_username: {
                if (TextUtils.isEmpty(PreferencesUtils.getString(this, "uid"))) {
                    Intent in = new Intent(this, LoginActivity.class);
                    this.startActivity(in);
                } else {
                    Intent in = new Intent(this, PersonalMessActivity.class);
                    this.startActivity(in);
                }
                break;
            }
            case R.id.li_find_tuwen: {//图文推荐
                Intent in = new Intent(this, TuWenTuiJianActivity.class);
                // All three find entries open TuWenTuiJianActivity; only the type extra, "1", "2"
                // or "3", tells them apart.
                in.putExtra("type", "1");
                this.startActivity(in);
                break;
            }
            case R.id.li_find_huodong: {//旅游活动
                Intent in = new Intent(this, TuWenTuiJianActivity.class);
                in.putExtra("type", "2");
                this.startActivity(in);
                break;
            }
            case R.id.li_find_jingdian: {//栖博园
                Intent in = new Intent(this, TuWenTuiJianActivity.class);
                in.putExtra("type", "3");
                this.startActivity(in);
                break;
            }
            case R.id.li_find_xueyuan: {//学员回顾
                if (TextUtils.isEmpty(PreferencesUtils.getString(this, "uid"))) {
                    Intent in = new Intent(this, LoginActivity.class);
                    this.startActivity(in);
                } else {
                    Intent in = new Intent(this, XueYuanhuDongActivity.class);
                    this.startActivity(in);
                }
                break;
            }

            case R.id.imv_lay_mess: {//跳转消息页面
                if (TextUtils.isEmpty(PreferencesUtils.getString(this, "uid"))) {
                    Intent in = new Intent(this, LoginActivity.class);
                    this.startActivity(in);
                } else {
                    Intent in = new Intent(this, MyMessActivity.class);
                    this.startActivity(in);
                }
                break;
            }
            case R.id.imv_lay_set: {//跳转设置页面
                if (TextUtils.isEmpty(PreferencesUtils.getString(this, "uid"))) {
                    Intent in = new Intent(this, LoginActivity.class);
                    this.startActivity(in);
                } else {
                    Intent in = new Intent(this, SetActivity.class);
                    this.startActivity(in);
                }
                break;
            }
            case R.id.li_mine_sf: {//我的身份
                if (TextUtils.isEmpty(PreferencesUtils.getString(this, "uid"))) {
                    Intent in = new Intent(this, LoginActivity.class);
                    this.startActivity(in);
                } else {
                    Intent in = new Intent(this, ShenFenActivity.class);
                    this.startActivity(in);
                }
                break;
            }
            case R.id.li_mine_jifen: {//我现在的积分
                if (TextUtils.isEmpty(PreferencesUtils.getString(this, "uid"))) {
                    Intent in = new Intent(this, LoginActivity.class);
                    this.startActivity(in);
                } else {
                    Intent in = new Intent(this, NowJiFenActivity.class);
                    this.startActivity(in);
                }
                break;
            }
            case R.id.li_mine_shouyi: {//我的收益
                if (TextUtils.isEmpty(PreferencesUtils.getString(this, "uid"))) {
                    Intent in = new Intent(this, LoginActivity.class);
                    this.startActivity(in);
                } else {
                    Intent in = new Intent(this, MineShouYiActivity.class);
                    this.startActivity(in);
                }
                break;
            }
            case R.id.li_mine_paihang: {//我的成长排行榜
                if (TextUtils.isEmpty(PreferencesUtils.getString(this, "uid"))) {
                    Intent in = new Intent(this, LoginActivity.class);
                    this.startActivity(in);
                } else {
                    Intent in = new Intent(this, PaiHangBangActivity.class);
                    this.startActivity(in);
                }
                break;
            }
            case R.id.li_mine_shoucang: {//我的收藏
                if (TextUtils.isEmpty(PreferencesUtils.getString(this, "uid"))) {
                    Intent in = new Intent(this, LoginActivity.class);
                    this.startActivity(in);
                } else {
                    Intent in = new Intent(this, MyShouCangActivity.class);
                    this.startActivity(in);
                }
                break;
            }
            case R.id.li_mine_buy: {//我的购买
                if (TextUtils.isEmpty(PreferencesUtils.getString(this, "uid"))) {
                    Intent in = new Intent(this, LoginActivity.class);
                    this.startActivity(in);
                } else {
                    Intent in = new Intent(this, MyBuyActivity.class);
                    this.startActivity(in);
                }
                break;
            }
            case R.id.li_mine_pj: {//我的评价
                if (TextUtils.isEmpty(PreferencesUtils.getString(this, "uid"))) {
                    Intent in = new Intent(this, LoginActivity.class);
                    this.startActivity(in);
                } else {
                    Intent in = new Intent(this, MyPingJiaActivity.class);
                    this.startActivity(in);
                }
                break;
            }

            case R.id.li_set_minetougao: {//我的投稿
                if (TextUtils.isEmpty(PreferencesUtils.getString(this, "uid"))) {
                    Intent in = new Intent(this, LoginActivity.class);
                    this.startActivity(in);
                } else {
                    Intent in = new Intent(this, MyTouGaoActivity.class);
                    this.startActivity(in);
                }
                break;
            }
            case R.id.li_mine_howtouse: {//如何使用
                Intent in = new Intent(this, HowToUseActivity.class);
                this.startActivity(in);
                break;
            }
            case R.id.li_set_fankui: {//设置里面的反馈
                if (TextUtils.isEmpty(PreferencesUtils.getString(this, "uid"))) {
                    Intent in = new Intent(this, LoginActivity.class);
                    this.startActivity(in);
                } else {
                    Intent in = new Intent(this, FanKuiActivity.class);
                    this.startActivity(in);
                }
                break;
            }
        }
    }

    /**
     * Hides whatever fragment is visible, then adds the target on first use and shows it. All of
     * this goes into one transaction committed at the end. fragement is updated to the target so
     * the next change knows what to hide.
     */
    @Override
    public void onCheckedChanged(NestRadioGroup group, int checkedId) {
        transaction = getSupportFragmentManager().beginTransaction();
        if (fragement != null) {
            transaction.hide(fragement);
        }
        switch (checkedId) {
            case R.id.rb_faxian: {
                ChangLayTitle("发现");
                ShowLaySeach();
                HiddenLayMess();
                HiddenLaySet();
                if (findfragment == null) {
                    findfragment = FindFragmeng.instantiation();
                    transaction.add(R.id.fragment_container, findfragment);
                }
                fragement = findfragment;
                transaction.show(findfragment);
                break;
            }
            case R.id.rb_comein: {
                ChangLayTitle("走进思卓");
                HiddenLaySeach();
                HiddenLayMess();
                HiddenLaySet();
                if (comeinfragment == null) {
                    comeinfragment = new ComeInFragmeng();
                    transaction.add(R.id.fragment_container, comeinfragment);
                }
                fragement = comeinfragment;
                transaction.show(comeinfragment);
                break;
            }
            case R.id.rb_sifangke: {
                // Only the exact value -1 blocks the tab. Returning skips the commit, which drops
                // this transaction and the hide queued above, and clicking rbFaxian moves the
                // selection to the first tab instead.
                if (PreferencesUtils.getInt(this, "IsLogin") == -1) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("from", "per");
                    startActivity(intent);
                    rbSifangke.setChecked(false);
                    rbFaxian.performClick();
                    return;
                }

                ChangLayTitle("私房课");
                HiddenLaySeach();
                HiddenLayMess();
                HiddenLaySet();
                //每次切换都重新创建私房课页面，旧的先移除
                if (sifangkefragment != null) {
                    transaction.remove(sifangkefragment);
                }
                // Because a new instance replaces the old one on every selection, this tab's state
                // is not kept between visits, unlike the other three tabs.
                sifangkefragment = new SiFangKeFragmeng();
                transaction.add(R.id.fragment_container, sifangkefragment);
                fragement = sifangkefragment;
                transaction.show(sifangkefragment);
                break;
            }
            case R.id.rb_wode: {
                // Same redirect as the previous tab: exactly -1 sends the user to login, unchecks
                // this button and falls back to the first tab without committing.
                if (PreferencesUtils.getInt(this, "IsLogin") == -1) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("from", "per");
                    startActivity(intent);
                    rbWode.setChecked(false);
                    rbFaxian.performClick();
                    return;
                }
                ChangLayTitle("我的");
                HiddenLaySeach();
                ShowLayMess();
                ShowLaySet();
                if (msgfragment == null) {
                    msgfragment = new MineFragmeng();
                    transaction.add(R.id.fragment_container, msgfragment);
                }
                fragement = msgfragment;
                transaction.show(msgfragment);
                // Fetched on every switch to this tab, so the profile values in preferences are
                // refreshed each time the tab is opened.
                getPerMessData();
                break;
            }
        }
        // One commit covers the hide, add and show; the two login-redirect branches return before
        // reaching it.
        transaction.commit();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the default back action from finishing the
        // activity; Exit() decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * The first back press sets ISEXIT, shows a hint and schedules mhandler to clear it after 2000
     * ms. A second press inside that window opens the home screen, finishes this activity and pops
     * the ActivityStack. For example, presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5
     * s only restart the window.
     */
    public void Exit() {
        if (!ISEXIT) {
            ISEXIT = true;
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            mhandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            finish();
            ActivityStack.getScreenManager().popAllActivitys();
        }
    }

    /**
     * 连按两次退出程序
     */
    private static Boolean isExit = false;

    /**
     * Same two-press pattern as Exit but with a 3000 ms Timer clearing a static flag on the
     * timer's own thread; the second press clears activities, finishes and ends the process with
     * System.exit(0).
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 3000); // 3秒后取消退出状态
        } else {
            clearActivity();
            finish();
            System.exit(0);
        }
    }

    /**
     * 获取私房课申请是否有新的记录
     */
    public void getSFKNumData() {
        // Posts the uid and shows the returned inform count on the badge, hiding the badge when
        // the count is 0.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.SFK_Num, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, SFKBottomNumM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                SFKBottomNumM model = (SFKBottomNumM) data;
                if (model.getData().getInform() == 0) {
                    tvSfkBottomnum.setVisibility(View.GONE);
                } else {
                    tvSfkBottomnum.setVisibility(View.VISIBLE);
                    tvSfkBottomnum.setText(model.getData().getInform() + "");
                }
            }

        }, true, true);
    }

    /**
     * 个人中心获取信息
     */
    public void getPerMessData() {
        // Copies each profile field from the response into preferences under its own key. money
        // and the two sign_state values become strings by appending "", so a null value there
        // would be stored as the text "null".
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Per_Mess, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, PerMessM.class) {

            @Override
            public void doWork(Object data, boolean isOne) {
                PerMessM model = (PerMessM) data;
                PreferencesUtils.putString(MainActivity.this, "vip", model.getData().getVip());
                PreferencesUtils.putString(MainActivity.this, "contact", model.getData().getContact());
                PreferencesUtils.putString(MainActivity.this, "type", model.getData().getType());
                PreferencesUtils.putString(MainActivity.this, "score", model.getData().getScore());
                PreferencesUtils.putString(MainActivity.this, "money", model.getData().getMoney() + "");
                PreferencesUtils.putString(MainActivity.this, "vip_desc", model.getData().getVip_desc());
                PreferencesUtils.putString(MainActivity.this, "money_desc", model.getData().getMoney_desc());
                PreferencesUtils.putString(MainActivity.this, "sign_state", model.getData().getSign_state() + "");
                PreferencesUtils.putString(MainActivity.this, "sign_state_desc", model.getData().getSign_state_desc() + "");
                PreferencesUtils.putString(MainActivity.this, "applay", model.getData().getApplay());
            }

        }, true, false);

    }


    public void getTypeData() {
        // Sums the inform field of every entry in the response list, parsing each as an int, and
        // shows the total on the badge. For example, entries "2", "0" and "3" give a visible badge
        // reading 5; an empty list or all zeros hides it. A non-numeric inform makes parseInt
        // throw.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.SFK_Type, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, SFKTypeM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                SFKTypeM model = (SFKTypeM) data;
                int Inform = 0;
                for (int i = 0; i < model.getData().size(); i++) {
                    Inform += Integer.parseInt(model.getData().get(i).getInform());
                }
                if (Inform == 0) {
                    tvSfkBottomnum.setVisibility(View.GONE);
                } else {
                    tvSfkBottomnum.setVisibility(View.VISIBLE);
                    tvSfkBottomnum.setText(Inform + "");
                }

            }
        }, true, false);
    }

    /**
     * 更新版本信息
     */
    public void getVersionData() {
        // Sends the installed versionName and compares the returned version_code with it as a
        // plain string, so any difference opens the update dialog. For example, installed "1.2"
        // against server "1.3" prompts, while equal strings do not.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Version_Data, Const.POST);
        mRequest.add("version", getVersionName(this) + "");
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, VersionM.class) {

            @Override
            public void doWork(Object data, boolean isOne) {
                model = (VersionM) data;
                hou_version = model.getData().getVersion_code();
                if (!getVersionName(MainActivity.this).equals(hou_version)) {
                    Version();
                }
            }

        }, true, false);
    }

    /**
     * 需要更新对方法
     */
    public void Version() {
        // Sets the custom view on the window only after show(), because AlertDialog installs its
        // own layout when first shown and would replace a view set earlier.
        View view = View.inflate(this, R.layout.setting_custom_dialog, null);
        ((TextView) view.findViewById(R.id.text_dialog)).
                setText(
                        "检测到新版本，是否更新？");
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(view);

        // 取消按钮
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
                // Reads apk_url from the model field saved by getVersionData and hands it to
                // whichever app handles ACTION_VIEW for that URI.
                Uri uri = Uri.parse(model.getData().getApk_url());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

    }

    /**
     * 返回versionName
     */
    public static String getVersionName(Context context) {
        // Static so that it needs only a Context; it reads the versionName of this app's own
        // package.
        return getPackageInfo(context).versionName;
    }

    /**
     * Looks up this app's own package. On any exception it prints the stack trace and returns
     * null, the initial value of pi.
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


    public void getSPData() {
        // Sends no parameters and stores the response data, turned into a string, under SPShow.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.SP, Const.POST);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, SPM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                SPM model = (SPM) data;
                PreferencesUtils.putString(MainActivity.this, "SPShow", model.getData() + "");
            }
        }, true, false);
    }


    public void getLocationData(final String sheng, final String shi) {
        // Set before the request so that the listener, which reports about once a second, doesn't
        // start another post while this one is pending.
        IsLoading = true;
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ChangeLocation, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        // Province and city each fall back to the other when empty. For example, sheng "" and shi
        // "X" sends X for both, and two non-empty values are sent as they are.
        if (TextUtils.isEmpty(sheng)) {
            mRequest.add("province", shi);
        } else {
            mRequest.add("province", sheng);
        }

        if (TextUtils.isEmpty(shi)) {
            mRequest.add("city", sheng);
        } else {
            mRequest.add("city", shi);
        }
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, LocationM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                // Saved only in the success callback and with the same fallback as the request.
                // Once province or shi is non-empty the listener stops posting.
                if (TextUtils.isEmpty(sheng)) {
                    PreferencesUtils.putString(MainActivity.this, "province", shi);
                } else {
                    PreferencesUtils.putString(MainActivity.this, "province", sheng);
                }
                if (TextUtils.isEmpty(shi)) {
                    PreferencesUtils.putString(MainActivity.this, "shi", sheng);
                } else {
                    PreferencesUtils.putString(MainActivity.this, "shi", shi);
                }
            }
        }, true, false);
    }

    /**
     * Only coarse location is checked. The rationale branch differs only by an extra toast; both
     * branches request with code 0, which onRequestPermissionsResult matches. This runs on every
     * resume, until the user denies the permission in the system dialog.
     */
    private void checkStoragePermission() {
        // Runtime permission requests apply only from API 23 (Android 6.0); below that the
        // permission is granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int REQUEST_CODE_CONTACT = 0;
            String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
            //验证是否许可权限
            for (String str : permissions) {
                // The array holds one permission, so the loop runs once; the rationale check below
                // names that same permission directly.
                int permissionCheck = ContextCompat.checkSelfPermission(this, str);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED && !permissionDenied) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        //如果用户之前拒绝过此权限，再提示一次准备授权相关权限
                        Toast.makeText(this, "没权限", Toast.LENGTH_SHORT).show();
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_CONTACT);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_CONTACT);
                    }
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0: {
                // An empty grantResults counts as a denial, as does any first result other than
                // granted. Either way permissionDenied stops later requests.
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // 没有获取到权限，做特殊处理
                    permissionDenied = true;
                    Toast.makeText(this, "请求权限被拒绝，请重新开启权限", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }

    /**
     * Receives each location report. It always copies province and city into the static Params
     * fields, but posts them only when neither is saved yet, a uid exists and no post is in
     * flight.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            Params.Province = location.getProvince();
            Params.City = location.getCity();
            if (TextUtils.isEmpty(PreferencesUtils.getString(MainActivity.this, "province"))
                    && TextUtils.isEmpty(PreferencesUtils.getString(MainActivity.this, "shi"))
                    && !TextUtils.isEmpty(PreferencesUtils.getString(MainActivity.this, "uid"))
                    && !IsLoading) {
                // Passes the freshly copied Params values; getLocationData fills an empty one from
                // the other.
                getLocationData(Params.Province, Params.City);
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }
}
