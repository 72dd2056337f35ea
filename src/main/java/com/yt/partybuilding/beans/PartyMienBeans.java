/*
 * Plain holder for one party member showcase row: a String id and name with getters and setters.
 */
package com.yt.partybuilding.beans;

/**
 * 党员风采列表的一行。
 */
public class PartyMienBeans {

    private String id;
    private String name;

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
}
