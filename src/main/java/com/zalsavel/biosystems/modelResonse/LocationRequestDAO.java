/*
 * Holds a flat set of tracking fields that Gson maps to and from JSON, each bound by
 * @SerializedName to its own key, so a Java name can differ from the wire name; for example,
 * assignedUserId is read from "assigned_user_id". Every value, the coordinates included, is a
 * String, and each accessor only reads or replaces its field, with no check or conversion.
 */
package com.zalsavel.biosystems.modelResonse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationRequestDAO {
    @SerializedName("trackerror")
    @Expose
    private String trackerror;

    @SerializedName("assigned_user_id")
    @Expose
    private String assignedUserId;
    @SerializedName("trackname")
    @Expose
    private String trackname;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("tracktype")
    @Expose
    private String tracktype;
    /**
     * lat and longi are kept as text exactly as sent, so nothing here parses them into numbers or
     * checks their range, and a key missing from the JSON leaves its field null.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("longi")
    @Expose
    private String longi;

    public String getTrackerror() {
        return trackerror;
    }

    public void setTrackerror(String trackerror) {
        this.trackerror = trackerror;
    }

    public String getAssignedUserId() {
        return assignedUserId;
    }

    public void setAssignedUserId(String assignedUserId) {
        this.assignedUserId = assignedUserId;
    }

    public String getTrackname() {
        return trackname;
    }

    public void setTrackname(String trackname) {
        this.trackname = trackname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTracktype() {
        return tracktype;
    }

    public void setTracktype(String tracktype) {
        this.tracktype = tracktype;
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
}
