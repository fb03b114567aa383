/*
 * Gson target for a paged listing. records carries the EventList entries of one page, module and
 * viewnames describe what was listed and which FillterResponelist views exist, and four paging
 * values arrive alongside. Nothing here computes or checks paging; every value is taken from the
 * JSON as sent.
 */
package com.zalsavel.biosystems.ResponseDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalsavel.biosystems.fragments.FillterResponelist;

import java.util.List;

public class EventListResult {

    @SerializedName("records")
    @Expose
    private List<EventList> records = null;
    @SerializedName("module")
    @Expose
    private String module;
    @SerializedName("viewnames")
    @Expose
    private List<FillterResponelist> viewnames = null;
    /**
     * The paging keys start with a capital letter and must match exactly. They are Integer rather
     * than int, so an absent key reads as null, and unboxing getTotalRecordCount into an int then
     * throws a NullPointerException.
     */
    @Expose
    @SerializedName("TotalRecordCount")
    private Integer totalRecordCount;
    /**
     * PageValues is a String, not a number, so whatever format it carries is passed on unparsed.
     */
    @Expose
    @SerializedName("PageValues")
    private String pageValues;
    @Expose
    @SerializedName("PageNum")
    private Integer pageNum;
    @Expose
    @SerializedName("Recordcount")
    private Integer recordcount;

    public List<EventList> getRecords() {
        return records;
    }

    public void setRecords(List<EventList> records) {
        this.records = records;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public List<FillterResponelist> getViewnames() {
        return viewnames;
    }

    public void setViewnames(List<FillterResponelist> viewnames) {
        this.viewnames = viewnames;
    }

    public Integer getTotalRecordCount() {
        return totalRecordCount;
    }

    public void setTotalRecordCount(Integer totalRecordCount) {
        this.totalRecordCount = totalRecordCount;
    }

    public String getPageValues() {
        return pageValues;
    }

    public void setPageValues(String pageValues) {
        this.pageValues = pageValues;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getRecordcount() {
        return recordcount;
    }

    public void setRecordcount(Integer recordcount) {
        this.recordcount = recordcount;
    }

}
