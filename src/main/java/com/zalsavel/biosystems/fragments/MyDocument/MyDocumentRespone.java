/*
 * One document record read by Gson from filename, lastname, createdtime and fileurl, all strings
 * with getters only; the key lastname is stored in the field lastName. Nothing here parses
 * createdtime, so it stays in whatever text form the server sends, and absent keys read as null.
 */
package com.zalsavel.biosystems.fragments.MyDocument;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyDocumentRespone {

    @SerializedName("filename")
    @Expose
    private String filename;
    @SerializedName("lastname")
    @Expose
    private String lastName;
    @SerializedName("createdtime")
    @Expose
    private String createdtime;
    @SerializedName("fileurl")
    @Expose
    private String fileurl;

    public String getFilename() {
        return filename;
    }

    public String getLastName() {
        return lastName;
    }

    public String getCreatedtime() {
        return createdtime;
    }

    public String getFileurl() {
        return fileurl;
    }
}
