/*
 * Shows and edits the spare-part requisition for one service ticket. onCreate fills the header
 * fields from the launching intent's extras and asks SpareViewModel to load the stored request for
 * the ticket id. The loaded text, courier details and spare list are then shown. Spares added
 * through the add dialog collect in add_spare_list. The submit button packs that list and the form
 * text into an AddSpareResponeDAO and posts it through AddSpareViewModel; a success result opens a
 * confirmation dialog that can close the activity. Three LiveData observers route each request's
 * LOADING, SUCCESS and ERROR states to one progress dialog and a handler per request. The
 * companion object holds the ticket id, ticket type, product id and the UpdateSpareViewModel, so
 * its static return-spare dialog can reach them without an activity reference.
 */
package com.zalsavel.biosystems.activity.AddspareRequest

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.zalsavel.biosystems.MyApplication
import com.zalsavel.biosystems.R
import com.zalsavel.biosystems.exception.ConnectionHelper
import com.zalsavel.biosystems.exception.NonScrollListView
import com.zalsavel.biosystems.modelResonse.AddSpareResponeDAO
import com.zalsavel.biosystems.modelResonse.AddSpareResponeDynamic
import com.zalsavel.biosystems.modelResonse.PostSpareResponseDAO
import com.zalsavel.biosystems.utils.Constant
import com.zalsavel.biosystems.utils.Status
import com.zalsavel.biosystems.utils.ViewModelFactory
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject
import kotlin.jvm.internal.Ref

class AddSpareRequestActivity : AppCompatActivity() {
    /**
     * Filled by the doInjection call in onCreate, so that call must run before any
     * ViewModelProviders lookup uses this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Loads the existing spare request for Ticketid; its results arrive in consumeResponse.
     */
    lateinit var viewModel: SpareViewModel
    /**
     * Posts the assembled request from submit_spare_data; its results arrive in SpareResponse.
     */
    lateinit var addSpareViewModel: AddSpareViewModel
    /**
     * Created in onCreate; each of the three response handlers shows it on LOADING and dismisses
     * it on SUCCESS or ERROR.
     */
    var progressDialog: ProgressDialog? = null

    var selectedItem = -1

    /**
     * Header fields filled once in onCreate from the intent extras; submit_spare_data reads their
     * displayed text back, not the extras.
     */
    var spare_request_date: TextView? = null
    var spare_request_customer_name: TextView? = null
    var spare_request_instrument_name: TextView? = null
    var spare_request_serial_no: TextView? = null
    /**
     * These editable fields are overwritten by the loaded request in renderSuccessResponse and
     * read back, trimmed, when submitting.
     */
    var spare_request_customer_complaint: EditText? = null
    var spare_request_obervation: EditText? = null


    /**
     * Hidden in onCreate and made visible only when the loaded request carries at least one spare.
     */
    var Courier_Informations_layout: LinearLayout? = null
    var spare_request_Courier_Name: TextView? = null
    var spare_request_courier_no: TextView? = null
    var spare_request_courier_date: TextView? = null
    var spare_request_dispatch_date: TextView? = null
    var spare_request_Track_URL: TextView? = null

    var addSpareAdapter: AddSpareAdapter? = null
    var add_spare_listview: NonScrollListView? = null
    var add_spare_recyclerview: RecyclerView? = null


    /**
     * Starts empty. renderSuccessResponse replaces it with the server's list and check_popup
     * appends to it. Submitting requires at least one entry, and the whole list is sent as the
     * request's dynamic part.
     */
    var add_spare_list: MutableList<AddSpareResponeDynamic>? =
        ArrayList()
    var add_spare_fab: FloatingActionButton? = null

    var submit_btn: Button? = null
    var spare_request_dispatch_address: EditText? = null
    var spare_request_payment_detaills: EditText? = null
    var spare_request_remarks: EditText? = null
    private var toolbar: Toolbar? = null
    var spare_request_spinner: TextView? = null


    /**
     * Raw values of the intent extras; the literal text "null" in any of them is shown as an empty
     * field.
     */
    var Ticketdate = ""
    var customer_name: String = ""
    var Instrumentmodel: String = ""
    var Instrument_type: String = ""
    var Serailno: String = ""
    /**
     * First taken from the "Status" extra, then replaced by the loaded request's status; whichever
     * is current is sent on submit.
     */
    var status: String = ""


    /**
     * Copies of the loaded courier values, written only when the loaded request has a non-empty
     * spare list.
     */
    var Courier_Name: String = ""
    var courier_no: String = ""
    var courier_date: String = ""
    var dispatch_date: String = ""
    var Track_URL: String = ""

    /**
     * Kept static so the static Return_pop path can use them; each new activity instance
     * overwrites them.
     */
    companion object {
        /**
         * Assigned in onCreate; reading it before any instance has run onCreate throws
         * UninitializedPropertyAccessException.
         */
        lateinit var updateSpareViewModel: UpdateSpareViewModel
        var popup_spn_selectedItem: Int = -1
        /**
         * Set from the extras and then replaced by the server's ticket id. When a launch has no
         * extras it keeps the value left by an earlier instance.
         */
        var Ticketid: String = ""
        /**
         * These two are set only in renderSuccessResponse, so a submit before the load succeeds
         * sends their previous values: empty on first use, or an earlier ticket's values.
         */
        var ticketType: String = ""
        var productId: String = ""

        @JvmStatic
        fun Return_pop(
            dynamic: AddSpareResponeDynamic,
            context: Context
        ) {
            val mBuilder =
                AlertDialog.Builder(context)
            // With cancel disabled, back and outside touches do nothing, so the dialog closes only
            // through its buttons or the OK handler.
            mBuilder.setCancelable(false)
            val mView =
                LayoutInflater.from(context).inflate(R.layout.return_spare_list_popup, null)
            mBuilder.setView(mView)

            val return_list_date = mView.findViewById<TextView>(R.id.return_list_date)
            val return_list_spare_status = mView.findViewById<Spinner>(R.id.return_list_spare_status)
            val return_list_working_status =
                mView.findViewById<Spinner>(R.id.return_list_working_status)

            val return_list_Courier_Name =
                mView.findViewById<EditText>(R.id.return_list_Courier_Name)
            val return_list_courier_no =
                mView.findViewById<EditText>(R.id.return_list_courier_no)
            val return_list_courier_date =
                mView.findViewById<TextView>(R.id.return_list_courier_date)
            val return_list_dispatch_date =
                mView.findViewById<TextView>(R.id.return_list_dispatch_date)
            val return_list_Track_URL =
                mView.findViewById<EditText>(R.id.return_list_Track_URL)
            // Identifies which spare row the return data belongs to when it is submitted.
            var sno = dynamic.sno

            // If a returned value is null, Kotlin's nullable toString puts the text "null" in the
            // field.
            return_list_Courier_Name.setText(dynamic.returnedCourierName.toString() + "")
            return_list_courier_no.setText(dynamic.returnedCourierNo.toString() + "")
            return_list_courier_date.setText(dynamic.returnedCourierDate.toString() + "")
            return_list_dispatch_date.setText(dynamic.returnedDispatchDate.toString() + "")
            return_list_Track_URL.setText(dynamic.returnedTrackUrl.toString() + "")

            // The working status chosen in the spinner reaches the OK listener through this shared
            // holder.
            val workingStatus = ref("")
            // Today's date is the starting point for both date pickers; Calendar.MONTH is
            // zero-based, so January is 0.
            val calendar = Calendar.getInstance()
            var year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]


            // The TextView is wrapped in a holder so the picker listener can write the chosen date
            // into it.
            return_list_courier_date.setOnClickListener(
                ReturnCourierDateClickListener(
                    context,
                    ref(return_list_courier_date),
                    year,
                    month,
                    day
                )
            )


            return_list_dispatch_date.setOnClickListener(
                ReturnDispatchDateClickListener(
                    context,
                    ref(return_list_dispatch_date),
                    year,
                    month,
                    day
                )
            )
            // Both formats use the device's default locale and time zone.
            val dateFormat = SimpleDateFormat("dd-MM-yyyy")
            val timeFormat = SimpleDateFormat("HH:mm:ss")

            val calanderdate = dateFormat.format(System.currentTimeMillis())
            val calandertime = timeFormat.format(System.currentTimeMillis())

            // A stored curDate is shown as-is; otherwise the field gets the current moment as
            // "dd-MM-yyyy HH:mm:ss", the two formatted parts joined by one space.
            if (!TextUtils.isEmpty(dynamic.curDate)) {
                return_list_date.setText(dynamic.curDate.toString() + "")
            } else {
                return_list_date.setText(calanderdate + " " + calandertime)
            }


            // The spinner entries come from a string array resource, and the same array also
            // serves as the adapter's second list.
            var Returned_Spare_Status: Array<String> =
                context.getResources().getStringArray(R.array.Returned_Spare_Status)
            var returnStatusAdapter = ReturnStatusArrayAdapter(
                context,
                Returned_Spare_Status,
                context,
                android.R.layout.simple_spinner_dropdown_item,
                Returned_Spare_Status
            )
            return_list_spare_status.setAdapter(returnStatusAdapter)
            // Preset only when a status was stored; getPosition looks the text up among the array
            // entries.
            if (!TextUtils.isEmpty(dynamic.returnedSpareStatus)) {
                val spinnerPosition =
                    returnStatusAdapter.getPosition(dynamic.returnedSpareStatus.toString())
                return_list_spare_status.setSelection(spinnerPosition)
            }


            var Spare_Working_Status: Array<String> =
                context.getResources().getStringArray(R.array.Spare_Working_Status)
            var workingStatusAdapter = ReturnPopArrayAdapter(
                context,
                Spare_Working_Status,
                context,
                android.R.layout.simple_spinner_dropdown_item,
                Spare_Working_Status
            )
            return_list_working_status.setAdapter(workingStatusAdapter)
            // Same preset rule for the working status, matched against the Spare_Working_Status
            // entries.
            if (!TextUtils.isEmpty(dynamic.spareWorkingStatus)) {
                val spinnerPosition =
                    workingStatusAdapter.getPosition(dynamic.spareWorkingStatus.toString())
                return_list_working_status.setSelection(spinnerPosition)
            }

            // The listener resolves the selected position against Spare_Working_Status and stores
            // the text in the shared holder.
            return_list_working_status.onItemSelectedListener =
                WorkingStatusItemSelectedListener(workingStatus, Spare_Working_Status)

            mBuilder.setPositiveButton("OK", ReturnPopNoOpClickListener)
            // Cancel closes the dialog without sending anything.
            mBuilder.setNegativeButton("Cancel", ReturnPopDismissClickListener)

            val dialogs = mBuilder.create()
            dialogs.show()

            // getButton returns the button only after show(). Replacing its click listener here
            // means the default close-on-click no longer applies, so closing is left to
            // ReturnSubmitClickListener, which receives the dialog.
            val ok = dialogs.getButton(AlertDialog.BUTTON_POSITIVE)
            ok.setOnClickListener(
                ReturnSubmitClickListener(
                    sno,
                    ref(return_list_date),
                    workingStatus,
                    ref(return_list_spare_status),
                    ref(return_list_Courier_Name),
                    ref(return_list_courier_no),
                    ref(return_list_courier_date),
                    ref(return_list_dispatch_date),
                    ref(return_list_Track_URL),
                    context,
                    dialogs
                )
            )

        }

        /**
         * Wraps a value in Kotlin's mutable ObjectRef box, so the separate listener classes read
         * and write one shared element instead of separate copies.
         */
        private fun <T> ref(value: T): Ref.ObjectRef<T> {
            val holder = Ref.ObjectRef<T>()
            holder.element = value
            return holder
        }
    }




    /**
     * Order matters: injection comes before the ViewModel lookups, observers are registered before
     * views are bound, and the load request is sent last. LiveData delivers only once the activity
     * is started, so progressDialog already exists when a handler first runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_spare_request)
        (application as MyApplication).getAppComponent().doInjection(this@AddSpareRequestActivity)
        viewModel =
            ViewModelProviders.of(this@AddSpareRequestActivity, viewModelFactory).get(
                SpareViewModel::class.java
            )
        this@AddSpareRequestActivity.let {
            viewModel.SpareResponse().observe(
                this,
                Observer<SpareRequestApiResponse> { apiResponse: SpareRequestApiResponse? ->
                    consumeResponse(
                        apiResponse
                    )
                }
            )
        }

        addSpareViewModel =
            ViewModelProviders.of(this@AddSpareRequestActivity, viewModelFactory).get(
                AddSpareViewModel::class.java
            )
        this@AddSpareRequestActivity.let {
            addSpareViewModel.SpareResponse().observe(
                this,
                Observer<AddSpareRequestApiResponse> { apiResponse: AddSpareRequestApiResponse? ->
                    SpareResponse(
                        apiResponse
                    )
                }
            )
        }

        // Stored in the companion rather than on the instance, so code without an activity
        // reference can reach it; each new instance replaces it.
        updateSpareViewModel =
            ViewModelProviders.of(this@AddSpareRequestActivity, viewModelFactory).get(
                UpdateSpareViewModel::class.java
            )
        this@AddSpareRequestActivity.let {
            updateSpareViewModel.UpdateSpareListResponse().observe(
                this,
                Observer<UpdateSpareRequestApiResponse> { apiResponse: UpdateSpareRequestApiResponse? ->
                    UpdateSpareResponse(
                        apiResponse
                    )
                }
            )
        }

        // The one progress dialog shared by all three response handlers.
        progressDialog = Constant.getProgressDialog(this@AddSpareRequestActivity, "Please wait...")
        Constant.getFirebaseAnalytics(
            this@AddSpareRequestActivity,
            "12",
            "AddSpareRequestActivity"
        )

        toolbar = findViewById(R.id.toolbar)
        toolbar!!.setTitle(R.string.add_spare)
        setSupportActionBar(toolbar)
        // The up arrow is wired to onback below, which closes the screen.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        toolbar!!.setNavigationOnClickListener {
            onback()
        }
        // When a bundle exists, a missing key makes getString return null and the !! throws.
        // Without extras, the instance fields keep their empty defaults.
        val b = intent.extras
        if (b != null) {
            Ticketid = b.getString("Ticketid")!!
            Ticketdate = b.getString("Ticketdate")!!
            customer_name = b.getString("customer_name")!!
            Instrumentmodel = b.getString("Instrumentmodel")!!
            Instrument_type = b.getString("Instrument_type")!!
            Serailno = b.getString("Serailno")!!
            status = b.getString("Status")!!
        }

        spare_request_date = findViewById(R.id.spare_request_date)
        spare_request_customer_name = findViewById(R.id.spare_request_customer_name)
        spare_request_instrument_name = findViewById(R.id.spare_request_instrument_name)
        spare_request_serial_no = findViewById(R.id.spare_request_serial_no)
        spare_request_customer_complaint = findViewById(R.id.spare_request_customer_complaint)
        spare_request_obervation = findViewById(R.id.spare_request_obervation)
        spare_request_spinner = findViewById(R.id.spare_request_spinner)

        Courier_Informations_layout = findViewById(R.id.Courier_Informations_layout)
        spare_request_Courier_Name = findViewById(R.id.spare_request_Courier_Name)
        spare_request_courier_no = findViewById(R.id.spare_request_courier_no)
        spare_request_courier_date = findViewById(R.id.spare_request_courier_date)
        spare_request_dispatch_date = findViewById(R.id.spare_request_dispatch_date)
        spare_request_Track_URL = findViewById(R.id.spare_request_Track_URL)

        add_spare_listview = findViewById(R.id.add_spare_listview)
        add_spare_recyclerview = findViewById(R.id.add_spare_recyclerview)
        add_spare_recyclerview!!.layoutManager = LinearLayoutManager(this)
        add_spare_recyclerview!!.setHasFixedSize(false)

        add_spare_fab = findViewById(R.id.add_spare_fab)

        submit_btn = findViewById(R.id.submit_btn)
        spare_request_dispatch_address = findViewById(R.id.spare_request_dispatch_address)
        spare_request_payment_detaills = findViewById(R.id.spare_request_payment_detaills)
        spare_request_remarks = findViewById(R.id.spare_request_remarks)
        // Stays hidden until renderSuccessResponse finds spares in the loaded request.
        Courier_Informations_layout!!.visibility = View.GONE

        // Turns the literal text "null" into an empty field; for example an extra of "null" shows
        // blank, while "12-04" shows as "12-04".
        if (!TextUtils.isEmpty(Ticketdate) && Ticketdate == "null") {
            spare_request_date!!.setText("")
        } else {
            spare_request_date!!.setText("" + Ticketdate)
        }
        // Each header field uses the same rule: the text "null" becomes empty, any other value is
        // shown unchanged.
        if (customer_name == "null") spare_request_customer_name!!.setText("") else spare_request_customer_name!!.setText(
            "" + customer_name
        )
        if (Instrumentmodel != "null") spare_request_instrument_name!!.setText("" + Instrumentmodel) else spare_request_instrument_name!!.setText(
            ""
        )
        if (Serailno != "null") spare_request_serial_no!!.setText("" + Serailno) else spare_request_serial_no!!.setText(
            ""
        )
        if (Instrument_type != "null") spare_request_spinner!!.setText("" + Instrument_type) else spare_request_spinner!!.setText(
            ""
        )
        var assign: Array<String> = resources.getStringArray(R.array.assign)
        var AssignArrayAdapter = SpinnerDropDownAdapter(
            this@AddSpareRequestActivity,
            assign,
            applicationContext,
            android.R.layout.simple_spinner_dropdown_item,
            assign
        )

        // The floating button opens the dialog that appends one spare to add_spare_list.
        add_spare_fab!!.setOnClickListener {
            check_popup()
        }
        // Blocks a submit with no spares; only the toast appears and nothing is sent.
        submit_btn!!.setOnClickListener {
            if (add_spare_list != null && add_spare_list!!.size > 0) {
                submit_spare_data()
            } else {
                Toast.makeText(
                    applicationContext,
                    "Please add at least one spare product !",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Called last, so every view is bound before the loaded request can be rendered.
        getspareAPI()
    }




    /**
     * Offline, no request is made and no message appears; the form keeps only the extras' values.
     */
    private fun getspareAPI() {
        if (ConnectionHelper.isConnected(applicationContext)) {
            viewModel.hittpSpareApi(Ticketid)
        }
    }


    /**
     * Builds the request from the trimmed text of the on-screen fields. The header values are the
     * displayed ones, so "null" extras go out empty. productId and ticketType come from the
     * companion, and the whole request is logged as JSON before sending. Offline, nothing is
     * posted and the user gets no message.
     */
    private fun submit_spare_data() {
        val spareRequestDAO = AddSpareResponeDAO()
        spareRequestDAO.date = spare_request_date!!.text.toString().trim()
        spareRequestDAO.customerName =
            spare_request_customer_name!!.text.toString().trim()
        spareRequestDAO.instrumentModel =
            spare_request_instrument_name!!.text.toString().trim()
        spareRequestDAO.serialNo = spare_request_serial_no!!.text.toString().trim()
        spareRequestDAO.customerComplaint =
            spare_request_customer_complaint!!.text.toString().trim()
        spareRequestDAO.observation = spare_request_obervation!!.text.toString().trim()
        spareRequestDAO.dispatchAddress =
            spare_request_dispatch_address!!.text.toString().trim()
        spareRequestDAO.paymentDetails =
            spare_request_payment_detaills!!.text.toString().trim()
        spareRequestDAO.remarks = spare_request_remarks!!.text.toString().trim()
        spareRequestDAO.ticketId = Ticketid
        spareRequestDAO.productId = productId
        spareRequestDAO.ticketType = ticketType
        spareRequestDAO.status = status
        spareRequestDAO.dynamic = add_spare_list
        Log.d("gson", Gson().toJson(spareRequestDAO))

        if (ConnectionHelper.isConnected(applicationContext)) {
            addSpareViewModel.hittpSpare_data_Api(Ticketid, spareRequestDAO)
        }
    }

    /**
     * A null response throws at the !!. On ERROR two toasts follow: the generic error string, then
     * the error text, which reads "null" when the error is null.
     */
    private fun consumeResponse(apiResponse: SpareRequestApiResponse?) {

        when (apiResponse!!.status) {
            Status.LOADING -> progressDialog!!.show()
            Status.SUCCESS -> {
                progressDialog!!.dismiss()
                renderSuccessResponse(apiResponse.data)
            }
            Status.ERROR -> {
                progressDialog!!.dismiss()
                Toast.makeText(
                    applicationContext,
                    resources.getString(R.string.errorString),
                    Toast.LENGTH_SHORT
                ).show()


                Toast.makeText(
                    applicationContext,
                    "" + apiResponse.error,
                    Toast.LENGTH_SHORT
                ).show()


            }
        }
    }


    /**
     * A null response body changes nothing. Otherwise the editable fields are overwritten, with
     * null values showing as the text "null". Ticketid, productId, ticketType and status are
     * replaced, so the next submit uses the server's values.
     */
    private fun renderSuccessResponse(responeDAO: AddSpareResponeDAO?) {
        if (responeDAO != null) {
            spare_request_customer_complaint!!.setText("" + responeDAO.getCustomerComplaint())
            spare_request_obervation!!.setText("" + responeDAO.getObservation())
            spare_request_dispatch_address!!.setText("" + responeDAO.getDispatchAddress())
            spare_request_payment_detaills!!.setText("" + responeDAO.getPaymentDetails())
            spare_request_remarks!!.setText("" + responeDAO.getRemarks())
            Ticketid = responeDAO.getTicketId()
            productId = responeDAO.getProductId()
            ticketType = responeDAO.getTicketType()
            status = responeDAO.getStatus()


            // The server list replaces the local one, so spares added through the popup before
            // this response arrives are dropped. A response that carries no list leaves an empty
            // one, so spares can still be added.
            add_spare_list = responeDAO.getDynamic() ?: ArrayList()
            if (add_spare_list != null) {
                // With an empty list the courier section stays hidden and no adapter is set, even
                // when courier values exist.
                if (add_spare_list!!.size > 0) {
                    spare_request_Courier_Name!!.setText("" + responeDAO.getCourierName())
                    spare_request_courier_no!!.setText("" + responeDAO.getCourierNo())
                    spare_request_courier_date!!.setText("" + responeDAO.getCourierDate())
                    spare_request_dispatch_date!!.setText("" + responeDAO.getDispatchDate())
                    spare_request_Track_URL!!.setText("" + responeDAO.getTrackUrl())

                    // toString plus "" stores null courier values as the text "null".
                    Courier_Name = responeDAO.getCourierName().toString() + ""
                    courier_no = responeDAO.getCourierNo().toString() + ""
                    courier_date = responeDAO.getCourierDate().toString() + ""
                    dispatch_date = responeDAO.getDispatchDate().toString() + ""
                    Track_URL = responeDAO.getTrackUrl().toString() + ""
                    Courier_Informations_layout!!.visibility = View.VISIBLE


                    // A new adapter is built over add_spare_list each time the list changes.
                    add_spare_recyclerview!!.adapter =
                        SpareListAdpater(
                            applicationContext,
                            add_spare_list
                        )
                }
            }
        }
    }

    /**
     * Handles the update request's states. The keyboard is hidden on every state, and a null
     * response throws at the !!.
     */
    private fun UpdateSpareResponse(apiResponse: UpdateSpareRequestApiResponse?) {
        hideKeyboard()
        when (apiResponse!!.status) {
            Status.LOADING -> progressDialog!!.show()
            Status.SUCCESS -> {
                progressDialog!!.dismiss()
                val responseDAO = apiResponse.data
                // The success text is joined to getSuccess() with no space between, and a null
                // data body throws at the !!.
                Toast.makeText(
                    applicationContext,
                    "Spare Request data Successfully Updated"+responseDAO!!.getSuccess(),
                    Toast.LENGTH_SHORT
                ).show()
            }
            Status.ERROR -> {
                progressDialog!!.dismiss()
                Toast.makeText(
                    applicationContext,
                    resources.getString(R.string.errorString),
                    Toast.LENGTH_SHORT
                ).show()

                Toast.makeText(
                    applicationContext,
                    "" + apiResponse.error,
                    Toast.LENGTH_SHORT
                ).show()

            }
        }
    }


    /**
     * Handles the post from submit_spare_data. Unlike the other handlers, its ERROR branch shows
     * only the generic message, not the error text.
     */
    private fun SpareResponse(apiResponse: AddSpareRequestApiResponse?) {
        when (apiResponse!!.status) {
            Status.LOADING -> progressDialog!!.show()
            Status.SUCCESS -> {
                progressDialog!!.dismiss()
                val responseDAO = apiResponse.data
                SuccessResponse(responseDAO)
            }
            Status.ERROR -> {
                progressDialog!!.dismiss()
                Toast.makeText(
                    applicationContext,
                    resources.getString(R.string.errorString),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * A null data body throws at the !!. When success is null no dialog opens, so the activity
     * stays open with the progress dialog already dismissed.
     */
    private fun SuccessResponse(responseDAO: PostSpareResponseDAO?) {
        if (responseDAO!!.success != null) {
            TicketCreatedpopup(responseDAO.success.toString() + "", "Added Spare Requisite")
        }
    }

    /**
     * The dialog shows whatever message is passed in. Tapping OK closes the activity, while dismissing the dialog with back or
     * an outside touch leaves the activity open.
     */
    private fun TicketCreatedpopup(message: String, title_string: String) {
        val mBuilder = AlertDialog.Builder(this@AddSpareRequestActivity)
        mBuilder.setCancelable(true)
        val mView =
            this@AddSpareRequestActivity.layoutInflater.inflate(R.layout.created_ticket_pop_success, null)
        mBuilder.setView(mView)
        val dialog = mBuilder.create()
        val ticket_id = mView.findViewById<TextView>(R.id.ticket_id)
        val title = mView.findViewById<TextView>(R.id.title)
        val pop_ok = mView.findViewById<Button>(R.id.pop_ok)
        ticket_id.text = message
        title.text = title_string
        // Only this button closes the activity after a successful post.
        pop_ok.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }





    /**
     * Collects one spare's code, description and quantity. The first empty field, checked in that
     * order, gets an error and focus. Only emptiness is checked, so the same code entered twice
     * gives two rows.
     */
    fun check_popup() {
        val mBuilder =
            AlertDialog.Builder(this@AddSpareRequestActivity)
        // Back and outside touches are ignored, so the dialog closes only through Cancel or a
        // valid OK.
        mBuilder.setCancelable(false)
        val mView =
            this@AddSpareRequestActivity.layoutInflater.inflate(R.layout.add_spare_request_popup, null)
        mBuilder.setView(mView)
        val add_spare_code = mView.findViewById<EditText>(R.id.add_spare_code)
        val add_spare_discrption = mView.findViewById<EditText>(R.id.add_spare_discrption)
        val add_spare_qty = mView.findViewById<EditText>(R.id.add_spare_qty)


        // This placeholder handler is replaced right after show(), once getButton can return the
        // button.
        mBuilder.setPositiveButton("OK", CheckPopupNoOpClickListener)
        mBuilder.setNegativeButton("Cancel", CheckPopupDismissClickListener)

        val dialog = mBuilder.create()
        dialog.show()
        // Replaces the default positive handler so the dialog stays open on invalid input
        val ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        ok.setOnClickListener { v ->
            val code = add_spare_code.text.toString()
            val discrption = add_spare_discrption.text.toString()
            val qty = add_spare_qty.text.toString()


            if (TextUtils.isEmpty(code)) {
                add_spare_code.error = "Enter spare code"
                add_spare_code.requestFocus()
            } else if (TextUtils.isEmpty(discrption)) {
                add_spare_discrption.error = "Enter spare discrption"
                add_spare_discrption.requestFocus()
            } else if (TextUtils.isEmpty(qty)) {
                add_spare_qty.error = "Enter spare qty"
                add_spare_qty.requestFocus()
            } else {

                hideKeyboard()


                // Code, description and quantity fill the first three constructor slots; the
                // remaining thirteen are passed as empty strings.
                val dynamic = AddSpareResponeDynamic(
                    code,
                    discrption,
                    qty,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
                )

                // Appends to whichever list is current, so if the load response arrives later it
                // replaces these entries.
                add_spare_list!!.add(dynamic)


                // The list is rebound so the new row shows; the dialog closes only after a valid
                // entry.
                add_spare_recyclerview!!.adapter =
                    SpareListAdpater(
                        applicationContext,
                        add_spare_list
                    )

                dialog.dismiss()
            }


        }
    }

    /**
     * Closes the screen at once; spares added but not submitted are not sent.
     */
    private fun onback() {
        finish()
    }


    /**
     * The picker opens on today's date, and DatePickerDialogListener receives the chosen value.
     */
    fun datepicker() {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        val startdatepicker =
            DatePickerDialog(applicationContext, DatePickerDialogListener, year, month, day)
        startdatepicker.show()
    }

    /**
     * When no view has focus, currentFocus!! throws; the catch turns that case into a no-op.
     */
    private fun hideKeyboard() {
        try {
            val imm =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                currentFocus!!.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        } catch (e: Exception) {
            // Ignore exceptions if any
        }
    }
}
