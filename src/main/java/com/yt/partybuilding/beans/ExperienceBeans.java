/*
 * Plain holder for one row of the experience list, with five String fields and their getters and
 * setters.
 */
package com.yt.partybuilding.beans;

/**
 * 心得列表的一行。
 */
public class ExperienceBeans {

    private String did;
    private String title;
    private String content;
    /**
     * type is text, not a number, so code that branches on it must compare strings.
     */
    private String type;
    private String time;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
