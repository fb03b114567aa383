/*
 * Shows the signed-in user's in-progress service tickets in a paged, searchable list, and posts
 * the device location to a location API. Ticket requests go through OpenViewModel, and its
 * LiveData result flows into consumeResponse and then renderSuccessResponse. The shared loading
 * flag tells those two whether a result belongs to a fresh load, which rebuilds the list, or to a
 * scroll page, which appends to it. A ticket fetch and a location lookup start once the fragment
 * is both started and visible. Location data and the user fields live in the companion object, so
 * the static updateLocationUI works only after some instance's onCreate has set locationViewModel.
 */
package com.zalsavel.biosystems.fragments.Myservices.inprogress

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
import com.zalsavel.biosystems.fragments.Myservices.open.OpenViewModel
import com.zalsavel.biosystems.fragments.Myservices.open.OpenservicesAdpater
import com.zalsavel.biosystems.modelResonse.LocationApiResponse
import com.zalsavel.biosystems.modelResonse.LocationRequestDAO
import com.zalsavel.biosystems.modelResonse.LocationResponseDAO
import com.zalsavel.biosystems.modelResonse.LocationViewModel
import com.zalsavel.biosystems.modelResonse.TicketSearchRequestDAO
import com.zalsavel.biosystems.utils.Constant
import com.zalsavel.biosystems.utils.Status
import com.zalsavel.biosystems.utils.ViewModelFactory

import java.util.Locale

import javax.inject.Inject

import kotlin.jvm.JvmStatic

/**
 * Views are looked up in onCreateView and read afterwards with !!, so any method that touches them
 * needs the view to exist already.
 */
class InprogressFragment : Fragment() {
    /**
     * Filled by doInjection in onCreate, which must run before either view model is obtained from
     * it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private var rootview: View? = null
    /**
     * Sends ticket requests; its TickResponse LiveData feeds consumeResponse.
     */
    private lateinit var viewModel: OpenViewModel
    /**
     * Used only for location requests: shown while one is loading and dismissed when it ends.
     */
    var progressDialog: ProgressDialog? = null
    var inprogress_recyclerview: RecyclerView? = null
    private var progress_layout: LinearLayout? = null
    private var data_layout: FrameLayout? = null
    private var empty_page: TextView? = null
    var shimmer_view_container: ShimmerFrameLayout? = null
    var open_list_item_count: TextView? = null
    var open_list_item_page: TextView? = null
    private var progress_bottom: ProgressBar? = null
    var openservicesAdpater: OpenservicesAdpater? = null
    /**
     * Backing list for the adapter. A fresh load replaces it with the response's record list, and
     * a scroll page appends to that same list.
     */
    var openticketlist: MutableList<TicketsRecordlList>? = null


    /**
     * True while a scroll page is awaited. It picks the bottom spinner over the full progress
     * layout, and appending over replacing. It is cleared when a page arrives, fails or cannot be
     * sent.
     */
    var loading = false
    var simpleSearchView: SearchView? = null

    /**
     * Every assignment shown gives these non-null values, which is what the !! reads in onStart
     * and setMenuVisibility rely on.
     */
    var isVisible: Boolean? = false
    var isStarted: Boolean? = false
    /**
     * Page range for scroll loads: current_page 3 gives "2-3". Fresh loads pass an empty string
     * instead of this field.
     */
    var pageno = ""
    /**
     * Sent with every ticket request, scroll pages included, so paging stays within the current
     * search.
     */
    var search_value = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity!!.application as MyApplication).appComponent.doInjection(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(OpenViewModel::class.java)
        // The observer is tied to the fragment's lifecycle, and consumeResponse dereferences the
        // response with !!.
        viewModel.TickResponse().observe(this, Observer<MyServiceApiResponse> { response -> consumeResponse(response) })

        // Set up here, before onStart or setMenuVisibility can reach fetchCurrentLocation.
        LocationService.init(activity!!)
        // locationViewModel is a companion field, so each new instance overwrites it and the
        // static updateLocationUI uses the latest one.
        locationViewModel = ViewModelProviders.of(this, viewModelFactory).get(LocationViewModel::class.java)
        locationViewModel.LocationResponse().observe(this, Observer<LocationApiResponse> { response -> LocationResponse(response!!) })

        progressDialog = Constant.getProgressDialog(activity!!, "Please wait...")
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootview = inflater.inflate(R.layout.inprogress_fragment, container, false)
        Constant.getFirebaseAnalytics(activity!!, "8", "InprogressFragment")
        inprogress_recyclerview = rootview!!.findViewById(R.id.inprogress_recyclerview)
        progress_layout = rootview!!.findViewById(R.id.progress_layout)
        data_layout = rootview!!.findViewById(R.id.data_layout)
        empty_page = rootview!!.findViewById(R.id.empty_page)
        shimmer_view_container = rootview!!.findViewById(R.id.shimmer_view_container)
        open_list_item_count = rootview!!.findViewById(R.id.open_list_item_count)
        open_list_item_page = rootview!!.findViewById(R.id.open_list_item_page)
        progress_bottom = rootview!!.findViewById(R.id.progress_bottom)

        open_list_item_count!!.visibility = View.GONE

        simpleSearchView = rootview!!.findViewById(R.id.simpleSearchView) // inititate a search view


        // Stored in companion fields so the static updateLocationUI can read them; a missing key
        // yields "".
        User_id = sharedPreference.readString(activity!!, sharedPreference.Userid, "")!!
        User_name = sharedPreference.readString(activity!!, sharedPreference.UserName, "")!!
        MobilePhone = sharedPreference.readString(activity!!, sharedPreference.MobilePhone, "")!!

        val linearLayoutManager = LinearLayoutManager(activity)
        inprogress_recyclerview!!.layoutManager = linearLayoutManager
        inprogress_recyclerview!!.setHasFixedSize(false)
        // The listener reports the next page number. Setting loading before the request makes the
        // result append instead of replace.
        inprogress_recyclerview!!.setOnScrollListener(object : EndlessRecyclerOnScrollListener(linearLayoutManager) {
            override fun onLoadMore(current_page: Int) {
                loading = true
                pageno = (current_page - 1).toString() + "-" + current_page
                Log.d("current_page", "current_page:$pageno")


                Log.d("current_page", "current_page:$current_page")

                OpenTicketapi(pageno)
            }
        })

        // Start with the full progress layout until the first ticket response decides what to
        // show.
        progress_layout!!.visibility = View.VISIBLE
        data_layout!!.visibility = View.GONE
        empty_page!!.visibility = View.GONE
        progress_bottom!!.visibility = View.GONE

        simpleSearchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // A submit starts a fresh load with the new query. Returning false keeps the
                // SearchView's default submit handling.
                search_value = query
                OpenTicketapi("")
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Only clearing the box reloads; typed text is sent only when submitted.
                if (newText.length <= 0) {
                    search_value = ""
                    OpenTicketapi("")
                }
                return false
            }
        })

        return rootview
    }

    /**
     * Builds the search request from the given page, search_value and an empty service, then hands
     * it with User_id to the view model. The result comes back through the TickResponse observer.
     */
    private fun OpenTicketapi(pageno: String) {
        if (ConnectionHelper.isConnected(activity)) {

            val ticketSearchRequestDAO = TicketSearchRequestDAO()
            ticketSearchRequestDAO.setDashboard("2")
            ticketSearchRequestDAO.setPage(pageno)
            ticketSearchRequestDAO.setSearch(search_value)
            ticketSearchRequestDAO.setService("")

            viewModel.hittpticketApi(User_id, ticketSearchRequestDAO)
        } else {
            // No request goes out, so a page that a scroll asked for is no longer awaited.
            loading = false
            ConnectionHelper.snackbar(rootview, context, false)
        }
    }


    /**
     * Maps each ticket response state onto the views. The keyboard is hidden for every state,
     * which needs the host to be MainActivity or the cast fails.
     */
    private fun consumeResponse(apiResponse: MyServiceApiResponse?) {

        (context as MainActivity).hideKeyboard()

        when (apiResponse!!.status) {
            Status.LOADING -> {
                // A scroll page shows only the bottom spinner and keeps the current list visible;
                // a fresh load hides the list behind the progress layout.
                if (loading) {
                    progress_bottom!!.visibility = View.VISIBLE
                } else {
                    progress_layout!!.visibility = View.VISIBLE
                    data_layout!!.visibility = View.GONE
                    empty_page!!.visibility = View.GONE
                }
            }

            Status.SUCCESS -> {

                renderSuccessResponse(apiResponse.data)
            }
            Status.ERROR -> {

                // Handle Error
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


    /**
     * Several levels of checks: success, inProgress, then record. A missing level or an empty
     * record list ends the same way each time: a scroll page only hides the bottom spinner and
     * clears loading, while a fresh load shows empty_page.
     */
    private fun renderSuccessResponse(response: TicketsResponeDAO?) {
        if (!loading) {
            // A fresh load drops whatever the previous search or pages had collected.
            openticketlist = ArrayList()
        }

        if(response!!.success!=null){
            if(response.success.inProgress!=null){

                // The count and page labels update whenever inProgress is present, even when it
                // has no records.
                open_list_item_count!!.text = "Item Count : " + response.success.inProgress.count
                open_list_item_page!!.text = "" + response.success.inProgress.page

                Log.d("asdf", "" + response.success.inProgress.count)
                Log.d("asdf", "" + response.success.inProgress.page)

                if (response.success.inProgress.record != null) {

                    if (response.success.inProgress.record.size > 0) {

                        if (loading) {
                            // Appending relies on the adapter from an earlier fresh load, which is
                            // already bound to this list.
                            openticketlist!!.addAll(response.success.inProgress.record)
                            openservicesAdpater!!.notifyDataSetChanged()
                            loading = false
                        } else {
                            // The new adapter wraps the response's own list, so later appends
                            // change the list it displays.
                            openticketlist = response.success.inProgress.record
                            openservicesAdpater = OpenservicesAdpater(activity, openticketlist, "inProgress")
                            inprogress_recyclerview!!.adapter = openservicesAdpater
                            openservicesAdpater!!.notifyDataSetChanged()
                        }

                        progress_layout!!.visibility = View.GONE
                        data_layout!!.visibility = View.VISIBLE
                        empty_page!!.visibility = View.GONE

                        progress_bottom!!.visibility = View.GONE

                    } else {

                        if (loading) {
                            loading = false
                            progress_bottom!!.visibility = View.GONE
                        }else {
                            progress_layout!!.visibility = View.GONE
                            data_layout!!.visibility = View.GONE
                            empty_page!!.visibility = View.VISIBLE
                        }
                    }

                } else {

                    if (loading) {
                        loading = false
                        progress_bottom!!.visibility = View.GONE
                    }else {
                        progress_layout!!.visibility = View.GONE
                        data_layout!!.visibility = View.GONE
                        empty_page!!.visibility = View.VISIBLE
                    }
                }

            }else {

                if (loading) {
                    loading = false
                    progress_bottom!!.visibility = View.GONE
                }else {
                    progress_layout!!.visibility = View.GONE
                    data_layout!!.visibility = View.GONE
                    empty_page!!.visibility = View.VISIBLE
                }
            }

        }else {
            if (loading) {
                loading = false
                progress_bottom!!.visibility = View.GONE
            }else {
                progress_layout!!.visibility = View.GONE
                data_layout!!.visibility = View.GONE
                empty_page!!.visibility = View.VISIBLE
            }
        }

    }


    override fun onResume() {
        super.onResume()
        // The shimmer runs only while the fragment is resumed.
        shimmer_view_container!!.startShimmerAnimation()
    }

    override fun onPause() {
        super.onPause()
        shimmer_view_container!!.stopShimmerAnimation()
    }

    override fun onStart() {
        super.onStart()
        // The ticket fetch and location request run only when both isStarted and isVisible are
        // true. Whichever of onStart or setMenuVisibility happens second triggers them.
        isStarted = true
        if (isVisible!!) {
            OpenTicketapi("");
            fetchCurrentLocation()
        }
    }

    override fun onStop() {
        super.onStop()
        // Cleared so a visibility change while stopped does not start a fetch.
        isStarted = false
    }

    /**
     * Called when the fragment's menu is shown or hidden. Becoming visible while started triggers
     * the same fetch as onStart.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        isVisible = menuVisible;
        if (isVisible!! && isStarted!!) {
            OpenTicketapi("");
            fetchCurrentLocation()
        }


    }


    // Location
    fun updateLocationUI(ticketid: String, mobile: String, trackname: String, tracktype: String) {

        // Latitude and longitude come from the companion fields, so they hold the defaults until
        // fetchCurrentLocation has stored a fix.
        val locationRequestDAO = LocationRequestDAO()
        locationRequestDAO.setAssignedUserId("" + User_id)
        locationRequestDAO.setLat("" + latitude)
        locationRequestDAO.setLongi("" + longitude)
        locationRequestDAO.setMobile(MobilePhone)
        locationRequestDAO.setTrackname("" + trackname)
        locationRequestDAO.setTracktype("" + tracktype)

        Log.d("gson", Gson().toJson(locationRequestDAO))

        // Offline, nothing is sent and no message is shown, unlike OpenTicketapi.
        if (ConnectionHelper.isConnected(activity)) {
            locationViewModel.hittpLocationApi(ticketid, User_id, locationRequestDAO)
        }

    }

    /**
     * Statuses other than these three leave the dialog as it is.
     */
    private fun LocationResponse(response: LocationApiResponse) {
        when (response.status) {
            Status.LOADING -> progressDialog!!.show()
            Status.SUCCESS -> {
                progressDialog!!.dismiss()
                // Assumes a SUCCESS response always carries data; a null would throw here.
                locationSuccessResponse(response.data!!)
            }
            Status.ERROR -> {
                progressDialog!!.dismiss()
                // Handle Error
                Toast.makeText(activity, resources.getString(com.zalsavel.biosystems.R.string.errorString), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun locationSuccessResponse(dao: LocationResponseDAO) {
        // A non-empty success text is shown and the ticket list reloads from the first page;
        // otherwise the error text is shown.
        if (!TextUtils.isEmpty(dao.success)) {
            Toast.makeText(activity, "" + dao.success, Toast.LENGTH_SHORT).show()
            OpenTicketapi("");
        } else {
            Toast.makeText(activity, "" + dao.error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Permission and settings results are passed to LocationService along with the host activity.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        LocationService.onRequestPermissionsResult(activity!!, requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LocationService.onActivityResult(activity!!, requestCode, resultCode)
    }

    /**
     * Each location callback rewrites location_address and then stores the coordinates as strings.
     * The second callback given to getLocation is empty, so a failed lookup leaves the previous
     * values.
     */
    fun fetchCurrentLocation() {
        LocationService.getLocation(activity!!, { location ->
            try {
                // Cleared first so each fix replaces the old address instead of adding to it.
                location_address.setLength(0)
                val gcd = Geocoder(context, Locale.getDefault())
                val addresses = gcd.getFromLocation(location.latitude, location.longitude, 1)
                // Only the first address line of the first result is kept. An empty result list
                // throws here and goes to the catch.
                location_address.append(addresses[0].getAddressLine(0))
            } catch (e: Exception) {
                // When geocoding fails, the exception message takes the place of the address and
                // is later sent as trackerror.
                location_address.append("" + e.message)
            }

            // The coordinates are stored even when geocoding failed.
            latitude = "" + location.latitude
            longitude = "" + location.longitude
        }, {})
    }

    /**
     * One copy is shared by all instances for the life of the process. This lets the static
     * updateLocationUI run without a fragment reference.
     */
    companion object {
        /**
         * Assigned in onCreate. Reading it before any instance has been created throws
         * UninitializedPropertyAccessException.
         */
        lateinit var locationViewModel: LocationViewModel
        var User_id = ""
        var MobilePhone = ""
        var User_name = ""
        /**
         * Sent as-is until fetchCurrentLocation stores a real fix.
         */
        var latitude = "13.088376"
        var longitude = "80.054412"
        /**
         * Holds the last geocoded address or geocoding error, and is sent as trackerror.
         */
        val location_address = StringBuilder()

        /**
         * Static variant for callers without an instance. It sends User_name as trackname and
         * location_address as trackerror, and checks connectivity with the caller's context.
         * Offline, it sends nothing.
         */
        @JvmStatic
        fun updateLocationUI(ticketid: String, mobile: String, trackname: String, tracktype: String, context: Context) {

            val locationRequestDAO = LocationRequestDAO()
            locationRequestDAO.setAssignedUserId("" + User_id)
            locationRequestDAO.setLat("" + latitude)
            locationRequestDAO.setLongi("" + longitude)
            locationRequestDAO.setMobile(MobilePhone)
            locationRequestDAO.setTrackname("" + User_name)
            locationRequestDAO.setTracktype("" + tracktype)
            locationRequestDAO.setTrackerror("" + location_address)

            Log.d("gson", Gson().toJson(locationRequestDAO))

            if (ConnectionHelper.isConnected(context)) {
                locationViewModel.hittpLocationApi(ticketid, User_id, locationRequestDAO)
            }

        }

    }
}
