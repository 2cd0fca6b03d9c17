package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.ListView;

import com.selnolin.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MoreShareTest {

    @Before
    public void server() {
        Host.startServer();
    }

    @Test
    public void shareCardShowsTheQrCodeAndSavesTheChosenTemplate() {
        String mobile = MorePromoterTest.newUser();
        final ShareActivity card = Host.launch(new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class));
        assertTrue(Host.texts(card).contains("学员" + mobile.substring(7)));
        Host.waitFor(() -> ((ImageView) card.findViewById(R.id.imv_share_erweima)).getDrawable() != null);

        card.findViewById(R.id.tv_changebackground).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        final ListView names = dialog.getListView();
        Host.waitFor(() -> names.getChildCount() == 3);
        assertEquals("书香蓝", names.getAdapter().getItem(1));
        names.performItemClick(names.getChildAt(1), 1, 1);
        Host.waitFor(() -> "更换成功".equals(MorePromoterTest.toast()));

        String held = MorePromoterTest.post("User.My_qrcode", "uid=" + PreferencesUtils.getString(card, "uid"));
        assertTrue(held, held.contains("\"user_moban_id\":\"2\""));
    }
}
