/*
 * Pairs the state of a login call with its result, so an observer can switch on status. Each
 * factory sets one state: loading carries neither data nor error, success carries only data, and
 * error carries only the throwable.
 */
package com.zalsavel.biosystems.ViewModeApiResponse;

import androidx.annotation.NonNull;

import com.zalsavel.biosystems.login.model.LoginResponeDao;
import com.zalsavel.biosystems.utils.Status;

//Contains data and status about loading this data.
public class LoginApiResponse {

    public final Status status;

    public final LoginResponeDao data;

    public final Throwable error;

    /**
     * Private, so instances come only from the three factories below.
     */
    private LoginApiResponse(Status status, LoginResponeDao data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static LoginApiResponse loading() {
        return new LoginApiResponse(Status.LOADING, null, null);
    }

    public static LoginApiResponse success(@NonNull LoginResponeDao data) {
        return new LoginApiResponse(Status.SUCCESS, data, null);
    }

    public static LoginApiResponse error(@NonNull Throwable error) {
        return new LoginApiResponse(Status.ERROR, null, error);

    }

}
