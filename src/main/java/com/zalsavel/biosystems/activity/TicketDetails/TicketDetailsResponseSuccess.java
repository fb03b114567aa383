/*
 * Maps one ticket's JSON details onto fields that Gson fills by reflection, each bound to a key by
 * @SerializedName. Every field is a String except attached_file, which becomes a list of
 * Multiple_image_upload. Declaration order and the getters play no part in parsing, so fields and
 * accessors can sit anywhere in the class. A key missing from the response leaves its field null,
 * and the getters and setters only read or replace the stored values.
 */
package com.zalsavel.biosystems.activity.TicketDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalsavel.biosystems.Multiple_file_add.Multiple_image_upload;

import java.util.List;

public class TicketDetailsResponseSuccess {


    /**
     * The getters hand back the server strings exactly as parsed, with no trimming or conversion,
     * so any of them may return null.
     */
    public String getAssignedby() {
        return assignedby;
    }

    public void setAssignedby(String assignedby) {
        this.assignedby = assignedby;
    }

    public String getProductcategory() {
        return productcategory;
    }

    public void setProductcategory(String productcategory) {
        this.productcategory = productcategory;
    }

    public String getReacheddate() {
        return reacheddate;
    }

    public void setReacheddate(String reacheddate) {
        this.reacheddate = reacheddate;
    }

    public String getReachedtime() {
        return reachedtime;
    }

    public void setReachedtime(String reachedtime) {
        this.reachedtime = reachedtime;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    /**
     * The JSON key and the field name are the same here, but parsing depends only on the
     * annotation value, so a rename of the field alone keeps the mapping.
     */
    @SerializedName("assignedby")
    @Expose
    private String assignedby;


    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @SerializedName("productcategory")
    @Expose
    private String productcategory;

    /**
     * The reached date and the reached time come as two separate raw strings; nothing here parses
     * or checks their format.
     */
    @SerializedName("reacheddate")
    @Expose
    private String reacheddate;

    @SerializedName("reachedtime")
    @Expose
    private String reachedtime;

    /**
     * startdate and endtime are also raw strings, copied as sent by the server.
     */
    @SerializedName("startdate")
    @Expose
    private String startdate;

    @SerializedName("endtime")
    @Expose
    private String endtime;

    /**
     * The key product_name differs from the Java name, so changing this annotation value, not the
     * field name, is what breaks the mapping.
     */
    @SerializedName("product_name")
    @Expose
    private String productName;



    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    /**
     * Keys with underscores (contact_name, assigned_user_id, contact_id) map to camel-case fields
     * only through these annotations.
     */
    @SerializedName("contact_name")
    @Expose
    private String contactName;

    /**
     * The user and contact identifiers are kept as strings even when the server sends digits, so
     * no numeric range applies here.
     */
    @SerializedName("assigned_user_id")
    @Expose
    private String assignedUserId;

    public String getAssignedUserId() {
        return assignedUserId;
    }

    public void setAssignedUserId(String assignedUserId) {
        this.assignedUserId = assignedUserId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    @SerializedName("contact_id")
    @Expose
    private String contactId;



    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("instacalltime")
    @Expose
    private String instacalltime;
    @SerializedName("observations")
    @Expose
    private String observations;
    /**
     * Amounts are held as strings, so any arithmetic must parse them first and allow for null or
     * non-numeric text.
     */
    @SerializedName("partsamount")
    @Expose
    private String partsamount;
    @SerializedName("product_id")
    @Expose
    private String productId;
    /**
     * servicecharge and totalservicecharge are separate keys; this class neither sums nor compares
     * them.
     */
    @SerializedName("servicecharge")
    @Expose
    private String servicecharge;
    /**
     * The service end date and end time are two more independent raw strings.
     */
    @SerializedName("serviceendingdate")
    @Expose
    private String serviceendingdate;
    @SerializedName("serviceendtime")
    @Expose
    private String serviceendtime;
    @SerializedName("solution")
    @Expose
    private String solution;
    /**
     * ticket_title is the only ticket field whose JSON key has an underscore; the other ticket*
     * keys match their field names.
     */
    @SerializedName("ticket_title")
    @Expose
    private String ticketTitle;
    @SerializedName("ticketcategories")
    @Expose
    private String ticketcategories;
    @SerializedName("ticketdate")
    @Expose
    private String ticketdate;
    @SerializedName("ticketpriorities")
    @Expose
    private String ticketpriorities;
    @SerializedName("ticketstatus")
    @Expose
    private String ticketstatus;
    @SerializedName("totalservicecharge")
    @Expose
    private String totalservicecharge;
    /**
     * workalongone and workalongtwo are two separate single-string fields, each mapped from its
     * own key.
     */
    @SerializedName("workalongone")
    @Expose
    private String workalongone;
    @SerializedName("workalongtwo")
    @Expose
    private String workalongtwo;
    /**
     * Stays null when the response has no attached_file key and becomes an empty list when the
     * JSON array is empty, so callers must handle both.
     */
    @SerializedName("attached_file")
    @Expose
    private List<Multiple_image_upload> attachedFile = null;


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getInstacalltime() {
        return instacalltime;
    }

    public void setInstacalltime(String instacalltime) {
        this.instacalltime = instacalltime;
    }

    public String getObservations() {
        return observations;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }

    public String getPartsamount() {
        return partsamount;
    }

    public void setPartsamount(String partsamount) {
        this.partsamount = partsamount;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getServicecharge() {
        return servicecharge;
    }

    public void setServicecharge(String servicecharge) {
        this.servicecharge = servicecharge;
    }

    public String getServiceendingdate() {
        return serviceendingdate;
    }

    public void setServiceendingdate(String serviceendingdate) {
        this.serviceendingdate = serviceendingdate;
    }

    public String getServiceendtime() {
        return serviceendtime;
    }

    public void setServiceendtime(String serviceendtime) {
        this.serviceendtime = serviceendtime;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public String getTicketTitle() {
        return ticketTitle;
    }

    public void setTicketTitle(String ticketTitle) {
        this.ticketTitle = ticketTitle;
    }

    public String getTicketcategories() {
        return ticketcategories;
    }

    public void setTicketcategories(String ticketcategories) {
        this.ticketcategories = ticketcategories;
    }

    public String getTicketdate() {
        return ticketdate;
    }

    public void setTicketdate(String ticketdate) {
        this.ticketdate = ticketdate;
    }

    public String getTicketpriorities() {
        return ticketpriorities;
    }

    public void setTicketpriorities(String ticketpriorities) {
        this.ticketpriorities = ticketpriorities;
    }

    public String getTicketstatus() {
        return ticketstatus;
    }

    public void setTicketstatus(String ticketstatus) {
        this.ticketstatus = ticketstatus;
    }

    public String getTotalservicecharge() {
        return totalservicecharge;
    }

    public void setTotalservicecharge(String totalservicecharge) {
        this.totalservicecharge = totalservicecharge;
    }

    public String getWorkalongone() {
        return workalongone;
    }

    public void setWorkalongone(String workalongone) {
        this.workalongone = workalongone;
    }

    public String getWorkalongtwo() {
        return workalongtwo;
    }

    public void setWorkalongtwo(String workalongtwo) {
        this.workalongtwo = workalongtwo;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object's contents.
     */
    public List<Multiple_image_upload> getAttachedFile() {
        return attachedFile;
    }

    /**
     * Stores the reference it is given, with no copy and no null check.
     */
    public void setAttachedFile(List<Multiple_image_upload> attachedFile) {
        this.attachedFile = attachedFile;
    }
}
