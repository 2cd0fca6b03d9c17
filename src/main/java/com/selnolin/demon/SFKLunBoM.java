/*
 * Holds a list of banners, each with image, url and type_url as plain Strings. getData returns the
 * live list, or null when no data was set.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of Carousel.Index with type 7: the private-course banners.
 */
public class SFKLunBoM {

    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image;
        private String type_url;
        private String url;

        public String getImage() {
            return image;
        }

        public String getType_url() {
            return type_url;
        }

        public String getUrl() {
            return url;
        }
    }
}
