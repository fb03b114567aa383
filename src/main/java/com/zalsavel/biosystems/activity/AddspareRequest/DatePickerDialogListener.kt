/*
 * Builds a day/month/year string from a picked date, adding one to the month because the picker
 * counts months from zero.
 */
package com.zalsavel.biosystems.activity.AddspareRequest

import android.app.DatePickerDialog
import android.widget.DatePicker

object DatePickerDialogListener : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        val date = day.toString() + "/" + (month + 1) + "/" + year
    }
}
