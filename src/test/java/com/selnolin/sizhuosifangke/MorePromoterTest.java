/*
 * Drives the promoter application from the mine tab, through the intro page and the form, to a
 * changed user record on the server, and checks every refusal the form gives along the way. Each
 * test registers a new user through Host.newUser, so it starts from an account that has not
 * applied. The form and the main screen are held as ActivityController objects so they can be
 * paused and resumed. pickArea relies on that to return to the form, and the first test relies on
 * it to make the mine tab show the new state.
 */
package com.selnolin.sizhuosifangke;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.selnolin.utils.PreferencesUtils;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MorePromoterTest {

    @Rule
    public final TestRule host = Host.rule();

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
    public void applyingFromTheMineTabThroughTheFormMakesAPromoter() {
        String mobile = Host.newUser();
        Host.login(mobile, "12345678");
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = mc.get();
        main.findViewById(R.id.rb_wode).performClick();
        // The mine tab shows the apply label only while the account is not a promoter, which holds
        // for a brand-new user.
        Host.waitFor(() -> "申请成为推广大使".equals(Host.text(main, R.id.tv_mine_shenqing)));
        main.findViewById(R.id.tv_mine_shenqing).performClick();

        final NewShenQingTGDSActivity apply = Host.follow(main);
        Host.waitFor(() -> Host.page(apply, R.id.web_sq).contains("好友付费后您可获得收益"));
        apply.findViewById(R.id.btn_sq).performClick();
        // The form is built from the intent the intro's button started, so it gets the same
        // extras, and is kept as a controller for pickArea.
        ActivityController<ShenQingTGDSActivity> c = Robolectric.buildActivity(ShenQingTGDSActivity.class, Host.next(apply)).setup();
        final ShenQingTGDSActivity form = c.get();
        // The info link and the terms link each open a web screen whose phrase must load.
        form.findViewById(R.id.li_sq_what).performClick();
        final Activity what = Host.follow(form);
        Host.waitFor(() -> Host.page(what, R.id.web_tgds).contains("推广大使可以通过分享课程获得收益"));
        form.findViewById(R.id.tv_sq_xieyi).performClick();
        final Activity terms = Host.follow(form);
        Host.waitFor(() -> Host.page(terms, R.id.web_tgdsxy).contains("推广大使应遵守平台规则"));

        ((EditText) form.findViewById(R.id.et_sq_name)).setText("李明");
        pickArea(c);
        assertEquals("广东广州天河区", Host.text(form, R.id.tv_sq_address));
        ((EditText) form.findViewById(R.id.et_sq_phone)).setText(mobile);
        // Requesting a code must toast success and start a countdown; after 700 ms of idling the
        // label must already read 59 seconds remaining.
        Host.toast(form.findViewById(R.id.tv_sq_getma), "验证码已发送");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals("59秒后继续", Host.text(form, R.id.tv_sq_getma));
        Host.type(form, R.id.et_sq_yzm, Host.sms(form));
        form.findViewById(R.id.btn_sq_sure).performClick();
        Host.waitFor(form::isFinishing);
        assertEquals("申请成功，您已成为推广大使", ShadowToast.getTextOfLatestToast());
        // Success is checked three ways: the toast, the local "applay" preference of "2", and the
        // server user record with type and applay both "2".
        assertEquals("2", PreferencesUtils.getString(form, "applay"));
        JSONObject user = Host.user(PreferencesUtils.getString(form, "uid"));
        assertEquals("2", user.optString("type"));
        assertEquals("2", user.optString("applay"));

        // Resuming the main screen makes the mine tab show the personal share label, whose click
        // must open ShareActivity.
        mc.pause().resume();
        Host.waitFor(() -> "个人分享页".equals(Host.text(main, R.id.tv_mine_shenqing)));
        main.findViewById(R.id.tv_mine_shenqing).performClick();
        assertTrue(Host.follow(main) instanceof ShareActivity);
    }

    @Test
    public void applicationFormRefusesIncompleteOrUncheckedInput() {
        String mobile = Host.newUser();
        Host.login(mobile, "12345678");
        ActivityController<ShenQingTGDSActivity> c = Robolectric.buildActivity(ShenQingTGDSActivity.class).setup();
        final ShenQingTGDSActivity form = c.get();
        EditText name = form.findViewById(R.id.et_sq_name), phone = form.findViewById(R.id.et_sq_phone),
                code = form.findViewById(R.id.et_sq_yzm);
        View sure = form.findViewById(R.id.btn_sq_sure);

        // Each click on sure must toast the message for the first failing check. The sequence
        // therefore pins the order of checks: name, Chinese-only name, address, phone, code
        // present, code correct, agreement, then a code that is still valid.
        Host.toast(sure, "请输入您的姓名！");
        name.setText("Li Ming");
        Host.toast(sure, "请输入汉字姓名！");
        name.setText("李明");
        Host.toast(sure, "请选择您的地址！");
        pickArea(c);
        Host.toast(sure, "请输入手机号！");
        // The get-code button also refuses while the phone is empty.
        Host.toast(form.findViewById(R.id.tv_sq_getma), "请输入手机号");

        phone.setText(mobile);
        Host.toast(form.findViewById(R.id.tv_sq_getma), "验证码已发送");
        Host.toast(sure, "请输入验证码！");
        String sent = Host.sms(form);
        // Picks a wrong code that is sure to differ from the sent one: "111111" when "000000" was
        // sent, otherwise "000000".
        code.setText(sent.equals("000000") ? "111111" : "000000");
        Host.toast(sure, "请输入正确的验证码！");
        code.setText(sent);
        // After clicking tv_sq_aaxieyi the agreement check must fail; clicking cb_sq then gets
        // past it.
        form.findViewById(R.id.tv_sq_aaxieyi).performClick();
        Host.toast(sure, "请阅读并同意推广大使协议！");
        form.findViewById(R.id.cb_sq).performClick();
        // Changing the phone after the code was sent must invalidate that code.
        phone.setText("13911112222");
        Host.toast(sure, "当前验证码已失效，请重新获取！");

        // None of the refusals may finish the form or change the server record, whose type stays
        // "1".
        assertFalse(form.isFinishing());
        assertEquals("1", Host.user(PreferencesUtils.getString(form, "uid")).optString("type"));
    }
}
