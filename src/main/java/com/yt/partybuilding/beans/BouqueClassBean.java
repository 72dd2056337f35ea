/*
 * Data holder for one course video, with six String fields and one boolean. It is Serializable, so
 * a whole instance can be put into an Intent as an extra.
 */
package com.yt.partybuilding.beans;

import java.io.Serializable;

/**
 * 一条课程视频。作为 Intent 的 extra 传给 VideoPlayActivity。
 */
public class BouqueClassBean implements Serializable {

    /**
     * All fields are Strings or a boolean, so default serialization covers the whole object; with
     * no serialVersionUID declared, adding or removing a field changes the computed id.
     */
    private String video_id;
    private String video_name;
    private String video_img;
    private String video_src;
    private String video_sourceid;
    private String video_indate;
    /**
     * false until setRetweet is called; the getter uses the isX form for booleans.
     */
    private boolean retweet;

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public String getVideo_img() {
        return video_img;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public String getVideo_src() {
        return video_src;
    }

    public void setVideo_src(String video_src) {
        this.video_src = video_src;
    }

    public String getVideo_sourceid() {
        return video_sourceid;
    }

    public void setVideo_sourceid(String video_sourceid) {
        this.video_sourceid = video_sourceid;
    }

    public String getVideo_indate() {
        return video_indate;
    }

    public void setVideo_indate(String video_indate) {
        this.video_indate = video_indate;
    }

    public boolean isRetweet() {
        return retweet;
    }

    public void setRetweet(boolean retweet) {
        this.retweet = retweet;
    }
}
