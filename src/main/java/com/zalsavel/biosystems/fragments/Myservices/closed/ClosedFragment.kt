/*
 * Shows a paged, searchable list of closed service records and sends the user's location on
 * request. OpenTicketapi builds a TicketSearchRequestDAO and hands it to OpenViewModel. The answer
 * comes back through the TickResponse observer into consumeResponse and renderSuccessResponse,
 * where the shared loading flag decides whether a page is appended or the list is replaced. A
 * fresh load runs only once the fragment is both started and menu-visible. The companion object
 * keeps the coordinates and address stored by fetchCurrentLocation; updateLocationUI posts them
 * through a LocationViewModel that onCreate must have assigned first.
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

class ClosedFragment  : Fragment() {
    /**
     * Filled by the doInjection call in onCreate; it must be set before either ViewModelProviders
     * lookup, or the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: OpenViewModel
    private var rootview: View? = null
    var closed_recyclerview: RecyclerView?=null
    var shimmer_view_container: ShimmerFrameLayout? = null
    private var data_layout : FrameLayout? = null
    private var progress_layout: LinearLayout? = null
    private var progress_bottom: ProgressBar? = null
    private var empty_page: TextView? = null
    var openservicesAdpater: OpenservicesAdpater? = null
    /**
     * The list the adapter shows: a fresh load swaps in the server's record list, and a page load
     * appends to it in place.
     */
    var openticketlist: MutableList<TicketsRecordlList>? = null
    var open_list_item_count: TextView? = null
    var open_list_item_page: TextView? = null
    var simpleSearchView : SearchView? = null
    var progressDialog: ProgressDialog? = null
    /**
     * Set from setMenuVisibility; together with isStarted it decides when a fresh load starts.
     */
    var isVisible: Boolean? = false
    var isStarted: Boolean? = false
    /**
     * True while a scroll-triggered page is outstanding. It makes LOADING show only the bottom
     * spinner and makes a success append rather than replace.
     */
    var loading: Boolean = false
    var pageno: String = ""
    /**
     * Sent with every request, so pages fetched after a search keep the same filter.
     */
    var search_value : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity!!.application as MyApplication).appComponent.doInjection(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(OpenViewModel::class.java)

        // The fragment is the lifecycle owner, so this observer stays registered for the
        // fragment's whole life.
        viewModel.TickResponse()
            .observe(this, Observer<MyServiceApiResponse> { this.consumeResponse(it) })

        LocationService.init(activity!!)

        // This writes the shared companion field, so the fragment created most recently owns the
        // view model that updateLocationUI posts through.
        locationViewModel = ViewModelProviders.of(this, viewModelFactory).get(LocationViewModel::class.java)

        locationViewModel.LocationResponse()
            .observe(this, Observer<LocationApiResponse> { this.LocationResponse(it) })

        progressDialog = Constant.getProgressDialog(activity!!, "Please wait...")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        rootview= inflater.inflate(R.layout.closed_fragment, container, false)
        // The "9" argument is passed through unchanged.
        Constant.getFirebaseAnalytics(activity!!,"9","ClosedFragment")
        closed_recyclerview = rootview!!.findViewById(R.id.closed_recyclerview)
        progress_layout = rootview!!.findViewById(R.id.progress_layout)
        data_layout = rootview!!.findViewById(R.id.data_layout)
        empty_page = rootview!!.findViewById(R.id.empty_page)
        shimmer_view_container = rootview!!.findViewById(R.id.shimmer_view_container)
        open_list_item_count = rootview!!.findViewById(R.id.open_list_item_count)
        open_list_item_page = rootview!!.findViewById(R.id.open_list_item_page)
        progress_bottom = rootview!!.findViewById(R.id.progress_bottom)
        // The count label starts hidden, although renderSuccessResponse still writes its text.
        open_list_item_count!!.visibility=View.GONE
        simpleSearchView = rootview!!.findViewById(R.id.simpleSearchView)


        // Stored in the companion so that both the list request and updateLocationUI can read
        // them. A missing preference gives an empty string.
        User_id = sharedPreference.readString(activity!!,sharedPreference.Userid,"")
        User_name = sharedPreference.readString(activity!!,sharedPreference.UserName,"")
        MobilePhone = sharedPreference.readString(activity!!,sharedPreference.MobilePhone,"")

        /**-------Create a layout manager--------**/
        val linearLayoutManager = LinearLayoutManager(activity)


        closed_recyclerview!!.setLayoutManager(linearLayoutManager)
        closed_recyclerview!!.setHasFixedSize(false)
        closed_recyclerview!!.setOnScrollListener(object : EndlessRecyclerOnScrollListener(linearLayoutManager) {
            // For example, current_page 3 becomes pageno "2-3".
            override fun onLoadMore(current_page: Int) {
                loading = true
                // page is requested as "<previous>-<current>"
                pageno = (current_page - 1).toString()+"-"+current_page
                Log.d("current_page","current_page:"+pageno)
                Log.d("current_page","current_page:"+current_page)
                OpenTicketapi(pageno)
            }
        })
        // The full-screen progress stays up until the first response arrives.
        progress_layout!!.visibility=View.VISIBLE
        data_layout!!.visibility=View.GONE
        empty_page!!.visibility=View.GONE
        progress_bottom!!.visibility=View.GONE

        simpleSearchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // A submitted query restarts from an empty page value, so the result replaces the list
            // unless a scrolled page is still pending.
            override fun onQueryTextSubmit(query: String): Boolean {
                search_value = query
                OpenTicketapi("")
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Clearing the box drops the filter and reloads the unfiltered list. Returning
                // false in both callbacks keeps the SearchView's default handling.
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
     * Nothing is returned here: an empty pageno means a fresh load, and the result arrives later
     * through the TickResponse observer.
     */
    private fun OpenTicketapi(pageno:String) {

        /*--------Check Network availability ---------*/
        if (ConnectionHelper.isConnected(activity)) {
            var ticketSearchRequestDAO : TicketSearchRequestDAO = TicketSearchRequestDAO()
            ticketSearchRequestDAO.dashboard = "3"
            ticketSearchRequestDAO.page = pageno
            ticketSearchRequestDAO.search = search_value
            ticketSearchRequestDAO.service = ""
            viewModel.hittpticketApi(User_id,ticketSearchRequestDAO)

        } else {
            // No request goes out, so a page that a scroll asked for is no longer awaited.
            loading = false
            ConnectionHelper.snackbar(rootview, context, false)
        }

    }

    private fun consumeResponse(apiResponse: MyServiceApiResponse) {

        // Any status other than the three handled here falls to the last branch and shows the
        // empty page.
        when (apiResponse.status) {
            Status.LOADING -> {
                if(loading){
                    progress_bottom!!.visibility=View.VISIBLE
                }else{
                    progress_layout!!.visibility=View.VISIBLE
                    data_layout!!.visibility=View.GONE
                    empty_page!!.visibility=View.GONE
                }

            }

            // SUCCESS is taken to carry data; a null payload throws here.
            Status.SUCCESS -> renderSuccessResponse(apiResponse.data!!)

            Status.ERROR -> {
                Toast.makeText(context,resources.getString(R.string.errorString),Toast.LENGTH_SHORT).show()
                // A failed page leaves the list in place. A failed fresh load shows the empty page.
                if (loading) {
                    progress_bottom!!.visibility=View.GONE
                } else {
                    progress_layout!!.visibility=View.GONE
                    data_layout!!.visibility=View.GONE
                    empty_page!!.visibility=View.VISIBLE
                }
                loading = false
            }
            else -> {
                progress_layout!!.visibility=View.GONE
                data_layout!!.visibility=View.GONE
                empty_page!!.visibility=View.VISIBLE
            }

        }

    }

    private fun renderSuccessResponse(response: TicketsResponeDAO) {

        // A fresh load throws away the earlier list before the result is applied; a page load
        // keeps it.
        if (!loading) {
            openticketlist = arrayListOf()
        }
        if (response.success != null){
            if (response.success!!.closed!= null){
                open_list_item_count!!.setText("Item Count : "+response.success!!.closed!!.count)
                open_list_item_page!!.setText("" + response.success!!.closed!!.page)
                Log.d("asdf", "" + response.success!!.closed!!.count)
                Log.d("asdf", "" + response.success!!.closed!!.page)

                if (response.success!!.closed!!.record!= null){
                    if (response.success!!.closed!!.record.size >0){
                        // The append path reuses the existing adapter, so a fresh load must
                        // already have created it.
                        if (loading) {
                            openticketlist!!.addAll(response.success!!.closed!!.record)
                            openservicesAdpater!!.notifyDataSetChanged()
                            loading = false
                        } else {
                            // The adapter wraps this very list object, so later addAll calls
                            // change what it shows before notifyDataSetChanged.
                            openticketlist = response.success!!.closed!!.record
                            openservicesAdpater = OpenservicesAdpater(activity,openticketlist,"Closed")
                            closed_recyclerview!!.setAdapter(openservicesAdpater)
                            openservicesAdpater!!.notifyDataSetChanged()

                        }
                        progress_layout!!.visibility=View.GONE
                        data_layout!!.visibility=View.VISIBLE
                        empty_page!!.visibility=View.GONE
                        progress_bottom!!.visibility=View.GONE

                    }else{
                        // An empty page means the scroll has run past the data: the bottom spinner
                        // is hidden and the list is left as it is. On a fresh load the empty page
                        // shows instead. The same split repeats below for a null record list, a
                        // null closed section and a null success.
                        if (loading){
                            loading = false
                            progress_bottom!!.visibility=View.GONE

                        }else{
                            progress_layout!!.visibility=View.GONE
                            data_layout!!.visibility=View.GONE
                            empty_page!!.visibility=View.VISIBLE
                        }
                    }
                }else{
                    if (loading){
                        loading = false
                        progress_bottom!!.visibility=View.GONE

                    }else{
                        progress_layout!!.visibility=View.GONE
                        data_layout!!.visibility=View.GONE
                        empty_page!!.visibility=View.VISIBLE
                    }
                }
            }else{
                if (loading){
                    loading = false
                    progress_bottom!!.visibility=View.GONE

                }else{
                    progress_layout!!.visibility=View.GONE
                    data_layout!!.visibility=View.GONE
                    empty_page!!.visibility=View.VISIBLE
                }
            }
        }else{
            if (loading){
                loading = false
                progress_bottom!!.visibility=View.GONE

            }else{
                progress_layout!!.visibility=View.GONE
                data_layout!!.visibility=View.GONE
                empty_page!!.visibility=View.VISIBLE
            }
        }

    }


    override fun onResume() {
        super.onResume()
        // The shimmer runs only between onResume and onPause.
        shimmer_view_container!!.startShimmerAnimation()
    }
    override fun onPause() {
        super.onPause()
        shimmer_view_container!!.stopShimmerAnimation()
    }

    override fun onStart() {
        super.onStart()
        // Suppose the fragment starts while already visible: the load begins here. If it is
        // started and then becomes visible, setMenuVisibility starts it instead. Each fresh load
        // also asks for a location fix.
        isStarted = true
        if (isVisible!!) {
            OpenTicketapi("")
            fetchCurrentLocation()
        }
    }

    override fun onStop() {
        super.onStop()
        // Cleared so that visibility changes while the fragment is stopped do not start a request.
        isStarted = false


    }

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
     * Handles answers to updateLocationUI requests. The dialog opens on LOADING and closes on
     * SUCCESS or ERROR.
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
                Toast.makeText(activity,resources.getString(R.string.errorString),Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun locationSuccessResponse(dao: LocationResponseDAO) {

        // A non-empty success message reloads the list from the first page; otherwise the server's
        // error text is shown.
        if (!TextUtils.isEmpty(dao.success)) {
            Toast.makeText(activity, "" + dao.success, Toast.LENGTH_SHORT).show()
            OpenTicketapi("")
        } else {
            Toast.makeText(activity, "" + dao.error, Toast.LENGTH_SHORT).show()
        }

    }


    /**
     * Shared by every instance and by static callers; these fields outlive any single fragment.
     */
    companion object {

        lateinit var locationViewModel: LocationViewModel
        var User_id : String = ""
        var User_name : String = ""
        var MobilePhone : String = ""
        /**
         * These values are sent until fetchCurrentLocation stores a real fix.
         */
        var latitude : String = "13.088376"
        var longitude : String = "80.054412"
        /**
         * Cleared and refilled by fetchCurrentLocation with an address line or an exception
         * message; it is sent as trackerror.
         */
        val location_address = StringBuilder()

        @JvmStatic
        fun updateLocationUI(ticketid:String,mobile:String,trackname:String,tracktype:String,context:Context): Unit {
            val dao = LocationRequestDAO()
            dao.assignedUserId = "" + User_id
            dao.lat = "" + latitude
            dao.longi = "" + longitude
            dao.mobile = MobilePhone
            dao.trackname = "" + User_name
            dao.tracktype = "" + tracktype
            dao.trackerror = "" + location_address
            // Logs the request body as JSON.
            Log.d("gson", Gson().toJson(dao))

            if (ConnectionHelper.isConnected(context)) {
                locationViewModel.hittpLocationApi(ticketid,User_id,dao)
            }
        }


    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission result is passed on to LocationService with the activity.
        LocationService.onRequestPermissionsResult(activity!!, requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LocationService.onActivityResult(activity!!, requestCode, resultCode)
    }

    /**
     * Only the success callback does any work; the failure callback is empty, so a failed fix
     * keeps the earlier coordinates and address.
     */
    fun fetchCurrentLocation() {
        LocationService.getLocation(activity!!,
            { location ->
                try {
                    // Emptied first so the address from an earlier fix does not build up.
                    location_address.setLength(0)
                    val geocoder = Geocoder(context, Locale.getDefault())
                    // At most one result is requested. An empty list makes addresses[0] throw, and
                    // the catch then stores the exception message.
                    val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)
                    location_address.append(addresses[0].getAddressLine(0))

                } catch (ex: Exception) {
                    location_address.append("" + ex.message)
                }
                // The coordinates are stored after the try/catch, so they change even when
                // geocoding fails; for example 12.5 is stored as "12.5".
                latitude = "" + location.latitude
                longitude = "" + location.longitude
            },
            {

            })


    }

}
