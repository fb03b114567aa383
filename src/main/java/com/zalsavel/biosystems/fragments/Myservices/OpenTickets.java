/*
 * A page of ticket records as Gson reads it: count and page are kept as strings, and record is a
 * list of TicketsRecordlList that is null, not empty, when the key is absent.
 */
package com.zalsavel.biosystems.fragments.Myservices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OpenTickets {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("page")
    @Expose
    private String page;
    @SerializedName("record")
    @Expose
    private List<TicketsRecordlList> record = null;

    public String getCount() {
        return count;
    }

    public String getPage() {
        return page;
    }

    public List<TicketsRecordlList> getRecord() {
        return record;
    }
}
