/*
 * Opens the instrument selection popup for the activity's current instruments_list, and does
 * nothing while that list is null or empty.
 */
package com.zalsavel.biosystems.activity.CreateTicket

import android.view.View

class InstrumentsListClickListener(
    private val createTicketActivity: CreateTicketActivity
) :View.OnClickListener{
    override fun onClick(p0: View?) {
        if (createTicketActivity.instruments_list != null) {
            if (createTicketActivity.instruments_list!!.size > 0) {
                createTicketActivity.instrument_list_popup(createTicketActivity.instruments_list)
            }
        }
    }
}
