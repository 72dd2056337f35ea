/*
 * Holds one version record as eight String fields with pass-through getters and setters, and
 * implements Serializable so the record can be passed whole between components. Every value,
 * including is_force and the version strings, stays as text, so any numeric comparison of versions
 * or check of is_force is up to callers.
 */
package com.yt.partybuilding.beans;

import java.io.Serializable;

public class VersionUpdateResponse implements Serializable {

    private String protocol_update_date;

    private String v_id;
    private String app_version;
    private String app_update_date;
    private String protocol_version;
    private String is_force;
    /**
     * Stored exactly as given; unlike the image paths in the adapters, nothing here prefixes it
     * with AppConfig.BASE_URL.
     */
    private String android_down_url;
    private String update_info;


    public String getProtocol_update_date() {
        return protocol_update_date;
    }

    public void setProtocol_update_date(String protocol_update_date) {
        this.protocol_update_date = protocol_update_date;
    }

    public String getV_id() {
        return v_id;
    }

    public void setV_id(String v_id) {
        this.v_id = v_id;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getApp_update_date() {
        return app_update_date;
    }

    public void setApp_update_date(String app_update_date) {
        this.app_update_date = app_update_date;
    }

    public String getProtocol_version() {
        return protocol_version;
    }

    /**
     * Returns the raw string without mapping it to a boolean, so callers decide which values count
     * as true.
     */
    public String getIs_force() {
        return is_force;
    }

    public void setIs_force(String is_force) {
        this.is_force = is_force;
    }

    public void setProtocol_version(String protocol_version) {
        this.protocol_version = protocol_version;
    }

    public String getAndroid_down_url() {
        return android_down_url;
    }

    public void setAndroid_down_url(String android_down_url) {
        this.android_down_url = android_down_url;
    }

    public String getUpdate_info() {
        return update_info;
    }

    public void setUpdate_info(String update_info) {
        this.update_info = update_info;
    }
}
