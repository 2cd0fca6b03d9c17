package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** Plain stand-in for the messenger app's API, which can't be had here; WXAPIFactory says what it answers. */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    /** Hands a pay result carried by the intent to handler.onResp; false if it carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
