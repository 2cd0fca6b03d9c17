package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/** Plain stand-in for the messenger app's pay response, which can't be had here: errCode and the request's prepayId. */
public class PayResp extends BaseResp {
    public String prepayId;
}
