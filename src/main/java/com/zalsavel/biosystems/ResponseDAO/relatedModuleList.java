/*
 * One entry of a related module, with its id and name read from JSON. The selected flag has no
 * JSON mapping annotation, starts false and changes only through setSelected.
 */
package com.zalsavel.biosystems.ResponseDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class relatedModuleList {

    boolean selected = false;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
