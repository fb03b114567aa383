/*
 * Describes one spare line inside AddSpareResponeDAO's dynamic list: spare code, description and
 * quantity, plus ids and the details of a return shipment. Gson fills it from the server's
 * snake_case keys, or code builds it with one of two constructors. One constructor takes all
 * sixteen fields and the other takes only code, description and quantity. Every field is a String,
 * including qty and the dates, and each has a getter and a setter.
 */
package com.zalsavel.biosystems.modelResonse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddSpareResponeDynamic {


    /**
     * Gson can build this class without a no-argument constructor. It creates the object without
     * running either constructor, so any key missing from the JSON leaves its field null.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("ticket_id")
    @Expose
    private String ticketId;
    @SerializedName("sno")
    @Expose
    private String sno;
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("spare_code")
    @Expose
    private String spareCode;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * qty is kept as text, so a value like "2" must be parsed, for example with Integer.parseInt,
     * before any arithmetic. Parsing a null or blank value throws NumberFormatException.
     */
    @SerializedName("qty")
    @Expose
    private String qty;

    @SerializedName("contact_id")
    @Expose
    private String contactId;

    @SerializedName("returned_spare_status")
    @Expose
    private String returnedSpareStatus;

    @SerializedName("spare_working_status")
    @Expose
    private String spareWorkingStatus;
    @SerializedName("cur_date")
    @Expose
    private String curDate;
    @SerializedName("returned_courier_name")
    @Expose
    private String returnedCourierName;
    @SerializedName("returned_courier_no")
    @Expose
    private String returnedCourierNo;
    /**
     * The returned-shipment dates are Strings here, unlike the Object-typed dates in
     * AddSpareResponeDAO. A JSON number is read as its text, so 20 becomes "20", but a JSON object
     * fails to decode.
     */
    @SerializedName("returned_courier_date")
    @Expose
    private String returnedCourierDate;
    @SerializedName("returned_dispatch_date")
    @Expose
    private String returnedDispatchDate;
    @SerializedName("returned_track_url")
    @Expose
    private String returnedTrackUrl;

    /**
     * The parameter order differs from the field order. spareCode, description and qty come first,
     * then id, ticketId, sno and productId, then the rest. All sixteen are Strings, so a call
     * written in field order compiles but stores values in the wrong fields.
     */
    public AddSpareResponeDynamic(String spareCode, String description, String qty, String id, String ticketId, String sno, String productId, String contactId, String returnedSpareStatus, String spareWorkingStatus, String curDate, String returnedCourierName, String returnedCourierNo, String returnedCourierDate, String returnedDispatchDate, String returnedTrackUrl) {
        this.id = id;
        this.ticketId = ticketId;
        this.sno = sno;
        this.productId = productId;
        this.spareCode = spareCode;
        this.description = description;
        this.qty = qty;
        this.contactId = contactId;
        this.returnedSpareStatus = returnedSpareStatus;
        this.spareWorkingStatus = spareWorkingStatus;
        this.curDate = curDate;
        this.returnedCourierName = returnedCourierName;
        this.returnedCourierNo = returnedCourierNo;
        this.returnedCourierDate = returnedCourierDate;
        this.returnedDispatchDate = returnedDispatchDate;
        this.returnedTrackUrl = returnedTrackUrl;
    }

    /**
     * Leaves the other thirteen fields null. Default Gson serialization omits null fields, so an
     * object built this way carries only spare_code, description and qty in its JSON.
     */
    public AddSpareResponeDynamic(String spareCode, String description, String qty) {
        this.spareCode = spareCode;
        this.description = description;
        this.qty = qty;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSpareCode() {
        return spareCode;
    }

    public void setSpareCode(String spareCode) {
        this.spareCode = spareCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getReturnedSpareStatus() {
        return returnedSpareStatus;
    }

    public void setReturnedSpareStatus(String returnedSpareStatus) {
        this.returnedSpareStatus = returnedSpareStatus;
    }

    public String getSpareWorkingStatus() {
        return spareWorkingStatus;
    }

    public void setSpareWorkingStatus(String spareWorkingStatus) {
        this.spareWorkingStatus = spareWorkingStatus;
    }

    public String getCurDate() {
        return curDate;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    public String getReturnedCourierName() {
        return returnedCourierName;
    }

    public void setReturnedCourierName(String returnedCourierName) {
        this.returnedCourierName = returnedCourierName;
    }

    public String getReturnedCourierNo() {
        return returnedCourierNo;
    }

    public void setReturnedCourierNo(String returnedCourierNo) {
        this.returnedCourierNo = returnedCourierNo;
    }

    public String getReturnedCourierDate() {
        return returnedCourierDate;
    }

    public void setReturnedCourierDate(String returnedCourierDate) {
        this.returnedCourierDate = returnedCourierDate;
    }

    public String getReturnedDispatchDate() {
        return returnedDispatchDate;
    }

    public void setReturnedDispatchDate(String returnedDispatchDate) {
        this.returnedDispatchDate = returnedDispatchDate;
    }

    public String getReturnedTrackUrl() {
        return returnedTrackUrl;
    }

    public void setReturnedTrackUrl(String returnedTrackUrl) {
        this.returnedTrackUrl = returnedTrackUrl;
    }
}
