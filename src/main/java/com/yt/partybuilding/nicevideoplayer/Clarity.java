/*
 * An immutable record of three final strings set once by the constructor: a grade label, p and the
 * address of that quality's video.
 */
package com.yt.partybuilding.nicevideoplayer;

/**
 * 清晰度
 */
public class Clarity {

    public final String grade;    // 标清、高清...
    public final String p;        // 270P、480P...
    public final String videoUrl; // 该清晰度的视频地址

    public Clarity(String grade, String p, String videoUrl) {
        this.grade = grade;
        this.p = p;
        this.videoUrl = videoUrl;
    }
}
