/*
 * Request body for Gson with a single string, written under the JSON key module and filled through
 * setModule before it is serialized.
 */
package com.zalsavel.biosystems.fragments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FillterRequestDAO {

    @SerializedName("module")
    @Expose
    private String module;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
