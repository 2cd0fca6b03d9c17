/*
 * Holds version_code and apk_url as Strings. Because version_code is text, a caller comparing it
 * with the installed version must parse it first.
 */
package com.selnolin.demon;

/**
 * Reply of Into.Version_new: the newest version and its apk.
 */
public class VersionM {

    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String version_code;
        private String apk_url;

        public String getVersion_code() {
            return version_code;
        }

        public String getApk_url() {
            return apk_url;
        }
    }
}
