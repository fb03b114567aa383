/*
 * Immutable result wrapper for the home request, built only through the three factories so status
 * and payload stay consistent: loading carries no data or error, success carries the parsed DAO,
 * and error carries the Throwable.
 */
package com.zalsavel.biosystems.fragments.Home;

import com.zalsavel.biosystems.utils.Status;

public class HomeApiResponse {
    public final Status status;
    public final HomeResponeDAO data;
    public final Throwable error;

    private HomeApiResponse(Status status, HomeResponeDAO data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static HomeApiResponse loading() {
        return new HomeApiResponse(Status.LOADING, null, null);
    }

    public static HomeApiResponse success(HomeResponeDAO data) {
        return new HomeApiResponse(Status.SUCCESS, data, null);
    }

    public static HomeApiResponse error(Throwable error) {
        return new HomeApiResponse(Status.ERROR, null, error);
    }
}
