/*
 * Robolectric tests of the user's own lists: favourites with their four tabs, purchases, and
 * shares. Each is checked once for a seeded account with data, then for a brand-new user whose
 * list shows its empty placeholder and message. fromMineTab reaches a screen the way a user does,
 * through MainActivity's mine tab, while emptyShows waits for an empty view and checks its text.
 * Row helpers come from CourseListTest and these lists have no header rows.
 */
package com.selnolin.sizhuosifangke;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mrw.wzmrecyclerview.PullToLoad.PullToLoadRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseMineTest {

    @Rule
    public final TestRule host = Host.rule();

    /** Opens a "mine" screen from the mine tab, as a user does (my shares open from my earnings, no extras). */
    static <T extends Activity> T fromMineTab(int entry) {
        // A fresh MainActivity is built on each call, so the mine tab starts from the current
        // login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_wode).performClick();
        // The entry is looked up only once it exists, since the tab click is what fills in the
        // mine tab.
        Host.waitFor(() -> main.findViewById(entry) != null);
        main.findViewById(entry).performClick();
        // The result type T is chosen by the caller's assignment; the activity actually started is
        // whatever the entry click opened.
        return Host.follow(main);
    }

    /**
     * Waits until the empty placeholder is visible, then checks its message is among the
     * activity's texts.
     */
    static void emptyShows(final Activity a, int emptyId, String text) {
        Host.waitFor(() -> a.findViewById(emptyId).getVisibility() == View.VISIBLE);
        assertTrue(Host.texts(a).contains(text));
    }

    @Test
    public void favouritesListTheirFourTypes() {
        Host.login("13800000001", "12345678");
        MyShouCangActivity sc = fromMineTab(R.id.li_mine_shoucang);
        final PullToLoadRecyclerView rcv = sc.findViewById(R.id.rcv_mysc);
        Host.waitFor(() -> Host.rows(rcv, 0) == 2);
        assertEquals("时间管理入门", CourseListTest.rowTitle(rcv, 0, 0));
        // Tab ids are kept as strings beside each tab's expected first title and parsed back in
        // the loop; every tab must list 2 items.
        String[][] tabs = {{"" + R.id.rb_sc_huodong, "传统文化体验日"}, {"" + R.id.rb_sc_jingdian, "经典童话朗读"},
                {"" + R.id.rb_sc_sifangke, "趣味科学实验"}};
        for (final String[] tab : tabs) {
            sc.findViewById(Integer.parseInt(tab[0])).performClick();
            Host.waitFor(() -> tab[1].equals(CourseListTest.rowTitle(rcv, 0, 0)));
            assertEquals(2, Host.rows(rcv, 0));
        }
        // The loop ends on the private-course tab, so its first row opens course 41 marked as
        // coming from mine.
        CourseListTest.clickRow(rcv, 0, 0);
        Intent in = shadowOf(sc).getNextStartedActivity();
        assertEquals("41", in.getStringExtra("videoid"));
        assertEquals("1", in.getStringExtra("mine"));

        // A new user has no favourites, so the empty view and its message appear.
        Host.login(Host.newUser(), "12345678");
        emptyShows(fromMineTab(R.id.li_mine_shoucang), R.id.li_sc_null, "您的收藏空空如也~");
    }

    @Test
    public void purchasesListAndLeadToCourseAndComment() {
        Host.login("13800000001", "12345678");
        MyBuyActivity buy = fromMineTab(R.id.li_mine_buy);
        final PullToLoadRecyclerView rcv = buy.findViewById(R.id.rcv_mybuy);
        Host.waitFor(() -> Host.rows(rcv, 0) >= 2);
        View row = null;
        // If the title is never found, row's not-null check fails once i runs past the last row.
        for (int i = 0; row == null; i++) { // the seeded purchases come after any newer ones
            View r = CourseListTest.row(rcv, 0, i);
            if ("博物馆研学之旅".contentEquals(((TextView) r.findViewById(R.id.tv_mybuy_title)).getText())) row = r;
        }
        assertEquals("19.90", ((TextView) row.findViewById(R.id.tv_mybuy_price)).getText().toString());
        row.performClick();
        assertEquals("15", shadowOf(buy).getNextStartedActivity().getStringExtra("videoid"));
        // The row's comment button opens the comment screen for the same course, passing its id as
        // pj_id.
        row.findViewById(R.id.tv_mybuy_pj).performClick();
        Intent in = shadowOf(buy).getNextStartedActivity();
        assertEquals(KeChengPingJiaActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("15", in.getStringExtra("pj_id"));

        Host.login(Host.newUser(), "12345678");
        emptyShows(fromMineTab(R.id.li_mine_buy), R.id.li_mybuynull, "您的购买空空如也~~");
    }

    @Test
    public void sharesListAndShowEmpty() {
        Host.login("13800000001", "12345678");
        // The share list is built directly here rather than reached through the mine tab.
        MyShareActivity share = Robolectric.buildActivity(MyShareActivity.class).setup().get();
        final PullToLoadRecyclerView rcv = share.findViewById(R.id.rcv_tuwen);
        Host.waitFor(() -> Host.rows(rcv, 0) == 2);
        assertEquals("亲子徒步活动", CourseListTest.rowTitle(rcv, 0, 0));
        CourseListTest.clickRow(rcv, 0, 1);
        assertEquals("1", shadowOf(share).getNextStartedActivity().getStringExtra("videoid"));

        Host.login(Host.newUser(), "12345678");
        emptyShows(Robolectric.buildActivity(MyShareActivity.class).setup().get(), R.id.li_share_null, "您的分享空空如也~");
    }
}
