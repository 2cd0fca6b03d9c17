/*
 * Buys course 6 at 19.90 through the order screen, once by Alipay and once by WeChat, and checks
 * the success screen and what the server counts as bought. The payment steps come from
 * PayPointsTest. setUp calls PayPointsTest.fresh before each test. orderScreen logs in a new user,
 * so no earlier purchase can affect the counts.
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.view.View;

import com.selnolin.utils.PreferencesUtils;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.selnolin.sizhuosifangke.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayCourseTest {

    @Rule
    public final TestRule host = Host.rule();

    @Before
    public void setUp() {
        PayPointsTest.fresh();
    }

    /** The order screen as the course detail's "立即购买" opens it, for a course the user has not bought. */
    private static FindSureDingDanActivity orderScreen() {
        // A new user on each call means exactly one purchase record is expected afterwards.
        Host.login(Host.newUser(), "12345678");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), FindSureDingDanActivity.class);
        in.putExtra("videoid", "6");
        in.putExtra("price", "19.90");
        in.putExtra("title", "写作表达训练营");
        in.putExtra("pic", System.getProperty("app.server") + "/img/course6.png");
        FindSureDingDanActivity order = Host.launch(in);
        assertTrue(Host.texts(order).containsAll(java.util.Arrays.asList("写作表达训练营", "19.90")));
        return order;
    }

    /**
     * Checks the pay-type label and price on the success screen, and that its see button opens the
     * course detail for id 6. It then asks the server for exactly one bought record for course 6
     * and a detail view_status of "1" for this user.
     */
    private static void seeCourse(ZhiFuSucessActivity done, String payType) {
        assertEquals(payType, text(done, R.id.tv_success_paytape));
        assertEquals("19.90", text(done, R.id.tv_success_payprice));
        assertEquals(View.VISIBLE, done.findViewById(R.id.tv_success_see).getVisibility());
        done.findViewById(R.id.tv_success_see).performClick();
        Intent next = shadowOf(done).getNextStartedActivity();
        assertEquals(KeChengXQActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("videoid"));

        // the server counts the paid order, and only it, as bought
        String uid = PreferencesUtils.getString(done, "uid");
        JSONArray bought = Host.call("User.My_shopping_record", "uid", uid).optJSONArray("data");
        assertEquals(1, bought.length());
        assertEquals("6", bought.optJSONObject(0).optString("id"));
        assertEquals("1", Host.call("Vedio.Detail", "id", "6", "uid", uid).optJSONObject("data").optString("view_status"));
    }

    @Test
    public void buyCourseByAlipay() {
        seeCourse(PayPointsTest.alipay(orderScreen(), R.id.tv_suredd_sure), "支付宝支付");
    }

    @Test
    public void buyCourseByWeChat() {
        FindSureDingDanActivity order = orderScreen();
        // Selects the WeChat row before paying; the Alipay test pays without selecting a row.
        order.findViewById(R.id.li_suredd_wx).performClick();
        seeCourse(PayPointsTest.weChat(order, R.id.tv_suredd_sure), "微信支付");

        // paying again for the course now bought: the server refuses, nothing opens, and the user is told
        Host.toast(order.findViewById(R.id.tv_suredd_sure), "支付失败！");
        assertNull(Host.next(order));
    }
}
