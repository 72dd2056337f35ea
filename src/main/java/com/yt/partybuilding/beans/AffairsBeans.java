/*
 * Plain holder for one row of the affairs list: six String fields with getters and setters and no
 * logic of its own.
 */
package com.yt.partybuilding.beans;

/**
 * 事务列表的一行。
 */
public class AffairsBeans {

    private String cid;
    private String title;
    private String content;
    private String time;
    /**
     * Kept as text like every field here, so whoever reads count or issign must parse it or
     * compare it as a string.
     */
    private String count;
    private String issign;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getIssign() {
        return issign;
    }

    public void setIssign(String issign) {
        this.issign = issign;
    }
}
