/*
 * Robolectric tests of the course detail screen: loading, video and audio playback with a
 * three-minute preview limit, the call-state listener, likes, sharing, favourites and the comment
 * tab. Playback works because media registers a fake file with ShadowMediaPlayer under the URL the
 * app builds from HttpIP.Ip, and advance moves the main looper's clock so playback time passes.
 * The static helpers open, media and callListeners are shared with the other test classes. Tests
 * log in as a seeded account, a new user or nobody, and the expected texts follow from that
 * choice.
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mrw.wzmrecyclerview.PullToLoad.PullToLoadRecyclerView;
import com.selnolin.share.HttpIP;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.selnolin.sizhuosifangke.Host.text;
import static com.selnolin.sizhuosifangke.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {

    @Rule
    public final TestRule host = Host.rule();

    /** Opens a course's detail as its callers do and waits for it to load. */
    static KeChengXQActivity open(String id) {
        Intent in = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), KeChengXQActivity.class);
        in.putExtra("videoid", id);
        final KeChengXQActivity xq = Host.launch(in);
        // The title starts empty, so a non-empty title is taken as the sign that the course's
        // reply has been applied.
        Host.waitFor(() -> xq.findViewById(R.id.tv_title) != null
                && ((TextView) xq.findViewById(R.id.tv_title)).length() > 0);
        return xq;
    }

    /**
     * Registers a fake media file with ShadowMediaPlayer so playing that URL succeeds with a known
     * length and no preparation delay; minutes is turned into milliseconds, e.g. 10 gives a 600000
     * ms track. Call it before the player is given the URL, since the info is looked up by URL.
     */
    static String media(String id, String ext, int minutes) {
        String url = HttpIP.Ip + "/media/" + id + ext;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(minutes * 60000, 0));
        return url;
    }

    /**
     * Moves the main looper's clock forward by d and runs the tasks that fall due in that span,
     * which is how the tests let playback time pass.
     */
    static void advance(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    @Test
    public void detailLoadsAndAFreeVideoPlays() {
        Host.login("13800000001", "12345678");
        media("1", ".mp4", 10);
        KeChengXQActivity xq = open("1");
        assertEquals("读懂孩子的情绪", text(xq, R.id.tv_title));
        assertEquals("返回顶部", text(xq, R.id.tv_xq_bottom));
        assertEquals("3", text(xq, R.id.tv_xq_replaynum));
        assertTrue(Integer.parseInt(text(xq, R.id.tv_xq_seenum)) > 107);

        xq.findViewById(R.id.imv_xq_start).performClick();
        JCVideoPlayerStandard video = xq.findViewById(R.id.web_video);
        assertEquals(View.VISIBLE, video.getVisibility());
        video.startButton.performClick();
        // 200 s is past the three-minute preview, yet this free course keeps playing and the clock
        // reads 3:20, hence the "03:" prefix.
        advance(Duration.ofSeconds(200));
        assertEquals(JCVideoPlayer.STATE_PLAYING, video.currentState);
        assertTrue(JCVideoPlayer.NowTime.startsWith("03:"));
        assertEquals(View.VISIBLE, video.getVisibility());
    }

    @Test
    public void videoPreviewStopsAfterThreeMinutesUnlessTheUserMayWatch() {
        Host.login(Host.newUser(), "12345678");
        media("5", ".mp4", 10);
        KeChengXQActivity xq = open("5");
        assertEquals("开通年费会员", text(xq, R.id.tv_xq_bottom));
        xq.findViewById(R.id.imv_xq_start).performClick();
        JCVideoPlayerStandard video = xq.findViewById(R.id.web_video);
        video.startButton.performClick();
        // 150 s is still inside the preview; the next 40 s bring it to 190 s, past 180 s, where
        // the player is hidden, the start cover returns and a membership toast appears.
        advance(Duration.ofSeconds(150));
        assertEquals(JCVideoPlayer.STATE_PLAYING, video.currentState);
        advance(Duration.ofSeconds(40));
        assertEquals(View.GONE, video.getVisibility());
        assertEquals(View.VISIBLE, xq.findViewById(R.id.li_xq_start).getVisibility());
        assertEquals("开通年费会员后可观看完整内容", ShadowToast.getTextOfLatestToast());
        // Tapping play again is refused with the same toast and the player stays hidden.
        toast(xq.findViewById(R.id.imv_xq_start), "开通年费会员后可观看完整内容");
        assertEquals(View.GONE, video.getVisibility());

        // With this second seeded account the bottom bar no longer offers membership, and the same
        // course plays on past 200 s.
        Host.login("13800000002", "12345678");
        xq = open("5");
        assertEquals("返回顶部", text(xq, R.id.tv_xq_bottom));
        xq.findViewById(R.id.imv_xq_start).performClick();
        video = xq.findViewById(R.id.web_video);
        video.startButton.performClick();
        advance(Duration.ofSeconds(200));
        assertEquals(JCVideoPlayer.STATE_PLAYING, video.currentState);
        assertEquals(View.VISIBLE, video.getVisibility());
    }

    @Test
    public void audioPlaysAndItsPreviewStopsAfterThreeMinutes() {
        Host.login(Host.newUser(), "12345678");
        media("2", ".mp3", 10);
        final KeChengXQActivity xq = open("2");
        assertEquals(View.VISIBLE, xq.findViewById(R.id.li_playmusic).getVisibility());
        xq.findViewById(R.id.imv_playmusic_start).performClick();
        // 10:00 is the ten-minute length registered by media above, shown once playback has
        // started.
        Host.waitFor(() -> "10:00".equals(text(xq, R.id.tv_playmusic_all)));
        // Cleared so that only a toast raised after this point can satisfy the wait below.
        ShadowToast.reset();
        // 181 s is one second past the three-minute preview.
        advance(Duration.ofSeconds(181));
        Host.waitFor(() -> "开通年费会员后可观看完整内容".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(text(xq, R.id.tv_playmusic_nowprogress).startsWith("03:"));
        toast(xq.findViewById(R.id.imv_playmusic_start), "开通年费会员后可观看完整内容");
    }

    @Test
    public void leavingTheDetailStopsListeningForCalls() {
        // No login here; the test concerns only the call-state listener that the detail registers.
        Intent in = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), KeChengXQActivity.class).putExtra("videoid", "1");
        ActivityController<KeChengXQActivity> detail = Robolectric.buildActivity(KeChengXQActivity.class, in).setup();
        final KeChengXQActivity xq = detail.get();
        Host.waitFor(() -> xq.findViewById(R.id.tv_title) != null && ((TextView) xq.findViewById(R.id.tv_title)).length() > 0);
        TelephonyManager tm = xq.getSystemService(TelephonyManager.class);
        // While the detail is open its listener is registered for call state; the full pause, stop
        // and destroy sequence must remove it.
        assertTrue(callListeners(tm).contains(xq.listener));
        detail.pause().stop().destroy();
        assertFalse(callListeners(tm).contains(xq.listener));
    }

    /**
     * Reads the listeners that Robolectric's shadow TelephonyManager holds for LISTEN_CALL_STATE
     * by calling its getListenersForFlags through reflection, then copies them into a list so
     * contains can be used.
     */
    static List<PhoneStateListener> callListeners(TelephonyManager tm) {
        List<PhoneStateListener> out = new ArrayList<>();
        Iterable<PhoneStateListener> held = ReflectionHelpers.callInstanceMethod(shadowOf(tm), "getListenersForFlags",
                ClassParameter.from(int.class, PhoneStateListener.LISTEN_CALL_STATE));
        held.forEach(out::add);
        return out;
    }

    @Test
    public void aGuestTappingLikeOrSharingStaysOnTheCourse() {
        // A guest's like and share taps must change nothing visible and must not close the course.
        final KeChengXQActivity xq = open("1");
        xq.findViewById(R.id.rb_pj).performClick();
        final ListView pj = xq.findViewById(R.id.list_xq_pj);
        Host.waitFor(() -> pj.getAdapter().getCount() == 3);
        String likes = FeedTest.text(pj.getAdapter().getView(2, null, pj), R.id.tv_pj_zannum);
        pj.getAdapter().getView(2, null, pj).findViewById(R.id.li_pj_zan).performClick();
        Host.settle(300);
        // A freshly bound row 2 still shows the same count, so the guest's like was not applied.
        assertEquals(likes, FeedTest.text(pj.getAdapter().getView(2, null, pj), R.id.tv_pj_zannum));

        // Armed so the next share would succeed; the screen must still stay open for a guest.
        ShareAction.succeedNextShareForTest(SHARE_MEDIA.WEIXIN);
        xq.findViewById(R.id.rb_share).performClick();
        Host.settle(300);
        assertFalse(xq.isFinishing());

        xq.findViewById(R.id.tv_xq_seeallpj).performClick();
        final PingJiaActivity all = Host.follow(xq);
        final RecyclerView rcv = all.findViewById(R.id.recy_allpjlist);
        Host.waitFor(() -> Host.rows(rcv, 0) == 3);
        final int before = CourseCommentTest.likes(rcv, 0);
        CourseListTest.row(rcv, 0, 0).findViewById(R.id.li_pj_zan).performClick();
        Host.settle(300);
        // The all-comments screen also leaves a guest's like uncounted.
        assertEquals(before, CourseCommentTest.likes(rcv, 0));
    }

    @Test
    public void favouriteIsStoredAndUndone() {
        // As a guest, tapping favourite starts the login screen instead.
        KeChengXQActivity xq = open("40");
        xq.findViewById(R.id.rb_shoucang).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(xq).getNextStartedActivity().getComponent().getClassName());

        Host.login(Host.newUser(), "12345678");
        xq = open("40");
        final RadioButton fav = xq.findViewById(R.id.rb_shoucang);
        assertFalse(fav.isChecked());
        // The count is read before the toggle so both the +1 and the later return to it can be
        // checked.
        final int count = Integer.parseInt(text(xq, R.id.tv_xq_shoucangnum));
        toast(fav, "收藏成功");
        assertTrue(fav.isChecked());
        assertEquals("" + (count + 1), text(xq, R.id.tv_xq_shoucangnum));

        // Reopening shows that the favourite was stored, not just drawn; the top favourite control
        // then undoes it and a fresh open confirms it is gone.
        xq = open("40");
        assertTrue(((RadioButton) xq.findViewById(R.id.rb_shoucang)).isChecked());
        toast(xq.findViewById(R.id.li_xq_topsc), "已取消收藏");
        assertEquals("" + count, text(xq, R.id.tv_xq_shoucangnum));
        assertFalse(((RadioButton) open("40").findViewById(R.id.rb_shoucang)).isChecked());
    }

    @Test
    public void shareAnswersCancelAndASuccessIsRecorded() {
        Host.login(Host.newUser(), "12345678");
        KeChengXQActivity xq = open("7");
        // With nothing armed, the share answers with the cancel toast; the expected text begins
        // with a space and must match exactly.
        toast(xq.findViewById(R.id.rb_share), " 分享取消了");

        ShareAction.succeedNextShareForTest(SHARE_MEDIA.WEIXIN);
        // After an armed success, the share of course 7 becomes the single row of this new user's
        // share list.
        toast(xq.findViewById(R.id.rb_share), "分享成功，获得2积分");
        final MyShareActivity mine = Robolectric.buildActivity(MyShareActivity.class).setup().get();
        final PullToLoadRecyclerView list = mine.findViewById(R.id.rcv_tuwen);
        Host.waitFor(() -> Host.rows(list, 0) == 1);
        assertEquals("思维导图实战", CourseListTest.rowTitle(list, 0, 0));
    }

    @Test
    public void commentsShowAndLeadToAllComments() {
        Host.login(Host.newUser(), "12345678");
        KeChengXQActivity xq = open("1");
        // Comments load only after the comments tab is chosen.
        xq.findViewById(R.id.rb_pj).performClick();
        final ListView pj = xq.findViewById(R.id.list_xq_pj);
        Host.waitFor(() -> pj.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, pj.getVisibility());
        View row = pj.getAdapter().getView(2, null, pj);
        assertEquals("内容很实用，推荐给大家。", ((TextView) row.findViewById(R.id.tv_pj_content)).getText().toString());
        final int likes = Integer.parseInt(((TextView) row.findViewById(R.id.tv_pj_zannum)).getText().toString());
        // A logged-in like on the third comment adds one to its count, read again from a newly
        // bound row.
        toast(row.findViewById(R.id.li_pj_zan), "点赞成功");
        row = pj.getAdapter().getView(2, null, pj);
        assertEquals("" + (likes + 1), ((TextView) row.findViewById(R.id.tv_pj_zannum)).getText().toString());

        assertEquals(View.VISIBLE, xq.findViewById(R.id.tv_xq_seeallpj).getVisibility());
        xq.findViewById(R.id.tv_xq_seeallpj).performClick();
        // See-all only starts the all-comments screen with this course's id; the screen itself is
        // not run here.
        Intent in = shadowOf(xq).getNextStartedActivity();
        assertEquals(PingJiaActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("1", in.getStringExtra("videoid"));

        xq = open("2");
        xq.findViewById(R.id.rb_pj).performClick();
        final KeChengXQActivity none = xq;
        // Course 2 has no comments: the empty text shows and the see-all link is hidden.
        Host.waitFor(() -> none.findViewById(R.id.tv_xq_pjnull).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, xq.findViewById(R.id.tv_xq_seeallpj).getVisibility());
    }
}
