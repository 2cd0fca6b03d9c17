/*
 * A list of DataBean entries, each holding an id, an image, a type_url and a url, all strings read
 * through getters.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of Carousel.Index: banners or popup ads.
 */
public class LunBoInfo {

    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * type_url "2" opens an in-app page, "3" a course, "4" a web page.
     */
    public static class DataBean {
        private String id;
        private String image;
        /**
         * type_url is a string, so it is matched with equals against "2", "3" or "4", not as a
         * number.
         */
        private String type_url;
        private String url;

        public String getId() {
            return id;
        }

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
