/*
 * Fills one of the activity's time fields when the user confirms a time picker: the key given at
 * construction picks the field, and the chosen time is written straight into that view as text.
 */
package com.zalsavel.biosystems.activity.CreateTicket

import android.app.TimePickerDialog
import android.widget.TimePicker

class CreateTicketTimeSetListener : TimePickerDialog.OnTimeSetListener {
    private val key : String
    private val activity : CreateTicketActivity;

    constructor(activity : CreateTicketActivity, key : String) {
        this.activity = activity;
        this.key = key;
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Keys match exactly and case-sensitively, so any other key falls through to
        // create_ticket_time; each target view must already exist or the !! throws.
        if (key.equals("service_end_time")){
            // Minutes are zero-padded, so 9:05 is shown as "9:05". The hour is 0–23.
            activity.ticket_service_end_time!!.setText("%d:%02d".format(hourOfDay, minute));
        } else if (key.equals("service_start_time")){
            activity.ticket_service_start_time!!.setText("%d:%02d".format(hourOfDay, minute));
        } else if (key.equals("service_reached_time")){
            activity.ticket_service_reached_time!!.setText("%d:%02d".format(hourOfDay, minute));
        } else {
            activity.create_ticket_time!!.setText("%d:%02d".format(hourOfDay, minute));
        }

    }
}
