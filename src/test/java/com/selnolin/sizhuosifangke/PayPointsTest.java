/*
 * Robolectric tests of the Mine tab, the points history, daily sign-in and points recharge, each
 * run inside the rule Host.rule() returns. The static helpers here (statics reset, Mine tab, popup
 * lookup, Alipay and WeChat pay sequences) are shared with PayVipTest. Every payment is tried once
 * unpaid, which must open no success screen. Then payNextForTest makes only the next attempt pay.
 * The success screen is checked together with the score or VIP state the server recorded. Accounts
 * are read back by uid through Host.user, and Host.call changes them behind the app's back.
 */
package com.selnolin.sizhuosifangke;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.mrw.wzmrecyclerview.PullToLoad.PullToLoadRecyclerView;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import static com.selnolin.sizhuosifangke.Host.text;
import static com.selnolin.sizhuosifangke.Host.toast;
import static com.selnolin.sizhuosifangke.Host.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayPointsTest {

    @Rule
    public final TestRule host = Host.rule();

    @Before
    public void setUp() {
        // Runs before every test, so a payment result or price left by an earlier test can't make
        // this one see a payment it never made.
        fresh();
    }

    // ---- helpers shared by the Pay*Test classes

    /** A fresh app process has these shared flags cleared; Robolectric keeps statics between tests. */
    static void fresh() {
        Params.tx = 0;
        Params.Is_ZhiFuSucess = 0;
        Params.Price = "";
    }

    static MainActivity mineTab() {
        // Each call launches a new MainActivity, so a second call shows the state after a restart,
        // as the sign-in test needs.
        final MainActivity main = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.rb_wode).performClick();
        // The Mine tab's views appear only after the radio click is handled, so this waits for the
        // points row rather than reading at once.
        Host.waitFor(() -> main.findViewById(R.id.li_mine_jifen) != null);
        return main;
    }

    /** The text of a view with this id in the newest window (popup) holding one; "" if none. */
    static String popupText(Activity a, int id) {
        View v = popup(a, id);
        // The view found must be a TextView, or this cast throws.
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    static View popup(Activity a, int id) {
        // The root views of every window the activity's window manager holds: the activity itself,
        // popups and dialogs.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
        // Walks from the last-added window back, so when several windows hold the same id, the
        // newest popup wins; returns the inner view, not its root.
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).findViewById(id) != null) {
                return views.get(i).findViewById(id);
            }
        }
        return null;
    }

    /** Pays by Alipay: unpaid first (nothing opens), then, with the stand-in set to pay, the success screen. */
    static ZhiFuSucessActivity alipay(Activity screen, int pay) {
        // No paid answer is armed yet, so the test PayTask answers 6001 and the screen must show
        // the failure toast and start nothing; the caller must leave Alipay selected.
        toast(screen.findViewById(pay), "支付失败！");
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Arms only the next pay call, from any PayTask; that call notifies the order's notify_url
        // and answers 9000.
        PayTask.payNextForTest();
        toast(screen.findViewById(pay), "支付成功！");
        return Host.follow(screen);
    }

    /** Pays by WeChat: unpaid first (the answer screen closes), then, with the stand-in set to pay, the success screen. */
    static ZhiFuSucessActivity weChat(Activity screen, int pay) {
        // Cleared so the toast read below is the one this click made, not one left by an earlier
        // step.
        ShadowToast.reset();
        screen.findViewById(pay).performClick();
        // Even the unpaid attempt starts an answer screen, which must show the failure toast and
        // finish itself.
        Activity answer = Host.follow(screen);
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(answer.isFinishing());

        WXAPIFactory.payNextForTest();
        screen.findViewById(pay).performClick();
        // When paid, the click opens the answer screen, which in turn opens the success screen,
        // hence two follows.
        return Host.follow(Host.follow(screen));
    }

    // ---- tests

    @Test
    public void mineTabShowsProfileAndSignsInOnceADay() throws Exception {
        // A brand-new user starts at 0 points with no VIP, hence the "open" membership text and
        // the hidden details view.
        final String uid = Host.login(Host.newUser(), "12345678");
        final MainActivity main = mineTab();
        Host.waitFor(() -> "签到".equals(text(main, R.id.tv_mine_qd)));
        assertEquals("0", text(main, R.id.tv_mine_jifen));
        assertEquals("开通思卓私房课年费会员", text(main, R.id.tv_mine_szvip));
        assertEquals(View.GONE, main.findViewById(R.id.tv_xq_hy).getVisibility());

        main.findViewById(R.id.tv_mine_qd).performClick();
        // One sign-in adds 5 points, 0 to 5, and a popup carries the success title.
        Host.waitFor(() -> "5".equals(text(main, R.id.tv_mine_jifen)));
        assertEquals("恭喜您，今日签到成功！", popupText(main, R.id.tv_pop_title));
        assertEquals("已签到", text(main, R.id.tv_mine_qd));

        // A second MainActivity on the same day must already read signed in, and a further click
        // must leave the server score at 5, not 10.
        final MainActivity again = mineTab();
        Host.waitFor(() -> "已签到".equals(text(again, R.id.tv_mine_qd)));
        again.findViewById(R.id.tv_mine_qd).performClick();
        // A refused click changes nothing on screen to wait for, so a fixed 500 passes before the
        // score is read.
        Host.settle(500);
        assertEquals("5", Host.user(uid).optString("score"));
    }

    @Test
    public void mineTabShowsVipAndPromoterState() {
        // Relies on two accounts seeded on the server: a VIP with 300 points, then a promoter with
        // 356.50 in earnings.
        Host.login("13800000002", "12345678");
        final MainActivity vip = mineTab();
        Host.waitFor(() -> "300".equals(text(vip, R.id.tv_mine_jifen)));
        assertEquals("续费思卓私房课年费会员", text(vip, R.id.tv_mine_szvip));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.tv_xq_hy).getVisibility());
        assertEquals("申请成为推广大使", text(vip, R.id.tv_mine_shenqing));

        // Logging in again replaces the session, so the next mineTab shows the second account.
        Host.login("13800000003", "12345678");
        final MainActivity promoter = mineTab();
        Host.waitFor(() -> "个人分享页".equals(text(promoter, R.id.tv_mine_shenqing)));
        assertEquals("356.50", text(promoter, R.id.tv_mine_shouyi));
    }

    @Test
    public void pointsHistoryIsPagedAndRulesShow() {
        Host.login("13800000002", "12345678");
        MainActivity main = mineTab();
        main.findViewById(R.id.li_mine_jifen).performClick();
        final NowJiFenActivity points = Host.follow(main);
        final PullToLoadRecyclerView rcv = points.findViewById(R.id.rcv_per_noewjifen);
        // The first page holds 10 rows; load appends the last 2 for 12, and refresh goes back to
        // the first page of 10.
        Host.waitFor(() -> Host.rows(rcv, 1) == 10);
        // The header shows the balance and the rate, and the history holds a +80 recharge row.
        assertTrue(Host.texts(points).containsAll(java.util.Arrays.asList("300", "1元=10积分", "积分充值", "+80")));

        rcv.load();
        Host.waitFor(() -> Host.rows(rcv, 1) == 12);
        rcv.refresh();
        Host.waitFor(() -> Host.rows(rcv, 1) == 10);

        points.findViewById(R.id.tv_lay_jifen).performClick();
        final JiFenGuiZeActivity rules = Host.follow(points);
        // The rules page must state the +5 per sign-in that the sign-in test checks.
        Host.waitFor(() -> Host.page(rules, R.id.web_jfgz).contains("每日签到+5积分"));
    }

    /**
     * Kept so a recharge test can reach the points screen beneath the recharge screen and pause
     * and resume it, which makes it read balance and history again.
     */
    private ActivityController<NowJiFenActivity> points;

    private ChongZhiActivity rechargeScreen(String mobile) {
        Host.login(mobile, "12345678");
        // Built through a controller rather than mineTab so the test can drive its lifecycle.
        points = Robolectric.buildActivity(NowJiFenActivity.class).setup();
        final NowJiFenActivity screen = points.get();
        // The recharge screen must then show this same rate, so the rate is waited for first.
        Host.waitFor(() -> Host.texts(screen).contains("1元=10积分"));
        screen.findViewById(R.id.btn_jf_cz).performClick();
        ChongZhiActivity top = Host.follow(screen);
        assertEquals("1元=10积分", text(top, R.id.tv_cz_gz));
        return top;
    }

    @Test
    public void rechargeByAlipayGrantsItsPointsOnce() throws Exception {
        ChongZhiActivity top = rechargeScreen(Host.newUser());
        // a pull to refresh first: the header it fills is still the one the balance below shows in
        ((PullToLoadRecyclerView) points.get().findViewById(R.id.rcv_per_noewjifen)).refresh();
        Host.settle(500);
        // 37 yuan at 1元=10积分 gives 370 points.
        type(top, R.id.ed_cz_money, "37");
        ZhiFuSucessActivity done = alipay(top, R.id.btn_cz);
        assertEquals("支付宝支付", text(done, R.id.tv_success_paytape));
        assertEquals("37", text(done, R.id.tv_success_payprice));
        // A recharge success screen hides the view-details link.
        assertEquals(View.GONE, done.findViewById(R.id.tv_success_see).getVisibility());

        // only the paid order is granted: 37 yuan at 1元=10积分; back on the points screen, both are read again
        String uid = PreferencesUtils.getString(top, "uid");
        // 370, not 740: the unpaid click granted nothing.
        assertEquals("370", Host.user(uid).optString("score"));
        // A sign-in made directly on the server adds 5, giving 375, so the reloaded history must
        // hold both the +5 sign-in and the +370 recharge rows.
        Host.call("User.Sign_in", "uid", uid);
        points.pause().resume();
        Host.waitFor(() -> Host.texts(points.get()).containsAll(java.util.Arrays.asList("375", "每日签到", "+5", "积分充值", "+370")));
    }

    @Test
    public void rechargeByWeChatGrantsItsPointsOnce() {
        ChongZhiActivity top = rechargeScreen(Host.newUser());
        // Selects WeChat; otherwise the Alipay path would be used.
        top.findViewById(R.id.view_cz_wx).performClick();
        // an amount the server refuses: no payment opens, and the user is told
        type(top, R.id.ed_cz_money, "0");
        toast(top.findViewById(R.id.btn_cz), "支付失败！");
        assertNull(Host.next(top));
        // 30 yuan at 10 points per yuan gives 300.
        type(top, R.id.ed_cz_money, "30");
        ZhiFuSucessActivity done = weChat(top, R.id.btn_cz);
        assertEquals("微信支付", text(done, R.id.tv_success_paytape));
        assertEquals("30", text(done, R.id.tv_success_payprice));
        assertEquals("300", Host.user(PreferencesUtils.getString(top, "uid")).optString("score"));
    }

    @Test
    public void rechargeAmountChecksAndContactPhone() {
        ChongZhiActivity top = rechargeScreen("13800000001");
        View pay = top.findViewById(R.id.btn_cz);
        // An empty amount, then "00" and "05": zero and a leading zero both count as wrong
        // amounts.
        toast(pay, "请输入充值的金额！");
        type(top, R.id.ed_cz_money, "00");
        toast(pay, "请输入正确的充值金额！");
        type(top, R.id.ed_cz_money, "05");
        toast(pay, "请输入正确的充值金额！");

        // a third-party login without a contact phone is asked for one first
        PreferencesUtils.putString(top, "login_type", "2");
        // These two stored values together make the pay button open the phone dialog; its confirm
        // button must start PhoneActivity.
        PreferencesUtils.putString(top, "contact_status", "1");
        pay.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_nophone_sure).performClick();
        assertEquals(PhoneActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
    }
}
