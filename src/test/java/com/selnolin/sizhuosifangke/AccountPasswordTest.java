/*
 * Robolectric tests for registration, the forgotten-password reset and the password change, driven
 * through the screens with Host helpers. Each flow first checks field validation through the
 * expected toasts. It then requests an SMS code and reads it with sms(). Swapping the phone number
 * before submitting shows that the code is tied to the number it was sent to. Success is checked
 * through stored preferences, the next started activity and a final Host.login with the new
 * password.
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selnolin.utils.PreferencesUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.selnolin.sizhuosifangke.AccountLoginTest.app;
import static com.selnolin.sizhuosifangke.Host.mobile;
import static com.selnolin.sizhuosifangke.Host.newUser;
import static com.selnolin.sizhuosifangke.Host.next;
import static com.selnolin.sizhuosifangke.Host.sms;
import static com.selnolin.sizhuosifangke.Host.toast;
import static com.selnolin.sizhuosifangke.Host.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register with the SMS code, the forgotten password, the password change. */
@RunWith(RobolectricTestRunner.class)
public class AccountPasswordTest {

    @Rule
    public final TestRule host = Host.rule();

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        // A controller is kept so the login screen can be resumed after registration finishes.
        ActivityController<LoginActivity> shown = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = shown.get();
        login.findViewById(R.id.tv_login_signup).performClick();
        ZhuCeActivity zc = Host.follow(login);
        // The code row appears asynchronously, so the test waits for it before typing.
        Host.waitFor(() -> zc.findViewById(R.id.li_zc_yzm).getVisibility() == View.VISIBLE);
        String mobile = mobile();
        type(zc, R.id.et_zc_phone, mobile);
        toast(zc.findViewById(R.id.tv_zc_getma), "验证码已发送");
        type(zc, R.id.et_zc_pwd, "abcd1234");
        type(zc, R.id.et_zc_yzm, sms(zc));
        // The code was sent to that number, not to another typed after it.
        type(zc, R.id.et_zc_phone, mobile());
        toast(zc.findViewById(R.id.btn_zc_zc), "验证码错误");
        type(zc, R.id.et_zc_phone, mobile);
        toast(zc.findViewById(R.id.btn_zc_zc), "注册成功");
        // Successful registration finishes the screen and stores the new uid.
        assertTrue(zc.isFinishing());
        String uid = PreferencesUtils.getString(zc, "uid");
        // The stored psw value must not contain the plain password, both here and after login
        // below.
        assertFalse(PreferencesUtils.getString(zc, "psw").contains("abcd1234"));

        // Back on the login screen with the new phone filled in.
        shown.pause().resume();
        // On resume the login name is expected to be prefilled with the registered number.
        assertEquals(mobile, ((TextView) login.findViewById(R.id.et_login_name)).getText().toString());
        type(login, R.id.et_login_pwd, "abcd1234");
        login.findViewById(R.id.btn_login_denglu).performClick();
        Host.waitFor(login::isFinishing);
        // Logging in with the new password must give back the uid stored at registration.
        assertEquals(uid, PreferencesUtils.getString(login, "uid"));
        assertFalse(PreferencesUtils.getString(login, "psw").contains("abcd1234"));
        assertEquals(1, PreferencesUtils.getInt(login, "IsLogin"));
    }

    @Test
    public void registerChecksItsFields() {
        ZhuCeActivity zc = Host.launch(new Intent(app(), ZhuCeActivity.class));
        Host.waitFor(() -> zc.findViewById(R.id.li_zc_yzm).getVisibility() == View.VISIBLE);
        toast(zc.findViewById(R.id.btn_zc_zc), "请输入手机号！");
        // 13800000001 is an already registered fixture account, so a code request for it is
        // refused.
        type(zc, R.id.et_zc_phone, "13800000001");
        toast(zc.findViewById(R.id.tv_zc_getma), "该手机号已注册");
        type(zc, R.id.et_zc_phone, mobile());
        toast(zc.findViewById(R.id.btn_zc_zc), "请输入您的密码！");
        // "abc1234" has 7 characters, one below the 8-character minimum named in the message.
        type(zc, R.id.et_zc_pwd, "abc1234");
        toast(zc.findViewById(R.id.btn_zc_zc), "密码为8-20个字符，建议字母数字和特殊字符组合！");
        type(zc, R.id.et_zc_pwd, "abcd1234");
        toast(zc.findViewById(R.id.btn_zc_zc), "请输入您的验证码！");
        toast(zc.findViewById(R.id.tv_zc_getma), "验证码已发送");
        // One character is appended to the sent code, and the result is refused as an incorrect
        // code.
        type(zc, R.id.et_zc_yzm, sms(zc) + "1");
        toast(zc.findViewById(R.id.btn_zc_zc), "请输入正确的验证码！");
        type(zc, R.id.et_zc_yzm, sms(zc));
        zc.findViewById(R.id.tv_zc_xieyi).performClick();
        toast(zc.findViewById(R.id.btn_zc_zc), "请阅读并同意用户协议！");
        assertFalse(zc.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithTheCode() {
        // newUser gives a registered number; the tests log such accounts in with 12345678.
        String mobile = newUser();
        LoginActivity login = Host.launch(new Intent(app(), LoginActivity.class));
        login.findViewById(R.id.tv_login_forget).performClick();
        ForgetPswActivity fp = Host.follow(login);
        // A fresh, unregistered number gets no code.
        type(fp, R.id.et_forget_phone, mobile());
        toast(fp.findViewById(R.id.tv_forget_getma), "该手机号未注册");
        type(fp, R.id.et_forget_phone, mobile);
        toast(fp.findViewById(R.id.tv_forget_getma), "验证码已发送");
        type(fp, R.id.et_forget_yzm, sms(fp) + "1");
        type(fp, R.id.et_forget_newpsw, "newpass99");
        type(fp, R.id.et_forget_surenewpsw, "newpass99");
        toast(fp.findViewById(R.id.btn_forget_sure), "请输入正确的验证码！");
        type(fp, R.id.et_forget_yzm, sms(fp));
        // A mismatched confirmation is reported once the code is right.
        type(fp, R.id.et_forget_surenewpsw, "newpass98");
        toast(fp.findViewById(R.id.btn_forget_sure), "两次输入密码不一致！");
        // "short12" has 7 characters, below the 8-character minimum.
        type(fp, R.id.et_forget_newpsw, "short12");
        type(fp, R.id.et_forget_surenewpsw, "short12");
        toast(fp.findViewById(R.id.btn_forget_sure), "密码为8-20个字符，建议字母数字和特殊字符组合！");

        type(fp, R.id.et_forget_newpsw, "newpass99");
        type(fp, R.id.et_forget_surenewpsw, "newpass99");
        // The code was sent to that number, not to another typed after it.
        String other = newUser();
        type(fp, R.id.et_forget_phone, other);
        toast(fp.findViewById(R.id.btn_forget_sure), "验证码错误");
        // The other account still logs in with its old password, so the failed attempt changed
        // nothing.
        Host.login(other, "12345678");
        type(fp, R.id.et_forget_phone, mobile);
        // A successful reset starts LoginActivity, and the new password then logs in.
        toast(fp.findViewById(R.id.btn_forget_sure), "密码重置成功");
        assertEquals(LoginActivity.class.getName(), next(fp).getComponent().getClassName());
        Host.login(mobile, "newpass99");
    }

    @Test
    public void changePasswordThenLogInAgain() {
        String mobile = newUser();
        Host.login(mobile, "12345678");
        PersonalMessActivity per = Host.launch(new Intent(app(), PersonalMessActivity.class));
        per.findViewById(R.id.li_per_changepsw).performClick();
        ChangePswActivity ch = Host.follow(per);

        // A wrong old password is reported in a popup window rather than a toast, so the test
        // reads the popup's title.
        type(ch, R.id.et_changepsw_oldpsw, "12345670");
        ch.findViewById(R.id.tv_lay_save).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("旧密码错误", ((TextView) pop.getContentView().findViewById(R.id.tv_pop_title)).getText().toString());
        type(ch, R.id.et_changepsw_oldpsw, "12345678");
        // A new password equal to the old one is refused.
        type(ch, R.id.et_changepsw_newpsw, "12345678");
        toast(ch.findViewById(R.id.tv_lay_save), "请输入与旧密码不同的密码！");
        type(ch, R.id.et_changepsw_newpsw, "changed88");
        type(ch, R.id.et_changepsw_surenewpsw, "changed89");
        toast(ch.findViewById(R.id.tv_lay_save), "两次输入密码不一致！");
        // "chang88" has 7 characters, below the 8-character minimum.
        type(ch, R.id.et_changepsw_newpsw, "chang88");
        type(ch, R.id.et_changepsw_surenewpsw, "chang88");
        toast(ch.findViewById(R.id.tv_lay_save), "密码为8-20个字符，建议字母数字和特殊字符组合！");

        type(ch, R.id.et_changepsw_newpsw, "changed88");
        type(ch, R.id.et_changepsw_surenewpsw, "changed88");
        toast(ch.findViewById(R.id.tv_lay_save), "密码修改成功");
        // Changing the password logs the user out: IsLogin becomes -1, both screens finish and
        // LoginActivity is started.
        assertEquals(-1, PreferencesUtils.getInt(ch, "IsLogin"));
        assertTrue(ch.isFinishing() && per.isFinishing());
        assertEquals(LoginActivity.class.getName(), next(ch).getComponent().getClassName());
        Host.login(mobile, "changed88");
    }
}
