/*
 * Top-level wrapper whose success key holds a list of CreateRecordResponseSuccess sections. The
 * list stays null when the key is missing, so readers should check it before indexing.
 */
package com.zalsavel.biosystems.ResponseDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateRecordResponseDAO {

    @SerializedName("success")
    @Expose
    private List<CreateRecordResponseSuccess> success = null;

    public List<CreateRecordResponseSuccess> getSuccess() {
        return success;
    }

    public void setSuccess(List<CreateRecordResponseSuccess> success) {
        this.success = success;
    }

}
