/*
 * Holds one app listing: identifiers, display fields, an address, flags and a list of labeled
 * download links. The fields are private with getters. Only name, icon, url, createTime, showTop
 * and browserType have setters, so only these can change after the object is built. The boxed
 * types stay null when no value was filled in, so callers must check them before unboxing.
 */
package com.quavarex.appstore.bean;

import java.util.List;

/** An app of a server category ({@code /applist/page} records), or an ad row built from {@code /app_sort_ad/}. */
public class AppListBean {

    /**
     * Boxed Integer, so null until a value is filled in, and unboxing it then throws.
     */
    private Integer id;

    private Integer sortId;

    private String name;

    private String icon;

    private String url;

    /**
     * Kept as text, not a number, so no size arithmetic is done here.
     */
    private String size;

    private String createTime;

    private String description;

    private String descriptionImage;

    private String fileType;

    /**
     * Null means not set, which is different from false.
     */
    private Boolean vip;

    /**
     * Has a setter, so it can be changed after the object is built.
     */
    private Boolean showTop;

    /**
     * Also settable, and null when absent.
     */
    private Boolean browserType;

    /**
     * May be null when no links were supplied. It has no setter.
     */
    private List<DownloadUrl> downloadUrls;

    public Integer getId() {
        return id;
    }

    public Integer getSortId() {
        return sortId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSize() {
        return size;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionImage() {
        return descriptionImage;
    }

    public String getFileType() {
        return fileType;
    }

    public Boolean getVip() {
        return vip;
    }

    public Boolean getShowTop() {
        return showTop;
    }

    public void setShowTop(Boolean showTop) {
        this.showTop = showTop;
    }

    public Boolean getBrowserType() {
        return browserType;
    }

    public void setBrowserType(Boolean browserType) {
        this.browserType = browserType;
    }

    public List<DownloadUrl> getDownloadUrls() {
        return downloadUrls;
    }

    /** One download line of an app. */
    public static class DownloadUrl {

        /**
         * Text shown for the link.
         */
        private String label;

        /**
         * Address of this one link, separate from the app's own url.
         */
        private String url;

        public String getLabel() {
            return label;
        }

        public String getUrl() {
            return url;
        }
    }
}
