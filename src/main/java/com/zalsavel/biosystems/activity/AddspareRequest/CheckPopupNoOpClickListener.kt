/*
 * Shared dialog button handler whose click does nothing of its own.
 */
package com.zalsavel.biosystems.activity.AddspareRequest

import android.content.DialogInterface

object CheckPopupNoOpClickListener : DialogInterface.OnClickListener{
    override fun onClick(di: DialogInterface, i: Int) {

    }

}
