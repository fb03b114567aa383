/*
 * Wraps the outcome of a tickets request as a status, data and error triple for observers. The
 * private constructor means instances only come from the three factories, so LOADING carries
 * neither data nor error, SUCCESS carries only data, and ERROR carries only the throwable.
 */
package com.zalsavel.biosystems.fragments.Myservices;

import androidx.annotation.Nullable;

import com.zalsavel.biosystems.utils.Status;

public class MyServiceApiResponse {

    public final Status status;

    @Nullable
    public final TicketsResponeDAO data;

    @Nullable
    public final Throwable error;

    private MyServiceApiResponse(Status status, @Nullable TicketsResponeDAO data, @Nullable Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static MyServiceApiResponse loading() {
        return new MyServiceApiResponse(Status.LOADING, null, null);
    }

    public static MyServiceApiResponse success(TicketsResponeDAO data) {
        return new MyServiceApiResponse(Status.SUCCESS, data, null);
    }

    public static MyServiceApiResponse error(Throwable error) {
        return new MyServiceApiResponse(Status.ERROR, null, error);
    }


}
