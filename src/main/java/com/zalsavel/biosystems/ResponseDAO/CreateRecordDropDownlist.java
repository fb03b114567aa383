/*
 * Represents one option of a selectable list. Gson fills id, recordLabel, fieldvalue and relmodule
 * from JSON, while selected is local state that a caller toggles through setSelected.
 */
package com.zalsavel.biosystems.ResponseDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateRecordDropDownlist {


    boolean selected = false;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("recordLabel")
    @Expose
    private String recordLabel;


    @SerializedName("fieldvalue")
    @Expose
    private String fieldvalue;

    @SerializedName("relmodule")
    @Expose
    private String relmodule;

    /**
     * This is the only constructor, and it fills fieldvalue alone, so id, recordLabel and
     * relmodule start null until set.
     */
    public CreateRecordDropDownlist(String fieldvalue) {
        this.fieldvalue = fieldvalue;

    }


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getRecordLabel() {
        return recordLabel;
    }

    public void setRecordLabel(String recordLabel) {
        this.recordLabel = recordLabel;
    }

    public String getFieldvalue() {
        return fieldvalue;
    }

    public void setFieldvalue(String fieldvalue) {
        this.fieldvalue = fieldvalue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRelmodule() {
        return relmodule;
    }

    public void setRelmodule(String relmodule) {
        this.relmodule = relmodule;
    }

}
