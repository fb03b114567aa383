package com.zalsavel.biosystems.exception

import android.Manifest
import android.app.Activity
import android.content.Context
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.zalsavel.biosystems.LocationTracking.CheckLocationRequestHelper
import com.zalsavel.biosystems.LocationTracking.CheckLocationUpdatesBroadcastReceiver

/**
 * The device's current position for the screens. It asks for the location permission, and for the
 * location settings when every provider is off, and hands the last known fix to the caller.
 */
object LocationService {

    const val REQUEST_LOCATION_PERMISSION = 1001
    const val REQUEST_CHECK_SETTINGS = 1002
    private const val UPDATE_INTERVAL = 15 * 60 * 1000L

    private val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * The last fix handed out, or null before the first one.
     */
    var location: Location? = null

    private var onSuccess: ((Location) -> Unit)? = null
    private var onFailure: (() -> Unit)? = null

    /**
     * Asks for the permission, or, when it is granted, starts the background updates.
     */
    fun init(activity: Activity) {
        if (!hasPermission(activity)) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_LOCATION_PERMISSION)
        } else {
            requestUpdates(activity)
        }
    }

    /**
     * Calls onSuccess with the current fix, or onFailure when there is none or the permission is
     * refused. Without the permission the answer waits for the user's choice.
     */
    fun getLocation(activity: Activity, onSuccess: (Location) -> Unit, onFailure: () -> Unit) {
        this.onSuccess = onSuccess
        this.onFailure = onFailure
        if (hasPermission(activity)) {
            deliver(activity, true)
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_LOCATION_PERMISSION)
        }
    }

    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_LOCATION_PERMISSION) {
            return
        }
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            requestUpdates(activity)
            if (onSuccess != null) {
                deliver(activity, true)
            }
        } else {
            fail()
        }
    }

    /**
     * Location updates in the background go to CheckLocationUpdatesBroadcastReceiver, which saves
     * each batch and shows it in a notification.
     */
    private fun requestUpdates(context: Context) {
        val intent = Intent(context, CheckLocationUpdatesBroadcastReceiver::class.java)
        intent.action = CheckLocationUpdatesBroadcastReceiver.ACTION_PROCESS_UPDATES
        val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val request = LocationRequest.create()
            .setInterval(UPDATE_INTERVAL)
            .setFastestInterval(UPDATE_INTERVAL / 2)
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
        try {
            LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(request, pendingIntent)
            CheckLocationRequestHelper.setRequesting(context, true)
        } catch (e: SecurityException) {
            CheckLocationRequestHelper.setRequesting(context, false)
        }
    }

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int) {
        if (requestCode == REQUEST_CHECK_SETTINGS && onSuccess != null) {
            deliver(activity, false)
        }
    }

    private fun hasPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    private fun deliver(activity: Activity, mayOpenSettings: Boolean) {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = manager.getProviders(true)
        if (providers.none { it != LocationManager.PASSIVE_PROVIDER } && mayOpenSettings) {
            activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CHECK_SETTINGS)
            return
        }
        val fix = try {
            providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
        if (fix == null) {
            fail()
            return
        }
        location = fix
        val callback = onSuccess
        onSuccess = null
        onFailure = null
        callback?.invoke(fix)
    }

    private fun fail() {
        val callback = onFailure
        onSuccess = null
        onFailure = null
        callback?.invoke()
    }
}
