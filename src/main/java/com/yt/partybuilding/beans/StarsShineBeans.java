/*
 * Plain holder for one row of the star list, with a String id, name, address and image and
 * matching getters and setters.
 */
package com.yt.partybuilding.beans;

/**
 * 星光闪耀列表的一行。
 */
public class StarsShineBeans {

    private String id;
    private String name;
    private String address;
    /**
     * image is kept as given; nothing here adds a base address.
     */
    private String image;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
