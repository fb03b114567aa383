/*
 * Stores and reads one boolean flag in the default shared preferences that records whether
 * location updates have been requested; getRequesting returns false until setRequesting has been
 * called.
 */
package com.zalsavel.biosystems.LocationTracking

import android.content.Context
import android.preference.PreferenceManager

object CheckLocationRequestHelper {

    val KEY_LOCATION_UPDATES_REQUESTED = "location-updates-requested"
    val KEY_LOCATION_UPDATES_RESULT = "location-update-result"


    /**
     * This is the same string as the action used by the tracking-package receiver and service.
     */
    val ACTION_PROCESS_UPDATES =
        "com.zalsavel.biosystems.LocationTracking.action.PROCESS_UPDATES"


    fun setRequesting(context: Context, value: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putBoolean(KEY_LOCATION_UPDATES_REQUESTED, value)
            .apply()
    }

    fun getRequesting(context: Context): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(KEY_LOCATION_UPDATES_REQUESTED, false)
    }

}
