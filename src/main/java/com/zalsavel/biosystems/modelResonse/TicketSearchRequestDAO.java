/*
 * Ticket search request body that Gson writes under dashboard, page, search, service and cvid, all
 * strings. Every field has a setter, but cvid alone has no getter, so once set it is only visible
 * in the serialized JSON. Page is text, so a page number is converted before setPage. Fields left
 * unset stay null, and Gson's default settings omit them.
 */
package com.zalsavel.biosystems.modelResonse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketSearchRequestDAO {

    @SerializedName("dashboard")
    @Expose
    private String dashboard;
    @SerializedName("page")
    @Expose
    private String page;
    @SerializedName("search")
    @Expose
    private String search;
    @SerializedName("service")
    @Expose
    private String service;
    @SerializedName("cvid")
    @Expose
    private String cvid;

    public String getDashboard() {
        return dashboard;
    }

    public void setDashboard(String dashboard) {
        this.dashboard = dashboard;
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

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setCvid(String cvid) {
        this.cvid = cvid;
    }
}
