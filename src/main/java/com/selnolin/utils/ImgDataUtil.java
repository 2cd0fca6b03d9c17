/*
 * Central Glide entry point: every public loader funnels into load, which checks its arguments and
 * picks between a center-cropped and an uncropped request. Only loadWelImage asks for no crop; all
 * the other named loaders behave identically.
 */
package com.selnolin.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 网络图片加载。长 = 课程封面，圆 = 头像，正 = 九宫格图片；其余为各页面的同类加载。
 * 用应用的 Context 加载，页面关闭后回来的数据也不会出错。
 */
public class ImgDataUtil {

    /**
     * Returns a new empty list on every call; nothing is kept between calls.
     */
    public static ArrayList<String> getImgDatas() {
        return new ArrayList<String>();
    }

    /**
     * A null context or view returns without loading anything. Requests go through the application
     * context, so Glide ties them to the app's lifetime rather than pausing or clearing them with
     * a page, and dontAnimate makes the image appear without Glide's fade-in.
     */
    static void load(Context context, String url, ImageView iv, boolean crop) {
        if (context == null || iv == null) {
            return;
        }
        if (crop) {
            Glide.with(context.getApplicationContext()).load(url).centerCrop().dontAnimate().into(iv);
        } else {
            Glide.with(context.getApplicationContext()).load(url).dontAnimate().into(iv);
        }
    }

    public static void loadChangImage(Context context, String url, ImageView iv) {
        load(context, url, iv, true);
    }

    public static void loadYuanImage(Context context, String url, ImageView iv) {
        load(context, url, iv, true);
    }

    public static void loadZhengImage(Context context, String url, ImageView iv) {
        load(context, url, iv, true);
    }

    public static void loadBuyImage(Context context, String url, ImageView iv) {
        load(context, url, iv, true);
    }

    public static void loadReadImage(Context context, String url, ImageView iv) {
        load(context, url, iv, true);
    }

    public static void loadWelImage(Context context, String url, ImageView iv) {
        load(context, url, iv, false);
    }

    public static void loadImage(Context context, String url, ImageView iv) {
        load(context, url, iv, true);
    }

    public static void loadMineImage(Context context, String url, ImageView iv) {
        load(context, url, iv, true);
    }
}
