package com.tencent.mm.sdk.modelbase;

/** Plain stand-in for the messenger app's response base, which can't be had here: errCode 0 is success. */
public abstract class BaseResp {
    /**
     * WeChat's SDK defines more codes, such as ERR_COMM (-1).
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
}
