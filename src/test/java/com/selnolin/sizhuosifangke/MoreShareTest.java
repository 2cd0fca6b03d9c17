/*
 * Checks that a new user's share card shows a name built from the end of the mobile number and
 * loads a QR image. Choosing the second of three templates in the dialog must be stored on the
 * server, and the test reads the choice back through User.My_qrcode.
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.ListView;

import com.selnolin.utils.PreferencesUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MoreShareTest {

    @Rule
    public final TestRule host = Host.rule();

    @Test
    public void shareCardShowsTheQrCodeAndSavesTheChosenTemplate() {
        String mobile = Host.newUser();
        Host.login(mobile, "12345678");
        final ShareActivity card = Host.launch(new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class));
        // substring(7) keeps the characters from index 7 on; for an 11-digit number that is the
        // last four.
        assertTrue(Host.texts(card).contains("学员" + mobile.substring(7)));
        Host.waitFor(() -> ((ImageView) card.findViewById(R.id.imv_share_erweima)).getDrawable() != null);

        card.findViewById(R.id.tv_changebackground).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        final ListView names = dialog.getListView();
        Host.waitFor(() -> names.getChildCount() == 3);
        assertEquals("书香蓝", names.getAdapter().getItem(1));
        // Clicks position 1, the template named "书香蓝"; the server must then report user_moban_id
        // "2" for it.
        names.performItemClick(names.getChildAt(1), 1, 1);
        Host.waitFor(() -> "更换成功".equals(ShadowToast.getTextOfLatestToast()));

        String held = Host.call("User.My_qrcode", "uid", PreferencesUtils.getString(card, "uid")).toString();
        assertTrue(held, held.contains("\"user_moban_id\":\"2\""));
    }
}
