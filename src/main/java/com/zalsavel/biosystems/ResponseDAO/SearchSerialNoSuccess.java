/*
 * One match from a serial-number search, pairing a product with a contact. It carries the product
 * id, name and category, plus the contact id, last name and mailing city. All fields are read-only
 * strings and are null when the server omits their key.
 */
package com.zalsavel.biosystems.ResponseDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchSerialNoSuccess {

    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("mailingcity")
    @Expose
    private String mailingcity;
    @SerializedName("productid")
    @Expose
    private String productid;
    @SerializedName("contactid")
    @Expose
    private String contactid;
    @SerializedName("productname")
    @Expose
    private String productname;
    @SerializedName("productcategory")
    @Expose
    private String productcategory;

    public String getLastname() {
        return lastname;
    }

    public String getMailingcity() {
        return mailingcity;
    }

    public String getProductid() {
        return productid;
    }

    public String getContactid() {
        return contactid;
    }

    public String getProductname() {
        return productname;
    }

    public String getProductcategory() {
        return productcategory;
    }
}
