/*
 * Measures and empties the app's internal cache. getCacheSize walks a directory tree, adds up file
 * lengths and formats the total, while cleanInternalCache deletes everything under the cache
 * directory but keeps the directory itself.
 */
package com.selnolin.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 设置页的"清除缓存"：统计并清空应用的缓存目录。
 */
public class DataCleanManager {

    public static String getCacheSize(File file) throws Exception {
        return formatSize(getFolderSize(file));
    }

    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    /**
     * Recursive sum of file lengths. A null or missing path counts 0, and so does a directory
     * whose listing fails (listFiles returns null), instead of throwing.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        // Children are emptied before delete() is called, because File.delete fails on a non-empty
        // directory; delete results are not checked, so files that cannot be removed simply stay.
        for (File f : files) {
            if (f.isDirectory()) {
                deleteContents(f);
            }
            f.delete();
        }
    }

    /**
     * Each step divides by 1024, and Locale.US keeps the decimal mark a dot; for example 1023
     * gives "1023B" and 1536 gives "1.50KB".
     */
    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024.0);
    }
}
