/*
 * Shows a date picker preset to the supplied calendar values and fills the dispatch-date TextView
 * from the shared reference with the chosen date. The text is day, month plus one, and year joined
 * by dashes, so month index 11 on day 1 shows as "1-12-" and the year. A null reference element
 * throws when a date is set.
 */
package com.zalsavel.biosystems.activity.AddspareRequest

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import kotlin.jvm.internal.Ref

class ReturnDispatchDateClickListener(private val context: Context, private val returnListDispatchDate: Ref.ObjectRef<TextView>, private val calYear: Int, private val calMonth: Int, private val calDay: Int): View.OnClickListener {
    override fun onClick(v: View) {
        val datepicker = DatePickerDialog(context, object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
                returnListDispatchDate.element!!
                        .setText((day).toString() + "-" + (month+1) + "-" + year)
            }
        }, calYear, calMonth, calDay)
        datepicker.show()
    }

}
