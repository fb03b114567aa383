/*
 * Holds a decoded login reply: a success list of LoginResponesSuccess records and an error string.
 * Each field starts null and stays null when the reply lacks that key, so check both for null
 * before reading either.
 */
package com.zalsavel.biosystems.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResponeDao {

    @SerializedName("success")
    @Expose
    private List<LoginResponesSuccess> success = null;
    @SerializedName("error")
    @Expose
    private String error;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<LoginResponesSuccess> getSuccess() {
        return success;
    }

    public void setSuccess(List<LoginResponesSuccess> success) {
        this.success = success;
    }

}
