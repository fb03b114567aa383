/*
 * Gson maps the top-level JSON "success" object onto the single field; if that key is absent,
 * getSuccess returns null.
 */
package com.zalsavel.biosystems.activity.TicketDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketDetailsResponseDAO {
    @SerializedName("success")
    @Expose
    private TicketDetailsResponseSuccess success;


    public TicketDetailsResponseSuccess getSuccess() {
        return success;
    }

    public void setSuccess(TicketDetailsResponseSuccess success) {
        this.success = success;
    }


}
