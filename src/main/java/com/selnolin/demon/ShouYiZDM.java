/*
 * Holds a page of bill rows whose addtime, bill, remain_amount and status are all Strings. Dates
 * and amounts therefore need parsing, and getData returns the list itself rather than a copy.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of User.My_income_bill: one page of the earnings bill.
 */
public class ShouYiZDM {

    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String addtime;
        private String bill;
        private String remain_amount;
        /**
         * Kept as text, so any branching on status has to compare strings.
         */
        private String status;

        public String getAddtime() {
            return addtime;
        }

        public String getBill() {
            return bill;
        }

        public String getRemain_amount() {
            return remain_amount;
        }

        public String getStatus() {
            return status;
        }
    }
}
