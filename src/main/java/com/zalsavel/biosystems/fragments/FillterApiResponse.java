/*
 * Carries one state of the filter request to its observers. The constructor is private, so only
 * loading, success and error build instances. Status tells which of data or error may be set.
 */
package com.zalsavel.biosystems.fragments;

import com.zalsavel.biosystems.utils.Status;

public class FillterApiResponse {
    public final Status status;
    public final FillterResponeDAO data;
    public final Throwable error;

    private FillterApiResponse(Status status, FillterResponeDAO data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static FillterApiResponse loading() {
        return new FillterApiResponse(Status.LOADING, null, null);
    }

    public static FillterApiResponse success(FillterResponeDAO data) {
        return new FillterApiResponse(Status.SUCCESS, data, null);
    }

    public static FillterApiResponse error(Throwable error) {
        return new FillterApiResponse(Status.ERROR, null, error);
    }
}
