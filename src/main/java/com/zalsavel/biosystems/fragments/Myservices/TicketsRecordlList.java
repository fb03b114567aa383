/*
 * Holds one ticket record as Gson reads it from JSON, each field bound to its key by
 * @SerializedName so the Java name may differ from the key. The getters and setters do no checking
 * or conversion, and any key absent from the JSON leaves its field null. @Expose only takes effect
 * when Gson is built to exclude fields lacking it.
 */
package com.zalsavel.biosystems.fragments.Myservices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketsRecordlList {

    /**
     * The key must match the JSON spelling exactly; renaming the Java field is harmless, but
     * changing the annotation string stops the value being read.
     */
    @SerializedName("assigen_to")
    @Expose
    private String assigen_to;

    /**
     * The JSON key before_days is read into a field named beforedays, so searches by the key will
     * not find the getter name.
     */
    @SerializedName("before_days")
    @Expose

    private String beforedays;
    /**
     * The keys ticketid and ticket_no are separate JSON values and land in separate fields.
     */
    @SerializedName("ticketid")
    @Expose
    private String ticketid;
    @SerializedName("ticket_no")
    @Expose
    private String ticketNo;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Typed as Object, so Gson stores whatever shape the JSON holds: a JSON string becomes a
     * String, a number a Double, an object a map, and null stays null.
     */
    @SerializedName("closingdate")
    @Expose
    private Object closingdate;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("createdtime")
    @Expose
    private String createdtime;
    @SerializedName("ticketdate")
    @Expose
    private String ticketdate;
    @SerializedName("instacalltime")
    @Expose
    private String instacalltime;
    @SerializedName("category")
    @Expose
    private String category;
    /**
     * Typed as Object like closingdate, so its runtime class depends on what the response sends
     * for productcategory.
     */
    @SerializedName("productcategory")
    @Expose
    private Object productcategory;
    @SerializedName("contact")
    @Expose
    private String contact;
    @SerializedName("productname")
    @Expose
    private String productname;
    /**
     * Gson matches keys case-sensitively, so this camel-case key must stay trackStatus even though
     * the other keys are lower case.
     */
    @SerializedName("trackStatus")
    @Expose
    private String trackStatus;

    public String getAssigen_to() {
        return assigen_to;
    }

    public void setAssigen_to(String assigen_to) {
        this.assigen_to = assigen_to;
    }

    public String getBeforedays() {
        return beforedays;
    }

    public void setBeforedays(String beforedays) {
        this.beforedays = beforedays;
    }

    public String getTicketid() {
        return ticketid;
    }

    public void setTicketid(String ticketid) {
        this.ticketid = ticketid;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the raw object Gson produced, so callers have to check its type before casting.
     */
    public Object getClosingdate() {
        return closingdate;
    }

    public void setClosingdate(Object closingdate) {
        this.closingdate = closingdate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreatedtime() {
        return createdtime;
    }

    public void setCreatedtime(String createdtime) {
        this.createdtime = createdtime;
    }

    public String getTicketdate() {
        return ticketdate;
    }

    public void setTicketdate(String ticketdate) {
        this.ticketdate = ticketdate;
    }

    public String getInstacalltime() {
        return instacalltime;
    }

    public void setInstacalltime(String instacalltime) {
        this.instacalltime = instacalltime;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Object getProductcategory() {
        return productcategory;
    }

    public void setProductcategory(Object productcategory) {
        this.productcategory = productcategory;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getTrackStatus() {
        return trackStatus;
    }

    public void setTrackStatus(String trackStatus) {
        this.trackStatus = trackStatus;
    }

}
