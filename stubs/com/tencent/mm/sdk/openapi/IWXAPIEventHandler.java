package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

/** Plain stand-in for the messenger app's result handler, which can't be had here. */
public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
