/*
 * Holds a list of course items. Besides id, image and title, each DataBean carries click,
 * collect_count and finish_time as text, plus an int view flag that is the one field callers may
 * change.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of Vedio.Sfk_lists for the other private-course lists.
 */
public class SFKOtherM {

    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * view is 1 while unread.
     */
    public static class DataBean {
        private String id;
        private String image;
        private String title;
        private String click;
        private String collect_count;
        private String finish_time;
        /**
         * Because it is an int, it reads 0 when absent. setView updates it in place inside the
         * same list that getData returned, so a redraw shows the change.
         */
        private int view;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getClick() {
            return click;
        }

        public String getCollect_count() {
            return collect_count;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public int getView() {
            return view;
        }

        public void setView(int view) {
            this.view = view;
        }
    }
}
