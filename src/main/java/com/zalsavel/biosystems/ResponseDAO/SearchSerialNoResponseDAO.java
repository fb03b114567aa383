/*
 * Serial-number search reply: a "success" list of SearchSerialNoSuccess matches and an "error"
 * message. Absent keys leave their field null.
 */
package com.zalsavel.biosystems.ResponseDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchSerialNoResponseDAO {

    @SerializedName("success")
    @Expose
    private List<SearchSerialNoSuccess> success = null;
    @SerializedName("error")
    @Expose
    private String error;

    public List<SearchSerialNoSuccess> getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
