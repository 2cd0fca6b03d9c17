/*
 * Tests the earnings screen, its paged income bill, and withdrawals to Alipay and WeChat,
 * comparing the screen with server replies read through Host.call. earnings opens the screen from
 * the mine tab as a controller, so a test can resume it after a withdrawal. amount and less derive
 * the expected balance from the server's current value, so the withdraw tests do not depend on a
 * fixed balance for account 13800000018. Popups are read through PayPointsTest.popup and
 * popupText.
 */
package com.selnolin.sizhuosifangke;

import android.view.View;
import android.widget.EditText;

import com.mrw.wzmrecyclerview.PullToLoad.PullToLoadRecyclerView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import static com.selnolin.sizhuosifangke.Host.call;
import static com.selnolin.sizhuosifangke.PayPointsTest.popup;
import static com.selnolin.sizhuosifangke.PayPointsTest.popupText;
import static com.selnolin.sizhuosifangke.Host.text;
import static com.selnolin.sizhuosifangke.Host.toast;
import static com.selnolin.sizhuosifangke.Host.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayEarningsTest {
    /**
     * The popup title shown once a withdrawal is submitted; both withdraw tests wait for it.
     */
    private static final String SENT = "提现审核已经提交 请耐心等待审核~";

    @Rule
    public final TestRule host = Host.rule();

    @Before
    public void setUp() {
        PayPointsTest.fresh();
    }

    /** The earnings screen, reached from the mine tab, kept resumable. */
    private static ActivityController<MineShouYiActivity> earnings(final String amount) {
        // Builds the screen from the intent the mine row started, then checks that its balance
        // equals amount.
        MainActivity main = PayPointsTest.mineTab();
        main.findViewById(R.id.li_mine_shouyi).performClick();
        final ActivityController<MineShouYiActivity> c = Robolectric.buildActivity(MineShouYiActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        Host.waitFor(() -> text(c.get(), R.id.tv_minesy_hynum).length() > 0); // the reply, not the layout's "0.00"
        assertEquals(amount, text(c.get(), R.id.tv_mineye_money));
        return c;
    }

    private static String amount(String uid) throws Exception {
        // The balance string at data.amount of User.My_income; getJSONObject and getString throw
        // if either key is missing.
        return call("User.My_income", "uid", uid).getJSONObject("data").getString("amount");
    }

    private static String less(String amount, double by) {
        // Subtracts by and prints two decimals with Locale.ROOT, so the decimal mark is always
        // "."; for example "120.50" less 1 gives "119.50".
        return String.format(Locale.ROOT, "%.2f", Double.parseDouble(amount) - by);
    }

    @Test
    public void earningsAndPagedIncomeBill() {
        Host.login("13800000003", "12345678");
        MineShouYiActivity e = earnings("120.50").get();
        assertEquals("356.50", text(e, R.id.tv_mineye_allmoney));
        assertEquals("4", text(e, R.id.tv_minesy_hynum));

        e.findViewById(R.id.li_minesy_zhangdan).performClick();
        final ShouYiZhangDanActiity bill = Host.follow(e);
        final PullToLoadRecyclerView rcv = bill.findViewById(R.id.rcv_syzd);
        // The first page holds ten rows; load must add two more, and refresh must bring the list
        // back to ten, replacing rather than appending.
        Host.waitFor(() -> Host.rows(rcv, 1) == 10);
        assertEquals("120.50", text(bill, R.id.tv_syzd_yue));
        // The bill must show a pending withdrawal with its remaining balance next to income
        // entries in both review states.
        assertTrue(Host.texts(bill).containsAll(Arrays.asList("账户提现", "审核中...", "-50.00", "(剩余120.50元)",
                "账户收益", "+146.00", "审核成功", "审核失败")));

        rcv.load();
        Host.waitFor(() -> Host.rows(rcv, 1) == 12);
        rcv.refresh();
        Host.waitFor(() -> Host.rows(rcv, 1) == 10);
    }

    @Test
    public void noEarningsBlocksWithdrawalAndMembers() {
        Host.login("13800000001", "12345678");
        MineShouYiActivity e = earnings("0.00").get();
        // With a zero balance, both withdrawal and the members row refuse with a toast.
        toast(e.findViewById(R.id.li_minesy_tx), "您暂无可提现金额！");
        toast(e.findViewById(R.id.li_minesy_hy), "您还不是推广大使！");
    }

    private static TiXianActivity withdrawScreen(MineShouYiActivity e, String amount) {
        e.findViewById(R.id.li_minesy_tx).performClick();
        TiXianActivity tx = Host.follow(e);
        // The amount hint must read the label followed by the balance passed in.
        assertEquals("可提现金额" + amount, ((EditText) tx.findViewById(R.id.ed_cz_money)).getHint().toString());
        return tx;
    }

    @Test
    public void withdrawToAlipayChecksAmountAndAccount() throws Exception {
        String uid = Host.login("13800000018", "12345678");
        final String before = amount(uid);
        final ActivityController<MineShouYiActivity> earnings = earnings(before);
        final TiXianActivity tx = withdrawScreen(earnings.get(), before);
        View send = tx.findViewById(R.id.btn_cz);
        toast(send, "请输入您要提现的金额！");
        // ".5", "00" and "0" are each refused as malformed; "100000" is over the balance, and the
        // toast names that balance.
        for (String bad : new String[]{".5", "00", "0"}) {
            type(tx, R.id.ed_cz_money, bad);
            toast(send, "请输入正确的金额！");
        }
        type(tx, R.id.ed_cz_money, "100000");
        toast(send, "您最多只能提现" + before + "!");

        type(tx, R.id.ed_cz_money, "1");
        send.performClick();
        // A valid amount opens the popup, whose fields are checked in order: account, real name,
        // then Chinese-only name.
        View ok = popup(tx, R.id.btn_pop_zfbnum);
        toast(ok, "请输入您要提现的支付宝账号！");
        ((EditText) popup(tx, R.id.ed_pop_zfbnum)).setText("zhou@example.com");
        toast(ok, "请输入对应支付宝账号的真实姓名！");
        ((EditText) popup(tx, R.id.ed_pop_zfbname)).setText("Zhou");
        toast(ok, "请输入汉字姓名！");
        ((EditText) popup(tx, R.id.ed_pop_zfbname)).setText("周小舟");
        ok.performClick();
        Host.waitFor(() -> SENT.equals(popupText(tx, R.id.tv_pop_title)));

        // The server balance must drop by exactly 1, and the newest bill entry must read "-1.00"
        // with status "1" and remain_amount equal to the new balance.
        final String after = less(before, 1);
        assertEquals(after, amount(uid));
        JSONObject last = call("User.My_income_bill", "uid", uid, "page", "1").getJSONArray("data").getJSONObject(0);
        assertEquals("-1.00", last.getString("bill"));
        assertEquals("1", last.getString("status"));
        assertEquals(after, last.getString("remain_amount"));

        // Dismissing the popup finishes the screen; resuming the earnings screen makes it show the
        // lowered balance.
        popup(tx, R.id.tv_iknow).performClick();
        assertTrue(tx.isFinishing());
        earnings.pause().resume();
        Host.waitFor(() -> after.equals(text(earnings.get(), R.id.tv_mineye_money)));
    }

    @Test
    public void withdrawToWeChatWithoutAccountOffersBinding() throws Exception {
        String uid = Host.login("13800000018", "12345678");
        String before = amount(uid);
        final TiXianActivity tx = withdrawScreen(earnings(before).get(), before);
        // With WeChat chosen and no WeChat account bound, a dialog offers authorization and the
        // balance must stay unchanged.
        tx.findViewById(R.id.view_cz_wx).performClick();
        type(tx, R.id.ed_cz_money, "1");
        tx.findViewById(R.id.btn_cz).performClick();
        Host.waitFor(() -> "您还未绑定微信，请先获取微信授权".equals(popupText(tx, R.id.text_dialog)));
        assertEquals(before, amount(uid));

        Map<String, String> profile = new HashMap<>();
        profile.put("openid", "wx_openid_10018");
        profile.put("uid", "wx_key_10018");
        profile.put("name", "小舟");
        profile.put("iconurl", System.getProperty("app.server") + "/img/wx10018.png");
        // Supplies a test profile to UMShareAPI for ACTION_GET_PROFILE; clicking
        // pop_nophone_cancle must then toast that authorization succeeded.
        UMShareAPI.giveProfileForTest(UMAuthListener.ACTION_GET_PROFILE, profile);
        toast(popup(tx, R.id.pop_nophone_cancle), "微信授权已成功，您可继续提现");

        // The retry must now be submitted and take exactly 1 off the server balance.
        tx.findViewById(R.id.btn_cz).performClick();
        Host.waitFor(() -> SENT.equals(popupText(tx, R.id.tv_pop_title)));
        assertEquals(less(before, 1), amount(uid));
    }
}
