/*
 * Holds a list of reading items. Each DataBean keeps Strings for display plus an int view flag,
 * which is the only field with a setter.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of Vedio.Sfk_lists for the reading list.
 */
public class SFKListM {

    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * view is 1 while unread.
     */
    public static class DataBean {
        private String id;
        private String image;
        private String title;
        private String author;
        private int view;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public int getView() {
            return view;
        }

        /**
         * Lets a caller clear the unread mark in place, for example by setting 0 after an item is
         * opened, without fetching the list again.
         */
        public void setView(int view) {
            this.view = view;
        }
    }
}
