/*
 * An immutable result of a create-ticket request in one of three states. Loading carries no data
 * and no error, success carries the response object, and error carries the throwable. The private
 * constructor limits creation to the three factory methods, so status shows which of data and
 * error was set.
 */
package com.zalsavel.biosystems.activity.CreateTicket;

import com.zalsavel.biosystems.utils.Status;

public class CreateTicketApiResponse {
    public final Status status;
    public final createTicketResponeDAO data;
    public final Throwable error;


    private CreateTicketApiResponse(Status status, createTicketResponeDAO data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static CreateTicketApiResponse loading() {
        return new CreateTicketApiResponse(Status.LOADING, null, null);
    }

    public static CreateTicketApiResponse success(createTicketResponeDAO data) {
        return new CreateTicketApiResponse(Status.SUCCESS, data, null);
    }

    public static CreateTicketApiResponse error(Throwable error) {
        return new CreateTicketApiResponse(Status.ERROR, null, error);
    }
}
