/*
 * Lists the user's notifications. onResume asks the view model for the first page with an empty
 * page string, and scrolling near the end asks for more pages. Every result comes back through the
 * observed response into consumeResponse, which uses the loading flag to decide whether to replace
 * or append. The one list feeds both the adapter and the click handler, which opens the ticket
 * screen for the tapped row.
 */
package com.zalsavel.biosystems.activity.notification

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalsavel.biosystems.MyApplication
import com.zalsavel.biosystems.R
import com.zalsavel.biosystems.activity.TicketDetails.TicketDetailsActivity
import com.zalsavel.biosystems.exception.ConnectionHelper
import com.zalsavel.biosystems.exception.EndlessRecyclerOnScrollListener
import com.zalsavel.biosystems.exception.ItemClickListener
import com.zalsavel.biosystems.exception.sharedPreference
import com.zalsavel.biosystems.modelResonse.NotificationResponseDAO
import com.zalsavel.biosystems.utils.Constant
import com.zalsavel.biosystems.utils.Status
import com.zalsavel.biosystems.utils.ViewModelFactory

import java.util.ArrayList

import javax.inject.Inject

/**
 * The user's notifications, a page at a time; unread ones are marked. A tap opens the ticket,
 * which marks the notification read.
 */
class NotificationActivity : AppCompatActivity() {

    /**
     * Set by the app component's doInjection in onCreate, which must run before the
     * ViewModelProviders call that uses this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: NotificationViewModel
    var toolbar: Toolbar? = null
    var notification_recyclerview: RecyclerView? = null
    var progress_bottom: ProgressBar? = null
    var empty_page: TextView? = null
    var notificationAdpater: NotificationAdpater? = null
    /**
     * The adapter and the click handler both get this same list object, so it is only cleared and
     * refilled, never reassigned.
     */
    var notificationlist: MutableList<NotificationResponseDAO> = ArrayList()
    /**
     * Read from the session preferences. If no id is stored, the empty default is sent in the
     * request unchanged.
     */
    var User_id = ""
    /**
     * True while a further page is being requested, so its result is appended. onResume, each
     * success and each error set it back to false.
     */
    var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        (application as MyApplication).appComponent.doInjection(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(NotificationViewModel::class.java)
        // The activity is the owner, so results arrive only while it is started and observing
        // stops when it is destroyed.
        viewModel.NotificationResponse().observe(this, Observer<NotificationApiResponse> { response -> consumeResponse(response) })
        Constant.getFirebaseAnalytics(this, "13", "NotificationActivity")
        User_id = sharedPreference.readString(applicationContext, sharedPreference.Userid, "")

        toolbar = findViewById(R.id.toolbar)
        toolbar!!.setTitle(R.string.notification)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar!!.setNavigationOnClickListener { finish() }
        notification_recyclerview = findViewById(R.id.notification_recyclerview)
        progress_bottom = findViewById(R.id.progress_bottom)
        empty_page = findViewById(R.id.empty_page)

        val linearLayoutManager = LinearLayoutManager(this)
        notification_recyclerview!!.layoutManager = linearLayoutManager
        // The position indexes notificationlist directly, so it must match the order the adapter
        // shows.
        notificationAdpater = NotificationAdpater(this, ItemClickListener { view, position -> openTicket(notificationlist[position]) }, notificationlist)
        notification_recyclerview!!.adapter = notificationAdpater
        notification_recyclerview!!.setOnScrollListener(object : EndlessRecyclerOnScrollListener(linearLayoutManager) {
            override fun onLoadMore(current_page: Int) {
                loading = true
                // The first call gets current_page 2, so the page string is "1-2". The next call
                // sends "2-3".
                notificationApi("" + (current_page - 1) + "-" + current_page)
            }
        })
    }

    /**
     * Reloads the first page, so a notification read in the ticket screen shows as read.
     */
    override fun onResume() {
        super.onResume()
        // This is a first-page load, so its result replaces the list rather than adding to it.
        loading = false
        notificationApi("")
    }

    private fun notificationApi(page_no: String) {
        if (ConnectionHelper.isConnected(applicationContext)) {
            viewModel.hittpNotificationApi(User_id, page_no)
        } else {
            // When offline, no request is made and consumeResponse is not called.
            ConnectionHelper.snackbar(notification_recyclerview, applicationContext, false)
        }
    }

    private fun consumeResponse(apiResponse: NotificationApiResponse) {
        when (apiResponse.status) {
            Status.LOADING -> progress_bottom!!.visibility = View.VISIBLE
            Status.SUCCESS -> {
                progress_bottom!!.visibility = View.GONE
                // A first page replaces the list, a later page is appended to it.
                if (!loading) {
                    notificationlist.clear()
                }
                loading = false
                // A success with no data still refreshes the view. After a first-page load the
                // list is then empty and the empty page is shown.
                if (apiResponse.data != null) {
                    notificationlist.addAll(apiResponse.data)
                }
                notificationAdpater!!.notifyDataSetChanged()
                empty_page!!.visibility = if (notificationlist.isEmpty()) View.VISIBLE else View.GONE
            }
            Status.ERROR -> {
                progress_bottom!!.visibility = View.GONE
                loading = false
                Toast.makeText(applicationContext, resources.getString(R.string.errorString), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun openTicket(notification: NotificationResponseDAO) {
        val intent = Intent(applicationContext, TicketDetailsActivity::class.java)
        // Both ids are passed as strings. check_ticket tells the ticket screen that the
        // notification screen opened it.
        intent.putExtra("Ticket_id", "" + notification.ticketid)
        intent.putExtra("notify_id", "" + notification.id)
        intent.putExtra("check_ticket", "Notification")
        startActivity(intent)
    }
}
