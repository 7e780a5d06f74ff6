package com.quavarex.appstore.bean;

/** A home category from the start-up data ({@code data.appSort[]}): a server list or a cloud-disk folder. */
public class AppSort {

    private Integer id;

    private Integer sortId;

    private String title;

    private Boolean cloudDisk;

    private Boolean vip;

    private String url;

    public Integer getId() {
        return id;
    }

    public Integer getSortId() {
        return sortId;
    }

    public String getTitle() {
        return title;
    }

    public Boolean getCloudDisk() {
        return cloudDisk;
    }

    public Boolean getVip() {
        return vip;
    }

    public String getUrl() {
        return url;
    }
}
