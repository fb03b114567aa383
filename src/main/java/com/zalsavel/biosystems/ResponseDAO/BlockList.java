/*
 * One label and value pair read from JSON. EventsDetailsList groups these rows under a block
 * title.
 */
package com.zalsavel.biosystems.ResponseDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BlockList {

    @SerializedName("fieldlabel")
    @Expose
    private String fieldlabel;
    @SerializedName("fieldvalue")
    @Expose
    private String fieldvalue;

    public String getFieldlabel() {
        return fieldlabel;
    }

    public String getFieldvalue() {
        return fieldvalue;
    }
}
