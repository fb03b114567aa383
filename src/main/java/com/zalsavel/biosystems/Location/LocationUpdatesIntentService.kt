/*
 * Handles location-update intents one at a time on a worker thread. An intent is processed only
 * when it carries this service's own process-updates action and holds a LocationResult. Its
 * locations go to the result helper, which stores a summary in the default shared preferences, and
 * the stored text is then logged. No notification is shown.
 */
package com.zalsavel.biosystems.Location

import android.app.IntentService
import android.content.Intent
import android.util.Log

import com.google.android.gms.location.LocationResult
import com.zalsavel.biosystems.LocationTracking.CheckLocationResultHelper as LocationResultHelper

class LocationUpdatesIntentService : IntentService(TAG) {

    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            val action = it.action
            if (ACTION_PROCESS_UPDATES == action) {
                // extractResult returns null when the intent holds no location result, and the
                // block below is then skipped.
                val result = LocationResult.extractResult(it)
                result?.let {
                    val locations = result.locations
                    LocationResultHelper(this, locations)
                        .saveResults()
                    // The logged text is read back from preferences, so it is the summary that
                    // saveResults just wrote.
                    Log.i(
                        TAG, LocationResultHelper.getSavedLocationResult(this)
                    )
                }
            }
        }
    }

    companion object {

        internal val ACTION_PROCESS_UPDATES = "com.zalsavel.biosystems.Location.action.PROCESS_UPDATES"
        private val TAG = LocationUpdatesIntentService::class.java.simpleName
    }

}
