/*
 * Wraps the success key of a JSON reply as a list of EventsDetailsList entries. A missing key
 * leaves the list null rather than empty.
 */
package com.zalsavel.biosystems.ResponseDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventsDetailsResponseDAO {

    @SerializedName("success")
    @Expose
    private List<EventsDetailsList> success = null;

    public List<EventsDetailsList> getSuccess() {
        return success;
    }

    public void setSuccess(List<EventsDetailsList> success) {
        this.success = success;
    }

}
