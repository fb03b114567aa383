/*
 * Groups tickets by status, one OpenTickets object per JSON key, so every status bucket shares the
 * same shape. A status key missing from the response leaves its getter returning null, so callers
 * must check before reading it.
 */
package com.zalsavel.biosystems.fragments.Myservices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketsResponeSuccess {


    @SerializedName("open")
    @Expose
    private OpenTickets open;
    /**
     * The key contains a space, so no Java field can carry its name and the annotation is the only
     * link between them.
     */
    @SerializedName("In Progress")
    @Expose
    private OpenTickets inProgress;
    @SerializedName("closed")
    @Expose
    private OpenTickets closed;
    /**
     * WaitForSpares and ReOpen are capitalised, unlike open and closed, and Gson matches these
     * keys case-sensitively.
     */
    @SerializedName("WaitForSpares")
    @Expose
    private OpenTickets waitForSpares;
    @SerializedName("ReOpen")
    @Expose
    private OpenTickets reOpen;

    public OpenTickets getOpen() {
        return open;
    }

    public void setOpen(OpenTickets open) {
        this.open = open;
    }

    public OpenTickets getInProgress() {
        return inProgress;
    }

    public void setInProgress(OpenTickets inProgress) {
        this.inProgress = inProgress;
    }

    public OpenTickets getClosed() {
        return closed;
    }

    public void setClosed(OpenTickets closed) {
        this.closed = closed;
    }

    public OpenTickets getWaitForSpares() {
        return waitForSpares;
    }

    public void setWaitForSpares(OpenTickets waitForSpares) {
        this.waitForSpares = waitForSpares;
    }

    public OpenTickets getReOpen() {
        return reOpen;
    }

    public void setReOpen(OpenTickets reOpen) {
        this.reOpen = reOpen;
    }
}
