/*
 * Applies the instrument tapped in the instruments popup to the ticket form and then closes that
 * popup. The list and dialog are fixed at construction, so each listener is tied to the one popup
 * it was built for. A selection sets productId and fills the name, serial number and category
 * fields.
 */
package com.zalsavel.biosystems.activity.CreateTicket

import android.app.AlertDialog
import android.util.Log
import android.view.View
import android.widget.AdapterView

import com.zalsavel.biosystems.modelResonse.SearchInstrumentsResponse

class InstrumentListItemClickListener(
    private val createTicketActivity: CreateTicketActivity,
    private val instruments: List<*>?,
    private val dialog: AlertDialog
) : AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, p3: Long) {
        Log.d("test", "clicked")
        // A null or empty list makes the click only dismiss the dialog. Otherwise position must
        // index instruments, and every item must be a SearchInstrumentsResponse or the cast
        // throws.
        if (instruments != null) {
            if (instruments.size > 0) {
                // Each value is prefixed with "", so a null property shows up as the text "null"
                // rather than failing.
                createTicketActivity.create_ticket_instrumet_name!!.setText(
                    "" + (instruments[position] as SearchInstrumentsResponse).productname
                )
                createTicketActivity.productId =
                    "" + (instruments[position] as SearchInstrumentsResponse).productid
                // The serial number goes into ticket_details.
                createTicketActivity.ticket_details!!.setText(
                    "" + (instruments[position] as SearchInstrumentsResponse).serialno
                )
                createTicketActivity.create_ticket_instrumet_type!!.setText(
                    "" + (instruments[position] as SearchInstrumentsResponse).productcategory
                )
            }
        }
        // The dialog closes even when nothing was applied.
        dialog.dismiss()
    }

}
