/*
 * Plain holder for one red classroom meeting: pid, name and about, all Strings, with getters and
 * setters and no logic.
 */
package com.yt.partybuilding.beans;

/**
 * 红色课堂的一场会议。
 */
public class RedClassBean {

    private String pid;
    private String name;
    private String about;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }
}
