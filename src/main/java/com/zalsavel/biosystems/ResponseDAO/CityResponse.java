/*
 * Reply holding a "success" list of drop-down entries and an "error" string. Either one is null
 * when its key is absent.
 */
package com.zalsavel.biosystems.ResponseDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityResponse {

    @SerializedName("success")
    @Expose
    private List<CreateRecordDropDownlist> success = null;
    @SerializedName("error")
    @Expose
    private String error;

    public List<CreateRecordDropDownlist> getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
