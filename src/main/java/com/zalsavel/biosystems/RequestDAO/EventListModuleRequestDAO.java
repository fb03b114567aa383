/*
 * Request body for a paged, searchable event list. "page", "search" and "filterid" are all
 * strings, the page number included. Each stays null until its setter runs.
 */
package com.zalsavel.biosystems.RequestDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventListModuleRequestDAO {

    @SerializedName("page")
    @Expose
    private String page;
    @SerializedName("search")
    @Expose
    private String search;
    @SerializedName("filterid")
    @Expose
    private String filterid;

    public void setPage(String page) {
        this.page = page;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setFilterid(String filterid) {
        this.filterid = filterid;
    }
}
