/*
 * Shows a paged, searchable list of tickets from the waitForSpares part of the response, and sends
 * the device location to a location API. onCreate wires two LiveData observers: ticket results go
 * to consumeResponse and renderSuccessResponse, and location results go to LocationResponse. Fresh
 * ticket loads start from onStart or setMenuVisibility, but only once the fragment is both started
 * and visible. Search, scrolling and a successful location post also call OpenTicketapi. The
 * shared `loading` flag decides whether a result is appended under a bottom spinner or replaces
 * the whole list. The companion holds user identity and the last coordinates so that
 * updateLocationUI can post them without an instance, after some instance's onCreate has set
 * locationViewModel.
 */
package com.zalsavel.biosystems.fragments.Myservices.spare_request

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

class WaitforSpareRequestFragment : Fragment() {

    /**
     * Filled by appComponent.doInjection in onCreate, which must run before either
     * ViewModelProviders.of call reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: OpenViewModel


    private var rootview: View? = null

    var progressDialog: ProgressDialog? = null

    /**
     * The list the adapter shows. A scroll page appends to it and a fresh load replaces it.
     */
    var openticketlist: MutableList<TicketsRecordlList>? = null
    var shimmer_view_container: ShimmerFrameLayout? = null
    var open_list_item_count: TextView? = null
    var open_list_item_page: TextView? = null
    var spare_recyclerview: RecyclerView? = null
    var openservicesAdpater: OpenservicesAdpater? = null
    /**
     * True from a scroll-triggered page request until its result is handled. It selects append
     * versus replace and the bottom spinner versus the full-page progress.
     */
    var loading = false
    /**
     * Range string built from the scroll page, for example page 3 gives "2-3". Fresh loads pass ""
     * to OpenTicketapi instead.
     */
    var pageno = ""
    /**
     * Kept between requests so that pages loaded by scrolling use the same filter as the first
     * page.
     */
    var search_value = ""
    var simpleSearchView: SearchView? = null

    companion object {

        /**
         * Companion fields are static, so every instance shares them. onCreateView fills the user
         * fields from preferences.
         */
        var User_id = ""
        var MobilePhone = ""
        var User_name = ""
        /**
         * Set by each onCreate, so updateLocationUI posts through the most recently created
         * instance's view model. Before any onCreate it is uninitialised, and reading it throws.
         */
        lateinit var locationViewModel: LocationViewModel
        /**
         * Stored as strings because they are only concatenated into the request.
         * fetchCurrentLocation overwrites them when a location arrives.
         */
        var latitude = "13.088376"
        var longitude = "80.054412"

        /**
         * One shared builder. fetchCurrentLocation clears it and writes either the geocoded
         * address or an exception message, and updateLocationUI sends its text as the track error.
         */
        val location_address = StringBuilder()


        /**
         * Builds the request from the companion's user and location state plus the given track
         * type, and passes ticketid only as an API argument. The mobile and name in the body come
         * from the companion fields, not from the parameters. The result arrives at the
         * LocationResponse observer.
         */
        @JvmStatic
        fun updateLocationUI(ticketid: String, mobile: String, trackname: String, tracktype: String, context: Context) {
            val locationRequestDAO = LocationRequestDAO()
            locationRequestDAO.setAssignedUserId("" + User_id)
            locationRequestDAO.setLat("" + latitude)
            locationRequestDAO.setLongi("" + longitude)
            locationRequestDAO.setMobile("" + MobilePhone)
            locationRequestDAO.setTrackname("" + User_name)
            locationRequestDAO.setTracktype("" + tracktype)
            // Concatenation converts the builder to its current text, so the body holds a snapshot
            // of the address.
            locationRequestDAO.setTrackerror("" + location_address)

            Log.d("gson", Gson().toJson(locationRequestDAO))

            // When offline nothing is sent and nothing is shown to the user.
            if (ConnectionHelper.isConnected(context)) {
                locationViewModel.hittpLocationApi(ticketid, User_id, locationRequestDAO)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity!!.application as MyApplication).appComponent.doInjection(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(OpenViewModel::class.java)
        // The fragment is the lifecycle owner, so results are delivered only while it is at least
        // started.
        viewModel.TickResponse().observe(this, object : Observer<MyServiceApiResponse> {
            override fun onChanged(response: MyServiceApiResponse?) {
                consumeResponse(response)
            }
        })


        // Initialised here so that fetchCurrentLocation can later call
        // LocationService.getLocation.
        LocationService.init(activity!!)
        locationViewModel = ViewModelProviders.of(this, viewModelFactory).get(LocationViewModel::class.java)
        locationViewModel.LocationResponse().observe(this, object : Observer<LocationApiResponse> {
            override fun onChanged(response: LocationApiResponse?) {
                LocationResponse(response)
            }
        })

        // Created once and reused: LocationResponse shows it on LOADING and dismisses it on
        // SUCCESS or ERROR.
        progressDialog = Constant.getProgressDialog(activity!!, "Please wait...")
    }


    private var progress_layout: LinearLayout? = null
    private var data_layout: FrameLayout? = null
    private var empty_page: TextView? = null
    private var progress_bottom: ProgressBar? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.waitfor_spare_request_fragment, container, false)

        spare_recyclerview = rootview!!.findViewById(R.id.spare_recyclerview)
        progress_layout = rootview!!.findViewById(R.id.progress_layout)
        data_layout = rootview!!.findViewById(R.id.data_layout)
        empty_page = rootview!!.findViewById(R.id.empty_page)
        shimmer_view_container = rootview!!.findViewById(R.id.shimmer_view_container)
        progress_bottom = rootview!!.findViewById(R.id.progress_bottom)
        open_list_item_count = rootview!!.findViewById(R.id.open_list_item_count)
        open_list_item_page = rootview!!.findViewById(R.id.open_list_item_page)

        // Hidden, though renderSuccessResponse still writes the count into it.
        open_list_item_count!!.visibility = View.GONE

        simpleSearchView = rootview!!.findViewById(R.id.simpleSearchView)

        // Read here, before any load, because OpenTicketapi sends User_id and updateLocationUI
        // sends all three values.
        User_name = sharedPreference.readString(activity!!, sharedPreference.UserName, "")
        User_id = sharedPreference.readString(activity!!, sharedPreference.Userid, "")
        MobilePhone = sharedPreference.readString(activity!!, sharedPreference.MobilePhone, "")

        val linearLayoutManager = LinearLayoutManager(activity)

        // Attach the layout manager to the recycler view
        spare_recyclerview!!.setLayoutManager(linearLayoutManager)
        spare_recyclerview!!.setHasFixedSize(false)


        // Setting loading before the request makes the LOADING state show only the bottom spinner.
        // For example, current_page 2 requests "1-2".
        spare_recyclerview!!.setOnScrollListener(object : EndlessRecyclerOnScrollListener(linearLayoutManager) {
            override fun onLoadMore(current_page: Int) {
                loading = true

                pageno = "" + (current_page - 1) + "-" + current_page

                Log.d("current_page", "current_page:" + pageno)
                Log.d("current_page", "current_page:" + current_page)

                OpenTicketapi(pageno)
            }
        })

        // Full-page progress stays visible until the first ticket response changes it.
        progress_layout!!.visibility = View.VISIBLE
        data_layout!!.visibility = View.GONE
        empty_page!!.visibility = View.GONE
        progress_bottom!!.visibility = View.GONE

        simpleSearchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // A submit stores the query and restarts from a fresh load with an empty page.
            // Returning false leaves the SearchView's default handling in place.
            override fun onQueryTextSubmit(query: String): Boolean {
                search_value = query
                OpenTicketapi("")
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Clearing the search reloads the unfiltered list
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
     * Sends one ticket search with fixed dashboard and empty service values, plus the given page
     * and the current search text. The outcome reaches consumeResponse through the TickResponse
     * observer.
     */
    private fun OpenTicketapi(pageno: String) {
        if (ConnectionHelper.isConnected(activity)) {
            val ticketSearchRequestDAO = TicketSearchRequestDAO()
            ticketSearchRequestDAO.setDashboard("4")
            ticketSearchRequestDAO.setPage(pageno)
            ticketSearchRequestDAO.setSearch(search_value)
            ticketSearchRequestDAO.setService("")
            viewModel.hittpticketApi(User_id, ticketSearchRequestDAO)
        } else {
            // Offline requests show a snackbar instead of a request.
            // No request goes out, so a page that a scroll asked for is no longer awaited.
            loading = false
            ConnectionHelper.snackbar(rootview, context, false)
        }
    }

    // Method to consume the API response
    private fun consumeResponse(apiResponse: MyServiceApiResponse?) {
        (context as MainActivity).hideKeyboard()
        // A null response throws here. The keyboard is hidden before the status is checked, for
        // every status.
        when (apiResponse!!.status) {
            Status.LOADING -> {
                if (loading) {
                    progress_bottom!!.visibility = View.VISIBLE
                } else {
                    progress_layout!!.visibility = View.VISIBLE
                    data_layout!!.visibility = View.GONE
                    empty_page!!.visibility = View.GONE
                }
            }

            // loading is cleared inside renderSuccessResponse, not here, because that method still
            // needs it to choose append or replace.
            Status.SUCCESS -> {
                renderSuccessResponse(apiResponse.data)
            }

            Status.ERROR -> {
                //Handle Error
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
                // Any status other than the three above is treated like a failed fresh load.
                progress_layout!!.visibility = View.GONE
                data_layout!!.visibility = View.GONE
                empty_page!!.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Walks success, then waitForSpares, then record. A null at any level, or an empty record
     * list, ends the scroll for a page or shows the empty page for a fresh load. Records found are
     * appended for a page or installed in a new adapter for a fresh load.
     */
    private fun renderSuccessResponse(response: TicketsResponeDAO?) {
        if (!loading) {
            // A fresh load drops the old list before the response is checked.
            openticketlist = ArrayList()
        }

        if (response!!.success != null) {

            if (response.success!!.waitForSpares != null) {
                // Count and page text are updated whenever waitForSpares is present, even when it
                // has no records.
                open_list_item_count!!.setText("Item Count : " + response.success!!.waitForSpares!!.count)
                open_list_item_page!!.setText("" + response.success!!.waitForSpares!!.page)
                Log.d("asdf", "" + response.success!!.waitForSpares!!.count)
                Log.d("asdf", "" + response.success!!.waitForSpares!!.page)

                if (response.success!!.waitForSpares!!.record != null && response.success!!.waitForSpares!!.record.size > 0) {
                    if (loading) {
                        loading = false
                        // The adapter was built on this same list object, so addAll followed by
                        // notifyDataSetChanged shows the new rows. With 10 existing rows and 5
                        // returned, 15 are shown.
                        openticketlist!!.addAll(response.success!!.waitForSpares!!.record)
                        openservicesAdpater!!.notifyDataSetChanged()
                    } else {
                        // The adapter receives the response's own list, and later pages are added
                        // into that list.
                        openticketlist = response.success!!.waitForSpares!!.record
                        openservicesAdpater = OpenservicesAdpater(activity, openticketlist, "waitForSpares")
                        spare_recyclerview!!.setAdapter(openservicesAdpater)
                        openservicesAdpater!!.notifyDataSetChanged()
                    }

                    progress_layout!!.visibility = View.GONE
                    data_layout!!.visibility = View.VISIBLE
                    empty_page!!.visibility = View.GONE
                    progress_bottom!!.visibility = View.GONE
                } else {
                    // An empty page after scrolling keeps the current rows and only hides the
                    // bottom spinner.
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


    override fun onResume() {
        super.onResume()
        // Needs the view from onCreateView, which has already run by the time of onResume.
        shimmer_view_container!!.startShimmerAnimation()
    }

    override fun onPause() {
        super.onPause()
        shimmer_view_container!!.stopShimmerAnimation()
    }

    /**
     * Two flags so that a load happens only when the fragment is both visible and started.
     * setMenuVisibility may arrive before onStart, so each side checks the other's flag.
     */
    var isVisible: Boolean? = false
    var isStarted: Boolean? = false
    override fun onStart() {
        super.onStart()
        isStarted = true
        if (isVisible!!) {
            // Each start while visible reloads the first page and requests a fresh location.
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
        // Making the fragment visible while it is started triggers the same reload and location
        // request as onStart.
        isVisible = menuVisible
        if (isVisible!! && isStarted!!) {
            OpenTicketapi("")
            fetchCurrentLocation()
        }
    }


    /**
     * Drives the shared progress dialog for the location post. A null response throws at the
     * status check.
     */
    private fun LocationResponse(response: LocationApiResponse?) {
        when (response!!.status) {
            Status.LOADING -> {
                progressDialog!!.show()
            }

            Status.SUCCESS -> {
                progressDialog!!.dismiss()
                // Non-null is asserted, so a SUCCESS without data throws.
                locationSuccessResponse(response.data!!)
            }

            Status.ERROR -> {
                progressDialog!!.dismiss()
                Toast.makeText(activity, resources.getString(R.string.errorString), Toast.LENGTH_SHORT).show()
            }

            else -> {
            }
        }
    }

    private fun locationSuccessResponse(dao: LocationResponseDAO) {

        // A non-empty success message means the post worked, so the ticket list is reloaded from
        // its first page. Otherwise the error text is shown, and it may read "null".
        if (!TextUtils.isEmpty(dao.success)) {
            Toast.makeText(activity, "" + dao.success, Toast.LENGTH_SHORT).show()
            OpenTicketapi("")
        } else {
            Toast.makeText(activity, "" + dao.error, Toast.LENGTH_SHORT).show()
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so that LocationService can act on the permission outcome for the hosting
        // activity.
        LocationService.onRequestPermissionsResult(activity!!, requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so that LocationService can handle results of activities it started, such as
        // settings prompts.
        LocationService.onActivityResult(activity!!, requestCode, resultCode)
    }

    /**
     * Only updates the companion's coordinates and address. Nothing is posted here, and
     * updateLocationUI sends the values later. The second lambda is an empty failure callback, so
     * a failed lookup keeps the previous values.
     */
    fun fetchCurrentLocation() {
        LocationService.getLocation(
                activity!!,
                { location ->
                    try {
                        // Cleared first so that the builder holds only the latest address or error
                        // message.
                        location_address.setLength(0)
                        val geocoder = Geocoder(context, Locale.getDefault())
                        val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)
                        // A null or empty geocoder result throws here, and the catch stores the
                        // exception message instead of an address.
                        location_address.append(addresses[0].getAddressLine(0))
                    } catch (e: Exception) {
                        location_address.append("" + e.message)
                    }

                    // Coordinates are updated even when geocoding failed.
                    latitude = "" + location.latitude
                    longitude = "" + location.longitude
                },
                { })
    }

}
