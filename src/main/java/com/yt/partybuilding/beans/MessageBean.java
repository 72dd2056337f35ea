/*
 * Carries one message record as twelve String fields, each with a getter and setter that store and
 * return the value unchanged without validation, so null or empty values pass straight through.
 * Times, ids and status are all kept as text, and any parsing or comparison is left to callers.
 */
package com.yt.partybuilding.beans;

import java.io.Serializable;

/**
 * Implementing Serializable lets a whole instance travel as an Intent extra or in a Bundle, and
 * since every field is a String, all of them serialize without further work.
 */
public class MessageBean implements Serializable {

    /**
     * Java serialization records fields by name, so renaming any of these fields stops instances
     * written under the old names from being read, and a reflection-based JSON mapper would no
     * longer fill the renamed field.
     */
    private String affiche_content;
    private String affiche_id;
    private String affiche_title;
    private String affiche_time;
    private String affiche_person;
    private String affiche_attachment;
    private String affiche_img;
    private String affiche_status;
    private String insert_time;
    private String name_id;
    private String affiche_type;
    private String affiche_did;

    /**
     * Getters return the stored reference as is, and a field that was never set reads as null.
     */
    public String getAffiche_content() {
        return affiche_content;
    }

    public void setAffiche_content(String affiche_content) {
        this.affiche_content = affiche_content;
    }

    public String getAffiche_id() {
        return affiche_id;
    }

    public void setAffiche_id(String affiche_id) {
        this.affiche_id = affiche_id;
    }

    public String getAffiche_title() {
        return affiche_title;
    }

    public void setAffiche_title(String affiche_title) {
        this.affiche_title = affiche_title;
    }

    public String getAffiche_time() {
        return affiche_time;
    }

    public void setAffiche_time(String affiche_time) {
        this.affiche_time = affiche_time;
    }

    public String getAffiche_person() {
        return affiche_person;
    }

    public void setAffiche_person(String affiche_person) {
        this.affiche_person = affiche_person;
    }

    public String getAffiche_attachment() {
        return affiche_attachment;
    }

    public void setAffiche_attachment(String affiche_attachment) {
        this.affiche_attachment = affiche_attachment;
    }

    public String getAffiche_img() {
        return affiche_img;
    }

    public void setAffiche_img(String affiche_img) {
        this.affiche_img = affiche_img;
    }

    public String getAffiche_status() {
        return affiche_status;
    }

    public void setAffiche_status(String affiche_status) {
        this.affiche_status = affiche_status;
    }

    public String getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(String insert_time) {
        this.insert_time = insert_time;
    }

    public String getName_id() {
        return name_id;
    }

    public void setName_id(String name_id) {
        this.name_id = name_id;
    }

    public String getAffiche_type() {
        return affiche_type;
    }

    public void setAffiche_type(String affiche_type) {
        this.affiche_type = affiche_type;
    }

    public String getAffiche_did() {
        return affiche_did;
    }

    public void setAffiche_did(String affiche_did) {
        this.affiche_did = affiche_did;
    }
}
