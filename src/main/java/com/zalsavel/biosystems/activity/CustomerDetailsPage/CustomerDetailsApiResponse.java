/*
 * Holds the outcome of the customer-details request as three final fields, and is built only
 * through its three factories. loading sets neither data nor error, success sets only data, and
 * error sets only the cause. Readers check status first to know which of the other two fields is
 * filled.
 */
package com.zalsavel.biosystems.activity.CustomerDetailsPage;

import com.zalsavel.biosystems.modelResonse.CutomerDetailsResponseDAO;
import com.zalsavel.biosystems.utils.Status;

public class CustomerDetailsApiResponse {
public final Status status;
        public final CutomerDetailsResponseDAO data;
public final Throwable error;

/**
 * Private so that every instance comes from a factory and its status always matches the payload it
 * carries.
 */
private CustomerDetailsApiResponse(Status status, CutomerDetailsResponseDAO data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
        }

public static CustomerDetailsApiResponse loading() {
        return new CustomerDetailsApiResponse(Status.LOADING, null, null);
        }

public static CustomerDetailsApiResponse success(CutomerDetailsResponseDAO data) {
        return new CustomerDetailsApiResponse(Status.SUCCESS, data, null);
        }

public static CustomerDetailsApiResponse error(Throwable error) {
        return new CustomerDetailsApiResponse(Status.ERROR, null, error);
        }
}
