/*
 * Dialog button handler that performs no action of its own when clicked.
 */
package com.zalsavel.biosystems.activity.AddspareRequest

import android.content.DialogInterface

object ReturnPopNoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, p1: Int) {

    }
}
