/*
 * Lists the tickets of one service status page by page, with search, and also records the device
 * location and posts location updates. A fresh load runs when the fragment is both started and
 * visible. Scrolling asks for further pages with loading set, and the search box reloads from the
 * first page. Every ticket response comes back through the OpenViewModel observer into
 * consumeResponse and renderSuccessResponse. These replace the list on a fresh load and append to
 * it while loading is true. The companion object holds the user details, coordinates and address
 * that updateLocationUI sends through LocationViewModel, and fetchCurrentLocation refreshes the
 * coordinates and address.
 */
package com.zalsavel.biosystems.fragments.Myservices.open

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.zalsavel.biosystems.MyApplication
import com.zalsavel.biosystems.R
import com.zalsavel.biosystems.activity.main.MainActivity
import com.zalsavel.biosystems.exception.ConnectionHelper
import com.zalsavel.biosystems.exception.EndlessRecyclerOnScrollListener
import com.zalsavel.biosystems.exception.LocationService
import com.zalsavel.biosystems.exception.sharedPreference
import com.zalsavel.biosystems.fragments.Myservices.MyServiceApiResponse
import com.zalsavel.biosystems.fragments.Myservices.TicketsRecordlList
import com.zalsavel.biosystems.fragments.Myservices.TicketsResponeDAO
import com.zalsavel.biosystems.modelResonse.LocationApiResponse
import com.zalsavel.biosystems.modelResonse.LocationRequestDAO
import com.zalsavel.biosystems.modelResonse.LocationResponseDAO
import com.zalsavel.biosystems.modelResonse.LocationViewModel
import com.zalsavel.biosystems.modelResonse.TicketSearchRequestDAO
import com.zalsavel.biosystems.utils.Constant
import com.zalsavel.biosystems.utils.Status
import com.zalsavel.biosystems.utils.ViewModelFactory

import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

/**
 * The constructor argument is sent as the service filter on every ticket request, so each instance
 * lists one ticket status. It is kept in the arguments too, which the system hands back when it
 * recreates the fragment through the no-argument constructor.
 */
class OpenServiceFragment(open_tickets_status: String = "") : Fragment() {
    var open_tickets = ""
    /**
     * Sent with every ticket request; set when a query is submitted and cleared when the query
     * text becomes empty.
     */
    var search_value = ""

    var open_recyclerview: RecyclerView? =null
    var shimmer_view_container: ShimmerFrameLayout? = null
    private var progress_layout: LinearLayout? = null
    private var progress_bottom: ProgressBar? = null
    private var rootview: View? = null
    /**
     * Has the form "previous-current", so page 3 gives "2-3"; an empty string asks for the first
     * page.
     */
    var pageno: String = ""
    /**
     * True while a page asked for by scrolling is awaited; it makes responses append and picks the
     * bottom spinner over the full-screen progress.
     */
    var loading = false
    private var data_layout: FrameLayout?=null
    private var empty_page: TextView? = null
    var simpleSearchView: SearchView? = null
    var open_list_item_count: TextView? = null
    var open_list_item_page: TextView? = null
    var openservicesAdpater: OpenservicesAdpater? = null
    /**
     * After a fresh load this is the same list the adapter was built with, so later pages are
     * appended straight into the adapter's data.
     */
    var openticketlist: MutableList<TicketsRecordlList>?=null
    @Inject lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: OpenViewModel
    /**
     * Together with isStarted this gates the fresh load, which runs only once both are true.
     */
    var isVisible: Boolean? = false
    var isStarted: Boolean? = false
    var progressDialog : ProgressDialog? = null

    init {
        this.open_tickets = open_tickets_status
        arguments = Bundle().apply { putString("Open_tickets_status", open_tickets_status) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        open_tickets = arguments!!.getString("Open_tickets_status", "")
        (activity!!.application as MyApplication).appComponent.doInjection(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory)[OpenViewModel::class.java]
        // The observer is tied to the fragment lifecycle, and every ticket response is handled in
        // consumeResponse.
        viewModel.TickResponse().observe(this, Observer<MyServiceApiResponse> { response ->
            consumeResponse(response)
        })
        // LocationService is set up here, before fetchCurrentLocation can ask it for a position.
        LocationService.init(activity!!)
        // Stored in the companion object so the static updateLocationUI can post through it; the
        // instance that last ran onCreate owns it.
        locationViewModel = ViewModelProviders.of(this, viewModelFactory)[LocationViewModel::class.java]
        locationViewModel.LocationResponse().observe(this, Observer<LocationApiResponse> { response ->
            LocationResponse(response)
        })
        // Shown while a location post is in flight and dismissed when it succeeds or fails.
        progressDialog = Constant.getProgressDialog(activity!!, "Please wait...");
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        rootview = inflater.inflate(R.layout.open_fragment, container, false)
        Constant.getFirebaseAnalytics(activity!!,"7","OpenServiceFragment")
        open_recyclerview = rootview!!.findViewById(R.id.open_recyclerview)
        progress_layout = rootview!!.findViewById(R.id.progress_layout)
        progress_bottom = rootview!!.findViewById(R.id.progress_bottom)
        data_layout =  rootview!!.findViewById(R.id.data_layout)
        empty_page =  rootview!!.findViewById(R.id.empty_page)
        shimmer_view_container = rootview!!.findViewById(R.id.shimmer_view_container);
        simpleSearchView = rootview!!.findViewById(R.id.simpleSearchView);  // inititate a search view
        open_list_item_count =rootview!!.findViewById(R.id.open_list_item_count)
        open_list_item_page =rootview!!.findViewById(R.id.open_list_item_page)
        open_list_item_count!!.setVisibility(View.GONE)
        Log.d("tag",""+ open_tickets)

        // Copied into the companion object; User_id goes with every ticket request, and all three
        // feed updateLocationUI.
        User_name = sharedPreference.readString(activity!!, sharedPreference.UserName, "")
        User_id = sharedPreference.readString(activity!!, sharedPreference.Userid, "")
        MobilePhone = sharedPreference.readString(activity!!, sharedPreference.MobilePhone, "")


        open_recyclerview!!.setLayoutManager(LinearLayoutManager(activity))
        open_recyclerview!!.setHasFixedSize(false)
        // The scroll listener gets this same manager instance, so it measures the list that is
        // actually shown.
        val linearLayoutManager = LinearLayoutManager(activity)
        open_recyclerview!!.setLayoutManager(linearLayoutManager)
        open_recyclerview!!.setHasFixedSize(false)
        open_recyclerview!!.setOnScrollListener(object : EndlessRecyclerOnScrollListener(linearLayoutManager) {
            // For example, current_page 2 gives pageno "1-2". loading is set before the call, so
            // the response is appended and only the bottom spinner shows.
            override fun onLoadMore(current_page: Int) {
                loading = true
                pageno = "" + (current_page - 1) + "-" + current_page
                Log.d("current_page", "current_page:" + pageno)
                Log.d("current_page", "current_page:" + current_page)
                OpenTicketapi(pageno)
            }
        })
        open_recyclerview!!.onFlingListener = object : RecyclerView.OnFlingListener() {
            // A negative velocityY is a fling towards the top, which shows the floating button; a
            // downward fling hides it.
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                if (velocityY < 0) {
                    (context as MainActivity).fab_show("")
                } else if (velocityY > 0) {
                    (context as MainActivity).fab_hide("")
                }
                // Returning false leaves the fling to the RecyclerView's normal handling.
                return false
            }
        }

        // Full-screen progress stays until the first response decides between the list and the
        // empty page.
        progress_layout!!.visibility = View.VISIBLE
        data_layout!!.visibility = View.GONE
        empty_page!!.visibility = View.GONE
        progress_bottom!!.visibility = View.GONE

        simpleSearchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String) :Boolean {
                search_value = query
                // A submitted query always restarts from the first page, and the results replace
                // the list.
                OpenTicketapi("")
                return false
            }

            override fun onQueryTextChange(newText: String):Boolean {
                // Only a cleared box triggers a reload, here without a filter; other typing does
                // nothing until the query is submitted.
                if(newText.length<=0){
                    search_value=""
                    OpenTicketapi("")
                }
                return false
            }
        })

        return rootview
    }


    /**
     * Sends dashboard "1", the page, the current search and the service filter for User_id. The
     * result is not returned here; it arrives later through the observer set up in onCreate.
     */
    private fun OpenTicketapi(pageno: String) {
        if (ConnectionHelper.isConnected(activity)) {
            val dao = TicketSearchRequestDAO()
            dao.setDashboard("1")
            dao.setPage(pageno)
            dao.setSearch(search_value)
            dao.setService(open_tickets)
            Log.d("gson", Gson().toJson(dao))
            viewModel.hittpticketApi(User_id, dao)
        } else {
            // No request goes out, so a page that a scroll asked for is no longer awaited.
            loading = false
            ConnectionHelper.snackbar(rootview, context, false)
        }

    }


    private fun consumeResponse(apiResponse: MyServiceApiResponse?) {
        (context as MainActivity).hideKeyboard()
        when (apiResponse!!.status) {
            // While a page is loading only the bottom spinner shows, and the list stays visible;
            // otherwise the list is hidden behind the full-screen progress.
            Status.LOADING -> if (loading) {
                progress_bottom!!.visibility = View.VISIBLE
            } else {
                progress_layout!!.visibility = View.VISIBLE
                data_layout!!.visibility = View.GONE
                empty_page!!.visibility = View.GONE
            }
            Status.SUCCESS -> {
                renderSuccessResponse(apiResponse.data)
            }
            Status.ERROR -> {
                Toast.makeText(context, resources.getString(R.string.errorString), Toast.LENGTH_SHORT).show()
                // A failed page leaves the list in place. A failed fresh load shows the empty page.
                if (loading) {
                    progress_bottom!!.visibility = View.GONE
                } else {
                    progress_layout!!.visibility = View.GONE
                    data_layout!!.visibility = View.GONE
                    empty_page!!.visibility = View.VISIBLE
                }
                loading = false
            }
            else -> {
                progress_layout!!.visibility = View.GONE
                data_layout!!.visibility = View.GONE
                empty_page!!.visibility = View.VISIBLE
            }
        }
    }


    private fun renderSuccessResponse(response: TicketsResponeDAO?) {
        // A fresh load starts from an empty list, while paging keeps the rows already shown.
        if (!loading) {
            openticketlist = ArrayList()
        }
        if (response!!.success != null) {
            if (response.success!!.open != null) {
                // Both labels are refreshed on every response; the count label itself was hidden
                // in onCreateView.
                open_list_item_count!!.text = "Item Count : " + response.success!!.open!!.count
                open_list_item_page!!.text = "" + response.success!!.open!!.page
                Log.d("asdf", "" + response.success!!.open!!.count)
                Log.d("asdf", "" + response.success!!.open!!.page)
                if (response.success!!.open!!.record != null) {
                    if (response.success!!.open!!.record!!.size > 0) {
                        // For example, a first page of 10 rows followed by a page of 10 leaves 20
                        // rows. This relies on the adapter that an earlier fresh load created.
                        if (loading) {
                            openticketlist!!.addAll(response.success!!.open!!.record!!)
                            openservicesAdpater!!.notifyDataSetChanged()
                        } else {
                            // The adapter is rebuilt around the received list, so a new search or
                            // status refresh replaces every row.
                            openticketlist = response.success!!.open!!.record
                            openservicesAdpater = OpenservicesAdpater(activity, openticketlist, "Open")
                            open_recyclerview!!.adapter = openservicesAdpater
                            openservicesAdpater!!.notifyDataSetChanged()
                        }
                        // loading is reset once a response arrives, or by an error.
                        loading = false
                        progress_layout!!.visibility = View.GONE
                        data_layout!!.visibility = View.VISIBLE
                        empty_page!!.visibility = View.GONE
                        progress_bottom!!.visibility = View.GONE
                    } else {
                        // An empty page while scrolling just ends paging and keeps the earlier
                        // rows; an empty fresh load shows the empty page.
                        if (loading) {
                            loading = false
                            progress_bottom!!.visibility = View.GONE
                        } else {
                            progress_layout!!.visibility = View.GONE
                            data_layout!!.visibility = View.GONE
                            empty_page!!.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // A missing record list, open block or success block is handled the same way
                    // as an empty page.
                    if (loading) {
                        loading = false
                        progress_bottom!!.visibility = View.GONE
                    } else {
                        progress_layout!!.visibility = View.GONE
                        data_layout!!.visibility = View.GONE
                        empty_page!!.visibility = View.VISIBLE
                    }
                }
            } else {
                if (loading) {
                    loading = false
                    progress_bottom!!.visibility = View.GONE
                } else {
                    progress_layout!!.visibility = View.GONE
                    data_layout!!.visibility = View.GONE
                    empty_page!!.visibility = View.VISIBLE
                }
            }
        } else {
            if (loading) {
                loading = false
                progress_bottom!!.visibility = View.GONE
            } else {
                progress_layout!!.visibility = View.GONE
                data_layout!!.visibility = View.GONE
                empty_page!!.visibility = View.VISIBLE
            }
        }

    }


    /**
     * Shows the given text in a dismissable dialog; the OK button closes it, and so can a tap
     * outside or the back key because it is cancelable.
     */
    fun check_popup(status: String) {
        val dialogBuilder = AlertDialog.Builder(activity)
        dialogBuilder.setCancelable(true)
        val inflater = layoutInflater
        val dialogView: View = inflater.inflate(R.layout.checkin_pop_success, null)
        dialogBuilder.setView(dialogView)
        val alertDialog: AlertDialog = dialogBuilder.create()
        val ticket_id = dialogView.findViewById<View>(R.id.ticket_id) as TextView
        val ok = dialogView.findViewById<View>(R.id.pop_ok) as Button
        ticket_id.text = status
        ok.setOnClickListener {
            alertDialog.dismiss() }
        alertDialog.show()
    }


    override fun onResume() {
        super.onResume()
        // The shimmer only animates while the fragment is resumed.
        shimmer_view_container!!.startShimmerAnimation()
    }

    override fun onPause() {
        super.onPause()
        shimmer_view_container!!.stopShimmerAnimation()
    }

    override fun onStart() {
        // Covers the case where the fragment is already marked visible before it starts;
        // setMenuVisibility covers the reverse order.
        super.onStart()
        isStarted = true
        if (isVisible!!) {
            OpenTicketapi("")
            fetchCurrentLocation()
        }
    }

    override fun onStop() {
        super.onStop()
        isStarted = false
    }


    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // The fresh load and location fetch run only if onStart has already run; otherwise onStart
        // runs them later.
        isVisible = menuVisible
        if (isVisible!!) {
            if (isStarted!!) {
                OpenTicketapi("")
                fetchCurrentLocation()
                activity!!.supportInvalidateOptionsMenu()
                setHasOptionsMenu(true)
            }
        }
    }


    /**
     * Shared by every instance and by any caller of updateLocationUI, so a change made by one
     * fragment is seen by all.
     */
    companion object {
        var User_id: String = ""
        var User_name: String = ""
        var MobilePhone: String = ""
        lateinit var locationViewModel: LocationViewModel

        /**
         * These coordinates are sent until fetchCurrentLocation stores a real fix.
         */
        var latitude: String = "13.088376"
        var longitude: String = "80.054412"
        val location_address = StringBuilder()


        @JvmStatic
        fun updateLocationUI(ticketid: String, mobile: String, trackname: String, tracktype: String, context: Context) {
            val dao = LocationRequestDAO()
            dao.setAssignedUserId("" + User_id)
            dao.setLat("" + latitude)
            dao.setLongi("" + longitude)
            dao.setMobile(MobilePhone)
            dao.setTrackname("" + User_name)
            dao.setTracktype("" + tracktype)
            // Holds the resolved address, or the message of the exception that geocoding threw.
            dao.setTrackerror("" + location_address)
            Log.d("gson", Gson().toJson(dao))
            if (ConnectionHelper.isConnected(context)) {
                locationViewModel.hittpLocationApi(ticketid, User_id, dao)
            }
        }
    }


    private fun LocationResponse(response: LocationApiResponse?) {
        // Only these three statuses are handled; any other leaves the dialog as it is.
        when (response!!.status) {
            Status.LOADING -> progressDialog!!.show()
            Status.SUCCESS -> {
                progressDialog!!.dismiss()
                locationSuccessResponse(response.data)
            }
            Status.ERROR -> {
                progressDialog!!.dismiss()
                Toast.makeText(activity, resources.getString(R.string.errorString), Toast.LENGTH_SHORT).show()
            }
        }
    }


    private fun locationSuccessResponse(dao: LocationResponseDAO?) {
        // A non-empty success text is shown and the ticket list reloads from the first page;
        // otherwise the error text is shown.
        if (!TextUtils.isEmpty(dao!!.success)) {
            Toast.makeText(activity, "" + dao.success, Toast.LENGTH_SHORT).show()
            OpenTicketapi("")
        }else {
            Toast.makeText(activity, "" + dao.error, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passed on so LocationService can continue after the permission prompt.
        LocationService.onRequestPermissionsResult(activity!!, requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passed on so LocationService can continue after the activity it started returns.
        LocationService.onActivityResult(activity!!, requestCode, resultCode)
    }

    fun fetchCurrentLocation() {
        // Stores the current position and its resolved address for later location updates
        LocationService.getLocation(activity!!, { location ->
            try {
                // Cleared on each fix so only the latest address, or the latest error message,
                // remains.
                location_address.setLength(0)
                // Only one result is asked for, and an empty list makes address[0] throw, which
                // the catch records as the message.
                val address = Geocoder(context, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)
                location_address.append(address[0].getAddressLine(0))
            } catch (e: Exception) {
                location_address.append("" + e.message)
            }
            // The coordinates are stored even when geocoding fails, so updateLocationUI still
            // sends the latest position.
            latitude = "" + location.latitude
            longitude = "" + location.longitude
        }, {}
        )
    }
}
