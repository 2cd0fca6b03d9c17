/*
 * Wraps the reply in code, msg and one DataBean. The DataBean carries the profile as string
 * fields, among them vip, score and money, and exposes them only through getters, so an instance
 * does not change once filled.
 */
package com.selnolin.demon;

/**
 * Reply of User.bindMobile: the signed-in profile after the phone is bound.
 */
public class BindPhoneM {

    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private String nick_name;
        private String avatar;
        private String id;
        private String badge_grade;
        private String contact;
        /**
         * vip, score and money are strings, not numbers, so any arithmetic or comparison needs
         * parsing first, and parsing fails on null or non-numeric text.
         */
        private String vip;
        private String score;
        private String mobile;
        private String money;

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

        public String getVip() {
            return vip;
        }

        public String getScore() {
            return score;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMoney() {
            return money;
        }
    }
}
