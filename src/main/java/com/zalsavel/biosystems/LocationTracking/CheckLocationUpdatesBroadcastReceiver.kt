/*
 * Receives location-update broadcasts. An intent is handled when its action matches and it holds a
 * LocationResult. The result helper then saves a summary and posts a notification, and the saved
 * text is logged and shown in a toast. onReceive runs on the main thread, so the helper's reverse
 * geocoding also runs there.
 */
package com.zalsavel.biosystems.LocationTracking

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast

import com.google.android.gms.location.LocationResult

class CheckLocationUpdatesBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        intent?.let {
            val action = it.action
            if (ACTION_PROCESS_UPDATES == action) {
                val result = LocationResult.extractResult(it)
                result?.let {
                    val locations = result.locations
                    val helper = CheckLocationResultHelper(context, locations)
                    helper.saveResults()
                    helper.showNotification()
                    Log.i(
                        TAG, CheckLocationResultHelper.getSavedLocationResult(context)
                    )
                    // The toast reads preferences again; apply() has already updated the in-memory
                    // values, so it shows the new summary.
                    Toast.makeText(context, "CheckLocationResultHelper:" + CheckLocationResultHelper.getSavedLocationResult(context), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {

        val ACTION_PROCESS_UPDATES = "com.zalsavel.biosystems.LocationTracking.action.PROCESS_UPDATES"
        private val TAG = "LUBroadcastReceiver"
    }
}
