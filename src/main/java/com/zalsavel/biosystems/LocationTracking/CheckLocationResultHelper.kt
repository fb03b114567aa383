/*
 * Turns a batch of Location fixes into a text summary and saves it, with the last fix's latitude
 * and longitude, in the default shared preferences. It can also post the summary as a
 * notification. On Android O or later, creating an instance registers the "default" channel that
 * showNotification posts to. saveResults and showNotification each rebuild the title and text, so
 * each call runs reverse geocoding again. The companion getters read the saved values without an
 * instance and return an empty string when nothing has been saved.
 */
package com.zalsavel.biosystems.LocationTracking

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.preference.PreferenceManager

import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder

import com.zalsavel.biosystems.R
import com.zalsavel.biosystems.activity.main.MainActivity

import java.text.DateFormat
import java.util.Date
import java.util.Locale

class CheckLocationResultHelper(private val mContext: Context, private val mLocations: List<Location>) {


    companion object {

        /**
         * This key differs from CheckLocationRequestHelper's key of the same name, so the two
         * never read each other's value.
         */
        val KEY_LOCATION_UPDATES_RESULT = "location-result"
        val latitude = "latitude"
        val longitude = "longitude"

        private val PRIMARY_CHANNEL = "default"

        internal fun getSavedLocationResult(context: Context): String {
            return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_LOCATION_UPDATES_RESULT, "") as String
        }

        internal fun getSavedLatResult(context: Context): String {
            return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(latitude, "") as String
        }

        internal fun getSavedLongResult(context: Context): String {
            return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(longitude, "") as String
        }


    }

    /**
     * Filled lazily by the notificationManager getter below.
     */
    private var mNotificationManager: NotificationManager? = null
    /**
     * getLocationResultText sets these to the last location's coordinates; they stay empty until
     * it runs.
     */
    var lat: String = ""
    var long: String = ""
    init {

        // NotificationChannel only exists from API 26. Registering the same id again does not
        // create a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val chan1 = NotificationChannel(
                PRIMARY_CHANNEL,
                mContext.getString(R.string.default_channel),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            chan1.lightColor = Color.GREEN
            chan1.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            notificationManager.createNotificationChannel(chan1)
        }
    }

    private fun getLocationResultTitle(): String {
        // With three locations, the plural form for 3 is chosen and joined to the current date and
        // time, as "<plural text>: <date time>".
        val numLocationsReported = mContext.resources.getQuantityString(
            R.plurals.num_locations_reported, mLocations.size, mLocations.size
        )
        return numLocationsReported + ": " + DateFormat.getDateTimeInstance().format(Date())
    }

    private fun getLocationResultText(): String {
        // For an empty list, lat and long keep their previous values.
        if (mLocations.isEmpty()) {
            return mContext.getString(R.string.unknown_location)
        }
        val sb = StringBuilder()
        // Each fix adds "(lat, long)" and a newline, then the first line of its geocoded address.
        for (location in mLocations) {

            sb.append("(")
            sb.append(location.latitude)
            sb.append(", ")
            sb.append(location.longitude)
            sb.append(")")
            sb.append("\n")
            // These are overwritten on each pass, so after the loop they hold the final location's
            // coordinates.
            lat = location.latitude.toString() + ""
            long = location.longitude.toString() + ""
            try {
                val gcd = Geocoder(mContext, Locale.getDefault())
                // Asks for at most one address; the lookup may go over the network and block.
                val addresses = gcd.getFromLocation(
                    location.latitude, location.longitude, 1
                )
                sb.append(addresses[0].getAddressLine(0))
            } catch (e: Exception) {
                sb.append(e.message.toString() + "")
            }

        }
        return sb.toString()
    }

    private val notificationManager: NotificationManager
        private get() {
            // The manager is fetched once and then reused.
            if (mNotificationManager == null) {
                mNotificationManager =
                    mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }
            return mNotificationManager!!
        }

    internal fun saveResults() {
        // The whole argument of the first putString is evaluated before putString(latitude, lat),
        // so lat and long are already filled when they are written.
        PreferenceManager.getDefaultSharedPreferences(mContext)
            .edit()
            .putString(
                KEY_LOCATION_UPDATES_RESULT, getLocationResultTitle() + "\n" +
                        getLocationResultText()
            )
            .putString(latitude, lat)
            .putString(longitude, long)
            .apply()
    }

    internal fun showNotification() {
        val intent = Intent(mContext, MainActivity::class.java)
        // The back stack is built from MainActivity's declared parents, so Back from the opened
        // activity goes up through them.
        val stackBuilder = TaskStackBuilder.create(mContext)
        stackBuilder.addParentStack(MainActivity::class.java)
        stackBuilder.addNextIntent(intent)
        val notificationPendingIntent =
            stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
        val notification =
            NotificationCompat.Builder(mContext, PRIMARY_CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentIntent(notificationPendingIntent)
                .setContentTitle(getLocationResultTitle())
                .setContentText(getLocationResultText())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        mContext.resources,
                        R.mipmap.ic_launcher
                    )
                )
                .build()
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        val notificationManager =
            mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed id 0 makes each new notification replace the previous one instead of adding
        // another.
        notificationManager.notify(0, notification)
    }
}
