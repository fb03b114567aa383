/*
 * An answer read by Gson with a single string under success; an absent key reads as null.
 */
package com.zalsavel.biosystems.modelResonse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostSpareResponseDAO {

    @SerializedName("success")
    @Expose
    private String success;

    public String getSuccess() {
        return success;
    }
}
