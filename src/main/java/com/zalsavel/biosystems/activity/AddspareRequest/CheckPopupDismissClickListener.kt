/*
 * Shared dialog button handler that closes the dialog whose button was pressed.
 */
package com.zalsavel.biosystems.activity.AddspareRequest

import android.content.DialogInterface

object CheckPopupDismissClickListener : DialogInterface.OnClickListener{
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }

}
