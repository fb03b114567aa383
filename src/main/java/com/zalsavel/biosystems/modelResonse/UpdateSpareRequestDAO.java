/*
 * Groups courier, dispatch, ticket, product and spare status fields for Gson to write as, or read
 * from, JSON under the snake-case keys given in @SerializedName. Each accessor only reads or
 * replaces its field, so nothing here validates dates, URLs or status values, and any field never
 * set or absent from the JSON is null.
 */
package com.zalsavel.biosystems.modelResonse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateSpareRequestDAO {
    @SerializedName("courier_name")
    @Expose
    private String courierName;
    @SerializedName("courier_no")
    @Expose
    private String courierNo;
    /**
     * courierDate and dispatchDate are Object, so Gson passes any JSON value through: strings stay
     * Strings, numbers become Double, objects become maps and null stays null; when serializing,
     * Gson writes whatever the setter was given according to its runtime type.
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
    /**
     * ticketId, productId and sno are all text, so leading zeros and non-digit characters survive
     * a round trip unchanged.
     */
    @SerializedName("sno")
    @Expose
    private String sno;
    @SerializedName("returned_spare_status")
    @Expose
    private String returnedSpareStatus;
    @SerializedName("spare_working_status")
    @Expose
    private String spareWorkingStatus;
    /**
     * Unlike the two dates above, curDate is a plain String, so its format is whatever the sender
     * or caller supplies.
     */
    @SerializedName("cur_date")
    @Expose
    private String curDate;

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

    public Object getCourierDate() {
        return courierDate;
    }

    public void setCourierDate(Object courierDate) {
        this.courierDate = courierDate;
    }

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

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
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
}
