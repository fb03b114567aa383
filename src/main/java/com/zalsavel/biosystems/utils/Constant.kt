/*
 * Gathers stateless Android helpers used from screens: building a non-cancelable progress dialog,
 * logging a select-content analytics event, checking connectivity, queueing a file download with a
 * completion toast, formatting the current date and time, and filling a TextView from date and
 * time pickers. Each method works on the Context or TextView the caller passes in. The only stored
 * state is the analytics instance, which each logging call fetches again before use. The picker
 * helpers return at once and write to the TextView later, from the dialog callback.
 */
package com.zalsavel.biosystems.utils

import android.app.DatePickerDialog
import android.app.DownloadManager
import android.app.ProgressDialog
import android.app.TimePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.widget.DatePicker
import android.widget.TextView
import android.widget.Toast

import com.google.firebase.analytics.FirebaseAnalytics

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object Constant {

    /**
     * Set on every getFirebaseAnalytics call; no other method reads it.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Returns the dialog unshown. Because it cannot be cancelled by the back key or an outside
     * touch, the caller must show it and later dismiss it.
     */
    fun getProgressDialog(context: Context, msg: String): ProgressDialog {

        val pDialog = ProgressDialog(context)
        pDialog.setMessage(msg)
        pDialog.setCancelable(false)
        return pDialog
    }

    /**
     * Logs one SELECT_CONTENT event with item_id as the item id, activity as the item name and a
     * fixed content type of image.
     */
    fun getFirebaseAnalytics(context: Context, item_id: String, activity: String) {


        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)

        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item_id)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, activity)
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image")
        mFirebaseAnalytics!!.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)

    }

    fun checkInternetConnection(context: Context): Boolean {

        val conMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            ?: return false

        // Returns true at the first network whose state is CONNECTED, and false when the list is
        // null, empty or has none connected.
        val allNetworkInfo = conMgr.allNetworkInfo
        if (allNetworkInfo != null){
            for (networkInfo in allNetworkInfo) {
                if (networkInfo.state == NetworkInfo.State.CONNECTED) {
                    return true
                }
            }
        }
        return false
    }

    fun documentDownload(context: Context,url: String){
        // Takes the text after the last slash, so a url ending in /docs/a.pdf gives a.pdf. With no
        // slash, lastIndexOf gives -1, so the whole url is used.
        val filename = url.substring(url.lastIndexOf("/")+1)
        val request = DownloadManager.Request(Uri.parse(url))
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/ManatechRM//"+filename)
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        } else {
            request.setShowRunningNotification(true)
        }
        // The receiver below captures the id returned here, so completion broadcasts for other
        // downloads are ignored.
        val downloadId = downloadManager.enqueue(request)
        // set BroadcastReceiver to monitor download complete
        val onComplete = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                if (referenceId == downloadId) {
                    Toast.makeText(
                        context, " Download Completed",
                        Toast.LENGTH_LONG
                    ).show()
                    context.unregisterReceiver(this)
                }
            }
        }
        // A new receiver is registered on each call, and it is unregistered after its toast.
        context.registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    fun getCurrentDate(): String {
        val calendar = Calendar.getInstance()
        // Two-digit day and month with a four-digit year, joined by hyphens.
        val sdf = SimpleDateFormat("dd-MM-yyyy")
        return sdf.format(calendar.time)
    }
    fun setDateformet(timeMillis: Long): String {
        // timeMillis is epoch milliseconds. "hh" is the 12-hour clock and "a" adds the AM/PM marker,
        // giving for example "05-03-2024 02:30 PM".
        val sdf = SimpleDateFormat("dd-MM-yyyy hh:mm a")
        return sdf.format(Date(timeMillis))
    }
    fun getCurrentTime(): String {
        val calendar = Calendar.getInstance()
        // Same 12-hour clock with AM/PM marker as setDateformet, without the date part.
        val sdf = SimpleDateFormat("hh:mm a")
        return sdf.format(calendar.time)
    }
    fun DatePick(context: Context,view: TextView){

        val cal = Calendar.getInstance()
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH]
        val day = cal[Calendar.DAY_OF_MONTH]
        val dialog = DatePickerDialog(
            context,
            object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(
                    datePicker: DatePicker,
                    selectedYear: Int,
                    selectedMonth: Int,
                    selectedDay: Int
                ) {
                    // The picker's month is zero-based, so selectedMonth + 1 is shown: 0 gives 1. No
                    // zero padding is added, so day 5 shows as 5, not 05.
                    view.setText("$selectedDay-${selectedMonth + 1}-$selectedYear")
                }
            },
            year,
            month,
            day
        )
        val datePicker = dialog.datePicker
        // Set before show, so days before today cannot be picked; the dialog still opens on
        // today's date taken from cal.
        datePicker.minDate = System.currentTimeMillis()
        dialog.show()
    }
    fun timepicker(context: Context, timeTxt: TextView){
        val cal = Calendar.getInstance()
        val hour = cal[Calendar.HOUR_OF_DAY]
        val minute = cal[Calendar.MINUTE]
        // The last argument true makes the picker 24-hour. Hour and minute are written without
        // padding, so 9 hours 5 minutes shows as 9:5.
        val timePickerDialog = TimePickerDialog(context,
            TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                timeTxt.setText("$hourOfDay:$minute")
            }, hour, minute, true
        )
        timePickerDialog.setTitle("Select Time")
        timePickerDialog.show()
    }
    // Drops a trailing comma; any string without one yields an empty result
    fun removeTrailingComma(str: String): String {
        return if (str.length > 0 && str[str.length - 1] == ',') {
            str.substring(0, str.length - 1)
        } else ""
    }




}
