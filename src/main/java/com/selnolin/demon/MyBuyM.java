/*
 * A list of DataBean purchases, each with an id, image, title, price and pay time plus an int pjg,
 * all read through getters.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of User.My_shopping_record: one page of bought courses.
 */
public class MyBuyM {

    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * pjg is 1 when the course was already reviewed.
     */
    public static class DataBean {
        private String id;
        private String image;
        private String title;
        /**
         * current_price and pay_time are strings as received, so parse them before any arithmetic.
         */
        private String current_price;
        private String pay_time;
        /**
         * pjg is the only int field and stays 0 until set.
         */
        private int pjg;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public String getPay_time() {
            return pay_time;
        }

        public int getPjg() {
            return pjg;
        }
    }
}
