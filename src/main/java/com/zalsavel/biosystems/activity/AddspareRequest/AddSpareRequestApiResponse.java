/*
 * Wraps one PostSpareResponseDAO request as an immutable result whose status says whether to read
 * data, error or nothing yet.
 */
package com.zalsavel.biosystems.activity.AddspareRequest;

import androidx.annotation.NonNull;

import com.zalsavel.biosystems.modelResonse.PostSpareResponseDAO;
import com.zalsavel.biosystems.utils.Status;

//Contains data and status about loading this data.
public class AddSpareRequestApiResponse {

    public final Status status;

    public final PostSpareResponseDAO data;

    public final Throwable error;

    /**
     * Private, so only the three factories create instances, and each factory sets at most one of
     * data and error.
     */
    private AddSpareRequestApiResponse(Status status, PostSpareResponseDAO data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    /**
     * In-progress state with both payload fields null.
     */
    public static AddSpareRequestApiResponse loading() {
        return new AddSpareRequestApiResponse(Status.LOADING, null, null);
    }

    public static AddSpareRequestApiResponse success(@NonNull PostSpareResponseDAO data) {
        return new AddSpareRequestApiResponse(Status.SUCCESS, data, null);
    }

    /**
     * Failure state keeps only the Throwable.
     */
    public static AddSpareRequestApiResponse error(@NonNull Throwable error) {
        return new AddSpareRequestApiResponse(Status.ERROR, null, error);

    }

}
