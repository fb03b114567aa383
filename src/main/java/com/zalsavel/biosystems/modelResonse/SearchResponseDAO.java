/*
 * Wraps a reply whose "success" array Gson reads into a list of SearchResponsSuccess; when that
 * key is missing the list stays null, so getSuccess may return null.
 */
package com.zalsavel.biosystems.modelResonse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResponseDAO {
    @SerializedName("success")
    @Expose
    private List<SearchResponsSuccess> success = null;

    public List<SearchResponsSuccess> getSuccess() {
        return success;
    }

    public void setSuccess(List<SearchResponsSuccess> success) {
        this.success = success;
    }
}
