/*
 * Gson model for the top block of the home response. It holds the user's contact details, role
 * name, profile image value, location setting and notification count. Each field is bound to its
 * JSON key by SerializedName and exposed through plain getters and setters.
 */
package com.zalsavel.biosystems.fragments.Home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeTop {

    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Kept as a String, so any flag the server sends arrives as text and must be compared as text.
     */
    @SerializedName("enablelocation")
    @Expose
    private String enablelocation;
    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("phone_mobile")
    @Expose
    private String phoneMobile;
    @SerializedName("profileimage")
    @Expose
    private String profileimage;
    @SerializedName("rolename")
    @Expose
    private String rolename;
    /**
     * Boxed Integer, so a missing key leaves it null; unboxing it into an int without a check
     * throws NullPointerException.
     */
    @SerializedName("notificationcount")
    @Expose
    private Integer notificationcount;

    public String getEnablelocation() {
        return enablelocation;
    }

    public void setEnablelocation(String enablelocation) {
        this.enablelocation = enablelocation;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getPhoneMobile() {
        return phoneMobile;
    }

    public void setPhoneMobile(String phoneMobile) {
        this.phoneMobile = phoneMobile;
    }

    public String getProfileimage() {
        return profileimage;
    }

    public void setProfileimage(String profileimage) {
        this.profileimage = profileimage;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public Integer getNotificationcount() {
        return notificationcount;
    }

    public void setNotificationcount(Integer notificationcount) {
        this.notificationcount = notificationcount;
    }
}
