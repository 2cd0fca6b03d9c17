/*
 * Unlike the real service, whose servers notify notify_url themselves, this class requests that
 * URL with a GET on the calling thread and throws UncheckedIOException when the request fails.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Plain stand-in for the wallet payment service, which can't be had here: pay answers unpaid
 * (resultStatus 6001, cancelled); only a test's own payNextForTest makes the next pay answer 9000,
 * after notifying the order string's notify_url of its out_trade_no, as the payment service would.
 */
public class PayTask {
    private static boolean payNext;

    public PayTask(Activity activity) {
    }

    /** Test hook: the next pay, from any PayTask, answers paid (resultStatus 9000), once. */
    public static synchronized void payNextForTest() {
        payNext = true;
    }

    private static synchronized boolean takePaid() {
        boolean paid = payNext;
        payNext = false;
        return paid;
    }

    public String pay(String orderInfo, boolean showLoading) {
        if (takePaid()) {
            notifyPaid(orderInfo);
            return "resultStatus={9000};result={};memo={}";
        }
        return "resultStatus={6001};result={};memo={no payment service here}";
    }

    private static void notifyPaid(String orderInfo) {
        String url = null, orderNo = null;
        for (String kv : orderInfo.split("&")) {
            if (kv.startsWith("notify_url=")) url = kv.substring(11);
            if (kv.startsWith("out_trade_no=")) orderNo = kv.substring(13);
        }
        try (InputStream in = new URL(url + "?out_trade_no=" + URLEncoder.encode(orderNo, "UTF-8")).openStream()) {
            in.read();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
