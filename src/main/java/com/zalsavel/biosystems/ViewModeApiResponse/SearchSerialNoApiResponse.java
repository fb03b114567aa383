/*
 * Wraps one serial-number search result, a SearchSerialNoResponseDAO, as an immutable object whose
 * status tells whether data, error or neither is set.
 */
package com.zalsavel.biosystems.ViewModeApiResponse;

import androidx.annotation.NonNull;

import com.zalsavel.biosystems.ResponseDAO.SearchSerialNoResponseDAO;
import com.zalsavel.biosystems.utils.Status;

//Contains data and status about loading this data.
public class SearchSerialNoApiResponse {

    public final Status status;

    public final SearchSerialNoResponseDAO data;

    public final Throwable error;

    /**
     * Private, so every instance comes from a factory that pairs the status with the right field.
     */
    private SearchSerialNoApiResponse(Status status, SearchSerialNoResponseDAO data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    /**
     * Nothing to show yet; data and error are null.
     */
    public static SearchSerialNoApiResponse loading() {
        return new SearchSerialNoApiResponse(Status.LOADING, null, null);
    }

    public static SearchSerialNoApiResponse success(@NonNull SearchSerialNoResponseDAO data) {
        return new SearchSerialNoApiResponse(Status.SUCCESS, data, null);
    }

    /**
     * Failure result with the cause and no data.
     */
    public static SearchSerialNoApiResponse error(@NonNull Throwable error) {
        return new SearchSerialNoApiResponse(Status.ERROR, null, error);

    }

}
