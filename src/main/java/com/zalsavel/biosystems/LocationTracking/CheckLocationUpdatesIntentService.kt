/*
 * Handles the same processing as the tracking broadcast receiver, but in an IntentService, so
 * intents are queued and handled one at a time on a worker thread. An intent that carries the
 * matching action and holds a LocationResult is saved, shown as a notification and logged.
 */
package com.zalsavel.biosystems.LocationTracking

import android.app.IntentService
import android.content.Intent
import android.util.Log

import com.google.android.gms.location.LocationResult

class CheckLocationUpdatesIntentService : IntentService(TAG) {

    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            val action = it.action
            if (ACTION_PROCESS_UPDATES == action) {
                val result = LocationResult.extractResult(it)
                result?.let {
                    val locations = result.locations
                    val helper = CheckLocationResultHelper(this, locations)
                    helper.saveResults()
                    helper.showNotification()
                    Log.i(
                        TAG, CheckLocationResultHelper.getSavedLocationResult(this)
                    )
                }
            }
        }
    }

    companion object {

        /**
         * This equals the receiver's action string and CheckLocationRequestHelper's.
         */
        internal val ACTION_PROCESS_UPDATES = "com.zalsavel.biosystems.LocationTracking.action.PROCESS_UPDATES"
        private val TAG = CheckLocationUpdatesIntentService::class.java.simpleName
    }

}
