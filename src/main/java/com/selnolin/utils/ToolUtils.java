/*
 * Turns an image file into one-line Base64 text of a JPEG encoding.
 */
package com.selnolin.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ToolUtils {

    /**
     * 把图片文件压成 JPEG 后转成 Base64（不换行）。文件读不出图片时返回 ""。
     */
    public static String bitmapToBase64(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 80 re-encodes every input, PNG included, as lossy JPEG. The bitmap is recycled
        // right after, because its pixels are already in the stream, and NO_WRAP keeps the whole
        // result on one line.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
