/*
 * Packages one stage of a location request for observers: a Status, plus either the
 * LocationResponseDAO or the Throwable. The constructor is private, so only the three factories
 * create instances. Loading leaves both data and error null, success leaves error null, and error
 * leaves data null.
 */
package com.zalsavel.biosystems.modelResonse;

import com.zalsavel.biosystems.utils.Status;

public class LocationApiResponse {

    public final Status status;
    public final LocationResponseDAO data;
    public final Throwable error;

    private LocationApiResponse(Status status, LocationResponseDAO data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static LocationApiResponse loading() {
        return new LocationApiResponse(Status.LOADING, null, null);
    }

    public static LocationApiResponse success(LocationResponseDAO data) {
        return new LocationApiResponse(Status.SUCCESS, data, null);
    }

    public static LocationApiResponse error(Throwable error) {
        return new LocationApiResponse(Status.ERROR, null, error);
    }

}
