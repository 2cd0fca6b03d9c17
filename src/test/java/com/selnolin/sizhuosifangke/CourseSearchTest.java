/*
 * Robolectric tests of course search: paged results that open courses or ads, the search history,
 * and refused or empty searches. Searches start from MainActivity's search icon and are run by
 * search, which taps the search box, types a term and presses search. The history lives in the
 * static Params.History_list, shared by every search screen, which is why setUp clears it before
 * each test. Row helpers come from CourseListTest and the result list has no header rows.
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mrw.wzmrecyclerview.PullToLoad.PullToLoadRecyclerView;
import com.selnolin.utils.Params;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseSearchTest {

    @Rule
    public final TestRule host = Host.rule();

    @Before
    public void setUp() {
        // Clearing the shared history gives every test an empty start, which the first assertion
        // of historyIsKeptReusedAndCleared needs.
        Params.History_list.clear();
    }

    /** Opens search from the main screen's search icon. */
    static FindSearchActivity openSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.imv_lay_search).performClick();
        return Host.follow(main);
    }

    static void search(FindSearchActivity s, String term) {
        s.findViewById(R.id.li_laysearch).performClick();
        ((EditText) s.findViewById(R.id.ed_laysearch)).setText(term);
        s.findViewById(R.id.tv_laysearch_search).performClick();
    }

    @Test
    public void resultsPageAndOpenCoursesAndAds() {
        Host.login("13800000001", "12345678");
        final FindSearchActivity s = openSearch();
        // "课" matches 13 results: 10 on the first page and 3 on the second.
        search(s, "课");
        final PullToLoadRecyclerView rcv = s.findViewById(R.id.recycle_searchdata);
        Host.waitFor(() -> Host.rows(rcv, 0) == 10);
        assertEquals("非遗手工课堂", CourseListTest.rowTitle(rcv, 0, 0));
        rcv.load();
        Host.waitFor(() -> Host.rows(rcv, 0) == 13);
        rcv.refresh();
        Host.waitFor(() -> Host.rows(rcv, 0) == 10);
        CourseListTest.clickRow(rcv, 0, 0);
        assertEquals("21", shadowOf(s).getNextStartedActivity().getStringExtra("videoid"));
        // Refresh left only 10 rows, so the second page is loaded again before row 11, an ad that
        // opens a web page instead of a course.
        rcv.load();
        Host.waitFor(() -> Host.rows(rcv, 0) == 13);
        CourseListTest.clickRow(rcv, 0, 11);
        Intent in = shadowOf(s).getNextStartedActivity();
        assertEquals(XiangQingWebActivity.class.getName(), in.getComponent().getClassName());
        assertTrue(in.getStringExtra("url").endsWith("/ad/summer.html"));
    }

    @Test
    public void historyIsKeptReusedAndCleared() {
        FindSearchActivity s = openSearch();
        assertEquals(View.GONE, s.findViewById(R.id.li_history).getVisibility());
        search(s, "读");
        final PullToLoadRecyclerView rcv = s.findViewById(R.id.recycle_searchdata);
        Host.waitFor(() -> Host.rows(rcv, 0) == 10);
        // Going back finishes the screen, yet the term typed stays in the shared history for the
        // next search screen.
        s.findViewById(R.id.imv_laysearch_back).performClick();
        assertTrue(s.isFinishing());

        final FindSearchActivity again = openSearch();
        assertEquals(View.VISIBLE, again.findViewById(R.id.li_history).getVisibility());
        ListView history = again.findViewById(R.id.list_findsearch_history);
        // The one earlier term is listed, and tapping it runs the same search again without
        // typing.
        assertEquals(1, history.getAdapter().getCount());
        View item = history.getAdapter().getView(0, null, history);
        assertEquals("读", ((TextView) item.findViewById(R.id.tv_tvitem)).getText().toString());
        history.performItemClick(item, 0, 0);
        final PullToLoadRecyclerView found = again.findViewById(R.id.recycle_searchdata);
        Host.waitFor(() -> Host.rows(found, 0) == 10);
        assertEquals("读懂孩子的情绪", CourseListTest.rowTitle(found, 0, 0));

        // Clearing hides the history, and a new search screen also shows none, so the shared list
        // itself was emptied.
        again.findViewById(R.id.tv_findsearch_clear).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.li_history).getVisibility());
        again.findViewById(R.id.imv_laysearch_back).performClick();
        assertEquals(View.GONE, openSearch().findViewById(R.id.li_history).getVisibility());
    }

    @Test
    public void emptyInputIsRefusedAndNoResultShowsTheEmptyView() {
        final FindSearchActivity s = openSearch();
        // An empty term is refused with a toast and no search is run.
        search(s, "");
        assertEquals("请输入要搜索的内容！", ShadowToast.getTextOfLatestToast());
        search(s, "读");
        final PullToLoadRecyclerView rcv = s.findViewById(R.id.recycle_searchdata);
        Host.waitFor(() -> Host.rows(rcv, 0) == 10);
        // Without login, a result row opens the login screen.
        CourseListTest.clickRow(rcv, 0, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        search(s, "没有这门课程");
        // A term with no matches shows the empty view and hides the result list.
        Host.waitFor(() -> s.findViewById(R.id.li_search_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rcv.getVisibility());
    }
}
