/*
 * Shared data holder for several detail pages, mixing String fields with four int fields and
 * holding no logic. CommunityAdapter reads only userName and image from it.
 */
package com.yt.partybuilding.beans;

/**
 * 详情页（社区活动、党员风采、星光闪耀）的数据。
 */
public class DetailBean {

    /**
     * An int, unlike the String ids in the other beans, so it reads 0 when never set.
     */
    private int did;
    private String name;
    private String comName;
    private String userName;
    /**
     * contact and phone are separate text fields; nothing here checks their format.
     */
    private String contact;
    private String phone;
    private String address;
    private String detail_address;
    /**
     * CommunityAdapter appends this to AppConfig.BASE_URL, so it must be a path relative to that
     * base.
     */
    private String image;
    private String experience;
    private String state;
    private String serType;
    private String reportType;
    private String require;
    /**
     * Start time kept as raw text; nothing here parses it or checks it against stopTime.
     */
    private String startTime;
    private String stopTime;
    /**
     * count, joinCount and isjoin are ints and default to 0, so an unset value cannot be told
     * apart from a real zero.
     */
    private int count;
    private int joinCount;
    private int isjoin;

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public void setDetail_address(String detail_address) {
        this.detail_address = detail_address;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSerType() {
        return serType;
    }

    public void setSerType(String serType) {
        this.serType = serType;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setRequire(String require) {
        this.require = require;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public int getIsjoin() {
        return isjoin;
    }

    public void setIsjoin(int isjoin) {
        this.isjoin = isjoin;
    }
}
