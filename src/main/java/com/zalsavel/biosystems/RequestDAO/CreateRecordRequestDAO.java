/*
 * Request body carrying "mode" and "recordId". A field that is never set stays null, and Gson
 * leaves null fields out of the JSON by default.
 */
package com.zalsavel.biosystems.RequestDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateRecordRequestDAO {

    @SerializedName("mode")
    @Expose
    private String mode;
    @SerializedName("recordId")
    @Expose
    private String recordId;

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
