/*
 * Models one spare-parts record for a ticket: ticket, customer and instrument details, courier and
 * dispatch data, and a dynamic list of AddSpareResponeDynamic lines. Repository uses this type
 * both as the reply from Spare_list and as the body that add_Spare_list posts. The SerializedName
 * keys therefore decide both how the JSON is read and how it is written.
 */
package com.zalsavel.biosystems.modelResonse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddSpareResponeDAO {

    /**
     * Every identifier here (id, ticketId, productId, contactId) is a String, so compare values
     * with equals, not ==.
     */
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * The courier accessors sit above the fields they use. Java resolves fields from anywhere in
     * the class body, so this order is only layout.
     */
    public String getCourierName() {
        return courierName;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public String getCourierNo() {
        return courierNo;
    }

    public void setCourierNo(String courierNo) {
        this.courierNo = courierNo;
    }

    /**
     * courierDate is typed Object, so Gson picks the Java type from the JSON value. A string gives
     * a String, a number such as 20 gives the Double 20.0, an object gives a map, and JSON null
     * gives null. Check the type before casting.
     */
    public Object getCourierDate() {
        return courierDate;
    }

    public void setCourierDate(Object courierDate) {
        this.courierDate = courierDate;
    }

    /**
     * Follows the same rule as courierDate. Calling toString on a numeric value gives "20.0", not
     * "20".
     */
    public Object getDispatchDate() {
        return dispatchDate;
    }

    public void setDispatchDate(Object dispatchDate) {
        this.dispatchDate = dispatchDate;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public void setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }

    @SerializedName("courier_name")
    @Expose
    private String courierName;
    @SerializedName("courier_no")
    @Expose
    private String courierNo;
    /**
     * Declared as Object rather than String, so a JSON object in this key decodes without a type
     * error.
     */
    @SerializedName("courier_date")
    @Expose
    private Object courierDate;
    @SerializedName("dispatch_date")
    @Expose
    private Object dispatchDate;
    @SerializedName("track_url")
    @Expose
    private String trackUrl;
    @SerializedName("ticket_id")
    @Expose
    private String ticketId;
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("customer_name")
    @Expose
    private String customerName;
    @SerializedName("instrument_model")
    @Expose
    private String instrumentModel;
    @SerializedName("serial_no")
    @Expose
    private String serialNo;
    @SerializedName("customer_complaint")
    @Expose
    private String customerComplaint;
    @SerializedName("observation")
    @Expose
    private String observation;
    @SerializedName("ticket_type")
    @Expose
    private String ticketType;
    @SerializedName("dispatch_address")
    @Expose
    private String dispatchAddress;
    @SerializedName("payment_details")
    @Expose
    private String paymentDetails;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    @SerializedName("engineer")
    @Expose
    private String engineer;
    @SerializedName("contact_id")
    @Expose
    private String contactId;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("created_time")
    @Expose
    private String createdTime;

    /**
     * Starts null. Gson leaves it null when the dynamic key is missing and sets an empty list for
     * []. Default Gson serialization leaves out null fields, so an unset list is not sent at all.
     */
    @SerializedName("dynamic")
    @Expose
    private List<AddSpareResponeDynamic> dynamic = null;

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

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getInstrumentModel() {
        return instrumentModel;
    }

    public void setInstrumentModel(String instrumentModel) {
        this.instrumentModel = instrumentModel;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getCustomerComplaint() {
        return customerComplaint;
    }

    public void setCustomerComplaint(String customerComplaint) {
        this.customerComplaint = customerComplaint;
    }

    public String getObservation() {
        return observation;
    }

    public void setObservation(String observation) {
        this.observation = observation;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getDispatchAddress() {
        return dispatchAddress;
    }

    public void setDispatchAddress(String dispatchAddress) {
        this.dispatchAddress = dispatchAddress;
    }

    public String getPaymentDetails() {
        return paymentDetails;
    }

    public void setPaymentDetails(String paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getEngineer() {
        return engineer;
    }

    public void setEngineer(String engineer) {
        this.engineer = engineer;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Returns the stored list itself, so adding or removing lines through it changes this object
     * and what it serializes later.
     */
    public List<AddSpareResponeDynamic> getDynamic() {
        return dynamic;
    }

    /**
     * Stores the given list reference as it is. Passing null drops the key from default Gson
     * output.
     */
    public void setDynamic(List<AddSpareResponeDynamic> dynamic) {
        this.dynamic = dynamic;
    }
}
