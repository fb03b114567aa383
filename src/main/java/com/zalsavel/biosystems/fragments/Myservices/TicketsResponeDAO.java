/*
 * Models the top-level tickets response: Gson places the object under the "success" key here,
 * leaving it null when that key is absent.
 */
package com.zalsavel.biosystems.fragments.Myservices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketsResponeDAO {

    @SerializedName("success")
    @Expose
    private TicketsResponeSuccess success;

    public TicketsResponeSuccess getSuccess() {
        return success;
    }

    public void setSuccess(TicketsResponeSuccess success) {
        this.success = success;
    }

}
