/*
 * The constructor, setter and showAdDialog all keep and do nothing.
 */
package adlibrary;

import android.app.Activity;
import android.view.View;

import java.util.List;

import adlibrary.bean.AdInfo;

/** Plain stand-in for the ad dialog library, which can't be had here: shows nothing, never clicks. */
public class AdManager {
    public interface OnImageClickListener {
        void onImageClick(View view, AdInfo advInfo);
    }

    public AdManager(Activity activity, List<AdInfo> advList) {
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
    }

    public void showAdDialog(int animType) {
    }
}
