/*
 * Holds one page of comments as a list of DataBean objects reached through getData; nothing in the
 * class assigns code, msg or data, so they are filled from outside.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of Vedio.All_comment: one page of a course's comments, hot or newest first.
 */
public class AllPJM {

    private int code;
    private String msg;
    /**
     * getData returns null unless data was set from outside, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One comment; dianzan is 1 when the user liked it.
     */
    public static class DataBean {
        private String id;
        private String avatar;
        private String nick_name;
        private String badge_grade;
        private String create_time;
        private String likes;
        private String comment;
        private int dianzan;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getBadge_grade() {
            return badge_grade;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getLikes() {
            return likes;
        }

        /**
         * These two setters are the only mutable parts, so a caller can update a shown comment's
         * count and liked flag in place without reloading the page.
         */
        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getComment() {
            return comment;
        }

        public int getDianzan() {
            return dianzan;
        }

        public void setDianzan(int dianzan) {
            this.dianzan = dianzan;
        }
    }
}
