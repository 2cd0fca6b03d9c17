/*
 * Robolectric tests that the fixed document screens show the text served for them, and that the ad
 * and detail web screens load the URL their intent carries. Every test runs under the Host rule
 * and starts logged in. Screens start through Host.launch, or Host.follow when a click opens them.
 * Web content loads after launch, so each check polls Host.page for an expected phrase rather than
 * asserting once.
 */
package com.selnolin.sizhuosifangke;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.selnolin.share.HttpIP;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreDocsTest {

    @Rule
    public final TestRule host = Host.rule();

    @Before
    public void setUp() {
        // Runs before each test, so every screen opens with this account already logged in.
        Host.login("13800000001", "12345678");
    }

    private static Activity open(Class<? extends Activity> screen) {
        return Host.launch(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Holds the test until the web view with id web inside a contains text; a single assertion
     * straight after launch could run before the page has loaded.
     */
    private static void shows(final Activity a, final int web, final String text) {
        Host.waitFor(() -> Host.page(a, web).contains(text));
    }

    @Test
    public void eachDocumentScreenShowsTheServersDocument() {
        SetActivity set = (SetActivity) open(SetActivity.class);
        // About-us is reached by clicking the settings row rather than launched directly, so
        // Host.follow picks up the activity that click started.
        set.findViewById(R.id.li_set_aboutus).performClick();
        shows(Host.follow(set), R.id.web_aboutus, "示例学堂致力于家庭教育与终身学习");
        shows(open(HowToUseActivity.class), R.id.web_howtouse, "使用指南：在发现页浏览课程");
        shows(open(UserXieYiActivity.class), R.id.web_userxy, "使用本应用即表示您同意本协议");
        shows(open(JiFenGuiZeActivity.class), R.id.web_jfgz, "每日签到+5积分");

        final Activity tougao = open(MyTouGaoActivity.class);
        // The phone field is awaited first; the email assertion right after expects it to be
        // filled by the same point.
        Host.waitFor(() -> "4000000000".equals(Host.text(tougao, R.id.tv_tg_phone)));
        assertEquals("tougao@app-server.example", Host.text(tougao, R.id.tv_tg_email));
        // The first click happens before CALL_PHONE is granted and must start nothing; after the
        // grant, the same click must start an ACTION_CALL for the shown number.
        tougao.findViewById(R.id.li_tg_phone).performClick();
        assertNull(shadowOf(tougao).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        tougao.findViewById(R.id.li_tg_phone).performClick();
        Intent call = shadowOf(tougao).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void adAndWebPagesShowWhatTheCallerHandsOver() {
        String ad = HttpIP.Ip + "/ad/summer.html", link = HttpIP.Ip + "/ad/live.html";
        Activity gg = Host.launch(new Intent(RuntimeEnvironment.getApplication(), GGActivity.class).putExtra("ggurl", ad));
        WebView web = gg.findViewById(R.id.web_gg);
        assertEquals(ad, shadowOf(web).getLastLoadedUrl());
        // A true return from shouldOverrideUrlLoading, followed by link as the last loaded URL,
        // shows the client loads the link inside the same view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        // A volume key is not a back key, so the ad screen must stay open.
        gg.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(gg.isFinishing());

        String page = HttpIP.Ip + "/page?id=5";
        Activity xq = Host.launch(new Intent(RuntimeEnvironment.getApplication(), XiangQingWebActivity.class).putExtra("url", page));
        WebView xqWeb = xq.findViewById(R.id.web_xq);
        assertEquals(page, shadowOf(xqWeb).getLastLoadedUrl());
        assertTrue(shadowOf(xqWeb).getWebViewClient().shouldOverrideUrlLoading(xqWeb, link));
        assertEquals(link, shadowOf(xqWeb).getLastLoadedUrl());
    }
}
