/*
 * No setter or constructor fills the fields, so getters return null or 0.
 */
package adlibrary.bean;

/** Plain stand-in for the ad dialog library's item, which can't be had here; a plain bean. */
public class AdInfo {
    private int activityImgId;
    private String title;
    private String url;
    private String activityImg;

    public int getActivityImgId() {
        return activityImgId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getActivityImg() {
        return activityImg;
    }
}
