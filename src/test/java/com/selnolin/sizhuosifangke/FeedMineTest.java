/*
 * Drives the messages screen and the my-comments screen against the test server. Each test logs in
 * through Host and seeds posts, replies or course comments with direct server calls. It then
 * launches the screen, runs the main loop until the list fills, and checks rows through
 * FeedTest.row and text. After deletes it also checks what the server still holds.
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.selnolin.sizhuosifangke.FeedTest.newestPost;
import static com.selnolin.sizhuosifangke.FeedTest.row;
import static com.selnolin.sizhuosifangke.FeedTest.text;
import static com.selnolin.sizhuosifangke.Host.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** My messages and my comments. */
@RunWith(RobolectricTestRunner.class)
public class FeedMineTest {

    @Rule
    public final TestRule host = Host.rule();

    @Test
    public void myMessagesShowRepliesToMyPostAndOpenIt() throws Exception {
        // A fresh user has no messages, so the empty view must show before anything is seeded.
        Host.login(Host.newUser(), "12345678");
        final MyMessActivity none = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MyMessActivity.class));
        Host.waitFor(() -> none.findViewById(R.id.li_mymess_null).getVisibility() == View.VISIBLE);

        // B answers A's post so the reply lands in A's messages; the shown name is "学员" plus the
        // last four digits of B's 11-digit mobile, e.g. "13712345678".substring(7) gives "5678".
        String bMobile = Host.mobile(), b = Host.register(bMobile);
        String a = Host.login(Host.newUser(), "12345678");
        call("Interacts.Release_notes", "uid", a, "title", "求推荐好书", "images", "");
        String post = newestPost(a).getString("id");
        call("Interacts.Response", "id", post, "uid", b, "replay", "推荐《小王子》");

        final MyMessActivity mess = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MyMessActivity.class));
        final RecyclerView list = mess.findViewById(R.id.recy_mymess);
        // More than two items means at least one message beyond the rows the wrapping adapter
        // adds, so position 2 holds data.
        Host.waitFor(() -> list.getAdapter().getItemCount() > 2);
        View row = row(list, 2);
        assertEquals("学员" + bMobile.substring(7), text(row, R.id.tv_mymess_name));
        assertEquals("：推荐《小王子》", text(row, R.id.tv_mymess_title));
        assertEquals("求推荐好书", text(row, R.id.tv_mymess_expand));
        // Tapping the message opens the all-replies screen for the post it answers, with the post
        // id as the "id" extra.
        row.performClick();
        XuhdAllPjActivity all = Host.follow(mess);
        assertEquals(post, all.getIntent().getStringExtra("id"));
    }

    @Test
    public void aRowReusedForTheSystemNoticeDropsTheAvatarItShowed() {
        // A fixed existing account whose list holds more than three items, the last being a system
        // notice.
        Host.login("13800000001", "12345678");
        final MyMessActivity mess = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MyMessActivity.class));
        final RecyclerView list = mess.findViewById(R.id.recy_mymess);
        Host.waitFor(() -> list.getAdapter().getItemCount() > 3);
        RecyclerView.Adapter a = list.getAdapter();
        // The holder is created and bound by hand, outside the list's own recycling, so one holder
        // can be bound twice in a row.
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(2));
        a.bindViewHolder(h, 2);
        final ImageView face = h.itemView.findViewById(R.id.imv_mymess_touxiang);
        // The user message's avatar must be loaded before rebinding, or the later null check would
        // prove nothing.
        Host.waitFor(() -> face.getDrawable() != null);
        a.bindViewHolder(h, a.getItemCount() - 1); // the oldest message: the system notice, differ "1"
        // Gives a late image load from the first binding time to land, so a stale avatar would
        // show in the assertion.
        Host.settle(300);
        assertEquals("系统通知", text(h.itemView, R.id.tv_mymess_name));
        assertNull(face.getDrawable());
    }

    @Test
    public void myCommentsAreListedAndDeletedOnTheServerToo() throws Exception {
        String a = Host.login(Host.newUser(), "12345678");
        // The list shows newest first, so row 2 is the course 4 comment and row 3 the course 1
        // comment, labelled with its course name.
        call("User.Course_comment", "uid", a, "id", "1", "comment", "第一门课的评价");
        call("User.Course_comment", "uid", a, "id", "4", "comment", "第二门课的评价");

        final MyPingJiaActivity mine = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MyPingJiaActivity.class));
        final RecyclerView list = mine.findViewById(R.id.rcv_mypj);
        // Four items: the two comments plus the two wrapper rows.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("第二门课的评价", text(row(list, 2), R.id.tv_mypj_title));
        assertEquals("读懂孩子的情绪", text(row(list, 3), R.id.tv_pj_kcname));

        // Deleting row 3 removes it at once from the list and from the server, which keeps only
        // the comment on video 4.
        Host.toast(row(list, 3).findViewById(R.id.li_mypj_del), "删除成功");
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("第二门课的评价", text(row(list, 2), R.id.tv_mypj_title));
        JSONArray held = call("User.My_comment", "uid", a).getJSONArray("data");
        assertEquals(1, held.length());
        assertEquals("4", held.getJSONObject(0).getString("vedio_id"));

        row(list, 2).findViewById(R.id.li_mypj_del).performClick();
        Host.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // With nothing left the empty view shows and the server's My_comment answers code "0".
        assertEquals(View.VISIBLE, mine.findViewById(R.id.li_mypjnull).getVisibility());
        assertEquals("0", call("User.My_comment", "uid", a).getString("code"));
    }

    @Test
    public void twoCommentsDeletedInQuickSuccessionBothGo() throws Exception {
        String a = Host.login(Host.newUser(), "12345678");
        call("User.Course_comment", "uid", a, "id", "1", "comment", "第一门课的评价");
        call("User.Course_comment", "uid", a, "id", "4", "comment", "第二门课的评价");

        final MyPingJiaActivity mine = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MyPingJiaActivity.class));
        final RecyclerView list = mine.findViewById(R.id.rcv_mypj);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Both row views are taken before any click, so the second tap hits the course 1 comment's
        // row even while the first delete is pending.
        View first = row(list, 2), second = row(list, 3);
        // the second tap comes before the first delete's reply
        first.findViewById(R.id.li_mypj_del).performClick();
        second.findViewById(R.id.li_mypj_del).performClick();
        // Only when both deletes finish does the empty view show with two wrapper rows left, here
        // and on the server alike.
        Host.waitFor(() -> mine.findViewById(R.id.li_mypjnull).getVisibility() == View.VISIBLE);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("0", call("User.My_comment", "uid", a).getString("code"));
    }
}
