/*
 * One instrument record as Gson reads it: productid, lastname, productname, productcategory and
 * serialno, each a string with a getter only. Ids and serial numbers stay text, so leading zeros
 * survive and any comparison is by string. The fields are filled only by parsing, since nothing
 * here sets them.
 */
package com.zalsavel.biosystems.modelResonse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstrumentRecordlist {

    @SerializedName("productid")
    @Expose
    private String productid;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("productname")
    @Expose
    private String productname;
    @SerializedName("productcategory")
    @Expose
    private String productcategory;
    @SerializedName("serialno")
    @Expose
    private String serialno;

    public String getProductid() {
        return productid;
    }

    public String getLastname() {
        return lastname;
    }

    public String getProductname() {
        return productname;
    }

    public String getProductcategory() {
        return productcategory;
    }

    public String getSerialno() {
        return serialno;
    }
}
