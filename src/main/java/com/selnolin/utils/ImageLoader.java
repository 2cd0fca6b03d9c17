/*
 * Thin wrappers over ImgDataUtil.load that use the ImageView's own context: showImage center-crops
 * the picture, while showImagebanner leaves it to the view's scale type.
 */
package com.selnolin.utils;

import android.widget.ImageView;

/**
 * 轮播图、广告图与照片的加载。
 */
public class ImageLoader {

    public static void showImage(String url, ImageView iv) {
        ImgDataUtil.load(iv.getContext(), url, iv, true);
    }

    public static void showImagebanner(String url, ImageView iv) {
        ImgDataUtil.load(iv.getContext(), url, iv, false);
    }
}
