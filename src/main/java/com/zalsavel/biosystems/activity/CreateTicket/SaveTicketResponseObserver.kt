/*
 * Passes each SaveTicketApiResponse this Observer receives to the activity's SaveTicketResponse; a
 * null value throws at the !! assertion.
 */
package com.zalsavel.biosystems.activity.CreateTicket

import androidx.lifecycle.Observer

class SaveTicketResponseObserver(private val createTicketActivity :CreateTicketActivity) :Observer<SaveTicketApiResponse>{
    override fun onChanged(t: SaveTicketApiResponse?) {
        createTicketActivity.SaveTicketResponse(t!!)
    }
}
