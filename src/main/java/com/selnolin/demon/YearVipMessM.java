/*
 * Holds the offer in one DataBean of five Strings. vip_price stays as text, so any price display
 * or arithmetic must parse it first, and contact_status is compared as text.
 */
package com.selnolin.demon;

/**
 * Reply of Order.Year_vip: the yearly membership offer.
 */
public class YearVipMessM {

    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String nick_name;
        private String desc;
        private String contact_status;
        /**
         * There is no setter, so the price can only be the value the reply carried.
         */
        private String vip_price;

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getDesc() {
            return desc;
        }

        public String getContact_status() {
            return contact_status;
        }

        public String getVip_price() {
            return vip_price;
        }
    }
}
