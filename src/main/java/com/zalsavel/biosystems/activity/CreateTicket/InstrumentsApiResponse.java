/*
 * Wraps an instrument search call as a status plus an optional payload. A loading result leaves
 * both data and error null. A success result holds the SearchInstrumentsResponseDAO and an error
 * result holds the Throwable. Because the constructor is private, the static factories are the
 * only way to build one, so each status always pairs with the same field layout.
 */
package com.zalsavel.biosystems.activity.CreateTicket;

import com.zalsavel.biosystems.modelResonse.SearchInstrumentsResponseDAO;
import com.zalsavel.biosystems.utils.Status;

public class InstrumentsApiResponse {
    public final Status status;
    public final SearchInstrumentsResponseDAO data;
    public final Throwable error;


    private InstrumentsApiResponse(Status status, SearchInstrumentsResponseDAO data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static InstrumentsApiResponse loading() {
        return new InstrumentsApiResponse(Status.LOADING, null, null);
    }

    public static InstrumentsApiResponse success(SearchInstrumentsResponseDAO data) {
        return new InstrumentsApiResponse(Status.SUCCESS, data, null);
    }

    public static InstrumentsApiResponse error(Throwable error) {
        return new InstrumentsApiResponse(Status.ERROR, null, error);
    }
}
