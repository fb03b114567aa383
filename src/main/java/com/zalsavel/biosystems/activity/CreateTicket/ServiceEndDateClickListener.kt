/*
 * A click opens the activity's date picker with key "service_end_date", which
 * DatePickerDateSetListener maps to ticket_service_end_date.
 */
package com.zalsavel.biosystems.activity.CreateTicket

import android.view.View

class ServiceEndDateClickListener(
    private val createTicketActivity: CreateTicketActivity
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        createTicketActivity.datepicker("service_end_date")
    }
}
