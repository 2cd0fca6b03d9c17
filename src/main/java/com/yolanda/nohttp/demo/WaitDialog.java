/*
 * Progress dialog with a fixed loading message that a touch outside never dismisses; whether back
 * cancels it is left to the caller.
 */
package com.yolanda.nohttp.demo;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 网络请求进行中显示的加载框（app 自己的类，nohttp.CallServer 使用）。
 */
public class WaitDialog extends ProgressDialog {

    public WaitDialog(Context context) {
        super(context);
        setMessage("正在加载，请稍候...");
        setCanceledOnTouchOutside(false);
    }
}
