package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Plain stand-in for the wallet payment service, which can't be had here: pay answers unpaid
 * (resultStatus 6001, cancelled); only a test's own payNextForTest makes the next pay answer 9000.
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
            return "resultStatus={9000};result={};memo={}";
        }
        return "resultStatus={6001};result={};memo={no payment service here}";
    }
}
