/*
 * Wraps a list of DataBean courses, each with six string fields including id, image and title, all
 * read-only through getters.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of Vedio.Lists: one page of courses of a type.
 */
public class KeChengListM {

    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String image;
        private String title;
        /**
         * click, mess_total and finish_time are strings, so they must be parsed before any
         * arithmetic or sorting; sorted as text, 10 comes before 9.
         */
        private String click;
        private String mess_total;
        private String finish_time;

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
    }
}
