/*
 * Shows the user's documents in a list that loads in pages and can be filtered by a spinner and
 * searched, with share and download icons on each row. onCreate injects the view-model factory and
 * observes the document and filter responses. onCreateView binds the views and listeners, then
 * asks only for the filter views of the "Documents" module. The filter answer fills the spinner,
 * and its selection triggers the first document request. If the filter call fails or comes back
 * empty, the documents are requested with no view instead. Later requests come from search,
 * spinner changes and scrolling to the list's end, and the shared loading flag tells the handlers
 * whether an answer appends a page or replaces the list.
 */
package com.zalsavel.biosystems.fragments.MyDocument

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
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
import com.zalsavel.biosystems.activity.main.MainActivity
import com.zalsavel.biosystems.exception.ConnectionHelper
import com.zalsavel.biosystems.exception.EndlessRecyclerOnScrollListener
import com.zalsavel.biosystems.exception.ItemClickListener
import com.zalsavel.biosystems.exception.sharedPreference
import com.zalsavel.biosystems.fragments.FillterApiResponse
import com.zalsavel.biosystems.fragments.FillterRequestDAO
import com.zalsavel.biosystems.fragments.FillterResponeDAO
import com.zalsavel.biosystems.fragments.FillterResponelist
import com.zalsavel.biosystems.fragments.FillterViewModel
import com.zalsavel.biosystems.fragments.MyDocument.adapter.SpinnerCustomAdapter
import com.zalsavel.biosystems.utils.Constant
import com.zalsavel.biosystems.utils.Status
import com.zalsavel.biosystems.utils.ViewModelFactory

import javax.inject.Inject

class MyDocumentFragment : Fragment() {
    private lateinit var rootview: View

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var document_recyclerview: RecyclerView
    private lateinit var spinner_layout: LinearLayout
    var documentAdpater: DocumentAdpater? = null
    private lateinit var viewModel: MyDocumentViewModel
    private lateinit var fillterModel: FillterViewModel
    /**
     * Read from shared preferences in onCreateView and passed with every document request.
     */
    var User_id = ""
    /**
     * Starts as the "tag" argument, used only to preselect the matching spinner entry, then
     * replaced by the cvid of whichever entry is selected.
     */
    var fillter_id = ""
    var fillter_name = ""
    /**
     * Empty means no search term; sent in every document request together with the filter.
     */
    var search_value = ""
    private lateinit var progress_layout: LinearLayout
    private lateinit var data_layout: FrameLayout
    private lateinit var empty_page: TextView
    private lateinit var doc_fillter_spn: Spinner
    lateinit var shimmer_view_container: ShimmerFrameLayout
    private lateinit var progress_bottom: ProgressBar
    /**
     * True only while a next-page request started by scrolling is pending; consumeResponse and
     * renderSuccessResponse use it to pick the bottom progress over the full-screen one, and
     * appending over replacing.
     */
    var loading: Boolean = false
    /**
     * The rows handed to the adapter; the click listener reads a row's file url from here by
     * position, so it must stay in step with what is shown.
     */
    var myDocumentResponelist: MutableList<MyDocumentRespone>? = null
    lateinit var simpleSearchView: SearchView
    /**
     * Null until the filter answer arrives; spinner positions index straight into it.
     */
    var fillterlist: List<FillterResponelist>? = null
    var select_item: Int = 0
    lateinit var open_list_item_count: TextView
    lateinit var open_list_item_page: TextView
    var listener: ItemClickListener? = null
    /**
     * The download receivers whose download has not finished yet; onDestroy unregisters them.
     */
    private val downloadReceivers = ArrayList<BroadcastReceiver>()

    /**
     * Injection must run before viewModelFactory is read. Both observers are bound to the
     * fragment's own lifecycle, and their handlers touch views that onCreateView sets up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity!!.application as MyApplication).getAppComponent().doInjection(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MyDocumentViewModel::class.java)
        viewModel.MyDocumentResponse().observe(this, Observer {
            consumeResponse(it)
        })
        fillterModel = ViewModelProviders.of(this, viewModelFactory).get(FillterViewModel::class.java)
        fillterModel.FillterResponse().observe(this, Observer {
            FillterResponse(it)
        })
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        rootview = inflater.inflate(R.layout.my_document_fragment, container, false)
        Constant.getFirebaseAnalytics(activity!!, "5", "MyDocumentFragment")
        User_id = sharedPreference.readString(activity!!, sharedPreference.Userid, "")
        if (arguments != null) {
            fillter_id = arguments!!.getString("tag") as String

        }
        document_recyclerview = rootview.findViewById(R.id.document_recyclerview)
        spinner_layout = rootview.findViewById(R.id.spinner_layout)
        progress_layout = rootview.findViewById(R.id.progress_layout)
        data_layout = rootview.findViewById(R.id.data_layout)
        empty_page = rootview.findViewById(R.id.empty_page)
        doc_fillter_spn = rootview.findViewById(R.id.doc_fillter_spn)
        shimmer_view_container = rootview.findViewById(R.id.shimmer_view_container)
        progress_bottom = rootview.findViewById(R.id.progress_bottom)
        simpleSearchView = rootview.findViewById(R.id.simpleSearchView)
        open_list_item_count = rootview.findViewById(R.id.open_list_item_count)
        open_list_item_page = rootview.findViewById(R.id.open_list_item_page)
        // On each onClick, this sets the share and download handlers of that row's two icons to
        // the file url at that position. The "" + prefix makes the url a String.
        listener = object : ItemClickListener {
            override fun onClick(view: View, position: Int) {
                val share_lay = view.findViewById<ImageView>(R.id.doc_list_item_share)
                val down_lay = view.findViewById<ImageView>(R.id.doc_list_item_down)
                val docurl = "" + myDocumentResponelist!!.get(position).fileurl
                share_lay.setOnClickListener {
                    sharedocument(docurl)
                }
                down_lay.setOnClickListener {
                    Downloaddocument(docurl)
                }
            }
        }

        val linearLayoutManager = LinearLayoutManager(getActivity())
        document_recyclerview.layoutManager = linearLayoutManager
        document_recyclerview.setHasFixedSize(false)

        // Each onLoadMore marks the request as a page load, so its answer is appended. For
        // example, current_page 2 sends the page "1-2".
        document_recyclerview.setOnScrollListener(object : EndlessRecyclerOnScrollListener(linearLayoutManager) {
            override fun onLoadMore(current_page: Int) {
                loading = true
                // The page is sent as "<previous>-<current>"
                val page = (current_page - 1).toString() + "-" + current_page
                Log.d("current_page", "current_page:" + page)
                Log.d("current_page", "current_page:" + current_page)
                documentapi(page)
            }
        })
        doc_fillter_spn.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>) {

            }

            // The guard ignores selections made before a non-empty filter list is stored. A
            // selection clears loading and sends page "", so the answer replaces the whole list
            // for the chosen view.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                if (fillterlist != null) {
                    if (fillterlist!!.size > 0) {
                        fillter_id = fillterlist!!.get(position).cvid
                        fillter_name = fillterlist!!.get(position).viewname
                        loading = false
                        documentapi("")
                    }
                }
            }
        }
        simpleSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false keeps SearchView's default handling after the request is sent.
            override fun onQueryTextSubmit(query: String): Boolean {
                search_value = query
                loading = false
                documentapi("")
                return false
            }

            // Only clearing the text reloads the list; any other typing waits for a submit.
            override fun onQueryTextChange(newText: String): Boolean {
                if (newText.length <= 0) {
                    search_value = ""
                    loading = false
                    documentapi("")

                }
                return false
            }

        })

        // Until the first answer, only the full-screen progress shows. The spinner stays hidden
        // until fillterSuccessResponse fills it.
        progress_layout.visibility = View.VISIBLE
        spinner_layout.visibility = View.GONE
        data_layout.visibility = View.GONE
        empty_page.visibility = View.GONE
        progress_bottom.visibility = View.GONE
        fillterapi()

        return rootview
    }


    /**
     * Builds the request from the current filter id and name, page and search value; page "" means
     * a fresh first load. When offline it only shows a snackbar, sends nothing and leaves loading
     * as the caller set it.
     */
    private fun documentapi(page: String) {
        val document_request_Dao = MyDcoumentRequestDAO()
        document_request_Dao.cvid = "" + fillter_id
        document_request_Dao.viewname = "" + fillter_name
        document_request_Dao.page = page
        document_request_Dao.search = search_value

        Log.d("gson", Gson().toJson(document_request_Dao))
        if (!ConnectionHelper.isConnected(activity)) {
            ConnectionHelper.snackbar(rootview, getContext(), false)
        } else {
            viewModel.hittpdocumentApi(User_id, document_request_Dao)
        }
    }

    private fun fillterapi() {
        val fillter_request_Dao = FillterRequestDAO()
        fillter_request_Dao.module = "Documents"

        if (!ConnectionHelper.isConnected(activity)) {
            ConnectionHelper.snackbar(rootview, getContext(), false)
        } else {
            fillterModel.hittpFillterdocumentApi(fillter_request_Dao)
        }


    }

    /**
     * Visibility depends on the status and on loading. During a page load only the bottom progress
     * changes, so the rows already shown stay visible. A fresh load swaps the data area for the
     * full progress or the empty page.
     */
    private fun consumeResponse(apiResponse: MyDocumentApiResponse?) {
        when (apiResponse!!.status) {

            Status.LOADING -> {
                if (loading) {
                    progress_bottom.visibility = View.VISIBLE
                } else {
                    progress_layout.visibility = View.VISIBLE
                    data_layout.visibility = View.GONE
                    empty_page.visibility = View.GONE
                }
            }

            Status.SUCCESS -> {
                renderSuccessResponse(apiResponse.data)
            }

            // The toast shows in both modes, and loading is cleared here so the next answer is not
            // taken as an appended page.
            Status.ERROR -> {
                Toast.makeText(getContext(), resources.getString(R.string.errorString), Toast.LENGTH_SHORT).show()
                if (loading) {
                    progress_bottom.visibility = View.GONE
                } else {
                    progress_layout.visibility = View.GONE
                    data_layout.visibility = View.GONE
                    empty_page.visibility = View.VISIBLE
                }
                loading = false


            }

            else -> {
                if (loading) {
                    progress_bottom.visibility = View.VISIBLE
                } else {
                    progress_layout.visibility = View.GONE
                    data_layout.visibility = View.GONE
                    empty_page.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * A fresh load with 10 records replaces the list, builds a new adapter and shows the data
     * area. A page load with 10 records adds them to the existing list and only notifies the
     * adapter. A page load with no records just hides the bottom progress and keeps the rows
     * already shown, while a fresh load with none shows the empty page.
     */
    private fun renderSuccessResponse(apiResponse: MyDocumentResponeDAO?) {
        if (!loading) {
            // Dropped first on a fresh load, so a replacing answer never mixes with rows from the
            // previous filter or search.
            myDocumentResponelist = ArrayList()
        }

        if (apiResponse!!.success != null) {
            // A fresh load sets the count and page labels from every answer, an empty one too.
            if (!loading) {
                open_list_item_count.setText("Item Count : " + apiResponse!!.success.count)
                open_list_item_page.setText("" + apiResponse!!.success.page)
            }
            if (apiResponse!!.success.record != null) {
                if (apiResponse!!.success.record.size > 0) {
                    open_list_item_count.setText("Item Count : " + apiResponse!!.success.count)
                    open_list_item_page.setText("" + apiResponse!!.success.page)
                    if (loading) {
                        myDocumentResponelist!!.addAll(apiResponse!!.success.record)
                        documentAdpater!!.notifyDataSetChanged()
                        loading = false
                    } else {
                        // The answer's list itself becomes the adapter's data; later pages are
                        // added into this same object by addAll.
                        myDocumentResponelist = apiResponse!!.success.record
                        documentAdpater = DocumentAdpater(activity, listener, myDocumentResponelist)
                        document_recyclerview.adapter = documentAdpater
                        documentAdpater!!.notifyDataSetChanged()
                    }
                    progress_bottom.visibility = View.GONE
                    progress_layout.visibility = View.GONE
                    data_layout.visibility = View.VISIBLE
                    empty_page.visibility = View.GONE
                    loading = false

                } else {
                    if (loading) {
                        loading = false
                        progress_bottom.visibility = View.GONE
                    } else {
                        progress_layout.visibility = View.GONE
                        data_layout.visibility = View.GONE
                        empty_page.visibility = View.VISIBLE
                    }

                }
            } else {
                if (loading) {
                    loading = false
                    progress_bottom.visibility = View.GONE
                } else {
                    progress_layout.visibility = View.GONE
                    data_layout.visibility = View.GONE
                    empty_page.visibility = View.VISIBLE
                }

            }
        } else {
            if (loading) {
                loading = false
                progress_bottom.visibility = View.GONE
            } else {
                progress_layout.visibility = View.GONE
                data_layout.visibility = View.GONE
                empty_page.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Shares the url as plain text through the system chooser, with a fixed subject line.
     */
    internal fun sharedocument(url: String) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
        share.putExtra(Intent.EXTRA_SUBJECT, "Title Of The Post")
        share.putExtra(Intent.EXTRA_TEXT, url)
        startActivity(Intent.createChooser(share, "Share link!"))
    }

    /**
     * The file name is the text after the last "/", so "a/b/report.pdf" gives "report.pdf". A url
     * with no "/" keeps its whole text, since lastIndexOf returns -1. The file goes into the app's
     * external files directory under "BioSystems", over Wi-Fi or mobile data.
     */
    fun Downloaddocument(url: String) {
        val filename = url.substring(url.lastIndexOf("/") + 1)
        val downloadManager = activity!!.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri)
                .setDestinationInExternalFilesDir(getActivity(), "BioSystems", filename)

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        val reference = downloadManager.enqueue(request)

        // Shows a toast once this particular download has finished
        val onComplete = object : BroadcastReceiver() {
            override fun onReceive(ctxt: Context?, intent: Intent?) {
                // Every finished download reaches every registered receiver, so each one compares
                // the id with its own enqueue reference and ignores other downloads.
                val referenceId = intent!!.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                if (referenceId == reference) {
                    val toast = Toast.makeText(ctxt, " Download Completed", Toast.LENGTH_LONG)
                    toast.setGravity(Gravity.TOP, 25, 400)
                    toast.show()
                    // Removed from the list before it is unregistered, so onDestroy does not
                    // unregister it a second time, which Android rejects with an exception.
                    downloadReceivers.remove(this)
                    ctxt!!.unregisterReceiver(this)
                }
            }
        }
        var intentFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Each call registers its own receiver, bound to that call's reference id, until that
        // download has finished or the fragment is destroyed.
        downloadReceivers.add(onComplete)
        context!!.registerReceiver(onComplete, intentFilter)

    }

    /**
     * Handles the filter view model's answers. While loading and after an error the spinner stays
     * hidden.
     */
    private fun FillterResponse(apiResponse: FillterApiResponse?) {
        when (apiResponse!!.status) {
            Status.LOADING -> {
                spinner_layout.visibility = View.GONE
            }
            Status.SUCCESS -> {
                fillterSuccessResponse(apiResponse.data)
            }
            Status.ERROR -> {
                spinner_layout.visibility = View.GONE
                Toast.makeText(getContext(), resources.getString(R.string.errorString), Toast.LENGTH_SHORT).show()
                // Without views the documents are still requested, so the progress does not stay.
                documentapi("")
            }
        }
    }

    /**
     * Fills the spinner and preselects the entry whose cvid equals the fillter_id from the
     * arguments. If several match, the last one wins; if none match, the spinner keeps its default
     * position. The documents request then comes from onItemSelected.
     */
    private fun fillterSuccessResponse(apiResponse: FillterResponeDAO?) {

        // If the filter list is null or empty, the spinner is never filled or shown. In that case
        // the documents are requested here, without a view.
        fillterlist = ArrayList()
        if (apiResponse!!.success.filter != null) {
            if (apiResponse!!.success.filter .size > 0) {
                fillterlist = apiResponse!!.success.filter
                doc_fillter_spn.adapter = SpinnerCustomAdapter(getActivity(), fillterlist)
                for (index in 0 until fillterlist!!.size) {
                    if (fillterlist!!.get(index).cvid == fillter_id) {
                        doc_fillter_spn.setSelection(index)
                    }
                }
                spinner_layout.visibility = View.VISIBLE

            }
        }
        // Reached when success.filter is null or empty, since fillterlist was reset to an empty
        // list above.
        if (fillterlist!!.isEmpty()) {
            documentapi("")
        }
    }

    /**
     * Restarts the shimmer stopped in onPause and asks the host to refresh its notification count.
     * The cast needs the fragment to be hosted by MainActivity.
     */
    override fun onResume() {
        super.onResume()
        shimmer_view_container.startShimmerAnimation()
        (context as MainActivity).Notification_count_api()
    }

    override fun onPause() {
        super.onPause()
        shimmer_view_container.stopShimmerAnimation()
    }

    /**
     * Unregisters each receiver whose download never finished, while context is still attached;
     * finished ones already removed themselves.
     */
    override fun onDestroy() {
        for (receiver in downloadReceivers) {
            context!!.unregisterReceiver(receiver)
        }
        super.onDestroy()
    }
}
