// Replacement of the outside image-picker library, written here from the app's callers: lists the
// image files of the device (the media store, then the Pictures and DCIM folders) in a grid; a
// tap ticks or unticks an image (up to the maximum), "完成" returns the ticked paths in the order
// ticked. In single mode a tap returns that image at once.
package io.github.lijunguan.imgselector;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ImageSelectorActivity extends Activity {
    private final ImageSelector config = ImageSelector.getInstance();
    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> picked = new ArrayList<>();
    private TextView title;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(config.toolbarColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding((int) (12 * dp), 0, 0, 0);
        title = new TextView(this);
        title.setTextColor(Color.WHITE);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button doneButton = new Button(this);
        doneButton.setText("完成");
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        bar.addView(doneButton);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * dp)));

        // Cells are square: the screen width divided by the number of columns, with at least one
        // column; 1080 px over 3 columns gives 360 px cells.
        final int cell = getResources().getDisplayMetrics().widthPixels / Math.max(1, config.gridColumns);
        GridView grid = new GridView(this);
        grid.setNumColumns(Math.max(1, config.gridColumns));
        adapter = new BaseAdapter() {
            public int getCount() {
                return images.size();
            }

            public Object getItem(int position) {
                return images.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout frame = (FrameLayout) convertView;
                if (frame == null) {
                    frame = new FrameLayout(ImageSelectorActivity.this);
                    frame.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
                    ImageView iv = new ImageView(ImageSelectorActivity.this);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    frame.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    TextView tick = new TextView(ImageSelectorActivity.this);
                    tick.setText("✓");
                    tick.setTextColor(Color.WHITE);
                    tick.setBackgroundColor(config.toolbarColor);
                    frame.addView(tick, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                }
                String path = images.get(position);
                Glide.with(ImageSelectorActivity.this).load(new File(path)).into((ImageView) frame.getChildAt(0));
                // Cell views are reused, so the tick's visibility is set again on every bind.
                frame.getChildAt(1).setVisibility(picked.contains(path) ? View.VISIBLE : View.GONE);
                return frame;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(position);
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        // reload runs at once, even while the permission request is still open;
        // onRequestPermissionsResult lists the images again whatever the answer.
        reload();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        reload();
    }

    /** The image paths listed, in grid order. */
    public List<String> getImages() {
        return images;
    }

    /** What a tap on grid cell {@code position} does. */
    public void toggle(int position) {
        String path = images.get(position);
        // Any mode other than MULTI_MODE returns the tapped image at once.
        if (config.selectModel != ImageSelector.MULTI_MODE) {
            picked.clear();
            picked.add(path);
            done();
            return;
        }
        if (picked.contains(path)) {
            picked.remove(path);
        } else if (picked.size() >= config.maxCount) {
            Toast.makeText(this, "最多选择" + config.maxCount + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            picked.add(path);
        }
        update();
    }

    /** What "完成" does: returns the ticked paths to the caller. */
    public void done() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.EXTRA_RESULT, picked));
        finish();
    }

    private void reload() {
        // The LinkedHashSet keeps media-store order (newest added first), then the folder files,
        // and drops any path that is found twice.
        Set<String> found = new LinkedHashSet<>();
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (path != null && new File(path).isFile()) found.add(path);
            }
        } catch (SecurityException e) {
            // no permission to read the media store: the folders below are still listed
        }
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found, 3);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), found, 3);
        images.clear();
        images.addAll(found);
        update();
    }

    private static void scan(File dir, Set<String> found, int depth) {
        // A depth of 3 allows three folder levels below Pictures and DCIM; an unreadable folder
        // gives null and is skipped.
        File[] files = dir == null || depth < 0 ? null : dir.listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory()) scan(f, found, depth - 1);
            else if (f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) found.add(f.getAbsolutePath());
        }
    }

    private void update() {
        title.setText("选择图片 " + picked.size() + "/" + config.maxCount);
        adapter.notifyDataSetChanged();
    }
}
