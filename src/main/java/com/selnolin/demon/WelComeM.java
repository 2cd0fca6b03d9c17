/*
 * Holds a list of DataBean items, each with a single image String. getData can return either null
 * or an empty list.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of Carousel.Guide_page: the guide images.
 */
public class WelComeM {

    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
