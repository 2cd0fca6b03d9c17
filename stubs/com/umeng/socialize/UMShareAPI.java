package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Plain stand-in for the social sign-in service, which can't be had here: getPlatformInfo
 * answers onCancel, unless a test first hands it a profile with giveProfileForTest.
 */
public class UMShareAPI {
    private static UMShareAPI instance;
    private static int testAction;
    private static Map<String, String> testProfile;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Test hook: the next getPlatformInfo answers onComplete(platform, action, profile), once. */
    public static void giveProfileForTest(int action, Map<String, String> profile) {
        testAction = action;
        testProfile = profile;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> profile = testProfile;
        testProfile = null;
        if (profile != null) {
            listener.onComplete(platform, testAction, profile);
        } else {
            listener.onCancel(platform, UMAuthListener.ACTION_GET_PROFILE);
        }
    }

    /**
     * Does nothing here, while Umeng's UMShareAPI passes the result on to the pending sign-in or
     * share callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
