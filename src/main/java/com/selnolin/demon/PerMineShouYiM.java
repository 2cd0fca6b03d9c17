/*
 * Holds the earnings reply as one DataBean of five String fields. Amounts and the user count stay
 * as text, so callers must parse them before doing any arithmetic, and getData returns null when
 * no data was set.
 */
package com.selnolin.demon;

/**
 * Reply of User.My_income: the user's earnings.
 */
public class PerMineShouYiM {

    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String amount;
        private String month_money;
        private String money;
        private String user_num;
        private String share;

        public String getAmount() {
            return amount;
        }

        public String getMonth_money() {
            return month_money;
        }

        public String getMoney() {
            return money;
        }

        public String getUser_num() {
            return user_num;
        }

        public String getShare() {
            return share;
        }
    }
}
