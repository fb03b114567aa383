/*
 * Wraps a search reply whose "success" array Gson reads into a list of SearchInstrumentsResponse;
 * the list stays null when that key is missing, so check getSuccess before iterating.
 */
package com.zalsavel.biosystems.modelResonse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchInstrumentsResponseDAO {

    @SerializedName("success")
    @Expose
    private List<SearchInstrumentsResponse> success = null;

    public List<SearchInstrumentsResponse> getSuccess() {
        return success;
    }

    public void setSuccess(List<SearchInstrumentsResponse> success) {
        this.success = success;
    }



}
