/*
 * A request body for saving a ticket, built from setters and turned into JSON by Gson. Each
 * field's SerializedName annotation gives its JSON key, and Expose marks it for inclusion when
 * Gson is set to honour that annotation. Every scalar value is a String, including dates, times,
 * charges and amounts, so any formatting or number conversion has to happen before the setters are
 * called. Attachments travel as a list of Upload_Multiple_image_list entries.
 */
package com.zalsavel.biosystems.activity.CreateTicket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveTicketRequestDAO {

    /**
     * With Gson's default settings, a field left null is left out of the JSON rather than sent as
     * null; this applies to every field below.
     */
    @SerializedName("assignedby")
    @Expose
    private String assignedby;

    @SerializedName("productcategory")
    @Expose
    private String productcategory;
    /**
     * The reached date and time are sent as two separate strings, so the caller must fill each one
     * independently.
     */
    @SerializedName("reacheddate")
    @Expose
    private String reacheddate;
    @SerializedName("reachedtime")
    @Expose
    private String reachedtime;
    @SerializedName("startdate")
    @Expose
    private String startdate;
    @SerializedName("endtime")
    @Expose
    private String endtime;
    /**
     * The Java name differs from the JSON key here: renaming the field leaves the payload
     * unchanged, but editing the annotation changes the key the server receives. The same holds
     * for contactId, productId, ticketTitle, attachedFileDelete and attachedFile.
     */
    @SerializedName("assigned_user_id")
    @Expose
    private String assignedUserId;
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
     * Amounts such as partsamount, servicecharge and totalservicecharge are strings, and nothing
     * here checks or computes them.
     */
    @SerializedName("partsamount")
    @Expose
    private String partsamount;
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("servicecharge")
    @Expose
    private String servicecharge;
    @SerializedName("serviceendingdate")
    @Expose
    private String serviceendingdate;
    @SerializedName("serviceendtime")
    @Expose
    private String serviceendtime;
    @SerializedName("solution")
    @Expose
    private String solution;
    @SerializedName("ticket_title")
    @Expose
    private String ticketTitle;
    /**
     * Although the keys ticketcategories, ticketpriorities and ticketstatus are plural, each holds
     * a single String value.
     */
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
     * workalongone and workalongtwo are two independent string slots under their own keys.
     */
    @SerializedName("workalongone")
    @Expose
    private String workalongone;
    @SerializedName("workalongtwo")
    @Expose
    private String workalongtwo;
    /**
     * This string is sent next to the attached_file list, under its own key.
     */
    @SerializedName("attached_file_delete")
    @Expose
    private String attachedFileDelete;

    /**
     * The list starts as null, so it is left out under Gson's defaults until set; an empty list
     * would be sent as [] instead.
     */
    @SerializedName("attached_file")
    @Expose
    private List<Upload_Multiple_image_list> attachedFile = null;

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

    public String getAttachedFileDelete() {
        return attachedFileDelete;
    }

    public void setAttachedFileDelete(String attachedFileDelete) {
        this.attachedFileDelete = attachedFileDelete;
    }

    public List<Upload_Multiple_image_list> getAttachedFile() {
        return attachedFile;
    }

    /**
     * The given list is stored by reference, so changes the caller makes to that list before
     * serialization appear in the request.
     */
    public void setAttachedFile(List<Upload_Multiple_image_list>  attachedFile) {
        this.attachedFile = attachedFile;
    }
}
