/*
 * Shows the signed-in user's events as a searchable, filterable list that loads more pages as it
 * scrolls, and sends the user's position for an event to a tracking API. onResume starts a fresh
 * load and a location fix. The list view model's responses come back through consumeResponse and
 * renderSuccessResponse, and the loading flag decides whether a response replaces the list or is
 * appended to it. The companion object keeps the user fields, the last coordinates and address,
 * and the location view model. updateLocationUI reads this shared state and so depends on onCreate
 * and onCreateView having already run.
 */
package com.zalsavel.biosystems.fragments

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
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.Spinner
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
import com.zalsavel.biosystems.RequestDAO.EventListModuleRequestDAO
import com.zalsavel.biosystems.RequestDAO.UpdateTrackRequestDAO
import com.zalsavel.biosystems.ResponseDAO.EventList
import com.zalsavel.biosystems.ResponseDAO.EventListModuleResponseDAO
import com.zalsavel.biosystems.ViewModeApiResponse.EventListApiResponse
import com.zalsavel.biosystems.activity.main.MainActivity
import com.zalsavel.biosystems.adapter.EventsListAdpater
import com.zalsavel.biosystems.exception.ConnectionHelper
import com.zalsavel.biosystems.exception.EndlessRecyclerOnScrollListener
import com.zalsavel.biosystems.exception.ItemClickListener
import com.zalsavel.biosystems.exception.LocationService
import com.zalsavel.biosystems.exception.sharedPreference
import com.zalsavel.biosystems.fragments.MyDocument.adapter.SpinnerCustomAdapter
import com.zalsavel.biosystems.modelResonse.LocationApiResponse
import com.zalsavel.biosystems.modelResonse.LocationResponseDAO
import com.zalsavel.biosystems.modelResonse.LocationViewModel
import com.zalsavel.biosystems.utils.Constant
import com.zalsavel.biosystems.utils.Status
import com.zalsavel.biosystems.utils.ViewModelFactory
import com.zalsavel.biosystems.viewModel.EventListViewModel

import java.util.Locale

import javax.inject.Inject

import kotlin.jvm.JvmStatic

/**
 * Before onCreate runs, injection fills viewModelFactory. onCreateView reads the views and the
 * user fields that the request and response handlers then use.
 */
class EventsFragment : Fragment() {

    private lateinit var viewModel: EventListViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    var progressDialog: ProgressDialog? = null
    var listener: ItemClickListener? = null
    private var rootview: View? = null

    /**
     * True only while a scroll-triggered page request is in flight. When it is true, responses
     * append records and show the bottom spinner. When it is false, they replace the list and use
     * the full-screen progress layout.
     */
    var loading = false
    /**
     * Backs the adapter. A fresh load replaces it with the response's records, and paging appends
     * to the same list object.
     */
    var openticketlist: MutableList<EventList>? = null
    var eventsAdpater: EventsListAdpater? = null

    /**
     * Sent as the filter id with every list request. It starts from the "tag" argument, is changed
     * by the spinner, and decides which spinner entry is selected first.
     */
    var fillter_id = ""
    var fillter_name = ""
    var simpleSearchView: SearchView? = null
    /**
     * Sent as the search text with every list request. It is empty until a query is submitted and
     * goes back to empty when the query text is cleared.
     */
    var search_value = ""
    var fillterName = ""
    /**
     * Holds the filter entries shown in the spinner. It stays null or empty until a response
     * brings view names.
     */
    var fillterlist: List<FillterResponelist>? = null


    /**
     * This state is static, so every instance of the fragment shares it, and updateLocationUI can
     * read it without a fragment reference.
     */
    companion object {
        var User_id = ""
        var MobilePhone = ""
        var User_name = ""
        /**
         * These defaults are sent by updateLocationUI until fetchCurrentLocation receives a location fix
         * and overwrites both values.
         */
        var latitude = "13.088376"
        var longitude = "80.054412"
        val location_address = java.lang.StringBuilder()
        /**
         * onCreate assigns this. If updateLocationUI is called before any EventsFragment has been
         * created, it throws because the property is not initialised.
         */
        lateinit var locationViewModel: LocationViewModel

        @JvmStatic
        fun updateLocationUI(
            ticketid: String,
            mobile: String,
            trackname: String,
            tracktype: String,
            context: Context
        ) {

            // Sends the opposite of the current state: "Check In" becomes "Check Out", and any
            // other value, including "Check Out", becomes "Check In".
            var tracktype_value = "Check In"
            if (tracktype == "Check In") {
                tracktype_value = "Check Out"
            }

            val updateTrackRequestDAO = UpdateTrackRequestDAO()

            // The user id is sent with a literal prefix, so a User_id of "42" is sent as "19x42".
            updateTrackRequestDAO.setAssignedUserId("19x${User_id}")
            updateTrackRequestDAO.setLat("" + latitude)
            updateTrackRequestDAO.setLongi("" + longitude)
            updateTrackRequestDAO.setMobile(MobilePhone)
            updateTrackRequestDAO.setTrackname("" + User_name)
            updateTrackRequestDAO.setTracktype("" + tracktype_value)
            // Holds either the geocoded address line or an exception message from fetchCurrentLocation, so
            // the text sent here may be an error rather than an address.
            updateTrackRequestDAO.setTrackerror("" + location_address)
            updateTrackRequestDAO.setRelatedModule("Events")
            updateTrackRequestDAO.setRelatedId("" + ticketid)

            // Logs the request body as JSON.
            Log.d("gson", Gson().toJson(updateTrackRequestDAO))

            // With no connection, nothing is sent and the caller gets no feedback.
            if (ConnectionHelper.isConnected(context)) {
                // The result reaches the LocationResponse observer that onCreate registered on
                // this shared view model.
                locationViewModel.hittpEventLocationApi(User_id, updateTrackRequestDAO)
            }
        }


    }

    var spare_recyclerview: RecyclerView? = null
    var shimmer_view_container: ShimmerFrameLayout? = null
    var open_list_item_count: TextView? = null
    var open_list_item_page: TextView? = null
    var select_item: Int = 0

    private var data_layout: FrameLayout? = null
    private var empty_page: TextView? = null
    private var progress_bottom: ProgressBar? = null
    private var progress_layout: LinearLayout? = null
    private var custom_fillter_lay: LinearLayout? = null
    private var custom_fillter_spn: Spinner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity!!.application as MyApplication).getAppComponent().doInjection(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory)[EventListViewModel::class.java]

        // The observer is tied to the fragment's lifecycle, so responses are delivered only while
        // the fragment is at least started.
        viewModel.eventListResponse().observe(this, Observer { consumeResponse(it) })


        locationViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(LocationViewModel::class.java)
        locationViewModel.LocationResponse().observe(this, Observer { LocationResponse(it) })


        // Prepares the location helper before onResume calls fetchCurrentLocation.
        LocationService.init(activity!!)
        progressDialog = Constant.getProgressDialog(activity!!, "Please wait...")


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootview = inflater.inflate(R.layout.customer_fragment, container, false)
        Constant.getFirebaseAnalytics(
            activity!!,
            "6", "MyCustomerFragment"
        )
        // If a stored value is missing, the "" default is used. The !! asserts that readString
        // returned a non-null value.
        User_id = sharedPreference.readString(activity!!, sharedPreference.Userid, "")!!
        User_name = sharedPreference.readString(activity!!, sharedPreference.UserName, "")!!
        MobilePhone = sharedPreference.readString(activity!!, sharedPreference.MobilePhone, "")!!

        if (arguments != null) {
            // This cast throws if the arguments bundle exists but has no "tag" string.
            fillter_id = arguments!!.getString("tag") as String
        }

        select_item = 0

        spare_recyclerview = rootview!!.findViewById(R.id.spare_recyclerview)

        progress_layout = rootview!!.findViewById(R.id.progress_layout)
        data_layout = rootview!!.findViewById(R.id.data_layout)
        progress_bottom = rootview!!.findViewById(R.id.progress_bottom)
        empty_page = rootview!!.findViewById(R.id.empty_page)
        shimmer_view_container = rootview!!.findViewById(R.id.shimmer_view_container)
        open_list_item_count = rootview!!.findViewById(R.id.open_list_item_count)
        open_list_item_page = rootview!!.findViewById(R.id.open_list_item_page)
        custom_fillter_lay = rootview!!.findViewById(R.id.custom_fillter_lay)
        custom_fillter_spn = rootview!!.findViewById(R.id.custom_fillter_spn)
        // The item count label stays hidden, even though renderSuccessResponse still sets its
        // text.
        open_list_item_count!!.visibility = View.GONE
        open_list_item_page!!.visibility = View.VISIBLE
        simpleSearchView = rootview!!.findViewById(R.id.simpleSearchView)

        val linearLayoutManager = LinearLayoutManager(activity)

        spare_recyclerview!!.layoutManager = linearLayoutManager
        spare_recyclerview!!.setHasFixedSize(false)

        // Show the FAB when flinging up, hide it when flinging down
        spare_recyclerview!!.setOnFlingListener(object : RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                if (velocityY < 0) {
                    (context as MainActivity).fab_show("")
                } else if (velocityY > 0) {
                    (context as MainActivity).fab_hide("")
                }
                // Returning false lets the RecyclerView carry out its normal fling.
                return false
            }
        })



        spare_recyclerview!!.setOnScrollListener(object :
            EndlessRecyclerOnScrollListener(linearLayoutManager) {
            override fun onLoadMore(current_page: Int) {
                // This is set before the request so that consumeResponse and renderSuccessResponse
                // treat the reply as an extra page. With current_page 3, the request page is
                // "2-3".
                loading = true
                // Page range requested from the server, e.g. "1-2"
                val request_Page =
                    "${current_page - 1}" + "-" + current_page + ""
                Log.d("current_page", "current_page:$request_Page")
                Log.d("current_page", "current_page:$current_page")

                eventListApi(request_Page)
            }
        })

        custom_fillter_spn!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(parent: AdapterView<*>) {
            }

            // Selecting an entry starts a fresh load with that filter. Setting the adapter or
            // calling setSelection in renderSuccessResponse can also fire this and trigger a
            // reload.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Entries can only be selected after renderSuccessResponse has filled fillterlist
                // and the spinner adapter, which happens in that order.
                if (fillterlist!!.isNotEmpty()) {
                    fillter_id = fillterlist!![position].cvid
                    fillter_name = fillterlist!![position].viewname
                    loading = false
                    eventListApi("")
                }
            }
        }


        // Clicks are ignored.
        listener = object : ItemClickListener {
            override fun onClick(view: View, i: Int) {
            }
        }


        // Starts in the full-screen loading state until the first response arrives.
        progress_layout!!.visibility = View.VISIBLE
        data_layout!!.visibility = View.GONE
        empty_page!!.visibility = View.GONE
        progress_bottom!!.visibility = View.GONE


        simpleSearchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                search_value = query
                loading = false
                eventListApi("")
                // Returning false lets the SearchView carry out its default handling of the
                // submit.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Reload the unfiltered list once the search text is cleared
                if (newText.isEmpty()) {
                    search_value = ""
                    loading = false
                    eventListApi("")
                }
                return false
            }

        })




        return rootview
    }


    /**
     * An empty pageno means a fresh first load. The scroll listener passes ranges such as "2-3".
     */
    private fun eventListApi(pageno: String) {

        val eventListModuleRequestDAO = EventListModuleRequestDAO()
        eventListModuleRequestDAO.setPage(pageno)
        eventListModuleRequestDAO.setSearch(search_value)
        eventListModuleRequestDAO.setFilterid(fillter_id)

        Log.d("gson", Gson().toJson(eventListModuleRequestDAO))

        if (ConnectionHelper.isConnected(activity)) {
            viewModel.hittpEventListApi(User_id, eventListModuleRequestDAO)
        } else {
            // No request goes out, so a page that a scroll asked for is no longer awaited.
            loading = false
            ConnectionHelper.snackbar(rootview, context, false)
        }
    }


    /**
     * Only the loading flag decides which progress indicator appears and whether an error clears
     * the screen or just hides the bottom spinner.
     */
    private fun consumeResponse(apiResponse: EventListApiResponse) {
        when (apiResponse.status) {
            Status.LOADING -> {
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
                Toast.makeText(context, resources.getString(R.string.errorString), Toast.LENGTH_SHORT)
                    .show()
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
                progress_bottom!!.visibility = View.GONE
            }
        }
    }


    private fun renderSuccessResponse(response: EventListModuleResponseDAO) {
        // A fresh load drops the current list before the response is applied.
        if (!loading) {
            openticketlist = ArrayList()
        }
        if (response.success) {
            open_list_item_count!!.text = "Item Count : " + response.result.recordcount
            // Shows the page information returned by the server in the visible label.
            open_list_item_page!!.text = "" + response.result.pageValues

            if (!response.result.records.isNullOrEmpty()) {

                // When paging, new records are appended, which relies on eventsAdpater having
                // been built by an earlier non-paging load that returned records.
                if (loading) {
                    openticketlist!!.addAll(response.result.records)
                    eventsAdpater!!.notifyDataSetChanged()
                } else {
                    // The adapter is rebuilt around the new list object, so later appends to
                    // openticketlist show up after notifyDataSetChanged.
                    openticketlist = response.result.records
                    eventsAdpater = EventsListAdpater(activity, openticketlist!!, "Events")
                    spare_recyclerview!!.adapter = eventsAdpater
                    eventsAdpater!!.notifyDataSetChanged()
                }
                progress_bottom!!.visibility = View.GONE
                progress_layout!!.visibility = View.GONE
                data_layout!!.visibility = View.VISIBLE
                empty_page!!.visibility = View.GONE
                loading = false

            } else {
                // On an empty page, paging stops without touching the visible list. On an empty
                // fresh load, the empty page is shown.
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
            // When the request fails, the same split applies: a failed page keeps the list, and a
            // failed fresh load shows the empty page.
            if (loading) {
                loading = false
                progress_bottom!!.visibility = View.GONE
            } else {
                progress_layout!!.visibility = View.GONE
                data_layout!!.visibility = View.GONE
                empty_page!!.visibility = View.VISIBLE
            }
        }

        // The filter spinner is filled only once, from the first response that carries view names
        if (fillterlist.isNullOrEmpty()) {
            // If the response has no view names, the list stays an empty ArrayList. The check
            // above is then true again on the next response, so filling is retried until a
            // response carries view names.
            fillterlist = ArrayList()
            if (!response.result.viewnames.isNullOrEmpty()) {
                fillterlist = response.result.viewnames

                val spinnerCustomAdapter =
                    SpinnerCustomAdapter(activity, fillterlist)
                custom_fillter_spn!!.adapter = spinnerCustomAdapter
                // Preselects the entry whose cvid matches fillter_id. If several entries match,
                // the last one wins. If none match, the spinner keeps its default first entry.
                for (n in 0 until fillterlist!!.size) {
                    if (fillterlist!![n].cvid == fillter_id) {
                        custom_fillter_spn!!.setSelection(n)
                    }
                }
                custom_fillter_lay!!.visibility = View.VISIBLE
            } else {
                custom_fillter_lay!!.visibility = View.GONE
            }
        }
    }

    /**
     * Each time the fragment resumes, it does a full reload from the first page with the current
     * search and filter, and asks for a new location fix.
     */
    override fun onResume() {
        super.onResume()
        eventListApi("")
        shimmer_view_container!!.startShimmerAnimation()
        (context as MainActivity).Notification_count_api()

        fetchCurrentLocation()
    }

    override fun onPause() {
        super.onPause()
        shimmer_view_container!!.stopShimmerAnimation()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes permission results to the location helper so that a pending location request can
        // go on.
        LocationService.onRequestPermissionsResult(activity!!, requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes activity results, such as those from a location settings prompt, to the location
        // helper.
        LocationService.onActivityResult(activity!!, requestCode, resultCode)
    }


    /**
     * Runs asynchronously and changes only the companion fields that updateLocationUI sends later.
     * The failure callback is empty, so if no fix arrives, the earlier values stay.
     */
    fun fetchCurrentLocation() {
        LocationService.getLocation(activity!!, {
            try {
                // Clears the previous address first, so the builder only ever holds the result of
                // this fix.
                location_address.setLength(0)
                val geocoder =
                    Geocoder(context, Locale.getDefault())
                val addresses =
                    geocoder.getFromLocation(
                        it.latitude,
                        it.longitude,
                        1
                    ) // Here 1 represent max location result to returned
                // If the geocoder returns no results, addresses[0] throws and the catch below
                // stores the exception message instead.
                location_address.append("" + addresses[0].getAddressLine(0))
            } catch (exception: kotlin.Exception) {
                location_address.append("" + exception.message)
            }

            // The coordinates are stored whether or not the geocoding succeeded.
            latitude = "" + it.latitude
            longitude = "" + it.longitude
        }, {})
    }

    /**
     * A blocking progress dialog covers the location request. Statuses other than these three are
     * ignored.
     */
    private fun LocationResponse(response: LocationApiResponse) {
        when (response.status) {
            Status.LOADING -> {
                progressDialog!!.show()
            }

            Status.SUCCESS -> {
                progressDialog!!.dismiss()
                locationSuccessResponse(response.data!!)
            }
            Status.ERROR -> {
                progressDialog!!.dismiss()
                Toast.makeText(
                    activity,
                    resources.getString(R.string.errorString),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * A non-empty success text means the track was recorded. The list is then reloaded fresh from
     * the first page, probably to show the new state.
     */
    private fun locationSuccessResponse(dao: LocationResponseDAO) {
        if (!TextUtils.isEmpty(dao.success)) {
            Toast.makeText(activity, "" + dao.success, Toast.LENGTH_SHORT).show()
            loading = false
            eventListApi("")
        } else {
            Toast.makeText(activity, "" + dao.error, Toast.LENGTH_SHORT).show()

        }
    }

}
