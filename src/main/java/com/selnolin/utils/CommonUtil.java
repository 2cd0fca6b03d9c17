/*
 * Shows a short toast; a null context makes it a silent no-op, and null text shows as an empty
 * toast.
 */
package com.selnolin.utils;

import android.content.Context;
import android.widget.Toast;

public class CommonUtil {

    public static void showToask(Context context, String text) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, text == null ? "" : text, Toast.LENGTH_SHORT).show();
    }
}
