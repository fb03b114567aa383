/*
 * Starts a customer search as the user types, clearing any chosen instrument, product and contact
 * so they can't stay paired with a new query.
 */
package com.zalsavel.biosystems.activity.CreateTicket

import android.text.Editable
import android.text.TextWatcher

class CustomerSearchTextWatcher(private val createTicketActivity: CreateTicketActivity) :
    TextWatcher {
    override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // Only text of three or more characters triggers work: "ab" does nothing, while "abc"
        // clears the ids and calls hittpCustomerApi with "abc".
        if (s.length > 2) {
            createTicketActivity.create_ticket_instrumet_name!!.setText("")
            createTicketActivity.productId = ""
            createTicketActivity.contactId = ""
            createTicketActivity.create_ticket_instrumet_type!!.setText("")
            createTicketActivity.customerViewModel.hittpCustomerApi(s.toString())

        }
    }

}
