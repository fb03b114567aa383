/*
 * Wraps one spare update's UpdateSpareResponseDAO as an immutable result, with status showing
 * which of data and error holds a value.
 */
package com.zalsavel.biosystems.activity.AddspareRequest;

import androidx.annotation.NonNull;

import com.zalsavel.biosystems.modelResonse.UpdateSpareResponseDAO;
import com.zalsavel.biosystems.utils.Status;

//Contains data and status about loading this data.
public class UpdateSpareRequestApiResponse {

    public final Status status;

    public final UpdateSpareResponseDAO data;

    public final Throwable error;

    /**
     * Private, so instances come only from the static factories, each of which sets at most one
     * payload field.
     */
    private UpdateSpareRequestApiResponse(Status status, UpdateSpareResponseDAO data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    /**
     * Marks the update as in progress, with both fields null.
     */
    public static UpdateSpareRequestApiResponse loading() {
        return new UpdateSpareRequestApiResponse(Status.LOADING, null, null);
    }

    public static UpdateSpareRequestApiResponse success(@NonNull UpdateSpareResponseDAO data) {
        return new UpdateSpareRequestApiResponse(Status.SUCCESS, data, null);
    }

    /**
     * Carries the failure with no data.
     */
    public static UpdateSpareRequestApiResponse error(@NonNull Throwable error) {
        return new UpdateSpareRequestApiResponse(Status.ERROR, null, error);

    }

}
