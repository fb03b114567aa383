/*
 * A page of document records: count and page are strings, and record is a list of
 * MyDocumentRespone taken from the MyDocument package. An absent record key leaves getRecord
 * returning null rather than an empty list, so callers need a null check.
 */
package com.zalsavel.biosystems.modelResonse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalsavel.biosystems.fragments.MyDocument.MyDocumentRespone;

import java.util.List;

public class MyDocumentResponeSuccess {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("page")
    @Expose
    private String page;
    @SerializedName("record")
    @Expose
    private List<MyDocumentRespone> record = null;

    public String getCount() {
        return count;
    }

    public String getPage() {
        return page;
    }

    public List<MyDocumentRespone> getRecord() {
        return record;
    }
}
