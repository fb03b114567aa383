/*
 * Wraps one load of an EventListModuleResponseDAO as an immutable result: the factory used fixes
 * the status and which of data or error is filled.
 */
package com.zalsavel.biosystems.ViewModeApiResponse;

import androidx.annotation.NonNull;

import com.zalsavel.biosystems.ResponseDAO.EventListModuleResponseDAO;
import com.zalsavel.biosystems.utils.Status;

//Contains data and status about loading this data.
public class EventListApiResponse {

    public final Status status;

    public final EventListModuleResponseDAO data;

    public final Throwable error;

    /**
     * Private, so callers must go through loading, success or error.
     */
    private EventListApiResponse(Status status, EventListModuleResponseDAO data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    /**
     * Both payload fields stay null until a result arrives.
     */
    public static EventListApiResponse loading() {
        return new EventListApiResponse(Status.LOADING, null, null);
    }

    public static EventListApiResponse success(@NonNull EventListModuleResponseDAO data) {
        return new EventListApiResponse(Status.SUCCESS, data, null);
    }

    /**
     * Error results carry no data.
     */
    public static EventListApiResponse error(@NonNull Throwable error) {
        return new EventListApiResponse(Status.ERROR, null, error);

    }

}
