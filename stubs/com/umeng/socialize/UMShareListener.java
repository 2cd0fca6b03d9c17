package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Plain stand-in for the share service's listener, which can't be had here. */
public interface UMShareListener {
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
