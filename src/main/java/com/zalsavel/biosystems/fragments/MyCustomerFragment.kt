/*
 * Shows a paged, searchable list of customer records, narrowed by a chosen filter view, and opens
 * a detail screen when a row is tapped. onCreate subscribes to two view models: one returns the
 * filter views and the other returns customer pages. onCreateView binds the views and wires up
 * scrolling, the spinner, search and row taps, then requests the filter views. Their arrival fills
 * the spinner, and a spinner selection, or an empty or failed filter result, sends the first
 * customer request. The shared loading flag marks whether a result is a further page, which is
 * appended, or a fresh load, which replaces the list.
 */
package com.zalsavel.biosystems.fragments

import android.content.Intent
import android.os.Bundle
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
import com.zalsavel.biosystems.ViewModeApiResponse.CustomerApiResponse
import com.zalsavel.biosystems.activity.CustomerDetailsPage.CustomerDetailsActivity
import com.zalsavel.biosystems.activity.main.MainActivity
import com.zalsavel.biosystems.adapter.CustomerAdpater
import com.zalsavel.biosystems.exception.ConnectionHelper
import com.zalsavel.biosystems.exception.EndlessRecyclerOnScrollListener
import com.zalsavel.biosystems.exception.ItemClickListener
import com.zalsavel.biosystems.exception.sharedPreference
import com.zalsavel.biosystems.fragments.MyDocument.adapter.SpinnerCustomAdapter
import com.zalsavel.biosystems.modelResonse.InstrumentRecordlist
import com.zalsavel.biosystems.modelResonse.InstrumentResponseDAO
import com.zalsavel.biosystems.modelResonse.TicketSearchRequestDAO
import com.zalsavel.biosystems.utils.Constant
import com.zalsavel.biosystems.utils.Status
import com.zalsavel.biosystems.utils.ViewModelFactory
import com.zalsavel.biosystems.viewModel.MyCustomerViewModel

import java.util.ArrayList

import javax.inject.Inject

class MyCustomerFragment : Fragment() {

    private var rootview: View? = null
    private var spare_recyclerview: RecyclerView? = null
    private var progress_layout: LinearLayout? = null
    private var data_layout: FrameLayout? = null
    private var progress_bottom: ProgressBar? = null
    private var empty_page: TextView? = null
    /**
     * Set only from the filter response, so spinner position i maps to element i of this list.
     */
    private var fillterlist: List<FillterResponelist>? = null
    /**
     * Backs the adapter and the row-tap handler. Further pages are appended to it, and a fresh
     * load replaces it.
     */
    private var openticketlist: MutableList<InstrumentRecordlist>? = null
    private var customerAdpater: CustomerAdpater? = null
    private var listener: ItemClickListener? = null
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private var viewModel: MyCustomerViewModel? = null
    private var fillterModel: FillterViewModel? = null
    /**
     * Sent with every customer request. It is overwritten from shared preferences in onCreateView,
     * so a value set earlier through the setter does not survive.
     */
    private var User_id = ""
    /**
     * Sent as cvid. It starts from the "tag" argument and is then replaced by whichever filter
     * view the spinner reports as selected.
     */
    private var fillter_id = ""
    private var fillter_name = ""
    /**
     * True only while a further page is in flight. It decides which progress view shows and
     * whether a success appends or replaces, and every outcome resets it to false.
     */
    private var loading = false
    private var simpleSearchView: SearchView? = null
    private var search_value = ""
    private var shimmer_view_container: ShimmerFrameLayout? = null
    /**
     * Sent as the dashboard value on each request. Nothing in this class assigns it except the
     * setter, so it stays empty unless a caller sets it before a request goes out.
     */
    private var position = ""

    private var open_list_item_count: TextView? = null
    private var open_list_item_page: TextView? = null
    private var custom_fillter_lay: LinearLayout? = null
    private var custom_fillter_spn: Spinner? = null
    private var select_item:Int = 0



    /**
     * These accessors expose the fragment's state directly. Values written before onCreateView may
     * be overwritten there, as happens with User_id, fillter_id and select_item.
     */
    fun getListener(): ItemClickListener? {
        return listener
    }

    fun setListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    fun getOpenticketlist(): List<InstrumentRecordlist>? {
        return openticketlist
    }

    fun setOpenticketlist(openticketlist: MutableList<InstrumentRecordlist>?) {
        this.openticketlist = openticketlist
    }

    fun getCustomerAdpater(): CustomerAdpater? {
        return customerAdpater
    }

    fun setCustomerAdpater(customerAdpater: CustomerAdpater?) {
        this.customerAdpater = customerAdpater
    }

    fun getUser_id(): String {
        return User_id
    }

    fun setUser_id(user_id: String) {
        User_id = user_id
    }

    fun getFillter_id(): String {
        return fillter_id
    }

    fun setFillter_id(fillter_id: String) {
        this.fillter_id = fillter_id
    }

    fun getFillter_name(): String {
        return fillter_name
    }

    fun setFillter_name(fillter_name: String) {
        this.fillter_name = fillter_name
    }

    fun getLoading(): Boolean {
        return loading
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun getSimpleSearchView(): SearchView? {
        return simpleSearchView
    }

    fun setSimpleSearchView(simpleSearchView: SearchView?) {
        this.simpleSearchView = simpleSearchView
    }

    fun getSearch_value(): String {
        return search_value
    }

    fun setSearch_value(search_value: String) {
        this.search_value = search_value
    }

    fun getPosition(): String {
        return position
    }

    fun setPosition(position: String) {
        this.position = position
    }

    fun getFillterlist(): List<FillterResponelist>? {
        return fillterlist
    }

    fun setFillterlist(fillterlist: List<FillterResponelist>?) {
        this.fillterlist = fillterlist
    }

    fun getSpare_recyclerview(): RecyclerView? {
        return spare_recyclerview
    }

    fun setSpare_recyclerview(spare_recyclerview: RecyclerView?) {
        this.spare_recyclerview = spare_recyclerview
    }

    fun getShimmer_view_container(): ShimmerFrameLayout? {
        return shimmer_view_container
    }

    fun setShimmer_view_container(shimmer_view_container: ShimmerFrameLayout?) {
        this.shimmer_view_container = shimmer_view_container
    }

    fun getOpen_list_item_count(): TextView? {
        return open_list_item_count
    }

    fun setOpen_list_item_count(open_list_item_count: TextView?) {
        this.open_list_item_count = open_list_item_count
    }

    fun getOpen_list_item_page(): TextView? {
        return open_list_item_page
    }

    fun setOpen_list_item_page(open_list_item_page: TextView?) {
        this.open_list_item_page = open_list_item_page
    }

    fun getSelect_item(): Int {
        return select_item
    }

    fun setSelect_item(select_item: Int) {
        this.select_item = select_item
    }


    /**
     * Injection has to run before the factory is read, because reading a lateinit property that is
     * not yet set throws. Both observers assert the emitted value non-null, so a null emission
     * crashes instead of being ignored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity!!.application as MyApplication).getAppComponent().doInjection(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MyCustomerViewModel::class.java)

        viewModel!!.CustomerResponse().observe(this, Observer<CustomerApiResponse?> { response -> consumeResponse(response!!) })

        fillterModel = ViewModelProviders.of(this, viewModelFactory).get(FillterViewModel::class.java)
        fillterModel!!.FillterResponse().observe(this,
            Observer<FillterApiResponse?> { response -> FillterResponse(response!!) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        rootview = inflater.inflate(R.layout.customer_fragment, container, false)
        // Reports this screen to analytics each time its view is created.
        Constant.getFirebaseAnalytics(activity!!, "6", "MyCustomerFragment")

        if (arguments != null) {
            // When arguments exist but hold no "tag" string, the assertion throws.
            fillter_id = arguments!!.getString("tag")!!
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
        // The item count stays hidden. The page label is shown and updated with each loaded page.
        open_list_item_count!!.visibility = View.GONE
        open_list_item_page!!.visibility = View.VISIBLE
        simpleSearchView = rootview!!.findViewById(R.id.simpleSearchView)

        val linearLayoutManager = LinearLayoutManager(activity)
        spare_recyclerview!!.layoutManager = linearLayoutManager
        spare_recyclerview!!.setHasFixedSize(false)
        // Setting loading before the request lets consumeResponse show only the bottom spinner and
        // append the page to the current list.
        spare_recyclerview!!.setOnScrollListener(object : EndlessRecyclerOnScrollListener(linearLayoutManager) {
            override fun onLoadMore(current_page: Int) {
                loading = true
                // Page is requested as "previous-current"
                val page_item = "${current_page - 1}-$current_page"
                Log.d("current_page","current_page:$page_item")
                Log.d("current_page","current_page:$current_page")
                instrumentApi(page_item)
            }
        })

        // The size guard ignores selections made before any filter views have loaded. Taking cvid
        // and viewname throws if either is null. Clearing loading makes the result replace the
        // list and restart paging from the first page.
        custom_fillter_spn!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                if (fillterlist != null && fillterlist!!.size > 0) {
                    fillter_id = fillterlist!![position].cvid!!
                    fillter_name = fillterlist!![position].viewname!!
                    loading = false
                    instrumentApi("")
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }


        listener = ItemClickListener { v, position ->
            val intent = Intent(activity, CustomerDetailsActivity::class.java)
            // position indexes the same list that the adapter was built with. A null productid
            // becomes the text "null" because of the string concatenation.
            intent.putExtra("prodcut_id","" + openticketlist!![position].productid)
            startActivity(intent)
        }
        User_id = sharedPreference.readString(activity!!, sharedPreference.Userid, "")

        // The first state is the full-screen progress view. The list and the empty page stay
        // hidden until a response arrives.
        progress_layout!!.visibility = View.VISIBLE
        data_layout!!.visibility = View.GONE
        empty_page!!.visibility = View.GONE
        progress_bottom!!.visibility = View.GONE

        // Submitting runs a fresh search with the query. A text change triggers a request only
        // when the box becomes empty, which reloads the list without a search term.
        simpleSearchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                search_value = query
                loading = false
                instrumentApi("")
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                if (newText.length <= 0) {
                    search_value = newText
                    loading = false
                    instrumentApi("")
                }
                return false
            }
        })
        // Called last, so every view and listener is in place before a filter response can arrive.
        fillterapi()
        return rootview
    }


    /**
     * Asks for the filter views of the "Contacts" module. When offline it only shows a snackbar:
     * no filter request is sent, and no customer request follows from here.
     */
    private fun fillterapi() {
        val dao = FillterRequestDAO()
        dao.setModule("Contacts")
        if (ConnectionHelper.isConnected(activity)) {
            fillterModel!!.hittpFillterdocumentApi(dao)
        } else {
            ConnectionHelper.snackbar(rootview, context, false)
        }
    }

    /**
     * Builds each request from the current fields, so the dashboard, search text and filter in
     * effect are combined with the page. An empty pageno means a fresh first load. The request
     * body is logged as JSON before sending.
     */
    private fun instrumentApi(pageno: String) {
        val dao = TicketSearchRequestDAO()
        dao.setDashboard(position)
        dao.setPage(pageno)
        dao.setSearch(search_value)
        dao.setCvid(fillter_id)
        Log.d("gson",Gson().toJson(dao))
        if (ConnectionHelper.isConnected(activity)) {
            viewModel!!.hittpInstrumentApi(User_id, dao)
        } else {
            ConnectionHelper.snackbar(rootview, context, false)
        }
    }

    private fun consumeResponse(apiResponse: CustomerApiResponse) {
        when (apiResponse.status) {
            // A further page shows only the bottom spinner and leaves the visible list in place. A
            // fresh load hides the list and shows the full-screen progress.
            Status.LOADING ->                 if (loading) {
                progress_bottom!!.visibility = View.VISIBLE
            } else {
                progress_layout!!.visibility = View.VISIBLE
                data_layout!!.visibility = View.GONE
                empty_page!!.visibility = View.GONE
            }
            // A success response with null data throws at this assertion.
            Status.SUCCESS -> renderSuccessResponse(apiResponse.data!!)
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
                // Any other status shows the empty page and hides every progress view, but it
                // leaves loading as it was.
                progress_layout!!.visibility = View.GONE
                data_layout!!.visibility = View.GONE
                empty_page!!.visibility = View.VISIBLE
                progress_bottom!!.visibility = View.GONE
            }
        }
    }

    /**
     * The list is reset here for a fresh load, so a fresh load that brings no records leaves an
     * empty list behind the empty page.
     */
    private fun renderSuccessResponse(response: InstrumentResponseDAO) {
        if (!loading) {
            openticketlist = ArrayList()
        }
        if (response.success != null) {
            if (!loading) {
                // The count and page labels are set only on a fresh load. Later pages update only
                // the page label, further down.
                open_list_item_count!!.text = "Item Count : " + response.success!!.count
                open_list_item_page!!.text = "" + response.success!!.page
            }
            if (response.success!!.record != null && response.success!!.record!!.size > 0) {
                open_list_item_page!!.text = "" + response.success!!.page
                // A page result is added to the existing list and the same adapter is notified. A
                // fresh result gets a new adapter so that it and the tap handler share the new
                // list.
                if (loading) {
                    openticketlist!!.addAll(response.success!!.record!!)
                    customerAdpater!!.notifyDataSetChanged()
                } else {
                    openticketlist = response.success!!.record
                    customerAdpater = CustomerAdpater(activity, listener, openticketlist)
                    spare_recyclerview!!.adapter = customerAdpater
                    customerAdpater!!.notifyDataSetChanged()
                }
                progress_bottom!!.visibility = View.GONE
                progress_layout!!.visibility = View.GONE
                data_layout!!.visibility = View.VISIBLE
                empty_page!!.visibility = View.GONE
                loading = false
            } else {
                // An empty page during paging keeps the current rows and only hides the bottom
                // spinner. An empty fresh load shows the empty page.
                if (loading) {
                    progress_bottom!!.visibility = View.GONE
                } else {
                    progress_layout!!.visibility = View.GONE
                    data_layout!!.visibility = View.GONE
                    empty_page!!.visibility = View.VISIBLE
                }
                loading = false
            }
        } else {
            // A response without success is treated the same as an empty result.
            if (loading) {
                progress_bottom!!.visibility = View.GONE
            } else {
                progress_layout!!.visibility = View.GONE
                data_layout!!.visibility = View.GONE
                empty_page!!.visibility = View.VISIBLE
            }
            loading = false
        }
    }

    /**
     * The spinner stays hidden until filter views arrive. Any status other than success or error
     * keeps it hidden and sends no customer request.
     */
    private fun FillterResponse(response: FillterApiResponse) {
        when (response.status) {
            Status.LOADING ->
                custom_fillter_lay!!.visibility = View.GONE
            Status.SUCCESS -> fillterSuccessResponse(response.data!!)
            Status.ERROR -> {
                custom_fillter_lay!!.visibility = View.GONE
                Toast.makeText(context, resources.getString(R.string.errorString), Toast.LENGTH_SHORT).show()
                // Without views the customers are still requested, so the progress does not stay.
                instrumentApi("")
            }
            else -> custom_fillter_lay!!.visibility = View.GONE
        }
    }
    private fun fillterSuccessResponse(response: FillterResponeDAO) {
        fillterlist = ArrayList()
        // success is asserted non-null, so a response without it throws. An empty filter array
        // leaves the spinner layout hidden, and the customers are requested without a view.
        if (response.success!!.filter != null) {
            if (response.success!!.filter!!.size > 0) {
                fillterlist = response.success!!.filter
                custom_fillter_spn!!.adapter = SpinnerCustomAdapter(activity, fillterlist)
                // Moves the spinner to the view whose cvid matches the one from the arguments. If
                // several match, the last one wins. If none match, the spinner keeps its default
                // selection.
                for (i in fillterlist!!.indices) {
                    if (fillterlist!![i].cvid == fillter_id) {
                        custom_fillter_spn!!.setSelection(i)
                    }
                }
                custom_fillter_lay!!.visibility = View.VISIBLE
            }
        }
        // With filter views present, this method sends no request itself. The first customer load
        // then comes from the spinner's selection callback.
        if (fillterlist!!.isEmpty()) {
            instrumentApi("")
        }
    }


    override fun onResume() {
        super.onResume()
        // Starts the placeholder animation whenever the fragment becomes visible. onPause stops it
        // again.
        shimmer_view_container!!.startShimmerAnimation()
        (context as MainActivity).Notification_count_api()
    }

    override fun onPause() {
        super.onPause()
        // Stops the placeholder animation that onResume started, so it does not run while the
        // fragment is paused.
        shimmer_view_container!!.stopShimmerAnimation()
    }
}
