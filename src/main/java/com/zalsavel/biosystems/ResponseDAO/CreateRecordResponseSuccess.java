/*
 * One titled section of a record form: title is a plain string and list holds CreateRecordList
 * field descriptions. Both are filled only by Gson or the setters, and list is null when the JSON
 * omits the key.
 */
package com.zalsavel.biosystems.ResponseDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateRecordResponseSuccess {

    @SerializedName("list")
    @Expose
    private List<CreateRecordList> list = null;

    @SerializedName("title")
    @Expose
    private String title;

    public String getTitle() {
        return title;
    }

    public List<CreateRecordList> getList() {
        return list;
    }

    public void setList(List<CreateRecordList> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
