/*
 * Tests the settings screen's cache size and clearing, the version check with its update prompt,
 * and the push toggle, plus the feedback screen. Every test runs logged in as 13800000001. setUp
 * keeps that account's uid for the push alias checks. Dialog replies go through answer, which
 * clicks a button in the latest dialog and requires the dialog to close.
 */
package com.selnolin.sizhuosifangke;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.selnolin.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreSettingsTest {

    /**
     * Set by setUp from Host.login; the push alias is expected to be "SZSFK_" followed by this
     * value.
     */
    private String uid;

    @Rule
    public final TestRule host = Host.rule();

    @Before
    public void setUp() {
        uid = Host.login("13800000001", "12345678");
    }

    private static SetActivity settings() {
        return Host.launch(new Intent(RuntimeEnvironment.getApplication(), SetActivity.class));
    }

    /**
     * Reads ShadowDialog.getLatestDialog, so call it straight after the click that opens the
     * dialog; it fails if the clicked button leaves the dialog showing.
     */
    private static void answer(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void cacheSizeIsShownAndClearedOnConfirm() throws Exception {
        // A 2048-byte file in the cache directory; 2048 / 1024 = 2, which the label shows with two
        // decimals as "2.00KB".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SetActivity set = settings();
        assertEquals("2.00KB", Host.text(set, R.id.tv_set_clearhc));
        set.findViewById(R.id.li_set_clearhc).performClick();
        // Cancel must keep the file; confirming deletes it and the label drops to "0B".
        answer(R.id.cancle);
        assertTrue(cached.exists());
        set.findViewById(R.id.li_set_clearhc).performClick();
        answer(R.id.sure);
        assertFalse(cached.exists());
        assertEquals("0B", Host.text(set, R.id.tv_set_clearhc));
    }

    @Test
    public void versionCheckAgainstTheServer() {
        final SetActivity set = settings();
        assertEquals("1.0", Host.text(set, R.id.tv_set_banben));
        // With the package at version 1.0, the server's version is not newer, so only a toast
        // appears.
        Host.toast(set.findViewById(R.id.li_set_banben), "已是最新版本！");

        // Lowers the installed versionName to 0.9 through the shadow package manager, so the same
        // server reply now counts as newer.
        shadowOf(set.getPackageManager()).getInternalMutablePackageInfo(set.getPackageName()).versionName = "0.9";
        set.findViewById(R.id.li_set_banben).performClick();
        // Waits until the latest dialog is the one holding text_dialog before reading it.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog) != null);
        TextView ask = ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog);
        assertEquals("检测到新版本，是否更新？", ask.getText().toString());
        answer(R.id.sure);
        // Confirming must start an ACTION_VIEW intent whose data ends with the download path.
        Intent download = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString(), download.getDataString().endsWith("/download/app.apk"));
    }

    @Test
    public void pushIsSwitchedOffAndOnThroughTheCheckbox() {
        SetActivity set = settings();
        CheckBox box = set.findViewById(R.id.ck_set_mess);
        // Push starts enabled: the box is checked, the alias is set for this uid and push is not
        // stopped.
        assertTrue(box.isChecked());
        assertEquals("SZSFK_" + uid, JPushInterface.getAlias());
        assertFalse(JPushInterface.isPushStopped(set));

        // Unchecking stops push and clears the alias; a freshly opened settings screen must read
        // the off state back.
        box.performClick();
        assertTrue(JPushInterface.isPushStopped(set));
        assertEquals("", JPushInterface.getAlias());
        SetActivity again = settings();
        assertFalse(((CheckBox) again.findViewById(R.id.ck_set_mess)).isChecked());
        assertTrue(JPushInterface.isPushStopped(again));

        ((CheckBox) again.findViewById(R.id.ck_set_mess)).performClick();
        assertFalse(JPushInterface.isPushStopped(again));
        assertEquals("SZSFK_" + uid, JPushInterface.getAlias());
        assertEquals(0, PreferencesUtils.getInt(again, "xtbutton"));
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() {
        final FanKuiActivity screen = Host.launch(new Intent(RuntimeEnvironment.getApplication(), FanKuiActivity.class));
        // Empty feedback must toast and keep the screen open; real text is sent, closes the screen
        // and thanks the user.
        Host.toast(screen.findViewById(R.id.btn_fankui), "请输入您的宝贵意见！");
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.ed_fk_yj)).setText("希望增加更多音频课程");
        screen.findViewById(R.id.btn_fankui).performClick();
        Host.waitFor(screen::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }
}
