/*
 * One search hit as Gson reads it: customer, mailingcity, region and contactid, all strings with
 * getters only. contactid is an id kept as text. The fields are filled only by parsing, since
 * nothing here sets them, and absent keys read as null.
 */
package com.zalsavel.biosystems.modelResonse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchResponsSuccess {

    @SerializedName("customer")
    @Expose
    private String customer;
    @SerializedName("mailingcity")
    @Expose
    private String mailingcity;
    @SerializedName("region")
    @Expose
    private String region;
    @SerializedName("contactid")
    @Expose
    private String contactid;

    public String getCustomer() {
        return customer;
    }

    public String getMailingcity() {
        return mailingcity;
    }

    public String getRegion() {
        return region;
    }

    public String getContactid() {
        return contactid;
    }
}
