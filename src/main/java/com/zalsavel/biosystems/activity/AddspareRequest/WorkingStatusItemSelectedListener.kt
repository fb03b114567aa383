/*
 * Records the chosen working status. The position goes into the activity's static
 * popup_spn_selectedItem, and the matching string from myArraySpinner goes into the shared
 * reference. The position must lie within myArraySpinner. Clearing the selection changes neither
 * value.
 */
package com.zalsavel.biosystems.activity.AddspareRequest

import android.view.View
import android.widget.AdapterView
import kotlin.jvm.internal.Ref

class WorkingStatusItemSelectedListener(private val workingStatus: Ref.ObjectRef<String>, private val myArraySpinner: Array<String>) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        AddSpareRequestActivity.popup_spn_selectedItem = position
        workingStatus.element = ("" + myArraySpinner[position].toString())
    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }

}
