/*
 * One ticket form field: its label and the picklist values to offer for it. The list is null when
 * the server sends no "picklistvalue".
 */
package com.zalsavel.biosystems.activity.CreateTicket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateTicketRespone {

    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("picklistvalue")
    @Expose
    private List<String> picklistvalue = null;

    public String getLabel() {
        return label;
    }

    public List<String> getPicklistvalue() {
        return picklistvalue;
    }
}
