/*
 * Builds the server request for buying the yearly membership by WeChat Pay. Only createRequest is
 * overridden, so every other payment step is WXPayChongZhiHttp's, and getInstance lazily creates
 * one shared object.
 */
package com.selnolin.tms.wxpay;

import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

/**
 * 购买年费会员的微信支付：与积分充值相同的流程，参数依次为 uid、购买数量 nums、支付方式 pay_way。
 */
public class WXPayVipHttp extends WXPayChongZhiHttp {

    private static WXPayVipHttp instance;

    public static WXPayVipHttp getInstance() {
        if (instance == null) {
            instance = new WXPayVipHttp();
        }
        return instance;
    }

    /**
     * strings must hold at least three entries, in the order uid, nums, pay_way; a shorter array
     * throws ArrayIndexOutOfBoundsException before any request is built.
     */
    @Override
    protected Request<String> createRequest(String[] strings) {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Buy_YearVip, Const.POST);
        mRequest.add("uid", strings[0]);
        mRequest.add("nums", strings[1]);
        mRequest.add("pay_way", strings[2]);
        return mRequest;
    }
}
