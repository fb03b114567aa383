package com.zalsavel.biosystems.exception

import android.content.Context
import android.net.ConnectivityManager
import android.view.View

import com.google.android.material.snackbar.Snackbar

object ConnectionHelper {

    /**
     * True when the device has a connected network. A null context counts as offline.
     */
    fun isConnected(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val networkInfo = manager?.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    /**
     * Tells the user about the connection state on the given view; nothing is shown without one.
     */
    fun snackbar(view: View?, context: Context?, isConnected: Boolean) {
        if (view == null || context == null) {
            return
        }
        val message = if (isConnected) "Connected to the internet" else "No internet connection"
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }
}
