/*
 * Holds one month as an int, which reads 0 until setMonth is called.
 */
package com.yt.partybuilding.beans;

/**
 * 缴纳党费的一个月份。
 */
public class PayPartyBean {

    private int month;

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
