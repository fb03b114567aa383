package com.zalsavel.biosystems.Location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Hands each batch of location updates to LocationUpdatesIntentService, which saves it.
 */
class LocationUpdatesBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent != null && LocationUpdatesIntentService.ACTION_PROCESS_UPDATES == intent.action) {
            context.startService(Intent(intent).setClass(context, LocationUpdatesIntentService::class.java))
        }
    }
}
