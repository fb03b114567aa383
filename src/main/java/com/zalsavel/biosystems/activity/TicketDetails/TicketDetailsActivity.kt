/*
 * Shows one ticket as a column of label and value rows plus a grid of attachments. onCreate
 * injects the factory, creates two view models from it and observes only the ticket response, then
 * requests the ticket by the intent's id. When a non-empty notify_id arrived, it also sends a
 * read-notification request built from that id and the stored user id, whose answer nothing
 * observes. A progress dialog covers loading, success builds the rows, and an error closes the
 * dialog and shows a toast. When offline, neither request is sent and a snackbar appears instead.
 */
package com.zalsavel.biosystems.activity.TicketDetails

import android.app.ProgressDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.zalsavel.biosystems.MyApplication
import com.zalsavel.biosystems.R
import com.zalsavel.biosystems.exception.ConnectionHelper
import com.zalsavel.biosystems.exception.NonScrollGridview
import com.zalsavel.biosystems.exception.sharedPreference
import com.zalsavel.biosystems.modelResonse.ReadNotificationRequestDAO
import com.zalsavel.biosystems.utils.Constant
import com.zalsavel.biosystems.utils.Status
import com.zalsavel.biosystems.utils.ViewModelFactory

import javax.inject.Inject

/**
 * One ticket's fields and attachments. Opened from a notification (a non-empty notify_id), it
 * also marks that notification read.
 */
class TicketDetailsActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: TicketDetailsViewModel
    lateinit var readNotificationViewModel: ReadNotificationViewModel
    var toolbar: Toolbar? = null
    var ticket_details_layout: LinearLayout? = null
    var ticket_image_grid: NonScrollGridview? = null
    var progressDialog: ProgressDialog? = null
    var Ticket_id = ""
    var notify_id = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_details)
        (application as MyApplication).appComponent.doInjection(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(TicketDetailsViewModel::class.java)
        // Subscribed before any request is made below.
        viewModel.ticketResponse().observe(this, Observer<TicketDetailsApiResponse> { response -> consumeResponse(response) })
        readNotificationViewModel = ViewModelProviders.of(this, viewModelFactory).get(ReadNotificationViewModel::class.java)
        // The dialog is created once here and reused for every LOADING state.
        progressDialog = Constant.getProgressDialog(this, "Please wait...")
        Constant.getFirebaseAnalytics(this, "14", "TicketDetailsActivity")

        toolbar = findViewById(R.id.toolbar)
        toolbar!!.setTitle(R.string.ticket_details)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar!!.setNavigationOnClickListener { finish() }
        ticket_details_layout = findViewById(R.id.ticket_details_layout)
        ticket_image_grid = findViewById(R.id.ticket_image_grid)

        // A missing extra becomes the text "null" here. By contrast, notify_id on the next line
        // turns a missing extra into an empty string.
        Ticket_id = "" + intent.getStringExtra("Ticket_id")
        notify_id = intent.getStringExtra("notify_id") ?: ""
        if (ConnectionHelper.isConnected(applicationContext)) {
            viewModel.hittpTicketDetailsApi(Ticket_id)
            // Only an intent that carried a notify_id sends the read request; a missing or empty
            // id skips it.
            if (!TextUtils.isEmpty(notify_id)) {
                val dao = ReadNotificationRequestDAO()
                dao.setId(notify_id)
                dao.setUserid(sharedPreference.readString(applicationContext, sharedPreference.Userid, ""))
                readNotificationViewModel.hittpReadNotifyApi(dao)
            }
        } else {
            ConnectionHelper.snackbar(ticket_details_layout, applicationContext, false)
        }
    }

    private fun consumeResponse(apiResponse: TicketDetailsApiResponse) {
        when (apiResponse.status) {
            Status.LOADING -> progressDialog!!.show()
            Status.SUCCESS -> {
                progressDialog!!.dismiss()
                // A null body or a null success object closes the dialog and adds no rows.
                val ticket = apiResponse.data?.success
                if (ticket != null) {
                    renderSuccessResponse(ticket)
                }
            }
            Status.ERROR -> {
                progressDialog!!.dismiss()
                Toast.makeText(applicationContext, resources.getString(R.string.errorString), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Rows are added in this fixed order under fixed labels. Each of the three service rows joins
     * two fields with a single space between them.
     */
    private fun renderSuccessResponse(ticket: TicketDetailsResponseSuccess) {
        addRow("Ticket Title", ticket.ticketTitle)
        addRow("Ticket Date", ticket.ticketdate)
        addRow("Call Time", ticket.instacalltime)
        addRow("Customer", ticket.contactName)
        addRow("Instrument", ticket.productName)
        addRow("Instrument Type", ticket.productcategory)
        addRow("Ticket Type", ticket.ticketcategories)
        addRow("Status", ticket.ticketstatus)
        addRow("Priority", ticket.ticketpriorities)
        addRow("Assigned To", ticket.assignedUserId)
        addRow("Assigned By", ticket.assignedby)
        addRow("Work Along 1", ticket.workalongone)
        addRow("Work Along 2", ticket.workalongtwo)
        addRow("Call Reason", ticket.description)
        addRow("Observation", ticket.solution)
        addRow("Remarks", ticket.observations)
        addRow("Service Start", ticket.startdate + " " + ticket.endtime)
        addRow("Service Reached", ticket.reacheddate + " " + ticket.reachedtime)
        addRow("Service End", ticket.serviceendingdate + " " + ticket.serviceendtime)
        addRow("Service Charge", ticket.servicecharge)
        addRow("Parts Amount", ticket.partsamount)
        addRow("Total Service Charge", ticket.totalservicecharge)
        // With no attachments list, the grid is left without an adapter and shows nothing.
        val attachments = ticket.attachedFile
        if (attachments != null) {
            ticket_image_grid!!.adapter = TicketDetails_Multiple_image_Adapter(this, attachments)
        }
    }

    private fun addRow(title: String, value: String?) {
        // Inflates against the layout so the row gets that parent's layout params. attachToRoot is
        // false, so the row is added only once, by addView below.
        val row = LayoutInflater.from(this).inflate(R.layout.customer_details_list_item, ticket_details_layout, false)
        row.findViewById<TextView>(R.id.customer_detail_list_item_title).text = title
        // A null value shows as an empty cell rather than the text "null".
        row.findViewById<TextView>(R.id.customer_detail_list_item_value).text = value ?: ""
        ticket_details_layout!!.addView(row)
    }
}
