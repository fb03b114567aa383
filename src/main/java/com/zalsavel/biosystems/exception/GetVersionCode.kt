/*
 * Checks the app's public Play Store listing for a different version and offers to open the store.
 * As an AsyncTask, doInBackground fetches and parses the listing with Jsoup off the main thread
 * and returns the version text, or an empty string. onPostExecute then compares that text with the
 * version given to the constructor, on the main thread. The Context passed in supplies the package
 * name for the listing and store links, and it also shows the dialog.
 */
package com.zalsavel.biosystems.exception

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask

import androidx.appcompat.app.AlertDialog

import com.zalsavel.biosystems.R

import java.io.IOException

import org.jsoup.Jsoup

class GetVersionCode : AsyncTask<Void, String, String> {

    /**
     * Holds the text of the last sibling read, and stays null when no matching element is found or
     * the request fails.
     */
    var newVersion: String? = null
    var context: Context? = null
    var currentVersion = ""

    constructor(
        mcontext: Context,
        version:String
    ) : super() {
        this.context = mcontext
        this.currentVersion = version

    }

    override fun doInBackground(vararg voids: Void): String {
        try {
            val document = Jsoup.connect("https://play.google.com/store/apps/details?id=" + context!!.packageName + "&hl=en")
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com").get()

            if (document != null) {
                // Matches elements whose own text contains the label and reads the version from
                // their siblings. Every sibling overwrites newVersion, so the last sibling of the
                // last match wins: siblings with the texts A and B leave B.
                val element = document.getElementsContainingOwnText("Current Version")
                for (ele in element) {
                    if (ele.siblingElements() != null) {
                        val sibElements = ele.siblingElements()
                        for (sibElem in sibElements) {
                            newVersion = sibElem.text()

                        }
                    }
                }
            }
        } catch (e: IOException) {
            // A network or parse failure is only logged, and an unset newVersion turns into the
            // empty string below.
            e.printStackTrace()
        }

        // An empty result means no version could be read; onPostExecute skips it
        return newVersion ?: ""
    }

    override fun onPostExecute(onlineVersion: String) {
        super.onPostExecute(onlineVersion)
        if (onlineVersion.isNotEmpty()) {
            // The versions are compared as exact strings rather than numbers, so any difference at
            // all, including an online version that is lower, shows the dialog.
            if (onlineVersion!=currentVersion) {//show dialog
                val alertDialog = AlertDialog.Builder(context!!).create()
                alertDialog.setTitle("Update")
                alertDialog.setIcon(R.mipmap.ic_launcher)
                alertDialog.setMessage("New Update is available")
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Update") { dialog, which ->
                    try {
                        // Opens the store app through the market scheme. If no activity can handle
                        // that intent, the catch opens the web listing instead.
                        context!!.startActivity(
                                Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + context!!.packageName)
                                )
                        )
                    } catch (anfe: ActivityNotFoundException) {
                        context!!.startActivity(
                                Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + context!!.packageName)
                                )
                        )
                    }

                }
                // Cancel only closes the dialog; nothing is saved, so the next check asks again.
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel") { dialog, which -> dialog.dismiss() }
                alertDialog.show()
            }
        }
    }
}
