/*
 * Request body for looking up values of a related module one page at a time. The page number
 * travels as a string alongside "relatedModule" and "searchValue". Fields that are never set stay
 * null.
 */
package com.zalsavel.biosystems.RequestDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class relatedModuleValueRequestDAO {

    @SerializedName("page")
    @Expose
    private String page;
    @SerializedName("relatedModule")
    @Expose
    private String relatedModule;
    @SerializedName("searchValue")
    @Expose
    private String searchValue;

    public void setPage(String page) {
        this.page = page;
    }

    public void setRelatedModule(String relatedModule) {
        this.relatedModule = relatedModule;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }
}
