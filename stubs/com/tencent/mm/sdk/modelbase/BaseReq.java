package com.tencent.mm.sdk.modelbase;

/** Plain stand-in for the messenger app's request base, which can't be had here. */
public abstract class BaseReq {
}
