/*
 * Exercises the student feed and the all-replies screen, and provides the static helpers
 * FeedMineTest and FeedPostTest import. Tests seed posts, comments and replies on the server with
 * Host.call, launch a screen, and run the main loop until the list holds more than the two wrapper
 * rows. They then act on list position 2, where the newest post shows, through row, text and send.
 * After each action the server's copy is read back through newestPost, and toasts mark that a
 * request has finished.
 */
package com.selnolin.sizhuosifangke;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnolin.utils.PreferencesUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Base64;

import demo.ImagePagerActivity;

import static com.selnolin.sizhuosifangke.Host.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The student feed and the all-replies screen; the helpers here serve the other Feed tests too. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @Rule
    public final TestRule host = Host.rule();

    /** uid's newest post, as the server holds it (with all its comments and replies). */
    static JSONObject newestPost(String uid) throws Exception {
        // My_talk lists the user's posts with the newest at index 0; All_response then returns
        // that one post with its comments and their replies.
        String id = call("Interacts.My_talk", "uid", uid).getJSONArray("data").getJSONObject(0).getString("id");
        return call("Interacts.All_response", "id", id, "uid", uid).getJSONArray("data").getJSONObject(0);
    }

    static String png() {
        // Base64 of a fixed four-byte array, used for each entry in a post's images field, where
        // entries are joined with ';'.
        return Base64.getEncoder().encodeToString(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
    }

    /** The list row at layout position pos, scrolled into view. */
    static View row(RecyclerView list, int pos) {
        // Scrolling first gets the row laid out; the settle lets the layout pass and any pending
        // binding run.
        list.scrollToPosition(pos);
        Host.settle(100);
        // Null when the position still has no view after settling, e.g. beyond the end of the
        // list.
        RecyclerView.ViewHolder h = list.findViewHolderForLayoutPosition(pos);
        return h == null ? null : h.itemView;
    }

    static String text(View v, int id) {
        // The view must be a TextView; a missing id fails with NullPointerException.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Types into the reply box, sends, and waits for the toast. */
    static void send(Activity screen, int edit, int button, String text, String toast) {
        // The text is set directly, then the button is clicked and the expected toast awaited, so
        // an empty text tests the refusal prompt.
        Host.type(screen, edit, text);
        Host.toast(screen.findViewById(button), toast);
    }

    static Intent feedIntent() {
        // Used both with Host.launch and with the kept controller in FeedPostTest.
        return new Intent(RuntimeEnvironment.getApplication(), XueYuanhuDongActivity.class);
    }

    @Test
    public void feedShowsPostsAndTheUserLikesCommentsAndReplies() throws Exception {
        // bName is how the feed shows B: "学员" plus the last four digits of B's mobile.
        String bMobile = Host.mobile(), b = Host.register(bMobile), bName = "学员" + bMobile.substring(7);
        String a = Host.login(Host.newUser(), "12345678");
        // Two images, so the row's picture grid must hold two.
        call("Interacts.Release_notes", "uid", a, "title", "我的第一条心得", "images", png() + ";" + png());
        String post = newestPost(a).getString("id");
        call("Interacts.Response", "id", post, "uid", b, "replay", "B的评论");

        final XueYuanhuDongActivity feed = Host.launch(feedIntent());
        final RecyclerView list = feed.findViewById(R.id.recy_hudonglist);
        Host.waitFor(() -> list.getAdapter().getItemCount() > 2);
        View row = row(list, 2);
        assertEquals("我的第一条心得", text(row, R.id.tv_xyhd_content));
        assertEquals(2, ((AdapterView<?>) row.findViewById(R.id.gv_xuyuanhudong)).getAdapter().getCount());
        assertEquals(bName, text(row, R.id.tv_xyhdseconed_name));
        assertEquals("B的评论", text(row, R.id.tv_xyhdseconed_content));

        // a tapped picture opens the viewer at that picture
        AdapterView<?> grid = row.findViewById(R.id.gv_xuyuanhudong);
        // Taps the picture at position 1; the viewer opens at index 1, shown as "2/2".
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ImagePagerActivity pager = Host.follow(feed);
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.vp_image_pager)).getCurrentItem());
        assertEquals("2/2", text(pager.getWindow().getDecorView(), R.id.tv_pager_indicator));

        // like, then unlike
        Host.toast(row.findViewById(R.id.li_xyhd_zan), "点赞成功");
        // The row is fetched anew after each toast because its view may have been rebound.
        assertEquals("1", text(row(list, 2), R.id.tv_xyhd_zannum));
        Host.toast(row(list, 2).findViewById(R.id.li_xyhd_zan), "已取消点赞");
        assertEquals("0", text(row(list, 2), R.id.tv_xyhd_zannum));

        // comment on the post through the reply box; an empty box sends nothing
        row(list, 2).findViewById(R.id.ed_xyhd_say).performClick();
        // Tapping the row's say field shows the bottom reply box, set to comment on the post.
        assertEquals(View.VISIBLE, feed.findViewById(R.id.li_huifubottom).getVisibility());
        send(feed, R.id.ed_hfbottom, R.id.tv_bottom_fb, "", "请输入内容！");
        send(feed, R.id.ed_hfbottom, R.id.tv_bottom_fb, "A的评论", "评论成功");
        // The new comment is searched among all visible texts on the screen.
        assertTrue(Host.texts(feed).contains("A的评论"));

        // reply to B's comment (now the second one shown)
        LinearLayout comments = row(list, 2).findViewById(R.id.li_myfb_seconed);
        // A's new comment is now first and, as A's own, has no reply button; B's has moved to
        // index 1.
        assertEquals(View.GONE, comments.getChildAt(0).findViewById(R.id.tv_xyhoseconed_replay).getVisibility());
        comments.getChildAt(1).findViewById(R.id.tv_xyhoseconed_replay).performClick();
        // Replies are sent through li_bottom_fb, comments through tv_bottom_fb.
        send(feed, R.id.ed_hfbottom, R.id.li_bottom_fb, "A回复B", "回复成功");
        comments = row(list, 2).findViewById(R.id.li_myfb_seconed);
        // A's reply is the first in B's comment's reply list and names B as the one answered.
        View reply = ((LinearLayout) comments.getChildAt(1).findViewById(R.id.li_myfb_third)).getChildAt(0);
        assertEquals(bName, text(reply, R.id.tv_itemthird_nametwo));
        assertEquals("：A回复B", text(reply, R.id.tv_third_content));
        // one's own reply can't be replied to
        Host.toast(reply, "您不能回复自己的评论！");

        // The server order matches the screen, A's comment at 0 and B's at 1 with A's reply; the
        // like count is back to 0 after the unlike.
        JSONArray held = newestPost(a).getJSONArray("comment");
        assertEquals("A的评论", held.getJSONObject(0).getString("replay"));
        JSONObject r = held.getJSONObject(1).getJSONArray("replays").getJSONObject(0);
        assertEquals(a + b + "A回复B", r.getString("uid1") + r.getString("uid2") + r.getString("replay"));
        assertEquals("0", newestPost(a).getString("like_num"));
    }

    @Test
    public void aReusedRowKeepsThePostersBadge() {
        XueYuanhuDongActivity feed = Host.launch(feedIntent());
        final RecyclerView list = feed.findViewById(R.id.recy_hudonglist);
        Host.waitFor(() -> list.getAdapter().getItemCount() > 2);
        // the official post is among the first rows; scrolling on rebinds its row to users' posts
        int users = 0;
        for (int step = 0; step < 30; step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (row.findViewById(R.id.tv_xyhd_gg) != null && !row.findViewById(R.id.tv_xyhd_gg).isShown()) {
                    users++;
                    assertTrue(text(row, R.id.tv_xyhd_name), row.findViewById(R.id.tv_xyhd_jb).isShown());
                }
            }
            // Each step scrolls a third of the list's height, so over 30 steps rows are recycled
            // and rebound.
            list.scrollBy(0, list.getHeight() / 3);
        }
        // Requiring more than 10 checks keeps the test from passing on too few user rows.
        assertTrue(users > 10);
    }

    @Test
    public void theReplyBoxFollowsTheKeyboard() throws Exception {
        Host.login(Host.newUser(), "12345678");
        XueYuanhuDongActivity feed = Host.launch(feedIntent());
        View root = feed.findViewById(R.id.activity_xue_yuanhu_dong);
        View box = feed.findViewById(R.id.li_huifubottom);
        ((EditText) feed.findViewById(R.id.ed_hfbottom)).setText("草稿");
        // Laying the root out 300 pixels shorter acts as the keyboard opening: the box shows and
        // the draft text is cleared.
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom() - 300);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals("", ((EditText) feed.findViewById(R.id.ed_hfbottom)).getText().toString());
        // Restoring the height acts as the keyboard closing, which hides the box.
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom() + 300);
        assertEquals(View.GONE, box.getVisibility());
    }

    @Test
    public void withoutLoginTheFeedSendsToLogin() {
        // Clears the stored uid so the screen sees no logged-in user.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "uid", "");
        final XueYuanhuDongActivity feed = Host.launch(feedIntent());
        final RecyclerView list = feed.findViewById(R.id.recy_hudonglist);
        Host.waitFor(() -> list.getAdapter().getItemCount() > 2);
        // Liking, and then the post button, each send to the login screen instead of acting.
        row(list, 2).findViewById(R.id.li_xyhd_zan).performClick();
        assertTrue(Host.follow(feed) instanceof LoginActivity);
        feed.findViewById(R.id.imv_xyhd_fb).performClick();
        assertTrue(Host.follow(feed) instanceof LoginActivity);
    }

    @Test
    public void allRepliesShowsEveryCommentAndRepliesToCommentsAndReplies() throws Exception {
        // B writes three comments and C answers the first; the first's id is read while it is
        // still the only comment.
        String bMobile = Host.mobile(), b = Host.register(bMobile), c = Host.register(Host.mobile());
        String a = Host.login(Host.newUser(), "12345678");
        call("Interacts.Release_notes", "uid", a, "title", "带图的心得", "images", png() + ";" + png());
        JSONObject post = newestPost(a);
        String id = post.getString("id");
        call("Interacts.Response", "id", id, "uid", b, "replay", "第一条");
        String first = newestPost(a).getJSONArray("comment").getJSONObject(0).getString("id");
        call("Interacts.Response", "id", id, "uid", b, "replay", "第二条");
        call("Interacts.Response", "id", id, "uid", b, "replay", "第三条");
        call("Interacts.Pl_response", "id", first, "uid1", c, "uid2", b, "replay", "C的回复");

        final XueYuanhuDongActivity feed = Host.launch(feedIntent());
        final RecyclerView list = feed.findViewById(R.id.recy_hudonglist);
        Host.waitFor(() -> list.getAdapter().getItemCount() > 2);
        row(list, 2).findViewById(R.id.li_xyhd_seeall).performClick();
        final XuhdAllPjActivity all = Host.follow(feed);
        assertEquals(id, all.getIntent().getStringExtra("id"));
        final RecyclerView pjs = all.findViewById(R.id.recy_xyhd_allpjlist);
        // Six items: the two wrapper rows, the post header at 2 and the three comments at 3 to 5,
        // newest first.
        Host.waitFor(() -> pjs.getAdapter().getItemCount() == 6);
        View header = row(pjs, 2);
        assertEquals("带图的心得", text(header, R.id.tv_pjxq_content));
        AdapterView<?> grid = header.findViewById(R.id.gv_pjxq_pic);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ImagePagerActivity pager = Host.follow(all);
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.vp_image_pager)).getCurrentItem());

        assertEquals("第三条", text(row(pjs, 3), R.id.tv_xyhdseconed_content));
        // Position 5 holds the oldest comment, B's first, the one with C's reply.
        View firstRow = row(pjs, 5);
        assertEquals("第一条", text(firstRow, R.id.tv_xyhdseconed_content));
        firstRow.findViewById(R.id.tv_xyhoseconed_replay).performClick();
        // This screen has its own bottom box with its own ids, shown when reply is tapped.
        assertEquals(View.VISIBLE, all.findViewById(R.id.li_pjxqbottom).getVisibility());
        send(all, R.id.ed_pjxqbottom, R.id.tv_pjxqbottom_fb, "", "请输入内容！");
        send(all, R.id.ed_pjxqbottom, R.id.tv_pjxqbottom_fb, "A回复B", "回复成功");

        ((LinearLayout) row(pjs, 5).findViewById(R.id.li_myfb_third)).getChildAt(0).performClick();
        // Tapping C's reply, the first in the list, targets C.
        send(all, R.id.ed_pjxqbottom, R.id.li_pjxqbottom_fb, "A回复C", "回复成功");
        LinearLayout replies = row(pjs, 5).findViewById(R.id.li_myfb_third);
        assertEquals(3, replies.getChildCount());
        // The reply at index 1 is A's own to B, so tapping it is refused.
        Host.toast(replies.getChildAt(1), "您不能回复自己的评论！");

        // The server lists comments newest first too, so the first comment is at index 2; its
        // replies are C's, A's to B and A's to C.
        JSONArray held = newestPost(a).getJSONArray("comment").getJSONObject(2).getJSONArray("replays");
        assertEquals(3, held.length());
        assertEquals(a + b + "A回复B", held.getJSONObject(1).getString("uid1") + held.getJSONObject(1).getString("uid2")
                + held.getJSONObject(1).getString("replay"));
        assertEquals(a + c + "A回复C", held.getJSONObject(2).getString("uid1") + held.getJSONObject(2).getString("uid2")
                + held.getJSONObject(2).getString("replay"));
    }
}
