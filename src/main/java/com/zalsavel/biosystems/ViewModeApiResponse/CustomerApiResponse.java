/*
 * Wraps one load of an InstrumentResponseDAO as an immutable result whose status tells which other
 * field is meaningful.
 */
package com.zalsavel.biosystems.ViewModeApiResponse;

import androidx.annotation.NonNull;

import com.zalsavel.biosystems.modelResonse.InstrumentResponseDAO;
import com.zalsavel.biosystems.utils.Status;

//Contains data and status about loading this data.
public class CustomerApiResponse {

    public final Status status;

    public final InstrumentResponseDAO data;

    public final Throwable error;

    /**
     * Private, so the three factories are the only way to build one, and data and error are never
     * set together.
     */
    private CustomerApiResponse(Status status, InstrumentResponseDAO data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    /**
     * While loading, both data and error stay null.
     */
    public static CustomerApiResponse loading() {
        return new CustomerApiResponse(Status.LOADING, null, null);
    }

    public static CustomerApiResponse success(@NonNull InstrumentResponseDAO data) {
        return new CustomerApiResponse(Status.SUCCESS, data, null);
    }

    /**
     * On failure only error is kept and data is null.
     */
    public static CustomerApiResponse error(@NonNull Throwable error) {
        return new CustomerApiResponse(Status.ERROR, null, error);

    }

}
