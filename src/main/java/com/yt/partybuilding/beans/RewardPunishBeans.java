/*
 * Holds one record as seven String fields, each with a getter and setter that pass values through
 * unchanged, plus a toString that prints every field.
 */
package com.yt.partybuilding.beans;

/**
 * Unlike MessageBean, this class does not implement Serializable, so as it stands it cannot be put
 * into an Intent or Bundle as a Serializable extra.
 */
public class RewardPunishBeans {

    /**
     * No field is initialized, so any value that was never set reads as null from its getter.
     */
    private String rewards_id;
    private String rewards_title;
    private String rewards_date;
    private String rewards_type;
    private String rewards_reason;
    private String rewards_content;
    private String rewards_org;

    public String getRewards_id() {
        return rewards_id;
    }

    public void setRewards_id(String rewards_id) {
        this.rewards_id = rewards_id;
    }

    public String getRewards_title() {
        return rewards_title;
    }

    public void setRewards_title(String rewards_title) {
        this.rewards_title = rewards_title;
    }

    public String getRewards_date() {
        return rewards_date;
    }

    public void setRewards_date(String rewards_date) {
        this.rewards_date = rewards_date;
    }

    public String getRewards_type() {
        return rewards_type;
    }

    public void setRewards_type(String rewards_type) {
        this.rewards_type = rewards_type;
    }

    public String getRewards_reason() {
        return rewards_reason;
    }

    public void setRewards_reason(String rewards_reason) {
        this.rewards_reason = rewards_reason;
    }

    public String getRewards_content() {
        return rewards_content;
    }

    public void setRewards_content(String rewards_content) {
        this.rewards_content = rewards_content;
    }

    public String getRewards_org() {
        return rewards_org;
    }

    public void setRewards_org(String rewards_org) {
        this.rewards_org = rewards_org;
    }

    @Override
    public String toString() {
        // Every value except rewards_id is wrapped in single quotes. A null field prints as the
        // bare word null, for example rewards_title='null', or rewards_id=null for an unset id.
        return "RewardPunishBeans{" +
                "rewards_id=" + rewards_id +
                ", rewards_title='" + rewards_title + '\'' +
                ", rewards_date='" + rewards_date + '\'' +
                ", rewards_type='" + rewards_type + '\'' +
                ", rewards_reason='" + rewards_reason + '\'' +
                ", rewards_content='" + rewards_content + '\'' +
                ", rewards_org='" + rewards_org + '\'' +
                '}';
    }
}
