/*
 * Wraps one load of an EventsDetailsResponseDAO as an immutable result, with status deciding
 * whether data or error should be read.
 */
package com.zalsavel.biosystems.ViewModeApiResponse;

import androidx.annotation.NonNull;

import com.zalsavel.biosystems.ResponseDAO.EventsDetailsResponseDAO;
import com.zalsavel.biosystems.utils.Status;

//Contains data and status about loading this data.
public class EventDetailsApiResponse {

    public final Status status;

    public final EventsDetailsResponseDAO data;

    public final Throwable error;

    /**
     * Private constructor, so instances come only from the factories below, which keep status,
     * data and error consistent.
     */
    private EventDetailsApiResponse(Status status, EventsDetailsResponseDAO data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    /**
     * Neither data nor error is set yet.
     */
    public static EventDetailsApiResponse loading() {
        return new EventDetailsApiResponse(Status.LOADING, null, null);
    }

    public static EventDetailsApiResponse success(@NonNull EventsDetailsResponseDAO data) {
        return new EventDetailsApiResponse(Status.SUCCESS, data, null);
    }

    /**
     * Holds the failure and leaves data null.
     */
    public static EventDetailsApiResponse error(@NonNull Throwable error) {
        return new EventDetailsApiResponse(Status.ERROR, null, error);

    }

}
