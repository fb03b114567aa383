/*
 * Reply to saving a ticket, with "success" and "error" both read as strings. Each is null when its
 * key is absent.
 */
package com.zalsavel.biosystems.activity.CreateTicket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveTicketResponseDAO {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("error")
    @Expose
    private String error;

    public String getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
