/*
 * Wraps an instrument reply whose success key holds a single InstrumentResponseSuccess object,
 * unlike the list in the login reply. It is null when the key is missing.
 */
package com.zalsavel.biosystems.modelResonse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstrumentResponseDAO {


    @SerializedName("success")
    @Expose
    private InstrumentResponseSuccess success;

    public InstrumentResponseSuccess getSuccess() {
        return success;
    }

    public void setSuccess(InstrumentResponseSuccess success) {
        this.success = success;
    }

}
