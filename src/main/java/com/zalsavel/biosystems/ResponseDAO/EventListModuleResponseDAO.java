/*
 * Wraps the event list reply in two parts: a boolean success flag, which is false when the key is
 * absent, and an EventListResult holding the data.
 */
package com.zalsavel.biosystems.ResponseDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventListModuleResponseDAO {

    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("result")
    @Expose
    private EventListResult result;

    public boolean getSuccess() {
        return success;
    }

    public EventListResult getResult() {
        return result;
    }
}
