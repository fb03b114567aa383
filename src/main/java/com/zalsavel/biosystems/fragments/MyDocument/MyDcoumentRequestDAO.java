/*
 * Request body with four strings that Gson writes under cvid, viewname, page and search, each with
 * a getter and setter. Page is text, so a page number must be converted before setPage. Any field
 * left unset stays null and is omitted under Gson's default settings. The cvid and viewname keys
 * match those of a filter entry, so a chosen entry's values can be copied straight in.
 */
package com.zalsavel.biosystems.fragments.MyDocument;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyDcoumentRequestDAO {

    @SerializedName("cvid")
    @Expose
    private String cvid;
    @SerializedName("viewname")
    @Expose
    private String viewname;
    @SerializedName("page")
    @Expose
    private String page;
    @SerializedName("search")
    @Expose
    private String search;

    public String getCvid() {
        return cvid;
    }

    public void setCvid(String cvid) {
        this.cvid = cvid;
    }

    public String getViewname() {
        return viewname;
    }

    public void setViewname(String viewname) {
        this.viewname = viewname;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
