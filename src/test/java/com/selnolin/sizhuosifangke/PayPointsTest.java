package com.selnolin.sizhuosifangke;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.mrw.wzmrecyclerview.PullToLoad.PullToLoadRecyclerView;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayPointsTest {

    @Before
    public void server() {
        Host.startServer();
        fresh();
    }

    // ---- helpers shared by the Pay*Test classes

    /** A fresh app process has these shared flags cleared; Robolectric keeps statics between tests. */
    static void fresh() {
        Params.tx = 0;
        Params.Is_ZhiFuSucess = 0;
        Params.Price = "";
    }

    /** A server call as the app makes it: to register a fresh user or read what the server holds. */
    static JSONObject call(String service, String... kv) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.server")
                + "/app/Public/sz/?&service=" + service).openConnection();
        c.setDoOutput(true);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            b.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        try (OutputStream os = c.getOutputStream()) {
            os.write(b.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    static String freshUser() throws Exception {
        String mobile = "137" + (10000000 + new Random().nextInt(90000000));
        assertEquals("1", call("User.Register", "mobile", mobile, "pwd", "12345678").getString("code"));
        return mobile;
    }

    static MainActivity mineTab() {
        final MainActivity main = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.rb_wode).performClick();
        Host.waitFor(() -> main.findViewById(R.id.li_mine_jifen) != null);
        return main;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Clicks, then waits for the toast and checks its text. */
    static void toast(View click, String expected) {
        ShadowToast.reset();
        click.performClick();
        Host.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** The text of a view with this id in the newest window (popup) holding one; "" if none. */
    static String popupText(Activity a, int id) {
        View v = popup(a, id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    static View popup(Activity a, int id) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).findViewById(id) != null) {
                return views.get(i).findViewById(id);
            }
        }
        return null;
    }

    /** Data rows of a paged list (two library rows and one header come first). */
    static int rows(PullToLoadRecyclerView rcv) {
        return rcv.getAdapter().getItemCount() - 3;
    }

    // ---- tests

    @Test
    public void mineTabShowsProfileAndSignsInOnceADay() throws Exception {
        String mobile = freshUser();
        final String uid = Host.login(mobile, "12345678");
        final MainActivity main = mineTab();
        Host.waitFor(() -> "签到".equals(text(main, R.id.tv_mine_qd)));
        assertEquals("0", text(main, R.id.tv_mine_jifen));
        assertEquals("开通思卓私房课年费会员", text(main, R.id.tv_mine_szvip));
        assertEquals(View.GONE, main.findViewById(R.id.tv_xq_hy).getVisibility());

        main.findViewById(R.id.tv_mine_qd).performClick();
        Host.waitFor(() -> "5".equals(text(main, R.id.tv_mine_jifen)));
        assertEquals("恭喜您，今日签到成功！", popupText(main, R.id.tv_pop_title));
        assertEquals("已签到", text(main, R.id.tv_mine_qd));

        final MainActivity again = mineTab();
        Host.waitFor(() -> "已签到".equals(text(again, R.id.tv_mine_qd)));
        again.findViewById(R.id.tv_mine_qd).performClick();
        Host.settle(500);
        assertEquals("5", call("User.GetUser", "uid", uid).getJSONObject("data").getString("score"));
    }

    @Test
    public void mineTabShowsVipAndPromoterState() {
        Host.login("13800000002", "12345678");
        final MainActivity vip = mineTab();
        Host.waitFor(() -> "300".equals(text(vip, R.id.tv_mine_jifen)));
        assertEquals("续费思卓私房课年费会员", text(vip, R.id.tv_mine_szvip));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.tv_xq_hy).getVisibility());
        assertEquals("申请成为推广大使", text(vip, R.id.tv_mine_shenqing));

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
        Host.waitFor(() -> rows(rcv) == 10);
        assertTrue(Host.texts(points).containsAll(java.util.Arrays.asList("300", "1元=10积分", "积分充值", "+80")));

        rcv.load();
        Host.waitFor(() -> rows(rcv) == 12);
        rcv.refresh();
        Host.waitFor(() -> rows(rcv) == 10);

        points.findViewById(R.id.tv_lay_jifen).performClick();
        final JiFenGuiZeActivity rules = Host.follow(points);
        Host.waitFor(() -> shadowOf((android.webkit.WebView) rules.findViewById(R.id.web_jfgz)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((android.webkit.WebView) rules.findViewById(R.id.web_jfgz)).getLastLoadDataWithBaseURL().data.contains("每日签到+5积分"));
    }

    private ActivityController<NowJiFenActivity> points;

    private ChongZhiActivity rechargeScreen(String mobile) {
        Host.login(mobile, "12345678");
        points = Robolectric.buildActivity(NowJiFenActivity.class).setup();
        final NowJiFenActivity screen = points.get();
        Host.waitFor(() -> Host.texts(screen).contains("1元=10积分"));
        screen.findViewById(R.id.btn_jf_cz).performClick();
        ChongZhiActivity top = Host.follow(screen);
        assertEquals("1元=10积分", text(top, R.id.tv_cz_gz));
        return top;
    }

    @Test
    public void rechargeByAlipayCreatesOrderAndShowsItsOutcome() throws Exception {
        ChongZhiActivity top = rechargeScreen(freshUser());
        type(top, R.id.ed_cz_money, "50");
        toast(top.findViewById(R.id.btn_cz), "支付失败！");
        assertTrue(shadowOf(top).getNextStartedActivity() == null);

        PayTask.payNextForTest();
        toast(top.findViewById(R.id.btn_cz), "支付成功！");
        ZhiFuSucessActivity done = Host.follow(top);
        assertEquals("支付宝支付", text(done, R.id.tv_success_paytape));
        assertEquals("50", text(done, R.id.tv_success_payprice));
        assertEquals(View.GONE, done.findViewById(R.id.tv_success_see).getVisibility());

        // back on the points screen, the balance and history are read again from the server
        call("User.Sign_in", "uid", PreferencesUtils.getString(top, "uid"));
        points.pause().resume();
        Host.waitFor(() -> Host.texts(points.get()).containsAll(java.util.Arrays.asList("5", "每日签到", "+5")));
    }

    @Test
    public void rechargeByWeChatCreatesOrderAndShowsItsOutcome() {
        ChongZhiActivity top = rechargeScreen("13800000001");
        top.findViewById(R.id.view_cz_wx).performClick();
        type(top, R.id.ed_cz_money, "30");
        ShadowToast.reset();
        top.findViewById(R.id.btn_cz).performClick();
        Activity answer = Host.follow(top);
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(answer.isFinishing());

        WXAPIFactory.payNextForTest();
        top.findViewById(R.id.btn_cz).performClick();
        ZhiFuSucessActivity done = Host.follow(Host.follow(top));
        assertEquals("微信支付", text(done, R.id.tv_success_paytape));
        assertEquals("30", text(done, R.id.tv_success_payprice));
    }

    @Test
    public void rechargeAmountChecksAndContactPhone() {
        ChongZhiActivity top = rechargeScreen("13800000001");
        View pay = top.findViewById(R.id.btn_cz);
        toast(pay, "请输入充值的金额！");
        type(top, R.id.ed_cz_money, "00");
        toast(pay, "请输入正确的充值金额！");
        type(top, R.id.ed_cz_money, "05");
        toast(pay, "请输入正确的充值金额！");

        // a third-party login without a contact phone is asked for one first
        PreferencesUtils.putString(top, "login_type", "2");
        PreferencesUtils.putString(top, "contact_status", "1");
        pay.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_nophone_sure).performClick();
        assertEquals(PhoneActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
    }
}
