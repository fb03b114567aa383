/*
 * A three-state holder for a save-ticket call. loading() sets neither field, success() sets only
 * data, and error() sets only error. The fields are final and the constructor is private, so a
 * result never changes after it is built, and status decides which field a reader should use.
 */
package com.zalsavel.biosystems.activity.CreateTicket;

import com.zalsavel.biosystems.utils.Status;

public class SaveTicketApiResponse {
    public final Status status;
    public final SaveTicketResponseDAO data;
    public final Throwable error;


    private SaveTicketApiResponse(Status status, SaveTicketResponseDAO data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static SaveTicketApiResponse loading() {
        return new SaveTicketApiResponse(Status.LOADING, null, null);
    }

    public static SaveTicketApiResponse success(SaveTicketResponseDAO data) {
        return new SaveTicketApiResponse(Status.SUCCESS, data, null);
    }

    public static SaveTicketApiResponse error(Throwable error) {
        return new SaveTicketApiResponse(Status.ERROR, null, error);
    }
}
