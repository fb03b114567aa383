/*
 * Gson model for the home payload's three sections: the top profile block, plus the middle and
 * bottom lists read from the JSON keys HomeMiddle and HomeBottom.
 */
package com.zalsavel.biosystems.fragments.Home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeRespone {

    @SerializedName("top")
    @Expose
    private HomeTop top;

    /**
     * Stays null when the key is absent, and the grid adapter calls size() on whatever list it
     * receives, so check for null before handing it over.
     */
    @SerializedName("HomeMiddle")
    @Expose
    private List<HomeMiddle> homeMiddle = null;

    @SerializedName("HomeBottom")
    @Expose
    private List<HomeBottom> homeBottom = null;

    public HomeTop getTop() {
        return top;
    }

    public void setTop(HomeTop top) {
        this.top = top;
    }

    public List<HomeMiddle> getHomeMiddle() {
        return homeMiddle;
    }

    public void setHomeMiddle(List<HomeMiddle> homeMiddle) {
        this.homeMiddle = homeMiddle;
    }

    public List<HomeBottom> getHomeBottom() {
        return homeBottom;
    }

    public void setHomeBottom(List<HomeBottom> homeBottom) {
        this.homeBottom = homeBottom;
    }

}
