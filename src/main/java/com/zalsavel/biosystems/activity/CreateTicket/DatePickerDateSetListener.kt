/*
 * Writes a date chosen in a DatePickerDialog into one of the activity's date fields, picked by the
 * key given when the listener was built.
 */
package com.zalsavel.biosystems.activity.CreateTicket

import android.app.DatePickerDialog
import android.widget.DatePicker

class DatePickerDateSetListener(
    private val createTicketActivity: CreateTicketActivity,
    private val key: String
) : DatePickerDialog.OnDateSetListener {
    /**
     * month is zero-based, so it gets 1 added: day 5, month index 2 shows "5-3-" then the
     * year. Any unmatched key fills create_ticket_date.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The keys match those passed to datepicker by the Service*DateClickListener classes. For
        // example, "service_end_date" fills ticket_service_end_date, and a call with any other key
        // fills the ticket date instead.
        if (key == "service_end_date") createTicketActivity.ticket_service_end_date!!.setText(
            dayOfMonth.toString() + "-" + (month + 1) + "-" + year
        ) else if (key == "service_start_date") createTicketActivity.ticket_service_start_date!!.setText(
            dayOfMonth.toString() + "-" + (month + 1) + "-" + year
        ) else if (key == "service_reached_date") createTicketActivity.ticket_service_reached_date!!.setText(
            dayOfMonth.toString() + "-" + (month + 1) + "-" + year
        ) else createTicketActivity.create_ticket_date!!.setText(
            dayOfMonth.toString() + "-" + (month + 1) + "-" + year
        )

    }
}
