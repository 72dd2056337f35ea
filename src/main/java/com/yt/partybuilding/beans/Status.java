/*
 * General row holder shared by several lists, with seventeen String fields and only getters and
 * setters; each screen fills just the fields it needs. DataServer sets only userName.
 * PartyMemberAdapter reads sortLetters, img and userName and hands the whole object on when the
 * call button is tapped.
 */
package com.yt.partybuilding.beans;

/**
 * 通用的列表行数据，各页面只用其中的部分字段。
 */
public class Status {

    private String userName;
    private String userAvatar;
    private String text;
    private String content;
    private String type;
    private String tid;
    private String hour;
    private String date;
    private String createdAt;
    private String endTime;
    private String source;
    /**
     * PartyMemberAdapter loads this as AppConfig.BASE_URL followed by the value, so it must be a
     * path relative to that base.
     */
    private String img;
    private String address;
    private String detail_address;
    private String org_name;
    /**
     * isClaim is text like every field here, so any test on it must compare strings.
     */
    private String isClaim;
    /**
     * PartyMemberAdapter reads the first character for its letter headers, so rows shown there
     * need a non-null, non-empty value, and rows sharing a first letter must sit together to get
     * one header per group.
     */
    private String sortLetters;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getIsClaim() {
        return isClaim;
    }

    public void setIsClaim(String isClaim) {
        this.isClaim = isClaim;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
