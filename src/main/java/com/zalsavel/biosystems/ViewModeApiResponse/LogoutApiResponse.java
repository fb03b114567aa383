/*
 * Wraps one logout request's LogoutResponseDao as an immutable result; the static factory chosen
 * sets the status and fills at most one of data or error.
 */
package com.zalsavel.biosystems.ViewModeApiResponse;

import androidx.annotation.NonNull;

import com.zalsavel.biosystems.ResponseDAO.LogoutResponseDao;
import com.zalsavel.biosystems.utils.Status;

//Contains data and status about loading this data.
public class LogoutApiResponse {

    public final Status status;

    public final LogoutResponseDao data;

    public final Throwable error;

    /**
     * Only the factories below can create instances.
     */
    private LogoutApiResponse(Status status, LogoutResponseDao data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    /**
     * Marks a request in progress, with no data and no error.
     */
    public static LogoutApiResponse loading() {
        return new LogoutApiResponse(Status.LOADING, null, null);
    }

    public static LogoutApiResponse success(@NonNull LogoutResponseDao data) {
        return new LogoutApiResponse(Status.SUCCESS, data, null);
    }

    /**
     * Carries the failure; data is null.
     */
    public static LogoutApiResponse error(@NonNull Throwable error) {
        return new LogoutApiResponse(Status.ERROR, null, error);

    }

}
