/*
 * Related-module reply: a "success" list of entries plus a "count" that arrives as a string.
 * Callers must parse count before using it as a number.
 */
package com.zalsavel.biosystems.ResponseDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class relatedModuleResponceDAO {

    @SerializedName("success")
    @Expose
    private List<relatedModuleList> success = null;
    @SerializedName("count")
    @Expose
    private String count;

    public List<relatedModuleList> getSuccess() {
        return success;
    }

    public String getCount() {
        return count;
    }
}
