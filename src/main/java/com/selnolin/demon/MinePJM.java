/*
 * A list of DataBean entries, each one comment with its id, vedio_id, avatar, text, creation time
 * and title, all strings.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of User.My_comment: one page of the user's own comments.
 */
public class MinePJM {

    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /**
         * Each entry carries two ids, id and vedio_id, and code acting on an entry has to pick the
         * right one.
         */
        private String vedio_id;
        private String avatar;
        private String comment;
        private String create_time;
        private String title;

        public String getId() {
            return id;
        }

        public String getVedio_id() {
            return vedio_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getComment() {
            return comment;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getTitle() {
            return title;
        }
    }
}
