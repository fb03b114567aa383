package com.zalsavel.biosystems.activity.CreateTicket;

import com.zalsavel.biosystems.modelResonse.SearchResponseDAO;
import com.zalsavel.biosystems.utils.Status;

/**
 * Wraps a customer search result. Status says which field is meaningful: data on SUCCESS, error on
 * ERROR, neither while LOADING.
 */
public class SearchCustomerApiResponse {
    public final Status status;
    public final SearchResponseDAO data;
    public final Throwable error;


    private SearchCustomerApiResponse(Status status, SearchResponseDAO data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static SearchCustomerApiResponse loading() {
        return new SearchCustomerApiResponse(Status.LOADING, null, null);
    }

    public static SearchCustomerApiResponse success(SearchResponseDAO data) {
        return new SearchCustomerApiResponse(Status.SUCCESS, data, null);
    }

    /**
     * error(null) is accepted and gives ERROR with no throwable to report.
     */
    public static SearchCustomerApiResponse error(Throwable error) {
        return new SearchCustomerApiResponse(Status.ERROR, null, error);
    }
}
