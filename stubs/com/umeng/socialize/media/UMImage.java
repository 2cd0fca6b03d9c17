package com.umeng.socialize.media;

import android.content.Context;

/** Plain stand-in for the share service's image, which can't be had here; holds nothing. */
public class UMImage {
    public UMImage(Context context, String url) {
    }
}
