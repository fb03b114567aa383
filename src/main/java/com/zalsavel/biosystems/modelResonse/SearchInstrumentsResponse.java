/*
 * Describes one instrument record from a search result, which Gson fills by matching each JSON key
 * named in @SerializedName to its field. It is the element type of the success list in
 * SearchInstrumentsResponseDAO, so a whole reply arrives as a list of these records. Every field
 * except expiryDate is a String, and the accessors hold no logic, so a key absent from the JSON
 * leaves its field null.
 */
package com.zalsavel.biosystems.modelResonse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchInstrumentsResponse {

    @SerializedName("productid")
    @Expose
    private String productid;
    @SerializedName("productname")
    @Expose
    private String productname;
    /**
     * Typed as Object so Gson accepts whatever JSON value arrives: a string stays a String, a
     * number becomes a Double, an object becomes a map and JSON null stays null, so a caller
     * checks the runtime type before using it.
     */
    @SerializedName("expiry_date")
    @Expose
    private Object expiryDate;
    @SerializedName("productcode")
    @Expose
    private String productcode;
    @SerializedName("contactperson")
    @Expose
    private String contactperson;
    @SerializedName("serialno")
    @Expose
    private String serialno;
    @SerializedName("productcategory")
    @Expose
    private String productcategory;
    @SerializedName("dateofinstall")
    @Expose
    private String dateofinstall;

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public Object getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Object expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getProductcode() {
        return productcode;
    }

    public void setProductcode(String productcode) {
        this.productcode = productcode;
    }

    public String getContactperson() {
        return contactperson;
    }

    public void setContactperson(String contactperson) {
        this.contactperson = contactperson;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getProductcategory() {
        return productcategory;
    }

    public void setProductcategory(String productcategory) {
        this.productcategory = productcategory;
    }

    public String getDateofinstall() {
        return dateofinstall;
    }

    public void setDateofinstall(String dateofinstall) {
        this.dateofinstall = dateofinstall;
    }


}
