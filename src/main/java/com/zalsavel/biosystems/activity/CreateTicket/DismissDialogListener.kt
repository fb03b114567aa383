/*
 * A single shared listener whose only job is to dismiss the dialog whose button was pressed.
 */
package com.zalsavel.biosystems.activity.CreateTicket

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }
}
