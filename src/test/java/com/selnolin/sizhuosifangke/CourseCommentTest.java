/*
 * Robolectric tests of course comments: writing one from a course's detail, being refused when the
 * course is locked, and the all-comments screen with its sort tabs and likes. Each test logs in
 * through Host, then drives real activities by clicking views and reading their text, using
 * Host.waitFor to let replies arrive before asserting. The static likes helper reads one row's
 * like count from the all-comments list and is reused by CourseDetailTest. Params.IsZan is static
 * state shared across tests, so the like test puts it back before it ends.
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selnolin.utils.Params;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CourseCommentTest {

    @Rule
    public final TestRule host = Host.rule();

    @Test
    public void aCommentIsStoredListedAndRefusedWhenEmptyOrRepeated() {
        // A brand-new user has no comments yet, so the detail's comment count below can be
        // expected to become exactly 1.
        Host.login(Host.newUser(), "12345678");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), KeChengXQActivity.class).putExtra("videoid", "4");
        ActivityController<KeChengXQActivity> detail = Robolectric.buildActivity(KeChengXQActivity.class, in).setup();
        final KeChengXQActivity xq = detail.get();
        Host.waitFor(() -> xq.findViewById(R.id.li_xq_toppj) != null);
        xq.findViewById(R.id.li_xq_toppj).performClick();
        final KeChengPingJiaActivity pj = Host.follow(xq);
        assertEquals("4", pj.getIntent().getStringExtra("pj_id"));
        // The detail is paused while the comment screen is in front and resumed afterwards, so the
        // resume is what makes it show the new comment.
        detail.pause();

        // An empty submit must answer with a toast and leave the screen open; only a filled-in
        // text closes it with the success toast.
        Host.toast(pj.findViewById(R.id.btn_kcpj_tijiao), "请输入您的评价内容！");
        assertFalse(pj.isFinishing());
        ((EditText) pj.findViewById(R.id.ed_kcpj)).setText("睡前听一听，很放松。");
        pj.findViewById(R.id.btn_kcpj_tijiao).performClick();
        Host.waitFor(pj::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        detail.resume();
        Host.waitFor(() -> "1".contentEquals(((TextView) xq.findViewById(R.id.tv_xq_replaynum)).getText()));
        xq.findViewById(R.id.rb_pj).performClick();
        final ListView list = xq.findViewById(R.id.list_xq_pj);
        Host.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("睡前听一听，很放松。", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.tv_pj_content)).getText().toString());
        // A second comment is refused because this user has now commented on course 4.
        Host.toast(xq.findViewById(R.id.li_xq_toppj), "您已评价过该课程！");
    }

    @Test
    public void aCourseNotUnlockedCannotBeCommented() {
        Host.login(Host.newUser(), "12345678");
        KeChengXQActivity xq = CourseDetailTest.open("9");
        Host.toast(xq.findViewById(R.id.li_xq_toppj), "您还没购买该课程，购买后才可以评价！");
        xq = CourseDetailTest.open("5");
        Host.toast(xq.findViewById(R.id.tv_xq_pj), "您还不是年费会员，开通年费会员后才可以评价！");
    }

    /**
     * Parses the like count of data row i of the all-comments list; that list has no header rows,
     * hence the 0 passed to row.
     */
    static int likes(RecyclerView rcv, int i) {
        return Integer.parseInt(((TextView) CourseListTest.row(rcv, 0, i).findViewById(R.id.tv_pj_zannum)).getText().toString());
    }

    @Test
    public void allCommentsSortAndTakeLikes() {
        Host.login(Host.newUser(), "12345678");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PingJiaActivity.class).putExtra("videoid", "1");
        final PingJiaActivity all = Host.launch(in);
        final RecyclerView rcv = all.findViewById(R.id.recy_allpjlist);
        Host.waitFor(() -> Host.rows(rcv, 0) == 3);
        // The default tab orders comments by like count, highest first.
        assertTrue(likes(rcv, 0) >= likes(rcv, 1) && likes(rcv, 1) >= likes(rcv, 2));
        all.findViewById(R.id.rb_newpj).performClick();
        Host.waitFor(() -> "很好的课程，学到了很多。".contentEquals(((TextView) CourseListTest.row(rcv, 0, 0)
                .findViewById(R.id.tv_pj_content)).getText()));

        // Row 1 is liked and then unliked: the count rises by one and returns to its start, so the
        // same control toggles.
        final int before = likes(rcv, 1);
        Host.toast(CourseListTest.row(rcv, 0, 1).findViewById(R.id.li_pj_zan), "点赞成功");
        assertEquals(before + 1, likes(rcv, 1));
        assertEquals(1, Params.IsZan);
        Host.toast(CourseListTest.row(rcv, 0, 1).findViewById(R.id.li_pj_zan), "已取消点赞");
        assertEquals(before, likes(rcv, 1));
        // Params.IsZan is static and would carry into later tests, so it is reset to 0 here.
        Params.IsZan = 0;

        final PingJiaActivity none = Host.launch(new Intent(all, PingJiaActivity.class).putExtra("videoid", "2"));
        // Course 2 has no comments, so the empty view is shown instead of rows.
        Host.waitFor(() -> none.findViewById(R.id.li_allpj_null).getVisibility() == View.VISIBLE);
    }
}
