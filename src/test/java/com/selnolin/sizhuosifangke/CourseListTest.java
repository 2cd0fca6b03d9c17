/*
 * Robolectric tests of the course lists: the find tab, the home tab, the private-course tab and
 * the recommendation list, each checked for paging, refreshing and what tapping a row or banner
 * starts. The static helpers lay views out at a fixed size, pick a data row of a RecyclerView past
 * its header rows, and tap one page of an ImageCycleView carousel; the other test classes reuse
 * them. Started screens are checked through Host.next, or entered through Host.follow when the
 * test goes on inside them. Rows counts and titles depend on the seeded data and on whether a user
 * is logged in.
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mrw.wzmrecyclerview.PullToLoad.PullToLoadRecyclerView;
import com.selnolin.utils.Params;
import com.selnolin.view.ImageCycleView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.selnolin.sizhuosifangke.Host.next;
import static com.selnolin.sizhuosifangke.Host.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class CourseListTest {

    @Rule
    public final TestRule host = Host.rule();

    /**
     * Measures and lays out a view at exactly 480 by 800 pixels, so the children for a new scroll
     * position or page are placed now, before the helpers below look them up.
     */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    /** Data row i, scrolled into view as a user would. */
    static View row(RecyclerView rcv, int headers, int i) {
        int pos = 2 + headers + i;
        // Scrolling and then laying out binds a holder at pos; findViewHolderForAdapterPosition
        // finds only laid-out holders, so a row past the end of the data fails the null check.
        rcv.scrollToPosition(pos);
        layout(rcv);
        RecyclerView.ViewHolder h = rcv.findViewHolderForAdapterPosition(pos);
        assertNotNull(h);
        return h.itemView;
    }

    static void clickRow(RecyclerView rcv, int headers, int i) {
        row(rcv, headers, i).performClick();
    }

    /**
     * Reads the course name of data row i; every list these tests read titles from uses
     * tv_find_kcname for it.
     */
    static String rowTitle(RecyclerView rcv, int headers, int i) {
        return ((TextView) row(rcv, headers, i).findViewById(R.id.tv_find_kcname)).getText().toString();
    }

    /** Taps banner page i of a carousel. */
    static void clickBanner(ImageCycleView cycle, int i) {
        // The carousel's first child is taken to be its ViewPager.
        ViewPager pager = (ViewPager) cycle.getChildAt(0);
        pager.setCurrentItem(i, false);
        layout(pager);
        for (int k = 0; k < pager.getChildCount(); k++) {
            // After a jump without animation, the page on screen is the child whose left edge
            // equals the pager's horizontal scroll; neighbouring pages sit a page width away.
            if (pager.getChildAt(k).getLeft() == pager.getScrollX()) {
                pager.getChildAt(k).performClick();
                return;
            }
        }
        // Reached when no laid-out child lines up with the scroll, which fails the test.
        fail("no page " + i);
    }

    /**
     * Builds MainActivity through create, start and resume as the start of each list test.
     */
    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void findTabListsPagesAndOpensCoursesAndBanners() {
        Host.login("13800000001", "12345678");
        final MainActivity main = main();
        final RecyclerView rcv = main.findViewById(R.id.rcv);
        // The find list has one header row, and its first page holds 10 courses.
        Host.waitFor(() -> rows(rcv, 1) == 10);
        assertEquals("论语选读", rowTitle(rcv, 1, 0));
        ((PullToLoadRecyclerView) rcv).load();
        // Loading appends a second page of 10; refresh then drops back to the first 10 with the
        // same first title, so it replaces rather than appends.
        Host.waitFor(() -> rows(rcv, 1) == 20);
        ((PullToLoadRecyclerView) rcv).refresh();
        Host.waitFor(() -> rows(rcv, 1) == 10);
        assertEquals("论语选读", rowTitle(rcv, 1, 0));

        clickRow(rcv, 1, 0);
        Intent in = next(main);
        assertEquals(KeChengXQActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("25", in.getStringExtra("videoid"));
        // Row 3 is an ad entry, which opens GGActivity with the ad's page URL instead of the
        // course detail.
        clickRow(rcv, 1, 3);
        in = next(main);
        assertEquals(GGActivity.class.getName(), in.getComponent().getClassName());
        assertTrue(in.getStringExtra("ggurl").endsWith("/ad/summer.html"));

        ImageCycleView banner = main.findViewById(R.id.ic_fragment_home_lunbo);
        clickBanner(banner, 0);
        in = next(main);
        assertEquals(KeChengXQActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("2", in.getStringExtra("videoid"));
        clickBanner(banner, 1);
        assertEquals("1", next(main).getStringExtra("type"));
        clickBanner(banner, 2);
        in = next(main);
        assertEquals(XiangQingWebActivity.class.getName(), in.getComponent().getClassName());
    }

    @Test
    public void withoutLoginCoursesOpenTheLoginScreen() {
        // Without login, course rows and banners open the login screen instead, on the find tab
        // and on the picture-and-text list alike.
        final MainActivity main = main();
        final RecyclerView rcv = main.findViewById(R.id.rcv);
        Host.waitFor(() -> rows(rcv, 1) == 10);
        clickRow(rcv, 1, 0);
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        clickBanner((ImageCycleView) main.findViewById(R.id.ic_fragment_home_lunbo), 0);
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        main.findViewById(R.id.li_find_tuwen).performClick();
        final TuWenTuiJianActivity tuwen = Host.follow(main);
        final RecyclerView list = tuwen.findViewById(R.id.rcv_tuwen);
        Host.waitFor(() -> rows(list, 1) == 10);
        clickRow(list, 1, 0);
        assertEquals(LoginActivity.class.getName(), next(tuwen).getComponent().getClassName());
    }

    @Test
    public void homeTabShowsIntroPhotosAndBanners() {
        Host.login("13800000001", "12345678");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        main.findViewById(R.id.rb_comein).performClick();
        Host.waitFor(() -> main.findViewById(R.id.web_comeinsz) != null
                && Host.page(main, R.id.web_comeinsz).contains("专注于家庭教育的在线学习平台"));
        assertTrue(Host.page(main, R.id.web_comeinszthree).contains("教研团队"));
        ListView photos = main.findViewById(R.id.list_comeinszfour);
        assertEquals(3, photos.getAdapter().getCount());
        // Tapping photo 1 passes all three photo URLs and index 1 to the screen it starts.
        photos.performItemClick(photos.getAdapter().getView(1, null, photos), 1, 1);
        Intent in = next(main);
        assertEquals(3, in.getStringArrayExtra("image_urls").length);
        assertEquals(1, in.getIntExtra("image_index", -1));

        final ImageCycleView banner = main.findViewById(R.id.imvcy_comein);
        Host.waitFor(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        clickBanner(banner, 0);
        assertTrue(next(main).getStringExtra("url").endsWith("/ad/about.html"));
        clickBanner(banner, 2);
        assertEquals("5", next(main).getStringExtra("videoid"));
        clickBanner(banner, 1);
        // Banner 1 leads back to MainActivity itself.
        assertEquals(MainActivity.class.getName(), next(main).getComponent().getClassName());
        controller.pause().resume(); // MainActivity is singleTask: the same screen comes back
        Host.waitFor(() -> main.findViewById(R.id.tv_sfk_title) != null);
        assertTrue(Host.texts(main).contains("私房课"));
    }

    @Test
    public void privateCourseTabOpensCategoriesThatPageAndRefresh() {
        Params.SFK_model = null; // as on a fresh start: the title below then comes from this screen's own reply
        Host.login("13800000001", "12345678");
        final MainActivity main = main();
        main.findViewById(R.id.rb_sifangke).performClick();
        Host.waitFor(() -> main.findViewById(R.id.tv_sfk_title) != null
                && "私房阅读(11)".contentEquals(((TextView) main.findViewById(R.id.tv_sfk_title)).getText()));
        assertEquals("私房视频(11)", ((TextView) main.findViewById(R.id.tv_sfktwo_title)).getText().toString());

        clickBanner((ImageCycleView) main.findViewById(R.id.ic_header_lunbo), 0);
        assertEquals("37", next(main).getStringExtra("videoid"));

        main.findViewById(R.id.li_sfk_one).performClick();
        final ReadActivity read = Host.follow(main);
        assertEquals("1", read.getIntent().getStringExtra("sfktype"));
        final RecyclerView grid = read.findViewById(R.id.rcv_read);
        Host.waitFor(() -> rows(grid, 0) == 10);
        ((PullToLoadRecyclerView) grid).load();
        // The read grid has no header; its second page adds a single course, so 10 becomes 11, and
        // refresh returns to the first 10.
        Host.waitFor(() -> rows(grid, 0) == 11);
        ((PullToLoadRecyclerView) grid).refresh();
        Host.waitFor(() -> rows(grid, 0) == 10);
        clickRow(grid, 0, 1);
        Intent in = next(read);
        assertEquals("38", in.getStringExtra("videoid"));
        assertEquals("1", in.getStringExtra("read"));

        main.findViewById(R.id.li_sfk_two).performClick();
        final SiFangKeOtherActivity other = Host.follow(main);
        final RecyclerView list = other.findViewById(R.id.rcv_tuwen);
        Host.waitFor(() -> rows(list, 1) == 10);
        // This list's carousel is its header view, looked up by id on the activity.
        clickBanner((ImageCycleView) other.findViewById(R.id.rcv_tuwen_heeder), 0);
        assertEquals("40", next(other).getStringExtra("videoid"));
        clickBanner((ImageCycleView) other.findViewById(R.id.rcv_tuwen_heeder), 1);
        in = next(other);
        assertEquals(TuWenTuiJianActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("2", in.getStringExtra("type"));
        assertEquals("少儿编程启蒙", rowTitle(list, 1, 0));
        ((PullToLoadRecyclerView) list).load();
        Host.waitFor(() -> rows(list, 1) == 11);
        // After the second page, index 10 is the one new row.
        assertEquals("手工视频课", rowTitle(list, 1, 10));
        ((PullToLoadRecyclerView) list).refresh();
        Host.waitFor(() -> rows(list, 1) == 10);
        clickRow(list, 1, 0);
        in = next(other);
        assertEquals("40", in.getStringExtra("videoid"));
        assertEquals("1", in.getStringExtra("other"));
    }

    @Test
    public void recommendationListPagesRefreshesAndOpensCourses() {
        Host.login("13800000001", "12345678");
        final MainActivity main = main();
        main.findViewById(R.id.li_find_huodong).performClick();
        final TuWenTuiJianActivity tuwen = Host.follow(main);
        final RecyclerView list = tuwen.findViewById(R.id.rcv_tuwen);
        Host.waitFor(() -> rows(list, 1) == 10);
        // The screen's title text marks it as the activity list.
        assertTrue(Host.texts(tuwen).contains("活动介绍"));
        assertEquals("夏令营精彩回顾", rowTitle(list, 1, 0));
        clickBanner((ImageCycleView) tuwen.findViewById(R.id.rcv_tuwen_heeder), 0);
        assertEquals("14", next(tuwen).getStringExtra("videoid"));
        ((PullToLoadRecyclerView) list).load();
        // The second page here adds 2 rows, so row 11 is the last.
        Host.waitFor(() -> rows(list, 1) == 12);
        assertEquals("海边研学营", rowTitle(list, 1, 11));
        ((PullToLoadRecyclerView) list).refresh();
        Host.waitFor(() -> rows(list, 1) == 10);
        clickRow(list, 1, 1);
        assertEquals("14", next(tuwen).getStringExtra("videoid"));
    }
}
