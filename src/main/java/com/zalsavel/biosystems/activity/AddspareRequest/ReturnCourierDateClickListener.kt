/*
 * Opens a date picker that starts at the given year, month and day, and writes the picked date as
 * day-month-year into the TextView held by the shared reference. The picker's month is zero-based,
 * so a picked month index of 2 on day 5 is shown as "5-3-" followed by the year. The reference
 * must hold its view before a date is picked, or the !! throws.
 */
package com.zalsavel.biosystems.activity.AddspareRequest

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import kotlin.jvm.internal.Ref

class ReturnCourierDateClickListener(private val context: Context, private val returnListCourierDate: Ref.ObjectRef<TextView>, private val calYear: Int, private val calMonth: Int, private val calDay: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val datepicker = DatePickerDialog(context, object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
                returnListCourierDate.element!!
                        .setText((day).toString() + "-" + (month+1)+ "-" + year)
            }
        }, calYear, calMonth, calDay)
        datepicker.show()
    }
}
