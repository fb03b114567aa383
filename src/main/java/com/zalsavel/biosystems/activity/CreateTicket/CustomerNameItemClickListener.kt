/*
 * Handles a pick from the customer autocomplete dropdown. It takes the contact id out of the
 * chosen text and clears the instrument fields left from any earlier customer. It then asks the
 * instruments view model to load that contact's instruments, or shows a snackbar when offline. In
 * every case it closes the dropdown.
 */
package com.zalsavel.biosystems.activity.CreateTicket

import android.text.TextUtils
import android.view.View
import android.widget.AdapterView

import com.zalsavel.biosystems.exception.ConnectionHelper
import com.zalsavel.biosystems.modelResonse.InstrumentRequestDAO

import java.util.StringTokenizer

class CustomerNameItemClickListener(
    private val createTicketActivity: CreateTicketActivity
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        adapterView: AdapterView<*>?,
        view: View?,
        position: Int,
        l: Long
    ) {
        // Both checks guard the list lookup, and position must index customer_idlist. Whatever id
        // is set here is then replaced by the token read from the field text.
        if (createTicketActivity.customer_idlist != null) {
            if (createTicketActivity.customer_idlist!!.size > 0) {
                createTicketActivity.contactId =
                    "" + createTicketActivity.customer_idlist!![position]
                createTicketActivity.contactId =
                    "" + createTicketActivity.customer_idlist!![position]
            }
        }
        val selectedCustomer: String =
            createTicketActivity.create_ticket_customer_name!!.text.toString().trim()
        // the second "_"-separated part of the selected entry is the contact id
        val st = StringTokenizer(selectedCustomer, "_")
        // Drops the first token. Text without a "_" throws NoSuchElementException, and for
        // "Acme_42" contactId becomes "42".
        st.nextToken()
        createTicketActivity.contactId = st.nextToken()
        createTicketActivity.hideKeyboard()
        createTicketActivity.create_ticket_instrumet_name!!.setText("")
        createTicketActivity.productId = ""
        createTicketActivity.ticket_details!!.setText("")
        createTicketActivity.create_ticket_instrumet_type!!.setText("")
        // No instruments request goes out for an empty id.
        if (!TextUtils.isEmpty(createTicketActivity.contactId)) {
            if (ConnectionHelper.isConnected(createTicketActivity.applicationContext)) {
                val instrumentRequestDAO = InstrumentRequestDAO()
                instrumentRequestDAO.setName("")
                createTicketActivity.instrumentsViewModel.hittpInstrumentApi(
                    createTicketActivity.contactId,
                    instrumentRequestDAO
                )
            } else ConnectionHelper.snackbar(
                createTicketActivity.rootview,
                createTicketActivity.applicationContext,
                false
            )
        }
        createTicketActivity.create_ticket_customer_name!!.dismissDropDown()
    }

}
