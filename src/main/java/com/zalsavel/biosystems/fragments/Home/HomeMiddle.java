/*
 * Holds one label and its count, both as strings, filled by Gson from the JSON fields lbl and
 * count; absent fields stay null.
 */
package com.zalsavel.biosystems.fragments.Home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeMiddle {

    @SerializedName("lbl")
    @Expose
    private String lbl;
    @SerializedName("count")
    @Expose
    private String count;

    public String getLbl() {
        return lbl;
    }

    public String getCount() {
        return count;
    }
}
