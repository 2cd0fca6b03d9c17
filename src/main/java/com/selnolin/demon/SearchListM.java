/*
 * Holds one page of search results as a list of DataBean items. Each item has the same eight
 * String fields as a home-list entry, and the reply's msg is exposed as well.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of Vedio.Search: one page of matching courses.
 */
public class SearchListM {

    private int code;
    private String msg;
    private List<DataBean> data;

    /**
     * Unlike most replies here, msg has a getter, so a caller can show the returned text, for
     * instance next to an empty page.
     */
    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String image;
        private String title;
        private String click;
        private String mess_total;
        private String finish_time;
        private String ad_type;
        private String url;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getClick() {
            return click;
        }

        public String getMess_total() {
            return mess_total;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public String getAd_type() {
            return ad_type;
        }

        public String getUrl() {
            return url;
        }
    }
}
