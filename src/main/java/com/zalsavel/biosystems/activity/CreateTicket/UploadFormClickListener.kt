/*
 * Forwards a click on the watched view to the activity's upload_form, ignoring which view was
 * clicked.
 */
package com.zalsavel.biosystems.activity.CreateTicket

import android.view.View

class UploadFormClickListener(
    private val createTicketActivity: CreateTicketActivity
) :View.OnClickListener{
    override fun onClick(p0: View?) {
        createTicketActivity.upload_form()
    }
}
