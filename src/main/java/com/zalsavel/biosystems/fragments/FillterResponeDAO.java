/*
 * Top level of a response as Gson reads it: the object under success holds the filter list, and
 * getSuccess returns null when that key is absent.
 */
package com.zalsavel.biosystems.fragments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FillterResponeDAO {

    @SerializedName("success")
    @Expose
    private FillterResponeSuccess success;

    public FillterResponeSuccess getSuccess() {
        return success;
    }
}
