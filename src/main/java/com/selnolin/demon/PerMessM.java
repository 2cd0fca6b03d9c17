/*
 * Holds the profile reply: code, msg and one DataBean whose twelve String fields cover membership,
 * contact, score, money and sign-in state. Only getData is exposed on the outer object, so code
 * and msg cannot be read through this class.
 */
package com.selnolin.demon;

/**
 * Reply of User.GetUser: the user's profile.
 */
public class PerMessM {

    private int code;
    private String msg;
    /**
     * Null unless it was filled in from the reply, so every caller of getData must allow for a
     * null result.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String vip;
        private String contact;
        private String type;
        private String score;
        private String vip_desc;
        private String money_desc;
        private String applay;
        private String is_bind_mobile;
        private String mynews;
        private String money;
        /**
         * sign_state and sign_state_desc come as a pair of Strings that nothing here parses, so
         * any numeric reading of them is up to the caller.
         */
        private String sign_state;
        private String sign_state_desc;

        public String getVip() {
            return vip;
        }

        public String getContact() {
            return contact;
        }

        public String getType() {
            return type;
        }

        public String getScore() {
            return score;
        }

        public String getVip_desc() {
            return vip_desc;
        }

        public String getMoney_desc() {
            return money_desc;
        }

        public String getApplay() {
            return applay;
        }

        public String getIs_bind_mobile() {
            return is_bind_mobile;
        }

        public String getMynews() {
            return mynews;
        }

        public String getMoney() {
            return money;
        }

        public String getSign_state() {
            return sign_state;
        }

        public String getSign_state_desc() {
            return sign_state_desc;
        }
    }
}
