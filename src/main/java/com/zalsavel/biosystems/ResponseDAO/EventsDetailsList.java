/*
 * One titled block of event details. EventListDetailsActivity shows each block as an expandable
 * group whose children are its BlockList rows.
 */
package com.zalsavel.biosystems.ResponseDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventsDetailsList {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("blockList")
    @Expose
    private List<BlockList> blockList = null;

    public String getTitle() {
        return title;
    }

    public List<BlockList> getBlockList() {
        return blockList;
    }
}
