/*
 * Plain holder for one points-detail row: type, score and time, all as Strings.
 */
package com.yt.partybuilding.beans;

/**
 * 积分明细的一行。
 */
public class IntegralBeans {

    private String type;
    /**
     * score is text, so summing points means parsing each value first.
     */
    private String score;
    private String time;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
