/*
 * Holds a list of MyNewsData entries, each an id and a mynews string, in public fields that also
 * have plain getters and setters; nothing here is validated or derived.
 */
package com.selnolin.demon;

import java.util.List;

public class MyNewsM {

    public List<MyNewsData> data;

    public List<MyNewsData> getData() {
        return data;
    }

    public void setData(List<MyNewsData> data) {
        this.data = data;
    }

    public static class MyNewsData {
        public String id;
        public String mynews;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMynews() {
            return mynews;
        }

        public void setMynews(String mynews) {
            this.mynews = mynews;
        }
    }



}
