/*
 * Holds one home banner page: image path, link URL and title, each readable and settable, and null
 * until set.
 */
package com.quavarex.appstore.bean;

/** One page of the home banner. */
public class BannerData {

    /**
     * Loaded by BannerAdapter as the page picture.
     */
    private String imagePath;

    /**
     * Not read by BannerAdapter, which shows only the image and the title.
     */
    private String url;

    private String title;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
