package com.selnolin.sizhuosifangke;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.selnolin.share.HttpIP;
import com.selnolin.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MorePromoterTest {

    @Before
    public void server() {
        Host.startServer();
    }

    /** A form POST to the server replacement, for setting up and checking what it holds. */
    static String post(String service, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(HttpIP.Base_Ip + service).openConnection();
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write(form.getBytes(StandardCharsets.UTF_8));
            }
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Registers a fresh user and logs in as it; returns its mobile. */
    static String newUser() {
        String mobile = "137" + (10000000 + new Random().nextInt(89999999));
        assertTrue(post("User.Register", "mobile=" + mobile + "&pwd=12345678").contains("\"code\":\"1\""));
        Host.login(mobile, "12345678");
        return mobile;
    }

    static String page(Activity a, int webId) {
        WebView web = a.findViewById(webId);
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void applyingFromTheMineTabMakesAPromoterAndTheLabelFollows() {
        newUser();
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = mc.get();
        main.findViewById(R.id.rb_wode).performClick();
        Host.waitFor(() -> "申请成为推广大使".equals(text(main, R.id.tv_mine_shenqing)));
        main.findViewById(R.id.tv_mine_shenqing).performClick();

        final NewShenQingTGDSActivity apply = Host.follow(main);
        Host.waitFor(() -> page(apply, R.id.web_sq).contains("好友付费后您可获得收益"));
        apply.findViewById(R.id.btn_sq).performClick();
        Host.waitFor(apply::isFinishing);
        assertEquals("2", PreferencesUtils.getString(apply, "type"));
        assertTrue(post("User.GetUser", "uid=" + PreferencesUtils.getString(apply, "uid")).contains("\"type\":\"2\""));

        mc.pause().resume();
        Host.settle(500);
        assertEquals("个人分享页", text(main, R.id.tv_mine_shenqing));
        main.findViewById(R.id.tv_mine_shenqing).performClick();
        assertTrue(Host.follow(main) instanceof ShareActivity);
    }

    /** Picks 广东 广州 天河区 through the area screens, as the form's address row does. */
    private static void pickArea(ActivityController<ShenQingTGDSActivity> c) {
        c.get().findViewById(R.id.li_sq_address).performClick();
        Activity screen = c.get();
        for (int step = 0; step < 3; step++) {
            final Activity next = Host.follow(screen);
            final RecyclerView list = next.findViewById(step == 0 ? R.id.lv_area_list : step == 1 ? R.id.lv_city_list : R.id.lv_qu_list);
            Host.waitFor(() -> list.getChildCount() > 0);
            list.getChildAt(0).performClick();
            screen = next;
        }
        c.pause().resume();
    }

    @Test
    public void applicationFormWithSmsCodeStoresTheApplication() {
        String mobile = newUser();
        ActivityController<ShenQingTGDSActivity> c = Robolectric.buildActivity(ShenQingTGDSActivity.class).setup();
        final ShenQingTGDSActivity form = c.get();
        form.findViewById(R.id.li_sq_what).performClick();
        final Activity what = Host.follow(form);
        Host.waitFor(() -> page(what, R.id.web_tgds).contains("推广大使可以通过分享课程获得收益"));
        form.findViewById(R.id.tv_sq_xieyi).performClick();
        final Activity terms = Host.follow(form);
        Host.waitFor(() -> page(terms, R.id.web_tgdsxy).contains("推广大使应遵守平台规则"));

        ((EditText) form.findViewById(R.id.et_sq_name)).setText("李明");
        pickArea(c);
        assertEquals("广东广州天河区", text(form, R.id.tv_sq_address));
        ((EditText) form.findViewById(R.id.et_sq_phone)).setText(mobile);
        form.findViewById(R.id.tv_sq_getma).performClick();
        Host.waitFor(() -> "验证码已发送".equals(toast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals("59秒后继续", text(form, R.id.tv_sq_getma));
        ((EditText) form.findViewById(R.id.et_sq_yzm)).setText(ReflectionHelpers.<String>getField(form, "yanzhengma"));
        form.findViewById(R.id.btn_sq_sure).performClick();
        Host.waitFor(form::isFinishing);
        assertEquals("申请成功，您已成为推广大使", toast());
        assertEquals("2", PreferencesUtils.getString(form, "applay"));
        String user = post("User.GetUser", "uid=" + PreferencesUtils.getString(form, "uid"));
        assertTrue(user, user.contains("\"type\":\"2\"") && user.contains("\"applay\":\"2\""));
    }

    @Test
    public void applicationFormRefusesIncompleteOrUncheckedInput() {
        String mobile = newUser();
        ActivityController<ShenQingTGDSActivity> c = Robolectric.buildActivity(ShenQingTGDSActivity.class).setup();
        final ShenQingTGDSActivity form = c.get();
        EditText name = form.findViewById(R.id.et_sq_name), phone = form.findViewById(R.id.et_sq_phone),
                code = form.findViewById(R.id.et_sq_yzm);
        Runnable sure = () -> form.findViewById(R.id.btn_sq_sure).performClick();

        sure.run();
        assertEquals("请输入您的姓名！", toast());
        name.setText("Li Ming");
        sure.run();
        assertEquals("请输入汉字姓名！", toast());
        name.setText("李明");
        sure.run();
        assertEquals("请选择您的地址！", toast());
        pickArea(c);
        sure.run();
        assertEquals("请输入手机号！", toast());
        form.findViewById(R.id.tv_sq_getma).performClick();
        assertEquals("请输入手机号", toast());

        phone.setText(mobile);
        form.findViewById(R.id.tv_sq_getma).performClick();
        Host.waitFor(() -> "验证码已发送".equals(toast()));
        sure.run();
        assertEquals("请输入验证码！", toast());
        String sent = ReflectionHelpers.getField(form, "yanzhengma");
        code.setText(sent.equals("000000") ? "111111" : "000000");
        sure.run();
        assertEquals("请输入正确的验证码！", toast());
        code.setText(sent);
        form.findViewById(R.id.tv_sq_aaxieyi).performClick();
        sure.run();
        assertEquals("请阅读并同意推广大使协议！", toast());
        form.findViewById(R.id.cb_sq).performClick();
        phone.setText("13911112222");
        sure.run();
        assertEquals("当前验证码已失效，请重新获取！", toast());

        assertFalse(form.isFinishing());
        assertTrue(post("User.GetUser", "uid=" + PreferencesUtils.getString(form, "uid")).contains("\"type\":\"1\""));
    }
}
