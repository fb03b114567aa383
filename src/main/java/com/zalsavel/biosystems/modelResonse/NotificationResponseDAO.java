/*
 * One notification read by Gson: id, ticketid, title, message, ticket_no and is_view, all strings
 * with getters only. ticketid and ticket_no are two separate keys, each kept in its own field.
 * is_view is stored in isView as text, so any test of whether it was viewed compares strings.
 */
package com.zalsavel.biosystems.modelResonse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationResponseDAO {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("ticketid")
    @Expose
    private String ticketid;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("ticket_no")
    @Expose
    private String ticket_no;
    @SerializedName("is_view")
    @Expose
    private String isView;

    public String getId() {
        return id;
    }

    public String getTicketid() {
        return ticketid;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getTicket_no() {
        return ticket_no;
    }

    public String getIsView() {
        return isView;
    }
}
