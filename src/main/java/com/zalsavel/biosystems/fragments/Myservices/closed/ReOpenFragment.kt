/*
 * Shows a paged, searchable list taken from the ReOpen part of a ticket-search response, and
 * reports the device location. OpenTicketapi builds a request from the page value and search text
 * and sends it through OpenViewModel. consumeResponse and renderSuccessResponse receive each
 * result through LiveData and switch among a full-screen progress view, the list and an empty
 * page. The loading flag separates a fresh load, which replaces the list, from a scroll-triggered
 * page, which appends to it. Location work goes through LocationService and LocationViewModel, and
 * the shared user and position values sit in the companion object for updateLocationUI.
 */
package com.zalsavel.biosystems.fragments.Myservices.closed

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

import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

/**
 * Lifecycle order matters: onCreate injects the factory and registers observers, onCreateView
 * binds the views that later callbacks dereference with !!, and a load starts only once onStart
 * and setMenuVisibility have both reported true.
 */
class ReOpenFragment : Fragment() {
    /**
     * Filled by doInjection in onCreate; both view models come from it, so it must be set before
     * either ViewModelProviders call.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: OpenViewModel
    private var rootview: View? = null
    var progressDialog: ProgressDialog? = null
    var closed_recyclerview: RecyclerView? = null
    private var progress_layout: LinearLayout? = null
    private var data_layout: FrameLayout? = null
    private var empty_page: TextView? = null
    var shimmer_view_container: ShimmerFrameLayout? = null
    /**
     * A load needs both isVisible and isStarted; whichever of onStart and setMenuVisibility finds
     * the other already true sends the request.
     */
    var isVisible: Boolean? = false
    var isStarted: Boolean? = false

    var open_list_item_count:TextView?=null
    var open_list_item_page:TextView?=null

    var openservicesAdpater: OpenservicesAdpater? = null

    /*endless*/
    var loading = false
    private var progress_bottom: ProgressBar? = null
    /**
     * Null until the first render; a fresh success replaces it with the response's record list,
     * and later pages are appended to it before the adapter is notified.
     */
    var openticketlist: MutableList<TicketsRecordlList>? = null

    /**
     * Page value last sent by a scroll, in the form previous-current, for example "2-3" for page
     * 3.
     */
    var pageno = ""
    var simpleSearchView: SearchView? = null
    /**
     * Current search text; every request reads it, so scrolled pages during a search keep the same
     * filter.
     */
    var search_value =""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity!!.application as MyApplication).appComponent.doInjection(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(OpenViewModel::class.java)
        // Observed with the fragment as lifecycle owner, so results arrive only while it is at
        // least started and the observer is dropped when it is destroyed.
        viewModel.TickResponse().observe(this,
            Observer<MyServiceApiResponse> { response ->
                consumeResponse(
                    response
                )
            })


        // Initialised once per fragment before fetchCurrentLocation requests a location.
        LocationService.init(activity!!)
        // Overwrites the shared companion field, so updateLocationUI always uses the view model of
        // the most recently created instance.
        locationViewModel = ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(LocationViewModel::class.java)
        locationViewModel.LocationResponse().observe(
            this,
            Observer<LocationApiResponse> { response ->
                LocationResponse(response)
            })
        // Created once and reused for every location request; shown on LOADING and dismissed on
        // SUCCESS or ERROR.
        progressDialog = Constant.getProgressDialog(activity!!, "Please wait...")

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootview = inflater.inflate(R.layout.closed_fragment, container, false)
        Constant.getFirebaseAnalytics(activity!!, "10", "ReOpenFragment")
        closed_recyclerview = rootview!!.findViewById(R.id.closed_recyclerview)
        progress_layout = rootview!!.findViewById(R.id.progress_layout)
        data_layout = rootview!!.findViewById(R.id.data_layout)
        empty_page = rootview!!.findViewById(R.id.empty_page)
        shimmer_view_container = rootview!!.findViewById(R.id.shimmer_view_container)

        open_list_item_count = rootview!!.findViewById(R.id.open_list_item_count)
        open_list_item_page = rootview!!.findViewById(R.id.open_list_item_page)
        progress_bottom = rootview!!.findViewById<View>(R.id.progress_bottom) as ProgressBar

        // The count label stays hidden even though renderSuccessResponse keeps writing its text.
        open_list_item_count!!.visibility = View.GONE

        simpleSearchView=rootview!!.findViewById(R.id.simpleSearchView)

        // These fill the companion fields read by OpenTicketapi and updateLocationUI; an unset
        // preference yields the empty default passed here.
        User_name = sharedPreference.readString(activity!!, sharedPreference.UserName, "")
        User_id = sharedPreference.readString(activity!!, sharedPreference.Userid, "")
        MobilePhone = sharedPreference.readString(activity!!, sharedPreference.MobilePhone, "")

        val linearLayoutManager  = LinearLayoutManager(activity)
        closed_recyclerview!!.layoutManager = linearLayoutManager
        closed_recyclerview!!.setHasFixedSize(false)
        // onLoadMore sets loading before sending, so the LOADING, SUCCESS and ERROR handlers treat
        // the result as an appended page, not a fresh list.
        closed_recyclerview!!.setOnScrollListener(object :
            EndlessRecyclerOnScrollListener(linearLayoutManager) {
            override fun onLoadMore(current_page: Int) {
                loading = true
                // For current_page 3 this sends "2-3"; for current_page 2 it sends "1-2".
                pageno = (current_page - 1).toString() + "-" + current_page
                Log.d("current_page", "current_page:$pageno")
                Log.d("current_page", "current_page:$current_page")

                OpenTicketapi(pageno)
            }
        })


        // Starts in the full-screen progress state until the first response arrives.
        progress_layout!!.visibility = View.VISIBLE
        data_layout!!.visibility = View.GONE
        empty_page!!.visibility = View.GONE
        progress_bottom!!.visibility = View.GONE



        simpleSearchView!!.setOnQueryTextListener(object :SearchView.OnQueryTextListener{
            // Submitting stores the query and reloads with an empty page value, the same request
            // onStart sends; returning false leaves the SearchView's default submit handling in
            // place.
            override fun onQueryTextSubmit(query: String): Boolean {

                search_value=query
                OpenTicketapi("")
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Only clearing the box resets the filter and reloads; other typing sends nothing
                // until submit.
                if (newText.length<=0)
                {
                    search_value=""
                    OpenTicketapi("")
                }

                return false
            }

        })

        return rootview
    }

    /**
     * pageno comes from onLoadMore or is empty for a fresh load; search_value is added to every
     * request.
     */
    private fun OpenTicketapi(pageno: String) {
        if (ConnectionHelper.isConnected(activity)) {
             val ticketSearchRequestDAO = TicketSearchRequestDAO()
            ticketSearchRequestDAO.setDashboard("5")
            ticketSearchRequestDAO.setPage(pageno)
            ticketSearchRequestDAO.setSearch(search_value)
            ticketSearchRequestDAO.setService("")
            // The result returns through the TickResponse observer into consumeResponse, not as a
            // return value.
            viewModel.hittpticketApi(User_id, ticketSearchRequestDAO)
        } else {
            // No request goes out, so a page that a scroll asked for is no longer awaited.
            loading = false
            ConnectionHelper.snackbar(rootview, context, false)
        }
    }

    /**
     * Handles one response status; loading decides whether progress shows as the bottom spinner
     * for a next page or as the full-screen layout.
     */
    private fun consumeResponse(apiResponse: MyServiceApiResponse?) {
        (context as MainActivity).hideKeyboard()
        when (apiResponse!!.status) {
            Status.LOADING -> {
                // During a page load the list stays visible and only the bottom spinner shows.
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
                // On a failed page the list stays and only the bottom spinner is hidden; loading
                // is cleared below so the next scroll can request again.
                Toast.makeText(context,resources.getString(R.string.errorString),Toast.LENGTH_SHORT).show()
                progress_bottom!!.visibility = View.GONE
                if (!loading) {
                    progress_layout!!.visibility = View.GONE
                    data_layout!!.visibility = View.GONE
                    empty_page!!.visibility = View.VISIBLE
                }
            }
        }
        // Any status other than LOADING or SUCCESS ends a fresh load on the empty page with the
        // list hidden; a failed page leaves the list in place.
        if (!(apiResponse.status == Status.LOADING || apiResponse.status == Status.SUCCESS)) {
            if (!loading) {
                progress_layout!!.visibility = View.GONE
                data_layout!!.visibility = View.GONE
                empty_page!!.visibility = View.VISIBLE
            }
            loading = false
        }
    }

    /**
     * Only a fresh load starts a new list; with loading true the current list is kept for
     * appending.
     */
    private fun renderSuccessResponse(response: TicketsResponeDAO?) {
        if (!loading) {
            openticketlist = ArrayList()
        }

        if (response!!.getSuccess() != null) {

            if (response.getSuccess().getReOpen() != null) {

                // Labels are overwritten on every success, appended pages included, so they always
                // show the latest response's count and page.
                open_list_item_count!!.text ="Item Count : "+ response.getSuccess().getReOpen().getCount()
                open_list_item_page!!.text=""+ response.getSuccess().getReOpen().getPage()
                Log.d("asdf",""+ response.getSuccess().getReOpen().getCount())
                Log.d("asdf",""+ response.getSuccess().getReOpen().getPage())



                if(response.getSuccess().getReOpen().getRecord()!=null){
                    if (response.getSuccess().getReOpen().getRecord().size>0){
                        // Appending needs the adapter built by an earlier non-empty fresh load;
                        // clearing loading afterwards lets further scrolling request another page.
                        if (loading) {
                            openticketlist!!.addAll(response.getSuccess().getReOpen().getRecord())
                            openservicesAdpater!!.notifyDataSetChanged()
                            loading = false
                        } else {
                            // A fresh load replaces the list with the response's records and
                            // attaches a new adapter, dropping any earlier pages.
                            openticketlist = response.getSuccess().getReOpen().getRecord()
                            openservicesAdpater =
                                OpenservicesAdpater(activity, openticketlist,"ReOpen")
                            closed_recyclerview!!.adapter = openservicesAdpater
                            openservicesAdpater!!.notifyDataSetChanged()
                        }




                        // Both paths end with the list shown and every progress view hidden.
                        progress_layout!!.visibility = View.GONE
                        data_layout!!.visibility = View.VISIBLE
                        empty_page!!.visibility = View.GONE
                        progress_bottom!!.visibility = View.GONE
                    }
                    else{
                        // An empty page while scrolling just ends the append and keeps the list;
                        // an empty fresh result shows the empty page.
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
                else{

                    // A missing record list is handled the same way as an empty one.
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
                // A missing ReOpen section is handled the same way.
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
            // A missing success body is handled the same way.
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
        // The shimmer runs only while the fragment is resumed.
        shimmer_view_container!!.startShimmerAnimation()
    }

    override fun onPause() {
        super.onPause()
        shimmer_view_container!!.stopShimmerAnimation()
    }

    override fun onStart() {
        super.onStart()
        isStarted = true
        // Loads only if setMenuVisibility already reported visible; otherwise the load waits for
        // that call.
        if (isVisible!!) {
            OpenTicketapi("")
            fetchCurrentLocation()
        }
    }

    override fun onStop() {
        super.onStop()
        // Cleared so that a visibility change while stopped sends no request.
        isStarted = false
    }

    /**
     * Each switch to visible while started reloads the list from an empty page value and fetches
     * the location again.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        isVisible = menuVisible
        if (isVisible!!) {
            if (isStarted!!) {
                OpenTicketapi("")
                fetchCurrentLocation()
            }
        }
    }

    /**
     * Drives the shared progress dialog from the status of the location request.
     */
    private fun LocationResponse(response: LocationApiResponse?) {
        when (response!!.status) {
            Status.LOADING -> {
                progressDialog!!.show()
            }
            Status.SUCCESS -> {
                progressDialog!!.dismiss()
                locationSuccessResponse(response.data)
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

    private fun locationSuccessResponse(dao: LocationResponseDAO?) {
        // A non-empty success message is shown and the list is reloaded; otherwise the error text
        // is shown and nothing is reloaded.
        if (!TextUtils.isEmpty(dao!!.getSuccess())) {
            Toast.makeText(activity, "" + dao.getSuccess(), Toast.LENGTH_SHORT).show()
            OpenTicketapi("")
        } else {
            Toast.makeText(activity, "" + dao.getError(), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Passes permission results on to LocationService together with the activity, so init in
     * onCreate must have run.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        LocationService.onRequestPermissionsResult(
            activity!!,
            requestCode,
            grantResults
        )
    }

    /**
     * Passes activity results on to LocationService; requestCode and resultCode go through, the
     * data intent does not.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LocationService.onActivityResult(activity!!, requestCode, resultCode)
    }

    /**
     * Asks LocationService for a position; only the first lambda acts on it, updating the shared
     * address and coordinates.
     */
    fun fetchCurrentLocation() {
        LocationService.getLocation(activity!!,
            { location ->


                try {
                    // Cleared first so each fix replaces the previous address instead of adding to
                    // it.
                    location_address.setLength(0)

                    val lat = location.latitude
                    val lng = location.longitude
                    val geocoder = Geocoder(
                        context, Locale
                            .getDefault()
                    )
                    // 1 is the maximum number of results
                    val addresses =
                        geocoder.getFromLocation(lat, lng, 1)


                    // Takes the first address line; an empty result list or a geocoder failure
                    // throws and lands in the catch, which stores the exception message instead of
                    // an address.
                    location_address.append(addresses[0].getAddressLine(0))
                } catch (e: Exception) {
                    location_address.append("" + e.message)
                }


                // Coordinates are stored whether or not the address lookup succeeded, as strings
                // for the request DAO.
                latitude = "" + location.latitude
                longitude = "" + location.longitude

            }) {

        }
    }


    /**
     * Shared by every instance of the fragment; updateLocationUI reads the values last written by
     * onCreateView and fetchCurrentLocation.
     */
    companion object {
        /**
         * Set by every onCreate; updateLocationUI throws on this lateinit access if no instance
         * has been created yet.
         */
        lateinit var locationViewModel: LocationViewModel
        var User_id = ""
        var MobilePhone = ""
        var User_name = ""
        /**
         * These defaults are what updateLocationUI sends until the first location fix overwrites
         * them.
         */
        var latitude = "13.088376"
        var longitude = "80.054412"
        /**
         * Holds either the geocoded address line or an error message from the last fix, and is
         * sent as the track error field.
         */
        val location_address = StringBuilder()

        @JvmStatic
        fun updateLocationUI(
            ticketid: String,
            mobile: String,
            trackname: String,
            tracktype: String,
            context: Context
        ) {
            // Fills the request only from the shared fields, so it carries the last user details
            // and position written by any instance; ticketid goes to the call itself, not into the
            // DAO.
            val locationrequestDao = LocationRequestDAO()
            locationrequestDao.setAssignedUserId("" + User_id)
            locationrequestDao.setLat("" + latitude)
            locationrequestDao.setLongi("" + longitude)
            locationrequestDao.setMobile(MobilePhone)
            locationrequestDao.setTrackname("" + User_name)
            locationrequestDao.setTracktype("" + tracktype)
            locationrequestDao.setTrackerror("" + location_address)
           Log.d("gson",Gson().toJson(locationrequestDao))
            // Without a connection nothing is sent and the caller gets no signal; with one, the
            // result reaches the LocationResponse observer of the instance that created this view
            // model.
            if (ConnectionHelper.isConnected(context)) {

                locationViewModel.hittpLocationApi(
                    ticketid,
                    User_id,
                    locationrequestDao
                )

           }
        }

    }
}
