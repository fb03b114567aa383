/*
 * A click calls the activity's timepicker with key "service_start_time"; only this key differs
 * among the time listeners.
 */
package com.zalsavel.biosystems.activity.CreateTicket

import android.view.View

class ServiceStartTimeClickListener(
    private val createTicketActivity :CreateTicketActivity
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        createTicketActivity.timepicker("service_start_time")
    }
}
