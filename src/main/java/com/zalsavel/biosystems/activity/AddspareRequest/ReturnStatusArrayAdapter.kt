/*
 * String adapter that passes null rather than convertView to the base getDropDownView. Each
 * drop-down row is therefore built again from the layout resource, and no previously shown row is
 * reused for another position.
 */
package com.zalsavel.biosystems.activity.AddspareRequest

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

class ReturnStatusArrayAdapter(private val context: Context, private val myArrayStatusList: Array<String>, superContext: Context, viewResourceId: Int,
                               objects: Array<String>): ArrayAdapter<String>(superContext, viewResourceId, objects){

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return super.getDropDownView(position, null, parent)
    }
}
