/*
 * Carries one state of a notification list request to its observers: a Status plus either the
 * fetched records or the error. The constructor is private, so the three factories are the only
 * way to build one. A LOADING result holds neither data nor error, a SUCCESS result holds only
 * data, and an ERROR result holds only the Throwable.
 */
package com.zalsavel.biosystems.activity.notification;

import com.zalsavel.biosystems.modelResonse.NotificationResponseDAO;
import com.zalsavel.biosystems.utils.Status;

import java.util.List;

public class NotificationApiResponse {

    public final Status status;

    public final List<NotificationResponseDAO> data;

    public final Throwable error;

    private NotificationApiResponse(Status status, List<NotificationResponseDAO> data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static NotificationApiResponse loading() {
        return new NotificationApiResponse(Status.LOADING, null, null);
    }

    public static NotificationApiResponse success(List<NotificationResponseDAO> data) {
        return new NotificationApiResponse(Status.SUCCESS, data, null);
    }

    public static NotificationApiResponse error(Throwable error) {
        return new NotificationApiResponse(Status.ERROR, null, error);
    }

}
