/*
 * Closes the given dialog and then finishes CreateTicketActivity, so one click both dismisses the
 * message and ends the activity.
 */
package com.zalsavel.biosystems.activity.CreateTicket

import android.app.AlertDialog
import android.view.View

class TicketCreatedDismissListener(
    private val createTicketActivity: CreateTicketActivity,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        dialog.dismiss()
        createTicketActivity.finish()
    }

}
