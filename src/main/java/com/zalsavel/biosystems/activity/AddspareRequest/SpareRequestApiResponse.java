/*
 * Wraps one AddSpareResponeDAO load as an immutable result; the factory used fixes the status and
 * fills data, error or neither.
 */
package com.zalsavel.biosystems.activity.AddspareRequest;

import androidx.annotation.NonNull;

import com.zalsavel.biosystems.modelResonse.AddSpareResponeDAO;
import com.zalsavel.biosystems.utils.Status;

//Contains data and status about loading this data.
public class SpareRequestApiResponse {

    public final Status status;

    public final AddSpareResponeDAO data;

    public final Throwable error;

    /**
     * Private, so the loading, success and error factories are the only way in, and they keep the
     * fields consistent.
     */
    private SpareRequestApiResponse(Status status, AddSpareResponeDAO data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    /**
     * No data and no error while waiting.
     */
    public static SpareRequestApiResponse loading() {
        return new SpareRequestApiResponse(Status.LOADING, null, null);
    }

    public static SpareRequestApiResponse success(@NonNull AddSpareResponeDAO data) {
        return new SpareRequestApiResponse(Status.SUCCESS, data, null);
    }

    /**
     * Only the cause is kept; data is null.
     */
    public static SpareRequestApiResponse error(@NonNull Throwable error) {
        return new SpareRequestApiResponse(Status.ERROR, null, error);

    }

}
