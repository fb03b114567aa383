/*
 * One event row from the event list reply. Only value0, value2, value3, value6, value7, value10,
 * lastUpdate and trackStatus are mapped, and Gson skips any other keys in the object. Every field
 * is a string and is null when its key is missing.
 */
package com.zalsavel.biosystems.ResponseDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventList {

    @SerializedName("value0")
    @Expose
    private String value0;
    @SerializedName("value2")
    @Expose
    private String value2;
    @SerializedName("value3")
    @Expose
    private String value3;
    @SerializedName("value6")
    @Expose
    private String value6;
    @SerializedName("value7")
    @Expose
    private String value7;
    @SerializedName("value10")
    @Expose
    private String value10;
    @SerializedName("lastUpdate")
    @Expose
    private String lastUpdate;
    /**
     * Kept as text, so callers compare the status as a string.
     */
    @SerializedName("trackStatus")
    @Expose
    private String trackStatus;

    public String getValue0() {
        return value0;
    }

    public String getValue2() {
        return value2;
    }

    public String getValue3() {
        return value3;
    }

    public String getValue6() {
        return value6;
    }

    public String getValue7() {
        return value7;
    }

    public String getValue10() {
        return value10;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getTrackStatus() {
        return trackStatus;
    }
}
