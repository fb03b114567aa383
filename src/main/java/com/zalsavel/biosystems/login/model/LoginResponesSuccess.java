/*
 * Holds one user record from the login reply's success list. SerializedName maps each snake_case
 * key to a field. Every field is kept as a raw String, and the class implements Serializable, so a
 * whole record can go into an Intent extra or a Bundle.
 */
package com.zalsavel.biosystems.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginResponesSuccess implements Serializable {
    @SerializedName("userid")
    @Expose
    private String userid;
    @SerializedName("user_name")
    @Expose
    private String userName;
    /**
     * admin is a String, not a boolean, so Gson turns a JSON true into the text "true" and a JSON
     * 1 into "1". Readers must compare or parse that text.
     */
    @SerializedName("admin")
    @Expose
    private String admin;
    /**
     * enablelocation follows the same rule as admin. Nothing in this class turns it into a flag.
     */
    @SerializedName("enablelocation")
    @Expose
    private String enablelocation;
    @SerializedName("mobile_phone")
    @Expose
    private String mobilePhone;
    @SerializedName("session")
    @Expose
    private String session;
    /**
     * The date format arrives as text, and nothing in this class applies it to dates.
     */
    @SerializedName("date_format")
    @Expose
    private String dateFormat;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getEnablelocation() {
        return enablelocation;
    }

    public void setEnablelocation(String enablelocation) {
        this.enablelocation = enablelocation;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }
}
