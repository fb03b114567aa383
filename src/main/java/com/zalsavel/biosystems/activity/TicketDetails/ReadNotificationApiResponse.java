/*
 * Holds the outcome of the read-notification request as three final fields, made only through the
 * loading, success and error factories. loading leaves data and error null, success fills only
 * data, and error fills only the throwable. A reader looks at status to learn which field holds a
 * value.
 */
package com.zalsavel.biosystems.activity.TicketDetails;

import com.zalsavel.biosystems.modelResonse.ReadNotificationResponseDAO;
import com.zalsavel.biosystems.utils.Status;

public class ReadNotificationApiResponse {
    public final Status status;
    public final ReadNotificationResponseDAO data;
    public final Throwable error;

    /**
     * Kept private so no caller can pair a status with the wrong payload; the three factories are
     * the only way in.
     */
    private ReadNotificationApiResponse(Status status, ReadNotificationResponseDAO data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static ReadNotificationApiResponse loading() {
        return new ReadNotificationApiResponse(Status.LOADING, null, null);
    }

    public static ReadNotificationApiResponse success(ReadNotificationResponseDAO data) {
        return new ReadNotificationApiResponse(Status.SUCCESS, data, null);
    }

    public static ReadNotificationApiResponse error(Throwable error) {
        return new ReadNotificationApiResponse(Status.ERROR, null, error);
    }
}
