/*
 * Prints the visible texts of the launcher's screens for a person to read and asserts nothing. It
 * starts the server replacement itself, since no Host rule runs here. It follows the launcher to
 * the guide, turns to the last page and taps through, then launches again to show the tabs.
 */
package com.selnolin.sizhuosifangke;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README: mvn -q test -Dtest=Start): the server replacement, then the manifest's
 * launcher as a first run (the guide), then again once the guide has been finished (the tabs).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Host.startServer();
        Activity guide = Host.follow(launcher());
        show(guide);
        ViewPager pages = guide.findViewById(R.id.viewpager);
        pages.setCurrentItem(2);
        guide.findViewById(R.id.re_page3).performClick();
        Host.follow(guide);
        show(Host.follow(launcher()));
    }

    private static Activity launcher() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Host.launch(intent);
    }

    private static void show(final Activity screen) {
        // Waits 1500 so text loaded after launch is in the printout.
        Host.settle(1500);
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + Host.texts(screen));
    }
}
