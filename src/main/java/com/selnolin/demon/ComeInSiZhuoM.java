/*
 * The reply's data holds three text blocks and a list of photo strings, each read through a getter
 * on DataBean.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of Into.Index: the texts and photos of the about-us page.
 */
public class ComeInSiZhuoM {

    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String intro;
        private String course_intro;
        private String team_inrto;
        /**
         * getCourse_photo returns this same list object, so changes made through it show up here
         * too.
         */
        private List<String> course_photo;

        public String getIntro() {
            return intro;
        }

        public String getCourse_intro() {
            return course_intro;
        }

        public String getTeam_inrto() {
            return team_inrto;
        }

        public List<String> getCourse_photo() {
            return course_photo;
        }
    }
}
