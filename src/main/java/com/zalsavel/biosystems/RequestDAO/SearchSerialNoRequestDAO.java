/*
 * Request body whose serialNo field is written under the lowercase JSON key "serialno".
 */
package com.zalsavel.biosystems.RequestDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchSerialNoRequestDAO {

    @SerializedName("serialno")
    @Expose
    private String serialNo;

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
