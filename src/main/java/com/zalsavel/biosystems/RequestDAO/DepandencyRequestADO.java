/*
 * Holds four strings that Gson maps to the JSON keys module, sourcefield, targetfield and
 * sourcevalue. They are set together through the constructor and can be read or replaced
 * afterwards through getters and setters. Nothing is validated, so nulls or empty strings pass
 * through unchanged.
 */
package com.zalsavel.biosystems.RequestDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepandencyRequestADO {
    @Expose
    @SerializedName("module")
    private String module;
    @Expose
    @SerializedName("sourcefield")
    private String sourcefield;
    @Expose
    @SerializedName("targetfield")
    private String targetfield;
    @Expose
    @SerializedName("sourcevalue")
    private String sourcevalue;

    /**
     * Stores the arguments in declaration order. All four parameters are String, so swapping
     * sourcefield and targetfield at a call site would not be caught.
     */
    public DepandencyRequestADO(String module, String sourcefield, String targetfield, String sourcevalue) {
        this.module = module;
        this.sourcefield = sourcefield;
        this.targetfield = targetfield;
        this.sourcevalue = sourcevalue;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getSourcefield() {
        return sourcefield;
    }

    public void setSourcefield(String sourcefield) {
        this.sourcefield = sourcefield;
    }

    public String getTargetfield() {
        return targetfield;
    }

    public void setTargetfield(String targetfield) {
        this.targetfield = targetfield;
    }

    public String getSourcevalue() {
        return sourcevalue;
    }

    public void setSourcevalue(String sourcevalue) {
        this.sourcevalue = sourcevalue;
    }
}
