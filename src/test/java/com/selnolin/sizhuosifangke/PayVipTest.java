/*
 * Robolectric tests of the yearly VIP screens. They cover the info screen with price, status and a
 * count picker, the contact-phone prompt for an account without one, and paying for the chosen
 * years by Alipay or WeChat. PayPointsTest's helpers are reused for resetting statics, opening the
 * Mine tab and the WeChat pay sequence. Purchases start from BuyYearVipActivity launched with
 * price and count extras. Results are checked on the success screen, in the stored vip preference
 * and in the server's vip and vip_desc fields.
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.selnolin.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static com.selnolin.sizhuosifangke.Host.text;
import static com.selnolin.sizhuosifangke.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayVipTest {

    @Rule
    public final TestRule host = Host.rule();

    @Before
    public void setUp() {
        // Clears the shared Params flags, as PayPointsTest does before each of its tests.
        PayPointsTest.fresh();
    }

    @Test
    public void yearVipShowsInfoPriceAndCountPicker() {
        Host.login("13800000002", "12345678");
        MainActivity main = PayPointsTest.mineTab();
        main.findViewById(R.id.li_mine_kaitong).performClick();
        final YearVIPActivity vip = Host.follow(main);
        Host.waitFor(() -> "¥365".equals(text(vip, R.id.tv_yearvip_price)));
        // The seeded VIP account's fixed expiry and name, and the renew wording for a member.
        assertEquals("年费会员 2030-12-31 到期", text(vip, R.id.tv_yearvip_isvip));
        assertEquals("年费会员小王", text(vip, R.id.tv_yearvip_name));
        assertEquals("续费会员", text(vip, R.id.btn_yearvip_kt));

        View plus = vip.findViewById(R.id.imv_yearvip_jia), minus = vip.findViewById(R.id.imv_yearvip_jian);
        plus.performClick();
        plus.performClick();
        // Two pluses take the count from 1 to 3.
        assertEquals("3", text(vip, R.id.tv_yearvip_num));
        minus.performClick();
        minus.performClick();
        minus.performClick();
        // Three minuses from 3 stop at 1: the count never drops below one.
        assertEquals("1", text(vip, R.id.tv_yearvip_num));
        // Leaves 2 for the purchase screen.
        plus.performClick();

        vip.findViewById(R.id.btn_yearvip_kt).performClick();
        BuyYearVipActivity buy = Host.follow(vip);
        assertEquals("365", text(buy, R.id.tv_yearvip_price));
        assertEquals("×2", text(buy, R.id.tv_yearvip_num));
        // 365 × 2 = 730, shown as a floating-point string, 730.0.
        assertEquals("730.0", text(buy, R.id.tv_yearvip_bottomprice));
    }

    @Test
    public void yearVipAsksForContactPhoneFirst() {
        Host.login("13800000001", "12345678");
        final YearVIPActivity vip = Host.launch(new Intent(RuntimeEnvironment.getApplication(), YearVIPActivity.class));
        Host.waitFor(() -> "¥365".equals(text(vip, R.id.tv_yearvip_price)));
        // A seeded account that is not a VIP; the pay button asks for a contact phone before
        // anything else.
        assertEquals("您还不是年费会员", text(vip, R.id.tv_yearvip_isvip));
        assertEquals("开通会员", text(vip, R.id.btn_yearvip_kt));
        vip.findViewById(R.id.btn_yearvip_kt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_nophone_sure).performClick();
        assertEquals(PhoneActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
    }

    /** The purchase screen as the VIP screen opens it: two years at the server's price. */
    private static BuyYearVipActivity buyScreen() {
        // A new user, so the Alipay test's expiry counts from today.
        Host.login(Host.newUser(), "12345678");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), BuyYearVipActivity.class);
        // Both extras are strings, as the purchase screen reads them.
        in.putExtra("price", "365");
        in.putExtra("num", "2");
        return Host.launch(in);
    }

    @Test
    public void buyVipByAlipay() {
        BuyYearVipActivity buy = buyScreen();
        toast(buy.findViewById(R.id.tv_yearvip_sure), "支付失败！");
        assertNull(shadowOf(buy).getNextStartedActivity());
        // The stored vip value must stay unchanged after an unpaid attempt.
        assertEquals("1", PreferencesUtils.getString(buy, "vip"));

        PayTask.payNextForTest();
        toast(buy.findViewById(R.id.tv_yearvip_sure), "支付成功！");
        ZhiFuSucessActivity done = Host.follow(buy);
        assertEquals("支付宝支付", text(done, R.id.tv_success_paytape));
        assertEquals("730.0", text(done, R.id.tv_success_payprice));
        assertEquals(View.GONE, done.findViewById(R.id.tv_success_see).getVisibility());
        // Only a paid order changes the stored vip value.
        assertEquals("2", PreferencesUtils.getString(buy, "vip"));

        // only the paid order counts: two years from today, then two more from that end while still VIP
        String uid = PreferencesUtils.getString(buy, "uid");
        assertEquals("年费会员 " + LocalDate.now().plusYears(2) + " 到期", Host.user(uid).optString("vip_desc"));
        PayTask.payNextForTest();
        toast(buy.findViewById(R.id.tv_yearvip_sure), "支付成功！");
        assertEquals("年费会员 " + LocalDate.now().plusYears(4) + " 到期", Host.user(uid).optString("vip_desc"));
    }

    @Test
    public void buyVipByWeChat() {
        BuyYearVipActivity buy = buyScreen();
        // Selects WeChat before the shared WeChat pay sequence.
        buy.findViewById(R.id.view_yearvip_wx).performClick();
        ZhiFuSucessActivity done = PayPointsTest.weChat(buy, R.id.tv_yearvip_sure);
        assertEquals("微信支付", text(done, R.id.tv_success_paytape));
        assertEquals("730.0", text(done, R.id.tv_success_payprice));
        // The server's record, not just the screen, must show the new membership.
        assertEquals("2", Host.user(PreferencesUtils.getString(buy, "uid")).optString("vip"));
    }
}
