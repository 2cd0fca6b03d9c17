package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Plain stand-in for the messenger app's payment, which can't be had here. sendReq(PayReq) answers
 * unpaid: it starts &lt;package&gt;.wxapi.WXPayEntryActivity with a result of errCode -2 (cancelled),
 * which that screen reads through handleIntent(getIntent(), this) → onResp(PayResp). Only a test's
 * own payNextForTest makes the next pay request answer errCode 0 (paid), after notifying the server
 * that the app's setting app.server names of that order (its prepay id), as the payment service would.
 */
public class WXAPIFactory {
    static final String EXTRA_ERR_CODE = "wxpay_errCode";
    static final String EXTRA_PREPAY_ID = "wxpay_prepayId";
    private static boolean payNext;

    /** Test hook: the next pay request answers paid (errCode 0), once. */
    public static void payNextForTest() {
        payNext = true;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq)) {
                    return false;
                }
                boolean paid = payNext;
                payNext = false;
                if (paid) {
                    notifyPaid(((PayReq) req).prepayId);
                }
                Intent in = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra(EXTRA_ERR_CODE, paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL)
                        .putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
                if (!(context instanceof Activity)) {
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                try {
                    context.startActivity(in);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
                handler.onResp(resp);
                return true;
            }
        };
    }

    private static void notifyPaid(String orderNo) {
        try (InputStream in = new URL(System.getProperty("app.server") + "/notify?out_trade_no="
                + URLEncoder.encode(orderNo, "UTF-8")).openStream()) {
            in.read();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
