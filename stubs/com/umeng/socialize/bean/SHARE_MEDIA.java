package com.umeng.socialize.bean;

/** Plain stand-in for the share service's platform names, which can't be had here. */
public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA
}
