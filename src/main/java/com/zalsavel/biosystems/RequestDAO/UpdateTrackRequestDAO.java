/*
 * Plain Gson data holder of eleven string fields, each bound to a JSON key by @SerializedName,
 * with one getter and one setter per field and no other logic. There is no explicit constructor,
 * so the default one leaves every field null until a setter or Gson fills it. Gson leaves a null
 * field out of its output unless serializeNulls is enabled.
 */
package com.zalsavel.biosystems.RequestDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateTrackRequestDAO {

    /**
     * date and time are separate free-form strings, and no format is enforced on either or on how
     * they relate.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("trackname")
    @Expose
    private String trackname;
    @SerializedName("tracktype")
    @Expose
    private String tracktype;
    @SerializedName("trackerror")
    @Expose
    private String trackerror;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * lat and longi are strings, so whatever numeric format the caller writes, decimal separator
     * included, is sent as is, and nothing here parses or range-checks them.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("longi")
    @Expose
    private String longi;
    @SerializedName("assigned_user_id")
    @Expose
    private String assignedUserId;
    @SerializedName("related_id")
    @Expose
    private String relatedId;
    @SerializedName("related_module")
    @Expose
    private String relatedModule;

    public String getAssignedUserId() {
        return assignedUserId;
    }

    public void setAssignedUserId(String assignedUserId) {
        this.assignedUserId = assignedUserId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLongi() {
        return longi;
    }

    public void setLongi(String longi) {
        this.longi = longi;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public String getRelatedModule() {
        return relatedModule;
    }

    public void setRelatedModule(String relatedModule) {
        this.relatedModule = relatedModule;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTrackerror() {
        return trackerror;
    }

    public void setTrackerror(String trackerror) {
        this.trackerror = trackerror;
    }

    public String getTrackname() {
        return trackname;
    }

    public void setTrackname(String trackname) {
        this.trackname = trackname;
    }

    public String getTracktype() {
        return tracktype;
    }

    public void setTracktype(String tracktype) {
        this.tracktype = tracktype;
    }

}
