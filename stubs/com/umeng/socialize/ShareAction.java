package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Plain stand-in for the share service, which can't be had here: open() answers onCancel,
 * unless a test first calls succeedNextShareForTest (a success awards points in the app).
 */
public class ShareAction {
    private static SHARE_MEDIA testSuccess;

    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    /** Test hook: the next open() answers onResult(platform), once. */
    public static void succeedNextShareForTest(SHARE_MEDIA platform) {
        testSuccess = platform;
    }

    /**
     * This and the other with… setters drop their argument, while Umeng's ShareAction keeps it as
     * content of the share.
     */
    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        SHARE_MEDIA success = testSuccess;
        testSuccess = null;
        if (listener == null) {
            return;
        }
        if (success != null) {
            listener.onResult(success);
        } else {
            listener.onCancel(displayList.length > 0 ? displayList[0] : null);
        }
    }
}
