/*
 * Checks the member-recruitment screen and the ranking screen against server data for account
 * 13800000003. The first test reads every visible text in screen order to prove how members are
 * grouped and ordered. It then switches accounts and pulls to refresh to prove the count is
 * fetched again. The second test scans ranking rows through rows across three tabs, looking for
 * the user's own entry, place and badge.
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mrw.wzmrecyclerview.PullToLoad.PullToLoadRecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MoreMembersTest {

    @Rule
    public final TestRule host = Host.rule();

    @Before
    public void setUp() {
        Host.login("13800000003", "12345678");
    }

    @Test
    public void membersIBroughtArePaidThenFree() {
        final FaZhanHuiYuanActivity screen = Host.launch(new Intent(RuntimeEnvironment.getApplication(), FaZhanHuiYuanActivity.class));
        // The list fills from a reply after launch, so the test waits for a known member name
        // before reading texts.
        Host.waitFor(() -> Host.texts(screen).contains("小满"));
        List<String> seen = Host.texts(screen);
        assertEquals("4", Host.text(screen, R.id.tv_fzhu_num));
        // Each entry must appear at a later index than the one before it, so each group heading
        // precedes its members and amounts. indexOf takes the first occurrence, so a string
        // repeated on screen is matched at its earliest position.
        List<String> order = Arrays.asList("付费会员", "晨读者", "36.50", "听雨", "18.00", "普通会员", "小满", "0");
        // Starting at -1 lets the first entry sit at index 0.
        int at = -1;
        for (String s : order) {
            assertTrue(s + " in " + seen, seen.indexOf(s) > at);
            at = seen.indexOf(s);
        }

        // a pull to refresh shows the count the server reports now (here, another account's)
        Host.login("13800000001", "12345678");
        ((PullToLoadRecyclerView) screen.findViewById(R.id.rcv_fzhy)).refresh();
        Host.waitFor(() -> "0".equals(Host.text(screen, R.id.tv_fzhu_num)));
    }

    /** Name, number and badge visibility of each ranking row shown. */
    private static List<String[]> rows(RecyclerView list) {
        List<String[]> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_ph_itemname);
            if (name != null) {
                out.add(new String[]{name.getText().toString(), ((TextView) row.findViewById(R.id.tv_ph_item_num)).getText().toString(),
                        row.findViewById(R.id.li_item_phb).getVisibility() == View.VISIBLE ? "badge" : ""});
            }
        }
        return out;
    }

    @Test
    public void rankingShowsMyPlaceAndTheListPerTab() {
        final PaiHangBangActivity screen = Host.launch(new Intent(RuntimeEnvironment.getApplication(), PaiHangBangActivity.class));
        final RecyclerView list = screen.findViewById(R.id.recy_paihangbang);
        // The rows and the header's own name arrive separately, so the wait covers both before
        // either is read.
        Host.waitFor(() -> rows(list).size() > 2 && "推广大使老李".equals(Host.text(screen, R.id.tv_ph_selfnmae)));
        String place = Host.text(screen, R.id.tv_ph_selfnowph);
        // The first listed row must carry place "1".
        assertEquals("1", rows(list).get(0)[1]);
        boolean listed = false;
        // The user's own row is matched by name, by a place equal to the header's place text, and
        // by a visible badge.
        for (String[] r : rows(list)) listed |= r[0].equals("推广大使老李") && r[1].equals(place) && r[2].equals("badge");
        assertTrue(place, listed);

        // In the second tab the user's own account must not appear, and the self panel is hidden.
        screen.findViewById(R.id.rb_fyph).performClick();
        Host.waitFor(() -> rows(list).size() > 2);
        for (String[] r : rows(list)) assertFalse(r[0].equals("推广大使老李"));
        assertEquals(View.GONE, screen.findViewById(R.id.li_myself_mess).getVisibility());

        // In the third tab the self panel returns, the first row has no badge and the user's own
        // picture is hidden.
        screen.findViewById(R.id.rb_fyp).performClick();
        Host.waitFor(() -> screen.findViewById(R.id.li_myself_mess).getVisibility() == View.VISIBLE && rows(list).size() > 2);
        assertEquals("", rows(list).get(0)[2]);
        assertEquals(View.GONE, screen.findViewById(R.id.imv_ph_selfpic).getVisibility());
    }
}
