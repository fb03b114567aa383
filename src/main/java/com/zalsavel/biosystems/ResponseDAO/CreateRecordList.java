/*
 * Describes one field of a record form as Gson maps it: naming and storage keys, uitype and
 * typeofdata strings, the current recordValue, and an optional list of CreateRecordDropDownlist
 * choices. It also carries a dependency flag with a dependency_targetfield string, plus a list of
 * Multiple_image_upload entries next to a separate delete string. CreateRecordResponseSuccess
 * holds lists of these objects. Apart from the two dependency fields, every field starts null and
 * stays null when its key is absent.
 */
package com.zalsavel.biosystems.ResponseDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalsavel.biosystems.Multiple_file_add.Multiple_image_upload;

import java.util.List;

public class CreateRecordList {

    @SerializedName("fieldname")
    @Expose
    private String fieldname;
    @SerializedName("fieldlabel")
    @Expose
    private String fieldlabel;
    @SerializedName("tablename")
    @Expose
    private String tablename;
    @SerializedName("block")
    @Expose
    private String block;
    @SerializedName("masseditable")
    @Expose
    private String masseditable;
    @SerializedName("typeofdata")
    @Expose
    private String typeofdata;
    /**
     * The JSON key info_type maps to infoType, so renaming the Java field leaves the wire name
     * unchanged.
     */
    @SerializedName("info_type")
    @Expose
    private String infoType;
    /**
     * sequence and fieldid are strings even when they hold numbers, so a string comparison puts
     * "10" before "9" unless the caller parses them first.
     */
    @SerializedName("sequence")
    @Expose
    private String sequence;
    @SerializedName("fieldid")
    @Expose
    private String fieldid;

    @SerializedName("columnname")
    @Expose
    private String columnname;

    @SerializedName("uitype")
    @Expose
    private String uitype;

    /**
     * The key recordValue is case-sensitive, so a payload sending recordvalue would leave this
     * field null.
     */
    @SerializedName("recordValue")
    @Expose
    private String recordValue;
    @SerializedName("assignuserid")
    @Expose
    private String assignuserid;

    /**
     * The capitalised key SelectValues must match the JSON exactly. A missing key leaves the list
     * null, not empty, so callers iterating it need a null check.
     */
    @SerializedName("SelectValues")
    @Expose
    private List<CreateRecordDropDownlist> selectValues = null;
    /**
     * Starts as false, and that value survives Gson parsing when the key is absent because the
     * implicit no-argument constructor runs the initialisers. An explicit JSON null still
     * overwrites it, so getDependency can return null.
     */
    @SerializedName("dependency")
    @Expose
    private Boolean dependency = false;

    /**
     * Defaults to an empty string by the same rule, so callers can compare it without a null check
     * unless the payload sends null.
     */
    @SerializedName("dependency_targetfield")
    @Expose
    private String dependency_targetfield = "";
    /**
     * attachedFileDelete is a single String kept apart from the attachedFile list, and nothing
     * here keeps the two consistent.
     */
    @SerializedName("attached_file_delete")
    @Expose
    private String attachedFileDelete;
    @SerializedName("attached_file")
    @Expose
    private List<Multiple_image_upload> attachedFile = null;

    public List<Multiple_image_upload> getAttachedFile() {
        return attachedFile;
    }

    public void setAttachedFile(List<Multiple_image_upload> attachedFile) {
        this.attachedFile = attachedFile;
    }

    public String getAttachedFileDelete() {
        return attachedFileDelete;
    }

    public void setAttachedFileDelete(String attachedFileDelete) {
        this.attachedFileDelete = attachedFileDelete;
    }

    public Boolean getDependency() {
        return dependency;
    }

    public void setDependency(Boolean dependency) {
        this.dependency = dependency;
    }

    public String getDependency_targetfield() {
        return dependency_targetfield;
    }

    public void setDependency_targetfield(String dependency_targetfield) {
        this.dependency_targetfield = dependency_targetfield;
    }

    public String getAssignuserid() {
        return assignuserid;
    }

    public void setAssignuserid(String assignuserid) {
        this.assignuserid = assignuserid;
    }

    public List<CreateRecordDropDownlist> getSelectValues() {
        return selectValues;
    }

    public void setSelectValues(List<CreateRecordDropDownlist> selectValues) {
        this.selectValues = selectValues;
    }

    public String getRecordValue() {
        return recordValue;
    }

    public void setRecordValue(String recordValue) {
        this.recordValue = recordValue;
    }

    public String getColumnname() {
        return columnname;
    }

    public void setColumnname(String columnname) {
        this.columnname = columnname;
    }

    public String getUitype() {
        return uitype;
    }

    public void setUitype(String uitype) {
        this.uitype = uitype;
    }

    public String getFieldname() {
        return fieldname;
    }

    public void setFieldname(String fieldname) {
        this.fieldname = fieldname;
    }

    public String getFieldlabel() {
        return fieldlabel;
    }

    public void setFieldlabel(String fieldlabel) {
        this.fieldlabel = fieldlabel;
    }

    public String getTablename() {
        return tablename;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getMasseditable() {
        return masseditable;
    }

    public void setMasseditable(String masseditable) {
        this.masseditable = masseditable;
    }

    public String getTypeofdata() {
        return typeofdata;
    }

    public void setTypeofdata(String typeofdata) {
        this.typeofdata = typeofdata;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getFieldid() {
        return fieldid;
    }

    public void setFieldid(String fieldid) {
        this.fieldid = fieldid;
    }

}
