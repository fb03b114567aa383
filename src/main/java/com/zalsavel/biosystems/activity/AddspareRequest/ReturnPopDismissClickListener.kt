/*
 * Dialog button handler that dismisses the dialog and requires a non-null dialog.
 */
package com.zalsavel.biosystems.activity.AddspareRequest

import android.content.DialogInterface

object ReturnPopDismissClickListener :  DialogInterface.OnClickListener{
    override fun onClick(di: DialogInterface?, p1: Int) {
        di!!.dismiss()
    }
}
