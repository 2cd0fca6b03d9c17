package com.selnolin.sizhuosifangke;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        Activity guide = Host.follow(launcher());
        assertTrue(guide instanceof WelcomeActivity);
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
        guide.findViewById(R.id.re_page3).performClick();
        final Activity main = Host.follow(guide);
        assertTrue(main instanceof MainActivity);
        Host.waitFor(() -> Host.texts(main).contains("图文推荐"));
        assertTrue(Host.texts(main).containsAll(java.util.Arrays.asList("发现", "走进思卓", "私房课", "我的")));

        assertTrue(Host.follow(launcher()) instanceof MainActivity);
    }

    @Test
    public void deepLinkOpensThatCourse() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("szsfk://id=5"));
        link.setClassName(RuntimeEnvironment.getApplication(), QiDongActivity.class.getName());
        final KeChengXQActivity detail = Host.follow(Host.launch(link));
        assertEquals("5", detail.getIntent().getStringExtra("videoid"));
        Host.waitFor(() -> {
            TextView seen = detail.findViewById(R.id.tv_xq_seenum);
            return seen != null && seen.getText().length() > 0;
        });
    }
}
