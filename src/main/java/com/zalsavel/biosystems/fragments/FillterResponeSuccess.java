/*
 * Body under success: Gson fills filter from the JSON array named filter, and without that key
 * getFilter returns null rather than an empty list.
 */
package com.zalsavel.biosystems.fragments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FillterResponeSuccess {

    @SerializedName("filter")
    @Expose
    private List<FillterResponelist> filter = null;

    public List<FillterResponelist> getFilter() {
        return filter;
    }
}
