/*
 * Robolectric tests of start-up. On a first run the launcher shows the guide, and after the guide
 * is finished it shows the main tabs. A szsfk link opens the course it names. MainActivity asks
 * for location once, keeps a single private-course fragment across tab switches and stops locating
 * once destroyed. Location comes from the test LocationClient. Its static test location is cleared
 * in a finally block, so no later test receives one.
 */
package com.selnolin.sizhuosifangke;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.selnolin.fragment.SiFangKeFragmeng;
import com.selnolin.utils.Params;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final TestRule host = Host.rule();

    private static Activity launcher() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Host.launch(intent);
    }

    @Test
    public void firstRunShowsTheGuideThenTheTabsFromThenOn() {
        // On a first run the launcher's next screen must be the guide.
        Activity guide = Host.follow(launcher());
        assertTrue(guide instanceof WelcomeActivity);
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
        guide.findViewById(R.id.re_page3).performClick();
        final Activity main = Host.follow(guide);
        assertTrue(main instanceof MainActivity);
        Host.waitFor(() -> Host.texts(main).contains("图文推荐"));
        assertTrue(Host.texts(main).containsAll(java.util.Arrays.asList("发现", "走进思卓", "私房课", "我的")));

        // After the guide has been finished once, the launcher leads straight to the tabs.
        assertTrue(Host.follow(launcher()) instanceof MainActivity);
    }

    @Test
    public void deepLinkOpensThatCourse() {
        // The course id 5 sits in the link itself and must reach the detail screen as the string
        // extra videoid.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("szsfk://id=5"));
        link.setClassName(RuntimeEnvironment.getApplication(), QiDongActivity.class.getName());
        final KeChengXQActivity detail = Host.follow(Host.launch(link));
        assertEquals("5", detail.getIntent().getStringExtra("videoid"));
        // A filled view count shows that the course details arrived from the server.
        Host.waitFor(() -> {
            TextView seen = detail.findViewById(R.id.tv_xq_seenum);
            return seen != null && seen.getText().length() > 0;
        });
    }

    /** The location permission requests the screen has made since last asked. */
    private static int permissionRequests(Activity a) {
        int n = 0;
        // Drains every started intent, so each call counts only requests made since the previous
        // call; Activity.requestPermissions starts an intent with this action.
        for (Intent in; (in = shadowOf(a).getNextStartedActivity()) != null; ) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(in.getAction())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void mainAsksForLocationTillDeniedKeepsOnePrivateCoursePageAndStopsLocatingWhenClosed() {
        Host.login("13800000001", "12345678");
        ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = shown.get();
        // Exactly one location request is made at first start.
        assertEquals(1, permissionRequests(main));
        main.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        // After a denial, coming back to the screen must not ask again.
        shown.pause().resume();
        assertEquals(0, permissionRequests(main));

        // Three round trips between the private-course and discover tabs must still leave one
        // private-course fragment.
        for (int i = 0; i < 3; i++) {
            main.findViewById(R.id.rb_sifangke).performClick();
            main.findViewById(R.id.rb_faxian).performClick();
        }
        Host.settle(200);
        int pages = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SiFangKeFragmeng) {
                pages++;
            }
        }
        assertEquals(1, pages);

        shown.pause().stop().destroy();
        // Cleared so any delivery after destroy would show up as a non-null province.
        Params.Province = null;
        LocationClient.setLocationForTest(new BDLocation("广东省", "广州市"));
        try {
            // Longer than the test LocationClient's 1 s shortest repeat, so a client still running
            // would deliver.
            Host.settle(1500);
            assertNull(Params.Province);
        } finally {
            // Always restored to null, so later tests get no location even when the assertion
            // fails.
            LocationClient.setLocationForTest(null);
        }
    }
}
