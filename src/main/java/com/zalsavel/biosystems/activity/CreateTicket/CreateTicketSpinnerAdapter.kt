/*
 * Feeds a string list to a spinner and forces its drop-down rows to black text on white, while the
 * closed spinner keeps ArrayAdapter's default look.
 */
package com.zalsavel.biosystems.activity.CreateTicket

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import kotlin.jvm.internal.Ref

class CreateTicketSpinnerAdapter(activity: CreateTicketActivity, myArraySpinner: Ref.ObjectRef<*>, context: Context, resource: Int, objects: List<String>) : ArrayAdapter<String>(context, resource, objects) {
    private val activity : CreateTicketActivity = activity
    private val myArraySpinner : Ref.ObjectRef<*> = myArraySpinner;

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Passing null rather than convertView inflates each row fresh, and the cast assumes the
        // row layout's root is a TextView.
        val view = super.getDropDownView(position, null, parent) as TextView

        view.setTextColor(Color.BLACK);

        view.setBackgroundColor(Color.WHITE)

        return view
    }
}
