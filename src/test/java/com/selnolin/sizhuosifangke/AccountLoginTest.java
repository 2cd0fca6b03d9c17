/*
 * Robolectric tests that drive the login screens through clicks and typed text. They check the
 * outcome through stored preferences (IsLogin, uid, mobile, login_type), toasts and the next
 * started activity. Host helpers type into fields, assert the toast a click raises, wait for
 * asynchronous replies and supply fresh phone numbers. Social sign-in is simulated by handing a
 * profile to UMShareAPI before the icon is tapped. The qqSignIn helper is shared by two tests.
 */
package com.selnolin.sizhuosifangke;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selnolin.utils.PreferencesUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static com.selnolin.sizhuosifangke.Host.mobile;
import static com.selnolin.sizhuosifangke.Host.next;
import static com.selnolin.sizhuosifangke.Host.sms;
import static com.selnolin.sizhuosifangke.Host.toast;
import static com.selnolin.sizhuosifangke.Host.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in by phone, sign in through WeChat/QQ with the bind-phone step, log out, the login gates. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    @Rule
    public final TestRule host = Host.rule();

    /**
     * Application context for building launch intents; AccountPasswordTest and AccountProfileTest
     * import this helper statically.
     */
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void phoneLoginOpensTheGatedTabAndScreens() {
        MainActivity main = Host.launch(new Intent(app(), MainActivity.class));
        main.findViewById(R.id.rb_wode).performClick();
        // While logged out, tapping the mine tab is expected to start LoginActivity, and that
        // intent is then launched itself.
        Intent gate = next(main);
        assertEquals(LoginActivity.class.getName(), gate.getComponent().getClassName());

        LoginActivity login = Host.launch(gate);
        // With no profile handed over, the WeChat tap is expected to end in the cancel toast.
        toast(login.findViewById(R.id.imv_login_weixin), "onCancel");
        type(login, R.id.et_login_name, "13800000001");
        // An empty password must be refused with the password prompt.
        type(login, R.id.et_login_pwd, "");
        toast(login.findViewById(R.id.btn_login_denglu), "请输入您的密码！");
        type(login, R.id.et_login_pwd, "wrongpass");
        // A wrong password keeps the screen open and leaves IsLogin at some value other than 1.
        toast(login.findViewById(R.id.btn_login_denglu), "手机号或密码错误");
        assertFalse(login.isFinishing());
        assertNotEquals(1, PreferencesUtils.getInt(login, "IsLogin"));

        // The right password finishes the screen only after the reply arrives, so the test waits
        // for isFinishing before it reads IsLogin and uid.
        type(login, R.id.et_login_pwd, "12345678");
        login.findViewById(R.id.btn_login_denglu).performClick();
        Host.waitFor(login::isFinishing);
        assertEquals(1, PreferencesUtils.getInt(login, "IsLogin"));
        assertEquals("10001", PreferencesUtils.getString(login, "uid"));

        // Tapping the tab again now shows the profile, which the test recognises by the account's
        // display name.
        main.findViewById(R.id.rb_wode).performClick();
        Host.waitFor(() -> Host.texts(main).contains("示例学员"));
        main.findViewById(R.id.li_mine_sf).performClick();
        // Once logged in, the identity item opens ShenFenActivity without the gate.
        assertEquals(ShenFenActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void weChatSignInBindsAPhoneThenLogsIn() {
        LoginActivity login = Host.launch(new Intent(app(), LoginActivity.class));
        // Cleared so the count below sees only toasts raised by the QQ tap.
        ShadowToast.reset();
        // With no profile handed over yet, the QQ tap must neither toast nor finish the screen,
        // even after Host.settle(300).
        login.findViewById(R.id.imv_login_qq).performClick();
        Host.settle(300);
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(login.isFinishing());

        Map<String, String> profile = new HashMap<>();
        profile.put("name", "微信新朋友");
        profile.put("iconurl", "http://127.0.0.1/img/wx.png");
        profile.put("uid", "wx" + mobile());
        // WeChat-style keys (name, iconurl, uid). The uid is built from a fresh number so the
        // server sees a new account.
        UMShareAPI.giveProfileForTest(UMAuthListener.ACTION_GET_PROFILE, profile);
        login.findViewById(R.id.imv_login_weixin).performClick();
        // A new social account lands on BindPhoneActivity and is not yet logged in.
        BindPhoneActivity bind = Host.follow(login);
        assertNotEquals(1, PreferencesUtils.getInt(bind, "IsLogin"));

        String mobile = mobile();
        type(bind, R.id.et_zc_phone, mobile);
        bind.findViewById(R.id.tv_zc_getma).performClick();
        // sms(bind) reads the code sent for this screen; the wait covers the asynchronous send.
        Host.waitFor(() -> sms(bind) != null);
        type(bind, R.id.et_zc_yzm, sms(bind));
        // The code was sent to that number, not to another typed after it.
        type(bind, R.id.et_zc_phone, mobile());
        toast(bind.findViewById(R.id.btn_zc_zc), "验证码错误");
        assertFalse(bind.isFinishing());
        // Restoring the first number makes the same code valid again.
        type(bind, R.id.et_zc_phone, mobile);
        bind.findViewById(R.id.btn_zc_zc).performClick();
        Host.waitFor(bind::isFinishing);
        assertEquals(1, PreferencesUtils.getInt(bind, "IsLogin"));
        // Binding logs in and stores the bound phone together with the social nickname as
        // user_name.
        assertEquals(mobile, PreferencesUtils.getString(bind, "mobile"));
        assertEquals("微信新朋友", PreferencesUtils.getString(bind, "user_name"));
        PersonalMessActivity per = Host.launch(new Intent(app(), PersonalMessActivity.class));
        // After a social login the change-password row in the profile screen is hidden.
        assertEquals(View.GONE, per.findViewById(R.id.li_per_changepsw).getVisibility());

        // The server holds the bound phone: the same WeChat account now logs straight in.
        PreferencesUtils.putInt(bind, "IsLogin", -1);
        // IsLogin was set to -1 above, so this launch starts logged out. The same profile now
        // finishes login at once, and next(again) is null because no bind screen was started.
        LoginActivity again = Host.launch(new Intent(app(), LoginActivity.class));
        UMShareAPI.giveProfileForTest(UMAuthListener.ACTION_GET_PROFILE, profile);
        again.findViewById(R.id.imv_login_weixin).performClick();
        Host.waitFor(again::isFinishing);
        assertEquals(1, PreferencesUtils.getInt(again, "IsLogin"));
        assertNull(next(again));
    }

    /** Signs in through QQ with a handed profile, up to the bind-phone step; returns the user's id. */
    private static String qqSignIn(String token) {
        LoginActivity login = Host.launch(new Intent(app(), LoginActivity.class));
        Map<String, String> profile = new HashMap<>();
        // QQ profiles use different keys (accessToken, screen_name, profile_image_url) from the
        // WeChat ones.
        profile.put("accessToken", token);
        profile.put("screen_name", "QQ新朋友");
        profile.put("profile_image_url", "http://127.0.0.1/img/qq.png");
        UMShareAPI.giveProfileForTest(UMAuthListener.ACTION_GET_PROFILE, profile);
        login.findViewById(R.id.imv_login_qq).performClick();
        BindPhoneActivity bind = Host.follow(login);
        // login_type "3" marks a QQ sign-in; the Weibo test below expects "4".
        assertEquals("3", PreferencesUtils.getString(bind, "login_type"));
        return PreferencesUtils.getString(bind, "uid");
    }

    @Test
    public void qqSignInLooksUpItsUnionidThenLogsIn() {
        // The same token must map to the same uid and a changed token to a new one. The nickname
        // held by the server comes from screen_name.
        String token = "qq" + mobile(), uid = qqSignIn(token);
        assertEquals("QQ新朋友", Host.user(uid).optString("nick_name"));
        assertEquals(uid, qqSignIn(token));
        assertNotEquals(uid, qqSignIn(token + "x"));
    }

    @Test
    public void weiboSignInSendsItsProfile() {
        LoginActivity login = Host.launch(new Intent(app(), LoginActivity.class));
        Map<String, String> profile = new HashMap<>();
        profile.put("name", "微博新朋友");
        profile.put("iconurl", "http://127.0.0.1/img/wb.png");
        profile.put("uid", "wb" + mobile());
        UMShareAPI.giveProfileForTest(UMAuthListener.ACTION_GET_PROFILE, profile);
        // The xinlang icon starts the Weibo sign-in.
        login.findViewById(R.id.imv_login_xinlang).performClick();
        BindPhoneActivity bind = Host.follow(login);
        assertEquals("4", PreferencesUtils.getString(bind, "login_type"));
        assertEquals("微博新朋友", Host.user(PreferencesUtils.getString(bind, "uid")).optString("nick_name"));
    }

    @Test
    public void bindPhoneChecksItsFields() {
        // Launched directly, with no social profile behind it, so only the field checks are
        // exercised.
        BindPhoneActivity bind = Host.launch(new Intent(app(), BindPhoneActivity.class));
        toast(bind.findViewById(R.id.btn_zc_zc), "请输入手机号！");
        type(bind, R.id.et_zc_phone, mobile());
        toast(bind.findViewById(R.id.btn_zc_zc), "请输入您的验证码！");
        // "000000x" contains a letter and is refused with the correct-code message.
        type(bind, R.id.et_zc_yzm, "000000x");
        toast(bind.findViewById(R.id.btn_zc_zc), "请输入正确的验证码！");
        // The same malformed input is still refused after a code has been sent.
        toast(bind.findViewById(R.id.tv_zc_getma), "验证码已发送");
        toast(bind.findViewById(R.id.btn_zc_zc), "请输入正确的验证码！");
        type(bind, R.id.et_zc_yzm, sms(bind));
        // After the valid code is typed, tapping the agreement text leaves the agreement
        // unaccepted, which is the last check before submitting.
        bind.findViewById(R.id.tv_zc_xieyi).performClick();
        toast(bind.findViewById(R.id.btn_zc_zc), "请阅读并同意用户协议！");
        assertFalse(bind.isFinishing());
    }

    @Test
    public void logoutSendsTheGatedScreensToLogin() {
        // The fixture account is logged in before the main screen is built, so the mine tab opens
        // without the gate.
        Host.login("13800000002", "12345678");
        // Built through a controller so the screen can be paused and resumed after logout.
        ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = shown.get();
        main.findViewById(R.id.rb_wode).performClick();
        main.findViewById(R.id.imv_lay_set).performClick();
        SetActivity set = Host.follow(main);
        set.findViewById(R.id.btn_set_tuichu).performClick();
        // Logout asks for confirmation in a dialog. Confirming finishes settings and resets
        // IsLogin to -1 and uid to "".
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString().contains("退出登录"));
        dialog.findViewById(R.id.sure).performClick();
        assertTrue(set.isFinishing());
        assertEquals(-1, PreferencesUtils.getInt(set, "IsLogin"));
        assertEquals("", PreferencesUtils.getString(set, "uid"));

        // After the resume, both the xueyuan item and the mine tab must send the user to
        // LoginActivity.
        shown.pause().resume();
        main.findViewById(R.id.li_find_xueyuan).performClick();
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        main.findViewById(R.id.rb_wode).performClick();
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }
}
