/*
 * Lets the user write a text entry, pick up to nine images in a three-column grid, and post both
 * to the server. Chosen paths live in imagesPath. While fewer than nine images are chosen, its
 * last entry is the "-1" add tile, and tapping that tile opens the multi-select picker.
 * onActivityResult appends the returned paths and puts the tile back. On submit, doClick drops
 * placeholders and encodes each image as Base64 into buffer, then getFaBuData sends the uid, text
 * and buffer, sets Params.Is_FaBuSucess and closes the screen.
 */
package com.selnolin.sizhuosifangke;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.selnolin.demon.FaBuXinDeM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.ToolUtils;
import com.selnolin.view.XWEditText;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import io.github.lijunguan.imgselector.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

public class FaBuXinDeActivity extends BaseActivity {

    @BindView(R.id.ed_fbxd)
    XWEditText edFbxd;
    @BindView(R.id.recycle_choose)
    RecyclerView recycleChoose;

    private ApplyAdapter adapter;
    /**
     * Image file paths in display order; a "-1" entry is the add-image tile, not a file.
     */
    private List<String> imagesPath = new ArrayList<>();

    /**
     * Semicolon-joined Base64 images built by doClick and read by getFaBuData; it stays null until
     * the first submit, so getFaBuData must not run before doClick.
     */
    StringBuffer buffer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_bu_xin_de);
        ButterKnife.bind(this);

        ChangLayTitle("发布心得");
        LayBack();

        // Camera permission is asked for as the screen opens; the result only leads to a toast in
        // onRequestPermissionsResult.
        checkStoragePermission();
        init();
    }

    public void init() {
        // Starting with only the placeholder means an empty selection shows a single add tile.
        imagesPath.add("-1");
        recycleChoose.setLayoutManager(new GridLayoutManager(this, 3));
        recycleChoose.setItemAnimator(new DefaultItemAnimator());
        adapter = new ApplyAdapter(this, R.layout.item_apply_img, imagesPath);
        recycleChoose.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ImageSelector.REQUEST_SELECT_IMAGE:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> images = data.getStringArrayListExtra(ImageSelector.EXTRA_RESULT);
                    if (images != null) {
                        // The placeholder is taken out first so new paths land before it;
                        // otherwise the tile would sit in the middle of the grid.
                        if (imagesPath.contains("-1")) {
                            imagesPath.remove("-1");
                        }

                        imagesPath.addAll(images);
                        // The tile returns only while there are fewer than nine entries. Example:
                        // 3 existing plus 6 picked gives 9, so no tile; 3 plus 2 gives 5, and the
                        // tile is added back as the sixth entry.
                        if (imagesPath.size() < 9) {
                            imagesPath.add("-1");
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_xdfb:
                // Text is required; images are optional.
                if (TextUtils.isEmpty(edFbxd.getText().toString())) {
                    CommonUtil.showToask(this, "请输入您的心得！");
                } else {
                    buffer = new StringBuffer("");
                    // Placeholders are removed before encoding so "-1" is never passed to
                    // bitmapToBase64 as a path.
                    for (int j = 0; j < imagesPath.size(); j++) {
                        if ("-1".equals(imagesPath.get(j))) {
                            imagesPath.remove(j);
                        }
                    }
                    // The separator goes only between entries: images a, b, c give "A;B;C" with no
                    // trailing ";". With no images, buffer stays empty and an empty images field
                    // is sent.
                    if (imagesPath.size()>0){
                        for (int i = 0; i < imagesPath.size(); i++) {
                            buffer.append(ToolUtils.bitmapToBase64(imagesPath.get(i)));
                            if (i < imagesPath.size() - 1) {
                                buffer.append(";");
                            }
                        }
                    }
                    getFaBuData();
                }
                break;
        }
    }

    //底部弹出部分的属性设置
    private void ActionSheetDialog() {
        String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("请选择上传方式").titleTextSize_SP(16f).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        PersonalMessActivity.tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
                        // 将拍照所得的相片保存到SD卡根目录
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, PersonalMessActivity.tempUri);
                        startActivityForResult(openCameraIntent, 1);
                        break;
                    case 1:
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, 0);
                        break;
                }
                dialog.dismiss();
            }
        });
    }


    /*提交*/
    public void getFaBuData() {
        // Posts to HttpIP.XNHD_FBXD with the stored uid, the entered text as title and the joined
        // Base64 string as images.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.XNHD_FBXD, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        mRequest.add("title", edFbxd.getText().toString());
        mRequest.add("images", buffer.toString());
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<FaBuXinDeM>(this, true, FaBuXinDeM.class) {
            @Override
            public void doWork(FaBuXinDeM model, boolean isOne) {
                CommonUtil.showToask(FaBuXinDeActivity.this, model.getMsg());
                Params.Is_FaBuSucess = 1;
                finish();
            }
        }, true, true);
    }

    //动态权限申请
    private void checkStoragePermission() {
        // Runtime permission checks apply only from Android 6.0 (API 23); older versions grant
        // permissions at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // Both branches send the same camera request with code 0; the rationale branch
                // only shows a short toast first.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA)) {
                    Toast.makeText(this, "没权限", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(this,
                            new String[]{ Manifest.permission.CAMERA},
                            0);
                }
                else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA},
                            0);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case 0:
                // An empty result array is treated as a denial as well.
                if(!(grantResults.length>0 && grantResults[0]== PackageManager.PERMISSION_GRANTED)){
                    Toast.makeText(this,"请求权限被拒绝，请重新开启权限",Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Binds each path to a grid cell. "-1" shows the add-photo drawable with the delete icon
     * hidden; any other value is loaded by Glide and gets a visible delete icon.
     */
    private class ApplyAdapter extends CommonAdapter<String> {
        public ApplyAdapter(Context context, int layoutId, List<String> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(final ViewHolder holder, final String info) {
            ImageView iv_img = holder.getView(R.id.iv_item_apply_img);
            ImageView iv_del = holder.getView(R.id.iv_item_apply_img_del);

            if (TextUtils.equals("-1", info)) {
                iv_del.setVisibility(View.INVISIBLE);
                iv_img.setImageResource(R.drawable.fabumxd_photo);
            } else {
                iv_del.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(info).into(iv_img);
            }

            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the first entry equal to this path, then adds the placeholder back
                    // if none is left, so deleting from a full grid of nine restores the add tile.
                    mDatas.remove(info);
                    if (!mDatas.contains("-1")) {
                        mDatas.add("-1");
                    }
                    notifyDataSetChanged();
                }
            });

            iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.equals("-1", info)) {
                        ImageSelector imageSelector = ImageSelector.getInstance();
                        imageSelector.setSelectModel(ImageSelector.MULTI_MODE);
                        imageSelector.setToolbarColor(ContextCompat.getColor(mContext, R.color.Maincolor));
                        imageSelector.setShowCamera(true);
                        // The tile is always last, so its position equals the number of chosen
                        // images; with 4 chosen the picker allows 5 more, which keeps the total at
                        // nine.
                        imageSelector.setMaxCount(9 - holder.getLayoutPosition());
                        imageSelector.setGridColumns(3);
                        imageSelector.startSelect(mContext);
                    }
                }
            });
        }
    }

}
