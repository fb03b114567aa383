/*
 * A page of instrument records: Gson reads count and page as strings and record as a list of
 * InstrumentRecordlist, which is null, not empty, when the key is absent, so callers must check it
 * before iterating.
 */
package com.zalsavel.biosystems.modelResonse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InstrumentResponseSuccess {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("page")
    @Expose
    private String page;
    @SerializedName("record")
    @Expose
    private List<InstrumentRecordlist> record = null;

    public String getCount() {
        return count;
    }

    public String getPage() {
        return page;
    }

    public List<InstrumentRecordlist> getRecord() {
        return record;
    }
}
