/*
 * Searches by serial number while the user types, wrapping the current text in a
 * SearchSerialNoRequestDAO for the serial-number view model.
 */
package com.zalsavel.biosystems.activity.CreateTicket

import android.text.Editable
import android.text.TextWatcher

import com.zalsavel.biosystems.RequestDAO.SearchSerialNoRequestDAO

class SerialNoTextWatcher(private val createTicketActivity: CreateTicketActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(s: CharSequence?, i: Int, i2: Int, i3: Int) {
        // This runs on every change, so each edit past two characters sends a request. Typing
        // "ABCD" queries "ABC" and then "ABCD".
        if (s!!.length > 2) {
            val searchSerialNoRequestDAO =
                SearchSerialNoRequestDAO()
            searchSerialNoRequestDAO.setSerialNo("" + s.toString())
            createTicketActivity.serialNoViewModel.hittpSerialNoApi(searchSerialNoRequestDAO)
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
