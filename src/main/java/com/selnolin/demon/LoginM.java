/*
 * The profile sits in a DataBean of eight string fields, including token and mobile, each
 * read-only through a getter.
 */
package com.selnolin.demon;

/**
 * Reply of User.Login: the signed-in profile.
 */
public class LoginM {

    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Shares most fields with the bind-phone reply's DataBean, but it lacks vip, score and money
     * and adds is_bind_mobile.
     */
    public static class DataBean {
        private String token;
        private String nick_name;
        private String avatar;
        private String id;
        private String badge_grade;
        private String contact;
        private String mobile;
        /**
         * is_bind_mobile is a string flag, not a boolean, so it must be compared as text; null
         * means it was never set.
         */
        private String is_bind_mobile;

        public String getToken() {
            return token;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getBadge_grade() {
            return badge_grade;
        }

        public String getContact() {
            return contact;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIs_bind_mobile() {
            return is_bind_mobile;
        }
    }
}
