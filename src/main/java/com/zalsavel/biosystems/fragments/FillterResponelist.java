/*
 * One entry of the filter list as Gson reads it: an id under cvid and a name under viewname, both
 * strings, with getters only and nothing that sets them.
 */
package com.zalsavel.biosystems.fragments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FillterResponelist {

    @SerializedName("cvid")
    @Expose
    private String cvid;
    @SerializedName("viewname")
    @Expose
    private String viewname;

    public String getCvid() {
        return cvid;
    }

    public String getViewname() {
        return viewname;
    }
}
