/*
 * Plain holder for one row of the branch story list, with five String fields and matching getters
 * and setters.
 */
package com.yt.partybuilding.beans;

/**
 * 支部故事列表的一行。
 */
public class BranchStoryBeans {

    private String id;
    private String name;
    private String content;
    private String image;
    /**
     * date is held as text, so any ordering or formatting of it is left to the code that reads it.
     */
    private String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
