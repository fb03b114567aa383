/*
 * Immutable state wrapper for the document request. Its private constructor leaves the three
 * static factories as the only way to build it: LOADING with no payload, SUCCESS with the parsed
 * DAO, or ERROR with the Throwable that ended the call.
 */
package com.zalsavel.biosystems.fragments.MyDocument;

import com.zalsavel.biosystems.utils.Status;

public class MyDocumentApiResponse {
    public final Status status;
    public final MyDocumentResponeDAO data;
    public final Throwable error;

    private MyDocumentApiResponse(Status status, MyDocumentResponeDAO data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static MyDocumentApiResponse loading() {
        return new MyDocumentApiResponse(Status.LOADING, null, null);
    }

    public static MyDocumentApiResponse success(MyDocumentResponeDAO data) {
        return new MyDocumentApiResponse(Status.SUCCESS, data, null);
    }

    public static MyDocumentApiResponse error(Throwable error) {
        return new MyDocumentApiResponse(Status.ERROR, null, error);
    }
}
