/*
 * Request item that serializes as a single "name" key, fixed when the object is constructed.
 */
package com.zalsavel.biosystems.activity.CreateTicket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Upload_Multiple_image_list {

    @SerializedName("name")
    @Expose
    private String name;

    public Upload_Multiple_image_list(String name) {
        this.name = name;
    }
}
