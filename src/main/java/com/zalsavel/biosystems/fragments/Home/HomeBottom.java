/*
 * One row as Gson reads it from the keys title, count and image_url, all kept as strings, so count
 * is text that callers must parse for arithmetic, and an absent key leaves its getter returning
 * null.
 */
package com.zalsavel.biosystems.fragments.Home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeBottom {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getCount() {
        return count;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
