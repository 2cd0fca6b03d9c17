/*
 * Walks a note from the feed's post button, through the photo picker, to the server and back onto
 * the feed. It then replies to a comment, and to a reply on it, from the author's my-posts screen.
 * Photos are real PNG files written where the picker lists them, and the picker's result is handed
 * back to the note screen by hand. The feed is built through a kept controller so it can be paused
 * while the note screen is in front and resumed afterwards, when the new note must appear. Server
 * state is read back through FeedTest.newestPost.
 */
package com.selnolin.sizhuosifangke;

import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import io.github.lijunguan.imgselector.ImageSelectorActivity;

import static com.selnolin.sizhuosifangke.FeedTest.newestPost;
import static com.selnolin.sizhuosifangke.FeedTest.row;
import static com.selnolin.sizhuosifangke.FeedTest.send;
import static com.selnolin.sizhuosifangke.FeedTest.text;
import static com.selnolin.sizhuosifangke.Host.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting a note with photos; it shows in the feed and in my posts, where replying works. */
@RunWith(RobolectricTestRunner.class)
public class FeedPostTest {

    @Rule
    public final TestRule host = Host.rule();

    /**
     * Writes an 8 by 8 PNG into the public Pictures directory, where the image selector looks, and
     * returns the absolute path, which is how the picker's image list names it.
     */
    static String photo(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Needed on a fresh test file system; the result is ignored because the directory may
        // already exist.
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    @Test
    public void aNoteWithPhotosShowsInTheFeedAndInMyPostsWhereReplyingWorks() throws Exception {
        String p1 = photo("a1.png"), p2 = photo("a2.png");
        // B will comment on the post and C will answer B's comment; both are registered straight
        // on the server.
        String bMobile = Host.mobile(), b = Host.register(bMobile), cMobile = Host.mobile(), c = Host.register(cMobile);
        String a = Host.login(Host.newUser(), "12345678");
        ActivityController<XueYuanhuDongActivity> feedc = Robolectric.buildActivity(XueYuanhuDongActivity.class,
                FeedTest.feedIntent()).setup();
        final XueYuanhuDongActivity feed = feedc.get();
        final RecyclerView list = feed.findViewById(R.id.recy_hudonglist);
        Host.waitFor(() -> list.getAdapter().getItemCount() > 2);

        feed.findViewById(R.id.imv_xyhd_fb).performClick();
        final FaBuXinDeActivity note = Host.follow(feed);
        // The feed is paused as a screen in the background would be; the later resume must bring
        // the new note in.
        feedc.pause();
        // Publishing with no text is refused with a prompt and sends no post.
        Host.toast(note.findViewById(R.id.tv_xdfb), "请输入您的心得！");

        RecyclerView chosen = note.findViewById(R.id.recycle_choose);
        // The first tile of the chosen-images list opens the picker for a result.
        chosen.getChildAt(0).findViewById(R.id.iv_item_apply_img).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(note).getNextStartedActivityForResult();
        ImageSelectorActivity picker = Host.launch(pick.intent);
        // Photos are toggled p2 then p1; the feed later checks only that two arrive.
        picker.toggle(picker.getImages().indexOf(p2));
        picker.toggle(picker.getImages().indexOf(p1));
        picker.done();
        // Delivers the picker's result code and intent to the note screen, as the system would on
        // return.
        shadowOf(note).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Three items: the two picked photos plus one more, the tile used to pick.
        assertEquals(3, chosen.getAdapter().getItemCount());

        ((EditText) note.findViewById(R.id.ed_fbxd)).setText("今天学到了很多");
        Host.toast(note.findViewById(R.id.tv_xdfb), "发布成功");
        // A successful publish closes the note screen.
        assertTrue(note.isFinishing());

        feedc.resume();
        Host.waitFor(() -> "今天学到了很多".equals(text(row(list, 2), R.id.tv_xyhd_content)));
        assertEquals(2, ((AdapterView<?>) row(list, 2).findViewById(R.id.gv_xuyuanhudong)).getAdapter().getCount());
        JSONObject held = newestPost(a);
        assertEquals("今天学到了很多", held.getString("title"));
        assertEquals(2, held.getJSONArray("images").length());

        // someone comments, a third person answers; the author replies to both from "my posts"
        String post = held.getString("id");
        call("Interacts.Response", "id", post, "uid", b, "replay", "B的评论");
        // The first comment is B's; C's reply targets it with uid1 C and uid2 B.
        String comment = newestPost(a).getJSONArray("comment").getJSONObject(0).getString("id");
        call("Interacts.Pl_response", "id", comment, "uid1", c, "uid2", b, "replay", "C的回复");
        feed.findViewById(R.id.tv_lay_minefabu).performClick();
        final MineFaBuActivity mine = Host.follow(feed);
        final RecyclerView mineList = mine.findViewById(R.id.recy_hudonglist);
        Host.waitFor(() -> mineList.getAdapter().getItemCount() > 2);
        View row = row(mineList, 2);
        assertEquals("今天学到了很多", text(row, R.id.tv_xyhd_content));
        assertEquals(2, ((AdapterView<?>) row.findViewById(R.id.gv_xuyuanhudong)).getAdapter().getCount());
        assertEquals("B的评论", text(row, R.id.tv_xyhdseconed_content));

        // Replying to B's comment opens the bottom reply box; an empty send is refused first.
        row.findViewById(R.id.tv_xyhoseconed_replay).performClick();
        send(mine, R.id.ed_hfbottom, R.id.tv_bottom_fb, "", "请输入内容！");
        send(mine, R.id.ed_hfbottom, R.id.tv_bottom_fb, "A回复B", "回复成功");
        ((LinearLayout) row(mineList, 2).findViewById(R.id.li_myfb_third)).getChildAt(0).performClick();
        send(mine, R.id.ed_hfbottom, R.id.li_bottom_fb, "A回复C", "回复成功");
        LinearLayout replies = row(mineList, 2).findViewById(R.id.li_myfb_third);
        // Three replies: C's, A's to B and A's to C, in that order.
        assertEquals(3, replies.getChildCount());
        assertEquals("学员" + cMobile.substring(7), text(replies.getChildAt(2), R.id.tv_itemthird_nametwo));
        assertEquals("：A回复C", text(replies.getChildAt(2), R.id.tv_third_content));

        // The server keeps the same order; each reply is checked as uid1 + uid2 + text, e.g. a + b
        // + "A回复B" at index 1.
        JSONArray rs = newestPost(a).getJSONArray("comment").getJSONObject(0).getJSONArray("replays");
        assertEquals(a + b + "A回复B", rs.getJSONObject(1).getString("uid1") + rs.getJSONObject(1).getString("uid2")
                + rs.getJSONObject(1).getString("replay"));
        assertEquals(a + c + "A回复C", rs.getJSONObject(2).getString("uid1") + rs.getJSONObject(2).getString("uid2")
                + rs.getJSONObject(2).getString("replay"));
    }
}
