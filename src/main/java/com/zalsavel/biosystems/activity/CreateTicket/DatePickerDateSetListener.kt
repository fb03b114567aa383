package com.zalsavel.biosystems.activity.CreateTicket

import android.app.DatePickerDialog
import android.widget.DatePicker

class DatePickerDateSetListener(
    private val createTicketActivity: CreateTicketActivity,
    private val key: String
) : DatePickerDialog.OnDateSetListener {
    /**
     * p2 is the zero-based month, so it gets 1 added: day 5, month index 2 shows "5-3-" then the
     * year. Any unmatched key fills create_ticket_date.
     */
    override fun onDateSet(p0: DatePicker?, p1: Int, p2: Int, p3: Int) {
        if (key == "service_end_date") createTicketActivity.ticket_service_end_date!!.setText(
            p3.toString() + "-" + (p2 + 1) + "-" + p1
        ) else if (key == "service_start_date") createTicketActivity.ticket_service_start_date!!.setText(
            p3.toString() + "-" + (p2 + 1) + "-" + p1
        ) else if (key == "service_reached_date") createTicketActivity.ticket_service_reached_date!!.setText(
            p3.toString() + "-" + (p2 + 1) + "-" + p1
        ) else createTicketActivity.create_ticket_date!!.setText(
            p3.toString() + "-" + (p2 + 1) + "-" + p1
        )

    }
}
