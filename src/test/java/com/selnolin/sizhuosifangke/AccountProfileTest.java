/*
 * Robolectric tests for the profile screens: nickname and avatar, the contact phone with its SMS
 * code, the identity page and the province-city-district picker. Each change is checked on screen
 * and in the server record that Host.user(uid) returns as JSON. clickRow and findList find views
 * created at run time by walking the view hierarchy.
 */
package com.selnolin.sizhuosifangke;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selnolin.utils.PreferencesUtils;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.selnolin.sizhuosifangke.AccountLoginTest.app;
import static com.selnolin.sizhuosifangke.Host.mobile;
import static com.selnolin.sizhuosifangke.Host.newUser;
import static com.selnolin.sizhuosifangke.Host.next;
import static com.selnolin.sizhuosifangke.Host.sms;
import static com.selnolin.sizhuosifangke.Host.toast;
import static com.selnolin.sizhuosifangke.Host.type;
import static com.selnolin.sizhuosifangke.Host.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile (nickname, avatar, contact phone), identity, and the area picker. */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {

    @Rule
    public final TestRule host = Host.rule();

    /** Taps the list row that shows the text, once it has arrived. */
    static void clickRow(Activity a, int list, final String text) {
        final RecyclerView rv = a.findViewById(list);
        // A one-element array lets the lambda hand the matched row back out, because a lambda may
        // only capture effectively final locals.
        final View[] row = new View[1];
        // Polls only the rows currently laid out as children. Each child is expected to contain a
        // tv_brand_item_title view.
        Host.waitFor(() -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                View v = rv.getChildAt(i);
                if (text.equals(((TextView) v.findViewById(R.id.tv_brand_item_title)).getText().toString())) {
                    row[0] = v;
                    return true;
                }
            }
            return false;
        });
        // Reached once waitFor has returned true, at which point row[0] holds the matching row.
        row[0].performClick();
    }

    @Test
    public void nicknameAndAvatarAreSavedAndShownOnTheMineTab() throws IOException {
        // Host.login returns the uid that is later used to read the server record.
        String uid = Host.login(newUser(), "12345678");
        ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = shown.get();
        main.findViewById(R.id.rb_wode).performClick();
        // Waits until the mine tab's content exists before tapping into it.
        Host.waitFor(() -> main.findViewById(R.id.li_mine_sf) != null);
        main.findViewById(R.id.tv_mime_username).performClick();
        PersonalMessActivity per = Host.follow(main);

        // An empty nickname is refused before saving.
        type(per, R.id.tv_per_username, "");
        toast(per.findViewById(R.id.tv_lay_save), "请输入昵称！");
        type(per, R.id.tv_per_username, "小明同学");
        toast(per.findViewById(R.id.tv_lay_save), "昵称修改成功");

        per.findViewById(R.id.imv_per_touxiang).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView items = findList(sheet.getWindow().getDecorView());
        // Item 1 of the avatar sheet is the one that starts an ACTION_PICK intent, as asserted
        // next.
        items.performItemClick(null, 1, 1);
        Intent pick = shadowOf(per).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Writes a real 8x8 JPEG to the cache directory so the returned Uri points to decodable
        // image data.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(per).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload completes asynchronously; it counts as done when user_url holds an address
        // containing "/upload/".
        Host.waitFor(() -> PreferencesUtils.getString(per, "user_url").contains("/upload/"));

        JSONObject held = user(uid);
        assertEquals("小明同学", held.optString("nick_name"));
        // The stored avatar address must match the one in the server record.
        assertEquals(PreferencesUtils.getString(per, "user_url"), held.optString("avatar"));

        // Back on the mine tab: the new name, and the avatar loaded again from the stored address.
        ImageView face = main.findViewById(R.id.imv_mime_touxiang);
        // The drawable is cleared so the check after the resume can only pass if the image is
        // loaded again.
        face.setImageDrawable(null);
        per.finish();
        shown.pause().resume();
        assertTrue(Host.texts(main).contains("小明同学"));
        Host.waitFor(() -> face.getDrawable() != null);
    }

    /**
     * Depth-first search that returns the first ListView in the tree, or null when there is none;
     * it is used here to reach the avatar sheet's items.
     */
    static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    @Test
    public void contactPhoneIsSetWithItsCode() {
        String uid = Host.login(newUser(), "12345678");
        // A controller is kept so the profile screen can be resumed after the phone screen closes.
        ActivityController<PersonalMessActivity> shown = Robolectric.buildActivity(PersonalMessActivity.class).setup();
        PersonalMessActivity per = shown.get();
        per.findViewById(R.id.tv_per_phone).performClick();
        PhoneActivity ph = Host.follow(per);

        type(ph, R.id.ed_phone, "");
        toast(ph.findViewById(R.id.tv_lay_save), "请输入您的联系方式！");
        // "12345" is too short to be a phone number, so no code is requested.
        type(ph, R.id.ed_phone, "12345");
        toast(ph.findViewById(R.id.tv_phone_getma), "请输入正确的手机号");
        String mobile = mobile();
        type(ph, R.id.ed_phone, mobile);
        // Saving without a code is refused.
        toast(ph.findViewById(R.id.tv_lay_save), "请输入验证码！");
        toast(ph.findViewById(R.id.tv_phone_getma), "验证码已发送");
        type(ph, R.id.et_phone_yzm, sms(ph) + "1");
        toast(ph.findViewById(R.id.tv_lay_save), "请输入正确的验证码！");

        type(ph, R.id.et_phone_yzm, sms(ph));
        // The code was sent to that number, not to another typed after it.
        type(ph, R.id.ed_phone, mobile());
        toast(ph.findViewById(R.id.tv_lay_save), "验证码错误");
        type(ph, R.id.ed_phone, mobile);
        toast(ph.findViewById(R.id.tv_lay_save), "设置成功");
        // Success also opens a popup, and its tv_iknow button closes the phone screen.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_iknow).performClick();
        assertTrue(ph.isFinishing());
        // The number is saved as the contact field on the server, and the resumed profile screen
        // shows it.
        assertEquals(mobile, user(uid).optString("contact"));
        shown.pause().resume();
        assertEquals(mobile, ((TextView) per.findViewById(R.id.tv_per_phone)).getText().toString());
    }

    @Test
    public void identityShowsTheLevelAndItsDocument() {
        // The fixture account 13800000003 is expected to show the level 大使 with rank 1.
        Host.login("13800000003", "12345678");
        MainActivity main = Host.launch(new Intent(app(), MainActivity.class));
        main.findViewById(R.id.rb_wode).performClick();
        Host.waitFor(() -> main.findViewById(R.id.li_mine_sf) != null);
        main.findViewById(R.id.li_mine_sf).performClick();
        ShenFenActivity sf = Host.follow(main);
        assertEquals("大使", ((TextView) sf.findViewById(R.id.tv_sf_sf)).getText().toString());
        assertEquals("1", ((TextView) sf.findViewById(R.id.tv_sf_jibie)).getText().toString());
        // Host.page reads the web view's content, which loads asynchronously, hence the wait.
        Host.waitFor(() -> Host.page(sf, R.id.web_sf).contains("卓友为普通学员"));
    }

    @Test
    public void areaIsPickedProvinceCityDistrict() {
        Host.login("13800000001", "12345678");
        // A controller is kept so the chosen address can be read after the resume.
        ActivityController<ShenQingTGDSActivity> shown = Robolectric.buildActivity(ShenQingTGDSActivity.class).setup();
        ShenQingTGDSActivity sq = shown.get();
        sq.findViewById(R.id.li_sq_address).performClick();
        // The picker screens are launched from their intents, and those intents are kept for
        // receiveResult below.
        AreaActivity area = Host.launch(next(sq));
        clickRow(area, R.id.lv_area_list, "广东");
        Intent toCity = next(area);
        CityActivity city = Host.launch(toCity);
        assertEquals("广东", ((TextView) city.findViewById(R.id.tv_area_sheng)).getText().toString());
        clickRow(city, R.id.lv_city_list, "广州");
        Intent toQu = next(city);
        QuActivity qu = Host.launch(toQu);
        clickRow(qu, R.id.lv_qu_list, "天河区");
        // Choosing a district finishes QuActivity with a result.
        assertTrue(qu.isFinishing());

        // Results are handed back by hand: first QuActivity's result to the city screen, then the
        // city screen's result to the area screen, each of which finishes after passing it on.
        shadowOf(city).receiveResult(toQu, shadowOf(qu).getResultCode(), shadowOf(qu).getResultIntent());
        assertTrue(city.isFinishing());
        shadowOf(area).receiveResult(toCity, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertTrue(area.isFinishing());
        shown.pause().resume();
        // Province, city and district are joined with no separator.
        assertEquals("广东广州天河区", ((TextView) sq.findViewById(R.id.tv_sq_address)).getText().toString());
        assertFalse(sq.isFinishing());
    }
}
