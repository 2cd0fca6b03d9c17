package com.selnolin.sizhuosifangke;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.selnolin.sizhuosifangke.PayPointsTest.text;
import static com.selnolin.sizhuosifangke.PayPointsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayCourseTest {

    @Before
    public void server() {
        Host.startServer();
        PayPointsTest.fresh();
    }

    /** The order screen as the course detail's "立即购买" opens it, for a course the user has not bought. */
    private static FindSureDingDanActivity orderScreen() {
        Host.login("13800000001", "12345678");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), FindSureDingDanActivity.class);
        in.putExtra("videoid", "6");
        in.putExtra("price", "19.90");
        in.putExtra("title", "写作表达训练营");
        in.putExtra("pic", System.getProperty("app.server") + "/img/course6.png");
        FindSureDingDanActivity order = Host.launch(in);
        assertTrue(Host.texts(order).containsAll(java.util.Arrays.asList("写作表达训练营", "19.90")));
        return order;
    }

    private static void seeCourse(ZhiFuSucessActivity done, String payType) {
        assertEquals(payType, text(done, R.id.tv_success_paytape));
        assertEquals("19.90", text(done, R.id.tv_success_payprice));
        assertEquals(View.VISIBLE, done.findViewById(R.id.tv_success_see).getVisibility());
        done.findViewById(R.id.tv_success_see).performClick();
        Intent next = shadowOf(done).getNextStartedActivity();
        assertEquals(KeChengXQActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("videoid"));
    }

    @Test
    public void buyCourseByAlipay() {
        FindSureDingDanActivity order = orderScreen();
        toast(order.findViewById(R.id.tv_suredd_sure), "支付失败！");
        assertNull(shadowOf(order).getNextStartedActivity());

        PayTask.payNextForTest();
        toast(order.findViewById(R.id.tv_suredd_sure), "支付成功！");
        seeCourse(Host.<ZhiFuSucessActivity>follow(order), "支付宝支付");
    }

    @Test
    public void buyCourseByWeChat() {
        FindSureDingDanActivity order = orderScreen();
        order.findViewById(R.id.li_suredd_wx).performClick();
        ShadowToast.reset();
        order.findViewById(R.id.tv_suredd_sure).performClick();
        Activity answer = Host.follow(order);
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(answer.isFinishing());

        WXAPIFactory.payNextForTest();
        order.findViewById(R.id.tv_suredd_sure).performClick();
        seeCourse(Host.<ZhiFuSucessActivity>follow(Host.follow(order)), "微信支付");
    }
}
