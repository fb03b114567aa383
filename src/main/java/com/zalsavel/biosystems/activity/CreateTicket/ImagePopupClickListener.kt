package com.zalsavel.biosystems.activity.CreateTicket

import android.content.DialogInterface

class ImagePopupClickListener(
    private val createTicketActivity: CreateTicketActivity
) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        // Item 0 calls takePicture and item 1 takegllery; any other index only dismisses.
        if (p1 == 0) {
            createTicketActivity.takePicture()
        } else if (p1 == 1) {
            createTicketActivity.takegllery()
        }
        p0!!.dismiss()
    }
}
