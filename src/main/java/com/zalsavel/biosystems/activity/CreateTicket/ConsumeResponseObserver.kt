/*
 * Passes each CreateTicketApiResponse this Observer receives to the activity's consumeResponse; a
 * null value throws at the !! assertion.
 */
package com.zalsavel.biosystems.activity.CreateTicket

import androidx.lifecycle.Observer

class ConsumeResponseObserver(private val createTicketActivity: CreateTicketActivity) :
    Observer<CreateTicketApiResponse> {

    override fun onChanged(t: CreateTicketApiResponse?) {
        createTicketActivity.consumeResponse(t!!)
    }
}
