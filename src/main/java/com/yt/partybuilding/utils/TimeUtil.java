/*
 * Turns a Date into relative text such as minutes, hours, days, months or years ago.
 */
package com.yt.partybuilding.utils;

import java.util.Date;

/**
 * 时间显示工具
 */
public class TimeUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    /**
     * Months are fixed at 30 days and years at 365, so 45 days gives "1个月前" and 400 days gives
     * "1年前".
     */
    private static final long MONTH = 30 * DAY;
    private static final long YEAR = 365 * DAY;

    /**
     * 相对时间: 刚刚 / N分钟前 / N小时前 / N天前 / N个月前 / N年前; 日期为空时显示原时间文本
     */
    public static String getTimeFormatText(Date date, String time) {
        if (date == null) {
            return time;
        }
        // A future date gives a negative diff, which falls under "刚刚".
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            // Integer division truncates: 119 minutes gives "1小时前" on the next branch, and 59
            // minutes gives "59分钟前" here.
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        if (diff < MONTH) {
            return diff / DAY + "天前";
        }
        if (diff < YEAR) {
            return diff / MONTH + "个月前";
        }
        return diff / YEAR + "年前";
    }
}
