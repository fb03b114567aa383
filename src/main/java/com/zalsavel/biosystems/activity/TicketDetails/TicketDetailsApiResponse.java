/*
 * Carries the ticket-details request outcome as final status, data and error fields, built only by
 * three factories. Only success sets data, and only error sets the throwable. Callers branch on
 * status before reading data or error.
 */
package com.zalsavel.biosystems.activity.TicketDetails;

import com.zalsavel.biosystems.utils.Status;

public class TicketDetailsApiResponse {
public final Status status;
        public final TicketDetailsResponseDAO data;
public final Throwable error;

/**
 * Private, so a status can never be paired with the wrong payload from outside.
 */
private TicketDetailsApiResponse(Status status, TicketDetailsResponseDAO data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
        }

public static TicketDetailsApiResponse loading() {
        return new TicketDetailsApiResponse(Status.LOADING, null, null);
        }

public static TicketDetailsApiResponse success(TicketDetailsResponseDAO data) {
        return new TicketDetailsApiResponse(Status.SUCCESS, data, null);
        }

public static TicketDetailsApiResponse error(Throwable error) {
        return new TicketDetailsApiResponse(Status.ERROR, null, error);
        }
}
