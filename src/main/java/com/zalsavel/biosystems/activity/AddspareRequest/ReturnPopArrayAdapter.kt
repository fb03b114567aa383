/*
 * String adapter whose drop-down rows are never recycled. It hands the base adapter null in place
 * of convertView, so every call inflates a new row from viewResourceId instead of reusing an old
 * one.
 */
package com.zalsavel.biosystems.activity.AddspareRequest

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

class ReturnPopArrayAdapter(private val context: Context, private val myArraySpinner: Array<String>, superContext: Context, viewResourceId: Int,
                            objects: Array<String>): ArrayAdapter<String>(superContext, viewResourceId, objects){
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return super.getDropDownView(position, null, parent)
    }
}
