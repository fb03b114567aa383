/*
 * A Gson model for a create-ticket reply: the "success" key maps to a list of CreateTicketRespone
 * entries, and the list stays null when that key is absent.
 */
package com.zalsavel.biosystems.activity.CreateTicket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class createTicketResponeDAO {

    @SerializedName("success")
    @Expose
    private List<CreateTicketRespone> success = null;

    public List<CreateTicketRespone> getSuccess() {
        return success;
    }

    public void setSuccess(List<CreateTicketRespone> success) {
        this.success = success;
    }

}
