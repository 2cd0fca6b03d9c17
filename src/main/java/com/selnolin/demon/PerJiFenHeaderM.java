/*
 * Maps a points-record reply into nested beans. The outer object holds code, msg and one DataBean,
 * and DataBean holds the balance fields plus a list of ScoreRecordBean entries. There are only
 * getters, so callers read these values but never change them, and every numeric value arrives as
 * a String.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of User.My_score_record: points, the exchange rate and the history.
 */
public class PerJiFenHeaderM {

    private int code;
    private String msg;
    /**
     * Stays null unless something outside this class filled it in, and getData hands it back as it
     * is.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String score;
        private String bili;
        private String contact_status;
        /**
         * getScore_record returns this same list, not a copy, so a caller that sorts or trims it
         * changes the bean too.
         */
        private List<ScoreRecordBean> score_record;

        public String getScore() {
            return score;
        }

        public String getBili() {
            return bili;
        }

        public String getContact_status() {
            return contact_status;
        }

        public List<ScoreRecordBean> getScore_record() {
            return score_record;
        }

        public static class ScoreRecordBean {
            private String detail;
            private String create_time;
            private String score;

            public String getDetail() {
                return detail;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
