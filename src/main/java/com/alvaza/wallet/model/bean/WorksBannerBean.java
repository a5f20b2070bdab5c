package com.alvaza.wallet.model.bean;

/**
 * Type 0 is a work (uuid, authorId, cover); any other type is a link (linkUrl, linkImages).
 */
public class WorksBannerBean {
    private String authorId;
    private String cover;
    private String linkImages;
    private String linkUrl;
    private String name;
    private int type;
    private String uuid;

    public String getAuthorId() {
        return authorId;
    }

    public String getCover() {
        return cover;
    }

    public String getLinkImages() {
        return linkImages;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }
}
