// Replacement of the outside image-picker library, written here from the app's callers: holds the
// picker's settings and opens ImageSelectorActivity for result; the picked file paths come back
// to the caller's onActivityResult with REQUEST_SELECT_IMAGE and the extra EXTRA_RESULT.
package io.github.lijunguan.imgselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ImageSelector {
    public static final int REQUEST_SELECT_IMAGE = 0x1024; // 4132
    public static final String EXTRA_RESULT = "selected_result";
    public static final int SINGLE_MODE = 0;
    public static final int MULTI_MODE = 1;

    /**
     * This one instance keeps its settings between calls, so a value set once holds until it is
     * set again.
     */
    private static final ImageSelector INSTANCE = new ImageSelector();

    /**
     * ImageSelectorActivity treats any value other than MULTI_MODE as single mode.
     */
    int selectModel = MULTI_MODE;
    int toolbarColor = 0xFF333333;
    boolean showCamera; // kept for the callers' form; this picker lists existing images only
    int maxCount = 9;
    int gridColumns = 3;

    public static ImageSelector getInstance() {
        return INSTANCE;
    }

    public ImageSelector setSelectModel(int model) {
        selectModel = model;
        return this;
    }

    public ImageSelector setToolbarColor(int color) {
        toolbarColor = color;
        return this;
    }

    public ImageSelector setShowCamera(boolean show) {
        showCamera = show;
        return this;
    }

    public ImageSelector setMaxCount(int count) {
        maxCount = count;
        return this;
    }

    public ImageSelector setGridColumns(int columns) {
        gridColumns = columns;
        return this;
    }

    /** The context must be the Activity that receives the result. */
    public void startSelect(Context context) {
        ((Activity) context).startActivityForResult(new Intent(context, ImageSelectorActivity.class), REQUEST_SELECT_IMAGE);
    }
}
