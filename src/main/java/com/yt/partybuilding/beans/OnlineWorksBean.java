/*
 * Plain holder for a record with an id, a theme and an image, all Strings, with getters and
 * setters and no other logic.
 */
package com.yt.partybuilding.beans;

/**
 * 带图片的一条记录（网上党务的条目、心得的图片）。
 */
public class OnlineWorksBean {

    private String id;
    private String theme;
    /**
     * The image value is stored as given; nothing here checks it or adds a prefix.
     */
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
