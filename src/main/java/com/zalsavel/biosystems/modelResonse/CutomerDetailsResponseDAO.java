/*
 * Wraps a customer details reply whose success key holds a list of
 * CutomerDetailsResponseDAOSuccess entries. The list stays null when the key is absent, so check
 * it before iterating.
 */
package com.zalsavel.biosystems.modelResonse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CutomerDetailsResponseDAO {

    @SerializedName("success")
    @Expose
    private List<CutomerDetailsResponseDAOSuccess> success = null;

    public List<CutomerDetailsResponseDAOSuccess> getSuccess() {
        return success;
    }

    public void setSuccess(List<CutomerDetailsResponseDAOSuccess> success) {
        this.success = success;
    }

}
