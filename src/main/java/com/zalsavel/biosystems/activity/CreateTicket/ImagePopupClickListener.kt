/*
 * Routes a choice from the image dialog: index 0 calls takePicture and index 1 calls takegllery.
 * Any other index does neither, and the dialog is dismissed in every case.
 */
package com.zalsavel.biosystems.activity.CreateTicket

import android.content.DialogInterface

class ImagePopupClickListener(
    private val createTicketActivity: CreateTicketActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which == 0) {
            createTicketActivity.takePicture()
        } else if (which == 1) {
            createTicketActivity.takegllery()
        }
        dialog!!.dismiss()
    }
}
