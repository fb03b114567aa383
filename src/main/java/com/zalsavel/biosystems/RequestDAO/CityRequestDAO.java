/*
 * Request body with a single "city" key, filled through setCity before the object is sent.
 */
package com.zalsavel.biosystems.RequestDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityRequestDAO {

    @SerializedName("city")
    @Expose
    private String city;

    public void setCity(String city) {
        this.city = city;
    }
}
