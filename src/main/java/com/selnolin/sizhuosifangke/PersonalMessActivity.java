/*
 * Shows and edits the signed-in user's profile. onCreate fills the nickname and avatar from
 * PreferencesUtils, hides the password row unless login_type is "1", and sends clicks on five
 * views to doClick. Saving posts the nickname via getNiChengData; tapping the avatar opens a
 * camera-or-gallery sheet, whose result returns through onActivityResult, becomes a file path in
 * getPath and is uploaded by getTouXiangData. Both uploads write the new value back to preferences
 * under the keys onCreate reads.
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.selnolin.demon.ChangePsw;
import com.selnolin.demon.LoginM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.ToolUtils;
import com.selnolin.view.CircularImage;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.io.File;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息: nickname and avatar saved on the server, the contact phone, and the way to change the
 * password (only for phone logins, login_type "1", which have one).
 */
public class PersonalMessActivity extends BaseActivity {

    /** Where the camera writes the avatar photo. */
    public static Uri tempUri;

    /**
     * Editable nickname; its text is what the save request sends and what gets stored as
     * user_name.
     */
    @BindView(R.id.tv_per_username)
    EditText tvPerUsername;
    @BindView(R.id.tv_per_phone)
    TextView tvPerPhone;
    @BindView(R.id.imv_per_touxiang)
    CircularImage imvPerTouxiang;
    @BindView(R.id.tv_lay_save)
    TextView tvLaySave;
    @BindView(R.id.li_per_usernamedel)
    LinearLayout liPerUsernamedel;
    @BindView(R.id.li_per_changepsw)
    LinearLayout liPerChangepsw;
    /**
     * Divider hidden together with the password row.
     */
    @BindView(R.id.view_changepsw)
    View viewChangepsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_mess);
        // Must follow setContentView, because the bound fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // ChangePswActivity clears the added screens before sending the user to log in again.
        AddActivity(this);

        ChangLayTitle("个人信息");
        LayBack();
        ShowLaySave();

        tvPerUsername.setText(PreferencesUtils.getString(this, "user_name"));
        ImgDataUtil.loadMineImage(this, PreferencesUtils.getString(this, "user_url"), imvPerTouxiang);
        // Comparing from the literal keeps a missing login_type from throwing; any value but "1",
        // null included, hides the row and its divider.
        if (!"1".equals(PreferencesUtils.getString(this, "login_type"))) {
            liPerChangepsw.setVisibility(View.GONE);
            viewChangepsw.setVisibility(View.GONE);
        }

        // One listener serves every clickable view, and doClick tells them apart by id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClick(v);
            }
        };
        // The phone text is in the list, so tapping it opens the phone screen.
        for (View v : new View[]{tvLaySave, liPerUsernamedel, liPerChangepsw, imvPerTouxiang, tvPerPhone}) {
            v.setOnClickListener(listener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume rather than onCreate, so a contact saved while another screen was on
        // top shows on return.
        tvPerPhone.setText(PreferencesUtils.getString(this, "contact"));
    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_lay_save:
                // TextUtils.isEmpty checks only for null or zero length, so a nickname of " "
                // passes and is sent.
                if (TextUtils.isEmpty(tvPerUsername.getText().toString())) {
                    CommonUtil.showToask(this, "请输入昵称！");
                } else {
                    getNiChengData();
                }
                break;
            case R.id.li_per_usernamedel:
                // Only clears the field; nothing reaches the server until save.
                tvPerUsername.setText("");
                break;
            case R.id.li_per_changepsw:
                startActivity(new Intent(this, ChangePswActivity.class));
                break;
            case R.id.tv_per_phone:
                Intent in = new Intent(this, PhoneActivity.class);
                // Hands the shown number to PhoneActivity under the extra key "phone".
                in.putExtra("phone", tvPerPhone.getText().toString());
                startActivity(in);
                break;
            case R.id.imv_per_touxiang:
                ActionSheetDialog();
                break;
        }
    }

    private void ActionSheetDialog() {
        // Item order sets the position seen below: 0 is the camera, 1 the gallery.
        String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("请选择上传方式").titleTextSize_SP(16f).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes to image.jpg at the external storage root, overwriting any
                    // earlier capture; request code 1 marks this path and 0 the gallery.
                    tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                    startActivityForResult(openCameraIntent, 1);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Sets the data again with an image MIME type, so the picker offers only
                    // images.
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 0);
                }
                // Dismissed after either choice has started its activity.
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture or pick returns without uploading.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Camera results use tempUri because the photo was written to the EXTRA_OUTPUT location;
        // other request codes take the URI from data, and a null intent gives null. Example: code
        // 1 gives the file URI of image.jpg, which getPath returns directly.
        Uri uri = requestCode == 1 ? tempUri : (data == null ? null : data.getData());
        if (uri != null) {
            // Whatever getPath returns, null included, goes straight to the upload.
            getTouXiangData(getPath(uri));
        }
    }

    /** The file path of a picked image: file URIs carry it, media URIs are looked up. */
    private String getPath(Uri uri) {
        // File URIs from the camera already carry the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // For media URIs the provider is asked for the DATA column; only the first row is read,
        // and a null cursor or no rows leaves path null.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            // Closed whenever it was opened, whether or not a row was found.
            cursor.close();
        }
        return path;
    }

    //修改昵称
    public void getNiChengData() {
        // Posts uid and nick_name to HttpIP.SetNiCheng.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.SetNiCheng, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        mRequest.add("nick_name", tvPerUsername.getText().toString());

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ChangePsw>(this, true, ChangePsw.class) {
            @Override
            public void doWork(ChangePsw data, boolean isOne) {
                // Saves the nickname under user_name, the key onCreate reads on the next visit.
                PreferencesUtils.putString(PersonalMessActivity.this, "user_name", tvPerUsername.getText().toString());
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // getString throws JSONException if the reply has no msg field.
                CommonUtil.showToask(PersonalMessActivity.this, obj.getString("msg"));
            }
        }, true, true);
    }

    //修改头像
    public void getTouXiangData(String path) {
        // Posts uid and the image as Base64 text to HttpIP.Per_TouXiang.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Per_TouXiang, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        mRequest.add("avatar", ToolUtils.bitmapToBase64(path));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<LoginM>(this, true, LoginM.class) {
            @Override
            public void doWork(LoginM data, boolean isOne) {
                // The server's avatar address is saved under user_url and shown at once, so this
                // screen and later ones use the stored copy.
                PreferencesUtils.putString(PersonalMessActivity.this, "user_url", data.getData().getAvatar());
                ImgDataUtil.loadMineImage(PersonalMessActivity.this, data.getData().getAvatar(), imvPerTouxiang);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Shows the reply's msg; throws JSONException if it is absent.
                CommonUtil.showToask(PersonalMessActivity.this, obj.getString("msg"));
            }
        }, true, true);
    }
}
