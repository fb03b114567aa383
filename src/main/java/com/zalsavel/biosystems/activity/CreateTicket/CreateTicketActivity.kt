/*
 * Runs a single screen that either creates a service ticket or, when started with a ticket id,
 * loads and edits one. On start it asks for the picklists, builds one adapter per spinner from
 * them, and only then asks for the ticket details, so that setdata can select existing values in
 * adapters that already exist. Serial number and customer text fields and the instrument field
 * start searches whose results fill the customer, product and instrument fields or open a list to
 * pick from. Camera and gallery results are added to the attachment list. Submit checks the form
 * by status and ticket type, copies every field into a request object with the new attachment
 * names and the deleted attachment ids, and sends it; a success popup then closes the screen.
 */
package com.zalsavel.biosystems.activity.CreateTicket

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.gson.Gson
import com.zalsavel.biosystems.Multiple_file_add.Multiple_image_Adapter
import com.zalsavel.biosystems.Multiple_file_add.Multiple_image_delete
import com.zalsavel.biosystems.Multiple_file_add.Multiple_image_upload
import com.zalsavel.biosystems.MyApplication
import com.zalsavel.biosystems.R
import com.zalsavel.biosystems.ResponseDAO.SearchSerialNoResponseDAO
import com.zalsavel.biosystems.ViewModeApiResponse.SearchSerialNoApiResponse
import com.zalsavel.biosystems.activity.CreateTicket.Adapter.InstrumentListAdapter
import com.zalsavel.biosystems.activity.CreateTicket.Adapter.SpinnerCustomAdapter
import com.zalsavel.biosystems.activity.TicketDetails.TicketDetailsApiResponse
import com.zalsavel.biosystems.activity.TicketDetails.TicketDetailsResponseDAO
import com.zalsavel.biosystems.activity.TicketDetails.TicketDetailsViewModel
import com.zalsavel.biosystems.exception.ConnectionHelper
import com.zalsavel.biosystems.exception.NonScrollGridview
import com.zalsavel.biosystems.exception.sharedPreference
import com.zalsavel.biosystems.modelResonse.SearchInstrumentsResponse
import com.zalsavel.biosystems.modelResonse.SearchInstrumentsResponseDAO
import com.zalsavel.biosystems.modelResonse.SearchResponsSuccess
import com.zalsavel.biosystems.modelResonse.SearchResponseDAO
import com.zalsavel.biosystems.utils.Constant
import com.zalsavel.biosystems.utils.Status
import com.zalsavel.biosystems.utils.ViewModelFactory
import com.zalsavel.biosystems.viewModel.SearchSerialNoViewModel

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

/**
 * Keeps each form value as a plain String field, and postApi copies them into the save request;
 * the picklist strings are written only by the spinner listeners and by setdata, while the text
 * values are read from the widgets at submit time.
 */
class CreateTicketActivity : AppCompatActivity() {
    private var toolbar: Toolbar? = null
    /**
     * Shows the attachments; its adapter is replaced with a new one whenever an image is added or
     * ticket details arrive with attachments.
     */
    var ticket_image_grid: NonScrollGridview? = null
    var rootview: View? = null
    /**
     * One dialog is shared by the picklist, ticket details and save responses: each of them shows
     * it on LOADING and dismisses it on SUCCESS or ERROR.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * These seven spinners get adapters only in renderSuccessResponse; until then they hold no
     * items, and the matching String fields keep their empty default.
     */
    var create_ticket_type: Spinner? = null
    var create_ticket_assign_spn: Spinner? = null
    var create_ticket_assign_by_spn: Spinner? = null
    var ticket_priority_spn: Spinner? = null
    var ticket_status_spn: Spinner? = null
    var ticket_work_along_spn: Spinner? = null
    var ticket_work_along2_spn: Spinner? = null
    var work_along2_adapter: SpinnerCustomAdapter? = null
    /**
     * Four date and time pairs, each written by datepicker or timepicker with the key given in
     * onCreate ("1" ticket, "2" service end, "3" service start, "4" reached) and read back as text
     * in postApi.
     */
    var create_ticket_date: TextView? = null
    var create_ticket_time: TextView? = null
    var ticket_service_end_date: TextView? = null
    var ticket_service_end_time: TextView? = null
    var ticket_service_start_date: TextView? = null
    var ticket_service_start_time: TextView? = null
    var ticket_service_reached_date: TextView? = null
    var ticket_service_reached_time: TextView? = null
    /**
     * Suggestions for this field come from CustomerSuccessResponse, which replaces its adapter on
     * every customer search result.
     */
    var create_ticket_customer_name: AutoCompleteTextView? = null
    /**
     * A click on this field is handed to InstrumentsListClickListener; its text is sent only
     * indirectly, because postApi sends productId rather than this text.
     */
    var create_ticket_instrumet_name: EditText? = null
    /**
     * The instrument progress bar is shared by the serial-number search and the instrument search,
     * so whichever response arrives last sets its visibility.
     */
    var create_ticket_customer_progress: ProgressBar? = null
    var create_ticket_instrumet_progress: ProgressBar? = null
    /**
     * Holds the product category; postApi sends its text as productcategory.
     */
    var create_ticket_instrumet_type: TextView? = null
    /**
     * Its text is sent as the ticket title and must not be empty when the status is anything but
     * "Closed".
     */
    var ticket_details: EditText? = null
    /**
     * The three free-text fields map to the request as call reason to description, observation to
     * solution and remarks to observations, and setdata fills them back the same way.
     */
    var create_ticket_call_reason: EditText? = null
    var create_ticket_observation: EditText? = null
    var create_ticket_remarks: EditText? = null
    /**
     * The amounts are sent as the trimmed text the user typed, with no number parsing or check.
     */
    var create_ticket_service_charge: EditText? = null
    var create_ticket_total_service_charge: EditText? = null
    var create_ticket_parts_amount: EditText? = null
    /**
     * Tapping this layout opens the camera or gallery chooser in imagepopup.
     */
    var create_attachemnt_lay: LinearLayout? = null
    var submit_btn: Button? = null


    /**
     * Each adapter is rebuilt from the picklist response; the spinner listeners read
     * getItem(position) from these, and setdata finds positions with getPosition, which matches
     * the whole string exactly.
     */
    var ticket_type_array_adapter: ArrayAdapter<String>? = null
    var assign_by_array_adapter: ArrayAdapter<String>? = null
    var assign_to_array_adapter: ArrayAdapter<String>? = null
    var priority_array_adapter: ArrayAdapter<String>? = null
    var status_array_adapter: ArrayAdapter<String> ?= null
    var workalong_one_array_adapter: ArrayAdapter<String>? = null
    var workalong_two_array_adapter: ArrayAdapter<String>? = null

    //imagepicker
    var multiple_image_uploads: MutableList<Multiple_image_upload>? =
        ArrayList<Multiple_image_upload>()
    /**
     * Rebuilt from scratch on each postApi call, so repeated submits do not add names twice.
     */
    var multiple_image_uploads_list: MutableList<Upload_Multiple_image_list>? = null
    /**
     * Passed to every Multiple_image_Adapter; postApi joins the image id of each entry into the
     * delete list of the request.
     */
    var multiple_image: MutableList<Multiple_image_delete>? =
        ArrayList<Multiple_image_delete>()
    /**
     * Request code for the permission request, matched in onRequestPermissionsResult.
     */
    private val ALL_PERMISSIONS_RESULT = 100
    /**
     * Request code for the camera intent; the gallery uses 1234 instead, and onActivityResult
     * tells them apart by these values.
     */
    private val ACTION_TAKE_PHOTO_B = 12
    /**
     * Set in openCamera and, on Android M and above, overwritten by createImageFile;
     * onActivityResult decodes the captured photo from whatever path it holds last.
     */
    internal var mCurrentPhotoPath: String? = ""
    /**
     * Holds the Base64 text of the most recently added image.
     */
    internal var encodedImage: String? = null
    internal var fileUri: Uri? = null
    /**
     * Set by takePicture so that a permission grant opens the camera once;
     * onRequestPermissionsResult clears it.
     */
    internal var take_rest = false
    //spinner pos
    var selectedItem = -1


    /**
     * Filled by the doInjection call in onCreate; every ViewModelProviders.of call needs it, so
     * injection must run first.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel : CreateTicketViewModel
    lateinit var saveTicketViewModel : SaveTicketViewModel
    lateinit var ticketViewModel : TicketDetailsViewModel
    lateinit var instrumentsViewModel : InstrumentsViewModel
    lateinit var customerViewModel: SearchcustomerViewModel
    lateinit var serialNoViewModel : SearchSerialNoViewModel

    /**
     * Replaced on each customer search result; customer_namelist and customer_idlist are built in
     * the same order, so the same index names the same customer in both.
     */
    var cutomer_list : List<SearchResponsSuccess>? = null
    var customer_namelist: MutableList<String>? = null
    var customer_idlist: MutableList<String>? = null

    var instruments_list: List<SearchInstrumentsResponse>? = null

    /**
     * Read from shared preferences in onCreate, empty when nothing is stored, and sent with both
     * the picklist request and the save request.
     */
    var User_id : String = ""
    /**
     * Used to preselect the logged-in user in the Assigned To and Assigned By spinners when the
     * picklist contains this exact name.
     */
    var firstname: String = ""
    /**
     * Empty for a new ticket; a value from the intent makes the screen load that ticket after the
     * picklists and passes it to the save request.
     */
    var ticket_id: String = ""
    /**
     * Shown as the title of the success popup; onCreate changes it when a ticket id is given.
     */
    var Title : String ="New Ticket Created "

    /**
     * Each of these holds the picklist text itself, not an index; setdata may store the text
     * "null" here, because concatenation with "" turns a null value into that word.
     */
    var ticketcategories : String ="" // Ticket Type
    var assignedUserId  : String =""  //Assigned To
    var assignedby : String =""  //assigned by
    var ticketpriorities : String =""  //Ticket Priorities
    var ticketstatus : String =""  //status
    var workalongone : String =""  //worlong 1
    var workalongtwo : String =""  //workalong 2
    /**
     * Set from the serial-number result, from setdata, and possibly by the listeners attached in
     * onCreate; postApi sends them as they stand, including an empty value.
     */
    var productId : String ="" //instrumentId
    /**
     * These fields take the trimmed widget text only when postApi runs, so they do not follow
     * edits until submit.
     */
    var serviceendtime = ""
    var serviceendingdate  = ""
    var ticketTitle = ""
    var description  = ""
    var solution  = ""
    var contactId : String = ""
    var ticketdate= ""
    var servicecharge = ""
    var totalservicecharge = ""
    var partsamount = ""
    var instacalltime = ""
    var observations = ""
    var image  = ""

    var servicestarttime = ""
    var servicestartdate = ""
    var servicereachedtime = ""
    var servicereacheddate = ""

    /**
     * Sets up in a fixed order: injection, view models with observers, widgets and listeners, then
     * the picklist request. Every response handler touches widgets, so the widgets must be found
     * before any request is sent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_ticket)
        //Dagger Injection
        (application as MyApplication).appComponent.doInjection(this);
        // Each observer is tied to this activity's lifecycle, so responses arrive only while the
        // screen is active, and the view models outlive configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CreateTicketViewModel::class.java)
        viewModel.createticketResponse().observe(this, Observer { consumeResponse(it) })
        saveTicketViewModel = ViewModelProviders.of(this, viewModelFactory).get(SaveTicketViewModel::class.java)
        saveTicketViewModel.saveticketResponse().observe(this, Observer { SaveTicketResponse(it) })
        customerViewModel = ViewModelProviders.of(this, viewModelFactory).get(SearchcustomerViewModel::class.java)
        customerViewModel.SearchResponse().observe(this, Observer { CustomerResponse(it) })
        instrumentsViewModel = ViewModelProviders.of(this, viewModelFactory).get(InstrumentsViewModel::class.java)
        instrumentsViewModel.SearchInstrumentResponse().observe(this, Observer { InstrumentsResponse(it) })
        serialNoViewModel = ViewModelProviders.of(this, viewModelFactory).get(SearchSerialNoViewModel::class.java)
        serialNoViewModel.serialNoResponse().observe(this, Observer { SerialNoResponse(it) })
        ticketViewModel = ViewModelProviders.of(this, viewModelFactory).get(TicketDetailsViewModel::class.java)
        ticketViewModel.ticketResponse().observe(this, Observer { ticketResponse(it) })


        // The Analytics call passes a fixed screen name for this screen.
        progressDialog = Constant.getProgressDialog(this, "Please wait...")
        Constant.getFirebaseAnalytics(this,"11", "CreateTicketActivity")

        toolbar = findViewById(R.id.toolbar)
        rootview = findViewById(R.id.main_root)
        // The create title is the default; a ticket id from the extras replaces it with the edit
        // title below.
        toolbar!!.setTitle(R.string.create_ticket)
        setSupportActionBar(toolbar)
        this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar!!.setDisplayShowHomeEnabled(true)
        // The toolbar's up arrow just finishes the activity.
        toolbar!!.setNavigationOnClickListener { onback() }

        create_ticket_type = findViewById(R.id.create_ticket_type)
        create_ticket_assign_spn = findViewById(R.id.create_ticket_assign_spn);
        create_ticket_assign_by_spn = findViewById(R.id.create_ticket_assign_by_spn)
        ticket_priority_spn = findViewById(R.id.ticket_priority_spn);
        ticket_status_spn = findViewById(R.id.ticket_status_spn)
        ticket_work_along_spn = findViewById(R.id.ticket_work_along_spn)
        ticket_work_along2_spn = findViewById(R.id.ticket_work_along2_spn)
        create_ticket_date = findViewById(R.id.create_ticket_date)
        create_ticket_time = findViewById(R.id.create_ticket_time)
        ticket_service_end_date = findViewById(R.id.ticket_service_end_date)
        ticket_service_end_time = findViewById(R.id.ticket_service_end_time)
        ticket_service_start_time = findViewById(R.id.ticket_service_start_time)
        ticket_service_start_date = findViewById(R.id.ticket_service_start_date)
        ticket_service_reached_time = findViewById(R.id.ticket_service_reached_time)
        ticket_service_reached_date = findViewById(R.id.ticket_service_reached_date)
        create_ticket_customer_name = findViewById(R.id.create_ticket_customer_name)
        create_ticket_instrumet_name = findViewById(R.id.create_ticket_instrumet_name)
        create_ticket_customer_progress = findViewById(R.id.create_ticket_customer_progress)
        create_ticket_instrumet_progress = findViewById(R.id.create_ticket_instrumet_progress)
        create_ticket_instrumet_type = findViewById(R.id.create_ticket_instrumet_type);
        ticket_details = findViewById(R.id.ticket_details);
        create_ticket_call_reason = findViewById(R.id.create_ticket_call_reason);
        create_ticket_observation = findViewById(R.id.create_ticket_observation);
        create_ticket_remarks = findViewById(R.id.create_ticket_remarks)
        create_ticket_service_charge = findViewById(R.id.create_ticket_service_charge);
        create_ticket_total_service_charge = findViewById(R.id.create_ticket_total_service_charge)
        create_ticket_parts_amount = findViewById(R.id.create_ticket_parts_amount)
        create_attachemnt_lay = findViewById(R.id.create_attachemnt_lay)
        ticket_image_grid = findViewById(R.id.ticket_image_grid)
        submit_btn = findViewById(R.id.submit_btn)

        // Both bars stay hidden until a search reports LOADING.
        create_ticket_customer_progress!!.setVisibility(View.GONE)
        create_ticket_instrumet_progress!!.setVisibility(View.GONE)

        // Both values fall back to "" when nothing is saved, which turns off the name preselection
        // in renderSuccessResponse.
        User_id = sharedPreference.readString(applicationContext, sharedPreference.Userid, "")
        firstname = sharedPreference.readString(applicationContext, sharedPreference.firstname, "")

        // The presence of any extras decides edit mode, so a bundle passed here must contain a
        // "Ticketid" string for the cast to succeed.
        val bundle = intent.extras
        if (bundle != null) {
            ticket_id = bundle.getString("Ticketid") as String
            toolbar!!.setTitle(R.string.edit_ticket)
            Title=" Updated Ticket "
        }

        // get the time and date
        val sdf = SimpleDateFormat("dd-MM-yyyy")
        // The ticket date gets a two-digit day-month-year and the time a 24-hour time with
        // seconds; the other six date and time fields start as the layout sets them.
        val stf = SimpleDateFormat("HH:mm:ss")
        val current_data = sdf.format(System.currentTimeMillis())
        val current_time = stf.format(System.currentTimeMillis())
        create_ticket_date!!.setText("" + current_data)
        create_ticket_time!!.setText("" + current_time)

        // The key string chooses which TextView the picker writes into; the same four keys are
        // used for dates and for times.
        create_ticket_date!!.setOnClickListener {
            datepicker("1")
        }

        create_ticket_time!!.setOnClickListener {
            timepicker("1")
        }

        ticket_service_end_date!!.setOnClickListener {
            datepicker("2")
        }

        ticket_service_end_time!!.setOnClickListener {
            timepicker("2")
        }

        ticket_service_start_date!!.setOnClickListener {
            datepicker("3")
        }

        ticket_service_start_time!!.setOnClickListener {
            timepicker("3")
        }

        ticket_service_reached_date!!.setOnClickListener {
            datepicker("4")
        }

        ticket_service_reached_time!!.setOnClickListener {
            timepicker("4")
        }

        // The keyboard is hidden before validation so that any toast or dialog is not covered.
        submit_btn!!.setOnClickListener {
            hideKeyboard()
            upload_form()
        }

        // Each edit of the serial / title field longer than two characters starts a serial-number
        // search, and a hit fills the customer, product and instrument fields. setText calls from
        // setdata and the instrument popup fire it too.
        ticket_details!!.addTextChangedListener(SerialNoTextWatcher(this))

        // Each edit longer than two characters starts a customer search. This includes the setText
        // calls in SerialNoSuccessResponse and setdata, so those fills also open a fresh
        // suggestion list.
        create_ticket_customer_name!!.addTextChangedListener(CustomerSearchTextWatcher(this))

        // The chosen suggestion is handled by CustomerNameItemClickListener with this activity.
        create_ticket_customer_name!!.setOnItemClickListener(CustomerNameItemClickListener(this))

        create_ticket_instrumet_name!!.setOnClickListener(InstrumentsListClickListener(this))

        // A Spinner reports its first item once an adapter is set, and again on each setSelection,
        // so ticketcategories follows both the initial item and the value setdata selects.
        create_ticket_type!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The adapter is built in renderSuccessResponse before the spinner can report a
                // selection, so getItem is not reached with a null adapter.
                ticketcategories = ticket_type_array_adapter!!.getItem(position).toString()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        })

        // Stores the chosen name as the assigned-by value.
        create_ticket_assign_by_spn!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                assignedby = assign_by_array_adapter!!.getItem(position).toString()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        })

        // Stores the chosen picklist text, which setdata later matches against the ticket's
        // assigned user value.
        create_ticket_assign_spn!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                assignedUserId = assign_to_array_adapter!!.getItem(position).toString()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        })

        // Status decides the validation path in upload_form; "Closed" is the only value checked
        // there.
        ticket_status_spn!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                ticketstatus = status_array_adapter!!.getItem(position).toString()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        })

        // Stores the chosen priority text for the request.
        ticket_priority_spn!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                ticketpriorities = priority_array_adapter!!.getItem(position).toString()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        })

        // The two work-along spinners have separate picklists and separate fields.
        ticket_work_along_spn!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                workalongone = workalong_one_array_adapter!!.getItem(position).toString()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        })

        ticket_work_along2_spn!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                workalongtwo = workalong_two_array_adapter!!.getItem(position).toString()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        })

        // Opens the chooser between camera and gallery.
        create_attachemnt_lay!!.setOnClickListener {
            imagepopup()
        }

        // Only the picklist request is sent here; the ticket details request follows from
        // renderSuccessResponse. The permission request runs on each creation of the screen.
        get_ticket_api()
        requestCameraPermission()
    }

    /**
     * Maps the serial-number search state to the instrument progress bar; only SUCCESS changes
     * form data.
     */
    internal fun SerialNoResponse(response : SearchSerialNoApiResponse){
        when (response.status){
            Status.LOADING ->{
                create_ticket_instrumet_progress!!.setVisibility(View.VISIBLE)
            }
            Status.SUCCESS ->{
                create_ticket_instrumet_progress!!.setVisibility(View.GONE)
                SerialNoSuccessResponse(response.data)
            }
            Status.ERROR ->{
                create_ticket_instrumet_progress!!.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Uses only the first match: its last name and city fill the customer field, and its ids and
     * product fields replace the current ones. A null data object throws at the !!, an empty list
     * changes nothing, and a null success list clears the product fields and shows the error text.
     */
    private fun SerialNoSuccessResponse(responeDAO: SearchSerialNoResponseDAO?){
        if(responeDAO!!.getSuccess() != null){
            if(responeDAO.getSuccess().size > 0){
                val lastname = responeDAO.getSuccess()[0].getLastname()
                // Last name and mailing city are joined with a space. This setText also triggers
                // the customer-search watcher.
                create_ticket_customer_name!!.setText(lastname + " " + responeDAO.getSuccess()[0].getMailingcity())
                // Concatenating with "" turns a null id into the text "null", which is then sent
                // as is.
                productId = "" + responeDAO.getSuccess()[0].getProductid()
                contactId =  "" + responeDAO.getSuccess()[0].getContactid()
                create_ticket_instrumet_name!!.setText("" + responeDAO.getSuccess()[0].getProductname())
                create_ticket_instrumet_type!!.setText("" + responeDAO.getSuccess()[0].getProductcategory())
            }
        }
        else{
            // The customer field is kept and only the product and contact data is cleared, so a
            // failed search leaves the customer name as it was.
            create_ticket_instrumet_name!!.setText("")
            productId = ""
            contactId =  ""
            create_ticket_instrumet_type!!.setText("")
            Toast.makeText(this,"" + responeDAO.getError(),Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * SUCCESS hides the progress bar inside CustomerSuccessResponse, so every state ends with the
     * bar gone except LOADING.
     */
    internal fun CustomerResponse(response : SearchCustomerApiResponse){
        when (response.status){
            Status.LOADING ->{
                create_ticket_customer_progress!!.setVisibility(View.VISIBLE)
            }
            Status.SUCCESS ->{
                CustomerSuccessResponse(response.data)
            }
            Status.ERROR ->{
                create_ticket_customer_progress!!.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Same pattern as the customer search: LOADING shows the bar, and the success path hides it
     * before using the data.
     */
    internal fun InstrumentsResponse(response : InstrumentsApiResponse){
        when (response.status){
            Status.LOADING ->{
                create_ticket_instrumet_progress!!.setVisibility(View.VISIBLE)
            }
            Status.SUCCESS ->{
                instrumentsSuccessResponse(response.data)
            }
            Status.ERROR ->{
                create_ticket_instrumet_progress!!.setVisibility(View.GONE)
            }
        }
    }

    /**
     * The list is reset to empty first, and the popup opens only for a non-empty result, so an
     * empty search shows nothing to the user.
     */
    private fun instrumentsSuccessResponse(responeDAO: SearchInstrumentsResponseDAO?){
        create_ticket_instrumet_progress!!.setVisibility(View.GONE)
        instruments_list = ArrayList()
        if(responeDAO!!.getSuccess() != null ){
            if(responeDAO.getSuccess().size > 0){
                instruments_list = responeDAO.getSuccess()
                instrument_list_popup(instruments_list)
            }
        }
    }

    /**
     * Builds one suggestion row per customer in three lines: name, then city and region, then " _"
     * and the contact id. For example, customer "A", city "X", region "Y" and id 42 give "A\nX Y\n
     * _42". The id list at the same index holds "42".
     */
    private fun CustomerSuccessResponse(responeDAO: SearchResponseDAO?){
        create_ticket_customer_progress!!.setVisibility(View.GONE)
        cutomer_list = ArrayList()
        if(responeDAO!!.getSuccess() != null){
            if(responeDAO.getSuccess().size > 0){
                cutomer_list = responeDAO.getSuccess()
                customer_namelist = ArrayList<String>()
                customer_idlist = ArrayList<String>()

                for (item in cutomer_list!!){
                    customer_namelist!!.add(item.getCustomer() + "\n" + item.getMailingcity() + " "  + item.getRegion() + "\n _" + item.getContactid())
                    customer_idlist!!.add("" + item.getContactid())
                }

                val adapter = ArrayAdapter(
                    this,
                    R.layout.autocompletetextview_row, R.id.textViewItem,
                    customer_namelist!!
                )
                // A threshold of 1 lets the list show after one typed character, and showDropDown
                // opens it at once without waiting for more typing.
                create_ticket_customer_name!!.setThreshold(1)
                create_ticket_customer_name!!.setAdapter(adapter)
                create_ticket_customer_name!!.showDropDown()

            }
        }
    }

    /**
     * When offline it shows the snackbar and does not retry, so the spinners stay empty until the
     * screen is reopened.
     */
    private fun get_ticket_api(){
        if(ConnectionHelper.isConnected(applicationContext)){
            viewModel.hittpCreateApi(User_id)
        }else{
            ConnectionHelper.snackbar(rootview,applicationContext,false)
        }
    }

    /**
     * On ERROR only a generic message is shown, and no ticket details request follows, because
     * that request is sent from renderSuccessResponse.
     */
    internal fun consumeResponse(response : CreateTicketApiResponse){
        when (response.status){
            Status.LOADING ->{
                progressDialog!!.show()
            }
            Status.SUCCESS ->{
                progressDialog!!.dismiss()
                renderSuccessResponse(response.data)
            }
            Status.ERROR ->{
                progressDialog!!.dismiss()
                Toast.makeText(this.applicationContext,resources.getString(R.string.errorString),Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Walks the picklist items and builds an adapter for each of the seven known labels; each
     * branch ends with continue so that no item is checked against later labels. Unknown labels,
     * null lists and empty lists leave that spinner without an adapter. A second item with the
     * same label replaces the first adapter.
     */
    private fun renderSuccessResponse(responeDAO: createTicketResponeDAO?){
         if(responeDAO!!.getSuccess() != null){
            if(responeDAO.getSuccess().size > 0){
                for (item in responeDAO.getSuccess()){
                    if(item.getLabel().equals("Assigned To")){
                        if(item.getPicklistvalue() != null){

                            val itemlist = item.getPicklistvalue()
                            if(itemlist.size > 0){
                                // Each adapter is an anonymous ArrayAdapter that sets 12sp text on
                                // both the closed spinner and its rows and adds 8px padding to the
                                // dropdown rows; the seven copies differ only in the field and
                                // spinner they fill.
                                assign_to_array_adapter = object : ArrayAdapter<String> (
                                    applicationContext, android.R.layout.simple_spinner_dropdown_item, itemlist){
                                    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                                        val view= super.getDropDownView(position, convertView, parent)
                                        val tv = view as TextView
                                        tv.setPadding(8,8,8,8)
                                        tv.textSize = 12F
                                        return view
                                    }

                                    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                                        val view= super.getView(position, convertView, parent)
                                        val tv = view as TextView
                                        tv.textSize = 12F
                                        return view
                                    }
                                }
                                create_ticket_assign_spn!!.adapter = assign_to_array_adapter
                                // Preselects the logged-in user's first name when it is stored; a
                                // name missing from the picklist gives getPosition -1.
                                val frstname =  firstname
                                if(frstname.length != 0){
                                    val firstposition: Int = assign_to_array_adapter!!.getPosition(frstname)
                                    create_ticket_assign_spn!!.setSelection(firstposition)
                                }
                            }
                        }
                        continue
                    }

                    // For a String, == and equals compare the same way, so both styles in this
                    // method match the label text exactly.
                    if(item.getLabel() == "Assigned By"){
                        if(item.getPicklistvalue() != null){
                            val itemlist = item.getPicklistvalue()
                            if(itemlist.size > 0){
                                assign_by_array_adapter = object : ArrayAdapter<String> (
                                    applicationContext, android.R.layout.simple_spinner_dropdown_item, itemlist){
                                    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                                        val view= super.getDropDownView(position, convertView, parent)
                                        val tv = view as TextView
                                        tv.setPadding(8,8,8,8)
                                        tv.textSize = 12F
                                        return view
                                    }

                                    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                                        val view= super.getView(position, convertView, parent)
                                        val tv = view as TextView
                                        tv.textSize = 12F
                                        return view
                                    }
                                }
                                create_ticket_assign_by_spn!!.adapter = assign_by_array_adapter

                                val frstname =  firstname
                                if(frstname.length != 0){
                                    val firstposition: Int = assign_by_array_adapter!!.getPosition(frstname)
                                    create_ticket_assign_by_spn!!.setSelection(firstposition)
                                }
                            }
                        }
                        continue
                    }

                    // Priority, Status, Ticket Type and the work-along lists get no preselection
                    // here; their first item is chosen until setdata selects the ticket's values.
                    if(item.getLabel() == "Priority"){
                        if(item.getPicklistvalue() != null){
                            val itemlist = item.getPicklistvalue()
                            if(itemlist.size > 0){
                                priority_array_adapter = object : ArrayAdapter<String> (
                                    applicationContext, android.R.layout.simple_spinner_dropdown_item, itemlist){
                                    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                                        val view= super.getDropDownView(position, convertView, parent)
                                        val tv = view as TextView
                                        tv.setPadding(8,8,8,8)
                                        tv.textSize = 12F
                                        return view
                                    }

                                    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                                        val view= super.getView(position, convertView, parent)
                                        val tv = view as TextView
                                        tv.textSize = 12F
                                        return view
                                    }
                                }
                                ticket_priority_spn!!.adapter = priority_array_adapter
                            }
                        }
                        continue
                    }

                    // Status values are matched by text later in upload_form, so the picklist text
                    // must spell "Closed" exactly for that branch to apply.
                    if(item.getLabel().equals("Status")){
                        if(item.getPicklistvalue() != null){
                            val itemlist = item.getPicklistvalue()
                            if(itemlist.size > 0){
                                status_array_adapter = object : ArrayAdapter<String> (
                                    applicationContext, android.R.layout.simple_spinner_dropdown_item, itemlist){
                                    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                                        val view= super.getDropDownView(position, convertView, parent)
                                        val tv = view as TextView
                                        tv.setPadding(8,8,8,8)
                                        tv.textSize = 12F
                                        return view
                                    }

                                    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                                        val view= super.getView(position, convertView, parent)
                                        val tv = view as TextView
                                        tv.textSize = 12F
                                        return view
                                    }
                                }
                                ticket_status_spn!!.adapter = status_array_adapter
                            }
                        }
                        continue
                    }

                    // The Ticket Type text is compared with four fixed names in upload_form.
                    if(item.getLabel().equals("Ticket Type")){
                        if(item.getPicklistvalue() != null){
                            val itemlist = item.getPicklistvalue()
                            if(itemlist.size > 0){
                                ticket_type_array_adapter = object : ArrayAdapter<String> (
                                    applicationContext, android.R.layout.simple_spinner_dropdown_item, itemlist){
                                    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                                        val view= super.getDropDownView(position, convertView, parent)
                                        val tv = view as TextView
                                        tv.setPadding(8,8,8,8)
                                        tv.textSize = 12F
                                        return view
                                    }

                                    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                                        val view= super.getView(position, convertView, parent)
                                        val tv = view as TextView
                                        tv.textSize = 12F
                                        return view
                                    }
                                }
                                create_ticket_type!!.adapter = ticket_type_array_adapter
                            }
                        }
                        continue
                    }
                    // The two work-along labels differ only by the digit, and each fills its own
                    // spinner.
                    if(item.getLabel().equals("Work Along 1")){
                        if(item.getPicklistvalue() != null){
                            val itemlist = item.getPicklistvalue()
                            if(itemlist.size > 0){
                                workalong_one_array_adapter = object : ArrayAdapter<String> (
                                    applicationContext, android.R.layout.simple_spinner_dropdown_item, itemlist){
                                    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                                        val view= super.getDropDownView(position, convertView, parent)
                                        val tv = view as TextView
                                        tv.setPadding(8,8,8,8)
                                        tv.textSize = 12F
                                        return view
                                    }

                                    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                                        val view= super.getView(position, convertView, parent)
                                        val tv = view as TextView
                                        tv.textSize = 12F
                                        return view
                                    }
                                    }
                                ticket_work_along_spn!!.adapter = workalong_one_array_adapter
                            }
                        }
                        continue
                    }

                    if(item.getLabel().equals("Work Along 2")){
                        if(item.getPicklistvalue() != null){
                            val itemlist = item.getPicklistvalue()
                            if(itemlist.size > 0){
                                workalong_two_array_adapter = object : ArrayAdapter<String> (
                                    applicationContext, android.R.layout.simple_spinner_dropdown_item, itemlist){
                                    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                                        val view= super.getDropDownView(position, convertView, parent)
                                        val tv = view as TextView
                                        tv.setPadding(8,8,8,8)
                                        tv.textSize = 12F
                                        return view
                                    }

                                    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                                        val view= super.getView(position, convertView, parent)
                                        val tv = view as TextView
                                        tv.textSize = 12F
                                        return view
                                    }
                                }
                                ticket_work_along2_spn!!.adapter = workalong_two_array_adapter
                            }
                        }
                        continue
                    }
                }

                // Sent only after every adapter has been built, so setdata can find positions; for
                // a new ticket nothing more is loaded.
                if(!TextUtils.isEmpty(ticket_id)){
                    get_ticket_details_api()
                }
            }
        }
    }

    /**
     * When offline it does nothing and shows no message, unlike get_ticket_api.
     */
    private fun get_ticket_details_api(){
        if(ConnectionHelper.isConnected(applicationContext)){
            ticketViewModel.hittpTicketDetailsApi(ticket_id)
        }
    }

    /**
     * On ERROR two toasts are queued: the generic message, then the error text from the response.
     */
    internal fun ticketResponse(response : TicketDetailsApiResponse){
        when (response.status){
            Status.LOADING ->{
                progressDialog!!.show()
            }
            Status.SUCCESS ->{
                progressDialog!!.dismiss()
               setdata(response.data)
            }
            Status.ERROR ->{
                progressDialog!!.dismiss()
                Toast.makeText(this.applicationContext,resources.getString(R.string.errorString), Toast.LENGTH_SHORT).show()
                Toast.makeText(this.applicationContext,"" + response.error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Copies the ticket's picklist values into the fields, selects each one in its spinner when
     * the adapter exists, then fills every text field. A null response changes nothing. Each
     * setSelection calls the spinner listener, which writes the same text back into the field.
     */
    fun setdata(response: TicketDetailsResponseDAO?){
        if(response != null){
            // Assigned By is checked for length only, so a null value stored as "null" still goes
            // to getPosition.
            assignedby = "" + response.getSuccess().getAssignedby()
            assignedUserId = "" + response.getSuccess().getAssignedUserId()
            ticketpriorities = "" + response.getSuccess().getTicketpriorities()
            ticketstatus =  "" + response.getSuccess().getTicketstatus()
            workalongone =  "" + response.getSuccess().getWorkalongone()
            workalongtwo =  "" + response.getSuccess().getWorkalongtwo()
            ticketcategories =  "" + response.getSuccess().getTicketcategories()

            if(assign_by_array_adapter != null){
                if(assignedby.length > 0){
                    val firstposition: Int = assign_by_array_adapter!!.getPosition(assignedby)
                    create_ticket_assign_by_spn!!.setSelection(firstposition)
                }
            }

            if(assign_to_array_adapter != null){
                // Skips both the empty value and the text "null", which is what a null value
                // becomes after concatenation with "".
                if(!assignedUserId.equals("null") && assignedUserId.length !=  0){
                    val firstposition: Int = assign_to_array_adapter!!.getPosition(assignedUserId)
                    create_ticket_assign_spn!!.setSelection(firstposition)
                }
            }

            if(priority_array_adapter != null){
                if(!ticketpriorities.equals("null") && ticketpriorities.length !=  0){
                    val firstposition: Int = priority_array_adapter!!.getPosition(ticketpriorities)
                    ticket_priority_spn!!.setSelection(firstposition)
                }
            }

            if(ticket_type_array_adapter != null){
                if(!ticketcategories.equals("null") && ticketcategories.length !=  0){
                    val firstposition: Int = ticket_type_array_adapter!!.getPosition(ticketcategories)
                    create_ticket_type!!.setSelection(firstposition)
                }
            }

            if(status_array_adapter != null){
                if(!ticketstatus.equals("null") && ticketstatus.length !=  0){
                    val firstposition: Int = status_array_adapter!!.getPosition(ticketstatus)
                    ticket_status_spn!!.setSelection(firstposition)
                }
            }

            if(workalong_one_array_adapter != null){
                if(!workalongone.equals("null") && workalongone.length !=  0){
                    val firstposition: Int = workalong_one_array_adapter!!.getPosition(workalongone)
                    ticket_work_along_spn!!.setSelection(firstposition)
                }
            }

            if(workalong_two_array_adapter != null){
                if(!workalongtwo.equals("null") && workalongtwo.length !=  0){
                    val firstposition: Int = workalong_two_array_adapter!!.getPosition(workalongtwo)
                    ticket_work_along2_spn!!.setSelection(firstposition)
                }
            }

            // These ids replace any set by a serial-number search that ran before the details
            // arrived.
            contactId = "" + response.getSuccess().getContactId()
            productId = "" + response.getSuccess().getProductId()

            // Overwrites the default date and time set in onCreate with the stored ones.
            create_ticket_date!!.setText("" + response.getSuccess().getTicketdate())
            create_ticket_time!!.setText("" + response.getSuccess().getInstacalltime())
            // This setText, and the one on ticket_details below, call the text watchers added in
            // onCreate.
            create_ticket_customer_name!!.setText("" + response.getSuccess().getContactName())
            create_ticket_instrumet_name!!.setText("" + response.getSuccess().getProductName())

            ticket_details!!.setText("" + response.getSuccess().getTicketTitle())
            create_ticket_instrumet_type!!.setText("" + response.getSuccess().getProductcategory())

            // Call reason, observation and remarks take description, solution and observations,
            // the reverse of the mapping in postApi.
            create_ticket_call_reason!!.setText("" + response.getSuccess().getDescription())
            create_ticket_observation!!.setText("" + response.getSuccess().getSolution())
            create_ticket_remarks!!.setText("" + response.getSuccess().getObservations())

            ticket_service_end_date!!.setText("" + response.getSuccess().getServiceendingdate())
            ticket_service_end_time!!.setText("" + response.getSuccess().getServiceendtime())
            create_ticket_service_charge!!.setText("" + response.getSuccess().getServicecharge())
            create_ticket_total_service_charge!!.setText("" + response.getSuccess().getTotalservicecharge())
            create_ticket_parts_amount!!.setText("" + response.getSuccess().getPartsamount())

            // The service start time is read with getEndtime and written in postApi with
            // setEndtime, so the value makes the same round trip both ways.
            ticket_service_start_date!!.setText("" + response.getSuccess().getStartdate())
            ticket_service_start_time!!.setText("" + response.getSuccess().getEndtime())
            ticket_service_reached_date!!.setText("" + response.getSuccess().getReacheddate())
            ticket_service_reached_time!!.setText("" + response.getSuccess().getReachedtime())

            // Replaces the attachment list, so any image added before the details arrived is
            // dropped; a null list stays null here.
            multiple_image_uploads = response.getSuccess().getAttachedFile()

            // The grid is only updated for a non-empty list, so an empty attachment list leaves
            // the grid as it was.
            if(multiple_image_uploads != null){
                if(multiple_image_uploads!!.size > 0){
                    ticket_image_grid!!.adapter = Multiple_image_Adapter(
                            this,
                            multiple_image_uploads!!,
                            multiple_image
                    )
                }
            }
        }
    }
    /**
     * Checks the form in this order: a ticket type must be chosen; for status "Closed" the types
     * "Phone Support", "Online Support", "Others" and "Payment Calls" need nothing more, while any
     * other type needs at least one attachment; for any other status the title text and the status
     * must not be empty. For example, "Closed" with a type outside the four and no images shows
     * the add-image message.
     */
    internal fun upload_form()
    {
        if(TextUtils.isEmpty(ticketcategories)){
            Toast.makeText(applicationContext," Choose Ticket Type ",Toast.LENGTH_SHORT).show()
        }else{
            // Only the exact text "Closed" takes this branch; any other case or spelling goes to
            // the title check.
            if(ticketstatus.equals("Closed")){
                if(ticketcategories == "Phone Support" || ticketcategories == "Online Support" || ticketcategories == "Others" || ticketcategories == "Payment Calls"){
                    if(ConnectionHelper.isConnected(applicationContext)){
                        postApi()
                    }else{
                        ConnectionHelper.snackbar(rootview,applicationContext,false)
                    }
                }else{
                    // A null list and an empty list both give the add-image message.
                    if(multiple_image_uploads != null){
                        if(multiple_image_uploads!!.size > 0){
                            if(ConnectionHelper.isConnected(applicationContext)){
                                postApi()
                            }else{
                                ConnectionHelper.snackbar(rootview,applicationContext,false)
                            }
                        }else{
                            Toast.makeText(applicationContext,resources.getString(R.string.add_image),Toast.LENGTH_SHORT).show()
                        }
                    }else{
                        Toast.makeText(applicationContext,resources.getString(R.string.add_image),Toast.LENGTH_SHORT).show()
                    }
                }
            }else{
                // The message mentions the hospital and instrument names, but only the title field
                // is tested.
                if(TextUtils.isEmpty(ticket_details!!.text.toString())){
                    Toast.makeText(applicationContext," Choose hospital name and  " + resources.getString(R.string.instrument_name),Toast.LENGTH_SHORT).show()
                }else if(TextUtils.isEmpty(ticketstatus)){
                    Toast.makeText(applicationContext," Choose Ticket Status ",Toast.LENGTH_SHORT).show()
                }else{
                    if(ConnectionHelper.isConnected(applicationContext)){
                        postApi()
                    }else{
                        ConnectionHelper.snackbar(rootview,applicationContext,false)
                    }
                }
            }
        }
    }

    /**
     * Reads every text widget into the fields, copies them with the picklist strings into a
     * SaveTicketRequestDAO, adds the deleted attachment ids and the new attachment names, and
     * sends it with ticket_id and User_id. Concatenation with "" makes each value a non-null
     * String.
     */
    fun postApi(){
        Log.d("","adf:" + ticketcategories)
        Log.d("","adf:" + assignedUserId)
        Log.d("","adf:" + assignedby)
        Log.d("","adf:" + ticketpriorities)
        Log.d("","adf" + ticketstatus)
        Log.d("","adf" + workalongone)
        Log.d("","adf" + create_ticket_customer_name)
        Log.d("","adf" + create_ticket_instrumet_name)

        // Each value is trimmed, so leading and trailing spaces never reach the request.
        ticketdate = create_ticket_date!!.text.toString().trim()
        instacalltime = create_ticket_time!!.text.toString().trim()
        serviceendingdate = ticket_service_end_date!!.text.toString().trim()
        serviceendtime = ticket_service_end_time!!.text.toString().trim()
        description  = create_ticket_call_reason!!.text.toString().trim()
        solution  = create_ticket_observation!!.text.toString().trim()
        observations = create_ticket_remarks!!.text.toString().trim()
        ticketTitle = ticket_details!!.text.toString().trim()
        servicecharge = create_ticket_service_charge!!.text.toString().trim()
        totalservicecharge = create_ticket_total_service_charge!!.text.toString().trim()
        partsamount = create_ticket_parts_amount!!.text.toString().trim()
        // The start, reached and category values are locals, used only for this request.
        val startdate = ticket_service_start_date!!.text.toString().trim()
        val starttime = ticket_service_start_time!!.text.toString().trim()
        val reacheddate = ticket_service_reached_date!!.text.toString().trim()
        val reachedtime = ticket_service_reached_time!!.text.toString().trim()
        val productcategory = create_ticket_instrumet_type!!.text.toString().trim()

        val obj = SaveTicketRequestDAO()
        obj.setAssignedby("" + assignedby)
        obj.setAssignedUserId("" + assignedUserId)
        obj.setTicketcategories("" + ticketcategories)
        obj.setTicketpriorities("" + ticketpriorities)
        obj.setTicketstatus("" + ticketstatus)
        obj.setWorkalongone("" + workalongone)
        obj.setWorkalongtwo("" + workalongtwo)
        obj.setTicketdate("" + ticketdate)
        obj.setInstacalltime("" + instacalltime)
        obj.setProductId("" + productId)
        obj.setContactId("" + contactId)
        obj.setReacheddate("" + reacheddate)
        obj.setReachedtime("" + reachedtime)
        obj.setStartdate("" + startdate)
        // The request field named endtime carries the service start time; setdata reads it back
        // into the start-time field.
        obj.setEndtime("" + starttime)
        obj.setProductcategory("" + productcategory)
        obj.setServiceendingdate("" + serviceendingdate)
        obj.setServiceendtime("" + serviceendtime)
        obj.setDescription("" + description)
        obj.setSolution("" + solution)
        obj.setObservations("" + observations)
        obj.setServicecharge("" + servicecharge)
        obj.setTotalservicecharge("" + totalservicecharge)
        obj.setPartsamount("" + partsamount)
        obj.setTicketTitle("" + ticketTitle)

        // Ids of attachments marked for deletion are joined with commas. For example, ids 5 and 9
        // give "5,9,", and removeTrailingComma strips the trailing comma to "5,9". No ids give "".
        var files = ""
        val stringBuilder =  StringBuilder()
        if(multiple_image != null){
            if(multiple_image!!.size > 0){
                for (file in multiple_image!!){
                    stringBuilder.append(file.getImage_id())
                    stringBuilder.append(",")
                }
            }
        }
        files = stringBuilder.toString()
        files = files.trim()

        // A non-empty string always ends with a comma here, so removeTrailingComma returns it
        // without that comma.
        val detete_file_ids: String?  =
                if (!TextUtils.isEmpty(files)) {
                    removeTrailingComma(files)
                } else {
                    files
                }

        obj.setAttachedFileDelete(detete_file_ids)

        // Camera entries are named like "JPEG_..._123.jpg" and are sent; entries named with "http"
        // are left out. Each list entry is built from the name alone.
        multiple_image_uploads_list = ArrayList<Upload_Multiple_image_list>()
        if(multiple_image_uploads != null){
            if(multiple_image_uploads!!.size > 0){
                for (file in multiple_image_uploads!!){
                    val name = file!!.getName()
                    if(!name.startsWith("http")){
                        val listobj = Upload_Multiple_image_list(file.getName())
                        multiple_image_uploads_list!!.add(listobj)
                    }
                }
            }
        }

        obj.setAttachedFile(multiple_image_uploads_list)

        // Logs the full request as JSON before sending.
        Log.d("gson", Gson().toJson(obj))
        if(ConnectionHelper.isConnected(applicationContext)){
            // ticket_id is empty for a new ticket, and the view model receives it together with
            // the user id and the request.
            saveTicketViewModel.hittpSaveApi(ticket_id,User_id,obj)
        }else{
            ConnectionHelper.snackbar(rootview,applicationContext,false)
        }
    }

    /**
     * Follows the same shared progress dialog pattern as the other responses; success continues in
     * SavedSuccessResponse.
     */
    internal fun SaveTicketResponse(response: SaveTicketApiResponse){
        when (response.status){
            Status.LOADING ->{
                progressDialog!!.show()
            }
            Status.SUCCESS ->{
                progressDialog!!.dismiss()
                SavedSuccessResponse(response.data)
            }
            Status.ERROR ->{
                progressDialog!!.dismiss()
                Toast.makeText(this.applicationContext,resources.getString(R.string.errorString),Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Any non-empty success text opens the popup and shows that text; otherwise the error text is
     * shown as a toast. A null data object throws at the !!.
     */
    private fun SavedSuccessResponse(dao : SaveTicketResponseDAO?){
        if(!TextUtils.isEmpty(dao!!.getSuccess())){
            TicketCreatedpopup("" + dao.getSuccess())
        }else{
            Toast.makeText(applicationContext,"" + dao.getError(),Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows the server's message and the current Title; only the OK button finishes the activity,
     * while back or a tap outside just closes the popup because it is cancelable.
     */
    private fun TicketCreatedpopup(message: String) {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(true)
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.created_ticket_pop_success, null)
        builder.setView(dialogLayout)
        val alertDialog = builder.create()

        val ticket_id_view = dialogLayout.findViewById(R.id.ticket_id) as TextView
        val title = dialogLayout.findViewById(R.id.title) as TextView
        val pop_ok = dialogLayout.findViewById(R.id.pop_ok) as Button
        ticket_id_view.text = message
        title.text = Title

        pop_ok.setOnClickListener {
            alertDialog.dismiss()
            finish()
        }

        alertDialog.show()
    }

    /**
     * Lists the found instruments; the item listener receives the dialog so that it can close the
     * popup after a choice.
     */
    internal fun instrument_list_popup(instruments : List<SearchInstrumentsResponse>?){
        val builder = AlertDialog.Builder(this)
        // The popup is closed by picking an instrument or by its Cancel button.
        builder.setCancelable(false)
        builder.setTitle("Choose an Instrument Type")
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.instrument_popup, null)
        builder.setView(dialogLayout)
        builder.setNegativeButton("Cancel") { dialog, which ->
            dialog.dismiss()
        }
        val alertDialog = builder.create()
        val instrument_list = dialogLayout.findViewById(R.id.instrument_listview) as ListView
        instrument_list.adapter = InstrumentListAdapter(this,instruments)

        instrument_list.setOnItemClickListener(InstrumentListItemClickListener(this, instruments, alertDialog))
        alertDialog.show()

    }

    /**
     * Offers the entries of the select_camera array: index 0 opens the camera, index 1 the
     * gallery, and any other index just closes the dialog.
     */
    internal fun imagepopup(){
        val array = resources.getStringArray(R.array.select_camera)
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Choose an item")
        builder.setSingleChoiceItems(array, -1, DialogInterface.OnClickListener{
            dialog, which ->
            when (which) {
                0 -> takePicture()
                1 -> takegllery()
            }
            dialog!!.dismiss()
        })
        val alert = builder.create()
        alert.show()
    }

    /**
     * Request code 1234 is checked in onActivityResult; the chooser gets an empty title.
     */
    internal fun takegllery(){
        val intent = Intent()
        intent.setType("image/*")
        intent.setAction(Intent.ACTION_GET_CONTENT)
        startActivityForResult(Intent.createChooser(intent, ""), 1234)
    }

    /**
     * Sets take_rest before the check so that a later grant can continue to the camera. Below
     * Android M permissions are granted at install, so the camera opens directly.
     */
    internal fun takePicture() {
        take_rest = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((ActivityCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                openCamera(ACTION_TAKE_PHOTO_B)
            } else {
                requestCameraPermission()
            }
        } else {
            openCamera(ACTION_TAKE_PHOTO_B)
        }
    }

    /**
     * Makes a path under BioSystems/Images, then on Android M and above gives the camera a
     * FileProvider URI to a temp file in DCIM/Camera, which also moves mCurrentPhotoPath there.
     * The authority packageName + ".provider" must match a provider declared for the app.
     */
    private fun openCamera(requestcode : Int) {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            val f = File(getFilename())
            mCurrentPhotoPath = f.absolutePath
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fileUri = FileProvider.getUriForFile(this, "" + packageName + ".provider", createImageFile())
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            } else {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f))
            }

        } catch (e: Exception) {
            // On a failure here the user is told and the camera is not started, as it would have
            // nowhere to save the photo.
            Log.d("look", e.message)
            Toast.makeText(applicationContext, "" + e.message, Toast.LENGTH_SHORT).show()
            return
        }

        // Only reached when the output location was set up without an exception.
        startActivityForResult(cameraIntent, requestcode)
    }

    /**
     * Names the file "JPEG_" plus a yyyyMMdd_HHmmss timestamp and "_"; createTempFile adds random
     * digits before ".jpg". The DCIM/Camera directory is not created here, and createTempFile
     * throws IOException when it does not exist.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
        val image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        )

        mCurrentPhotoPath = image.absolutePath
        return image
    }

    /**
     * Creates the BioSystems/Images directory when missing and returns a path named "IMG_" plus
     * the current milliseconds and ".jpg"; the file itself is not created.
     */
    private fun getFilename(): String {
        val file = File(Environment.getExternalStorageDirectory().toString() + "/BioSystems/Images")
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath + "/" + "IMG_" + System.currentTimeMillis().toString() + ".jpg"
    }

    /**
     * Both paths request the same three permissions with the same code; only the log line is
     * repeated. The result arrives in onRequestPermissionsResult.
     */
    private fun requestCameraPermission() {
        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Log.w("TAG", "Camera permission is not granted. Requesting permission")
            ActivityCompat.requestPermissions(this, permissions, ALL_PERMISSIONS_RESULT)
            return
        }
        Log.w("TAG", "Camera permission is not granted. Requesting permission")
        ActivityCompat.requestPermissions(this, permissions, ALL_PERMISSIONS_RESULT)
    }

    /**
     * A result code of 0 (RESULT_CANCELED) is ignored. A camera result decodes the saved photo,
     * adds it to the list and rebuilds the grid; a gallery result decodes the picked image from
     * its content URI the same way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != 0) {
            if (requestCode == ACTION_TAKE_PHOTO_B && resultCode == Activity.RESULT_OK) {
                Log.d("look:", mCurrentPhotoPath);
                val options = BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // inSampleSize 8 decodes one eighth of the width and height, so a 4000x3000 photo
                // becomes a 500x375 bitmap. inJustDecodeBounds is set back to false so that pixels
                // are decoded and not just the size.
                options.inSampleSize = 8;
                options.inJustDecodeBounds = false;
                options.inSampleSize = 8;
                options.inPurgeable = true;
                val bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, options);
                // filename is the file name after the last "/". For example, ".../JPEG_x_123.jpg"
                // gives "JPEG_x_123.jpg".
                val index = mCurrentPhotoPath!!.lastIndexOf("/") + 1;
                val filename = mCurrentPhotoPath!!.substring(index)

                // decodeFile returns null when the file cannot be read, and the !! then throws.
                encodedImage = encodeImage(bitmap!!)
                val imageobject = Multiple_image_upload(mCurrentPhotoPath, filename, bitmap, encodedImage, "", null)
                multiple_image_uploads!!.add(imageobject)
                ticket_image_grid!!.adapter = Multiple_image_Adapter(
                        applicationContext,
                        multiple_image_uploads!!,
                        multiple_image
                )
                // Writes another copy of the reduced bitmap to a new IMG_ file and adds it to the
                // media store; the return value is not used here.
                saveToTemp(bitmap,"")
            }else if(requestCode == 1234) {
                val uri = data!!.data!!
                val imagePath = uri.path
                val file = File(uri.path)
                val filename = file.name

                try {
                    // use closes the input stream even when decoding fails.
                    val bitmap = contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
                    encodedImage = encodeImage(bitmap!!)
                    val imageobject = Multiple_image_upload(imagePath, filename, bitmap, encodedImage, "", uri)
                    multiple_image_uploads!!.add(imageobject)

                    ticket_image_grid!!.adapter = Multiple_image_Adapter(
                            applicationContext,
                            multiple_image_uploads!!,
                            multiple_image
                    )

                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Queries the content URI and takes the first column of its first row as a document id, keeps
     * the text after the last ":", and looks that id up in the external images table to return its
     * DATA column. A null first cursor returns the URI path instead.
     */
    fun getImagePath(contentUri: Uri): String {
        var cursor: Cursor? = null

        cursor = applicationContext.getContentResolver().query(contentUri, null, null, null, null)
        if (cursor == null)
            return contentUri.path as String
        cursor.moveToFirst()
        val docId = cursor.getString(0);
        cursor.close()

        val id = docId.substring(docId.lastIndexOf(":") + 1);
        val selection = MediaStore.Images.Media._ID + " = ? ";
        // Where id is image id.
        cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, selection, arrayOf(id), null);
        cursor!!.moveToFirst();
        //Use link cursor to get path
        val imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        cursor.close()

        return imagePath
    }

    /**
     * Compresses to JPEG at quality 100 and encodes with Base64.DEFAULT, which wraps the text with
     * line breaks.
     */
    private fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val b = baos.toByteArray()
        return Base64.encodeToString(b, Base64.DEFAULT)
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to a new file from getFilenameServer, adds it to the
     * media store, and returns its file URI. Any exception, for example a missing storage
     * directory, is printed and gives null.
     */
    fun saveToTemp(bitmap: Bitmap, taskid: String): Uri? {
        val date = Date(0)
        val sdf = SimpleDateFormat("yyyyMMddHHmmss")
        val dateStr = sdf.format(date)
        // Save the file
        try {
            val dir = Environment.getExternalStorageDirectory().toString()
            val file = File(getFilenameServer(taskid))
            var output: OutputStream? = null
            output = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
            output.flush()
            output.close()
            val photo = MediaStore.Images.Media.insertImage(
                    contentResolver, file.absolutePath, file.name,
                    file.name)
            return Uri.fromFile(file)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Builds the same kind of "IMG_" plus milliseconds path as getFilename, creating the directory
     * when missing.
     */
    fun getFilenameServer(taskid: String): String {
        val file = File(Environment.getExternalStorageDirectory().toString() + "/BioSystems/Images/")
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath + "/" + "IMG_" + System.currentTimeMillis().toString() + ".jpg"
    }

    /**
     * grantResults[0] is the CAMERA result, because CAMERA is first in the requested array; the
     * storage results are not checked.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == ALL_PERMISSIONS_RESULT) {
            // The camera opens here once after takePicture has set take_rest, and only when the
            // camera permission (asked first) was granted.
            if (take_rest) {
                take_rest = false
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera(ACTION_TAKE_PHOTO_B)
                }
            }
        }
    }

    /**
     * Opens at today's date and writes day-month-year without zero padding; DatePicker months
     * start at 0, hence the + 1. For example, day 5 of month index 2 gives "5-3-" followed by the
     * year.
     */
    fun datepicker(key: String){
        val cal = Calendar.getInstance()
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)
        val dialog = DatePickerDialog(this, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            val date = "" + (dayOfMonth) + "-" + (monthOfYear + 1) + "-" + year
            when(key){
                "1"-> create_ticket_date!!.setText(date)
                "2"-> ticket_service_end_date!!.setText(date)
                "3"-> ticket_service_start_date!!.setText(date)
                "4"-> ticket_service_reached_date!!.setText(date)
            }
        }, year, month, day)
        dialog.show()
    }

    /**
     * The dialog shows a 24-hour clock, but the text is written in 12-hour form with AM or PM. For
     * example, 15:07 gives "3:07 PM", 0:30 gives "12:30 AM" and 12:05 gives "12:05 PM".
     */
    fun timepicker(key: String){
        val cal = Calendar.getInstance()
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)
        val tpd = TimePickerDialog(this, TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
            var dayorNight = "AM"
            var hour  = 0
            // The branches are checked in order, so hour 0 meets the midnight case before the
            // general below-12 case.
            when {
                hourOfDay > 12 -> {
                    dayorNight = "PM"
                    hour = (hourOfDay-12)
                }
                hourOfDay == 12 -> {
                    dayorNight = "PM"
                    hour = (hourOfDay)
                }
                hourOfDay == 0 -> {
                    dayorNight = "AM"
                    hour = 12
                }
                hourOfDay < 12 -> {
                    hour = (hourOfDay)
                }
            }
            var time = ""
            // Minutes below 10 get a leading zero, so 7 becomes "07"; hours are never padded.
            if(minute <  10){
                time =  "" + hour + ":0" + minute + " " + dayorNight
            }else{
                time =  "" + hour + ":" + minute + " " + dayorNight
            }

            when(key){
                "1"-> create_ticket_time!!.setText(time)
                "2"-> ticket_service_end_time!!.setText(time)
                "3"-> ticket_service_start_time!!.setText(time)
                "4"-> ticket_service_reached_time!!.setText(time)
            }
        }, hour, minute, true)
        tpd.setTitle("Select Time")
        tpd.show()
    }

    /**
     * Closes the screen without asking, so unsent form data is lost.
     */
    internal fun onback(){
        finish()
    }

    /**
     * When nothing has focus, currentFocus!! throws and the empty catch ignores it, so the call
     * just does nothing.
     */
    internal fun hideKeyboard() {
        try {
            val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(
                    currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
            )
        } catch (e: Exception) {
        }

    }

    /**
     * Returns the string without its last character only when that character is a comma; any other
     * string, including an empty one, gives "". For example, "5,9," becomes "5,9".
     */
    fun removeTrailingComma(str: String): String {
        var result = ""
        if (str.length > 0 && str[str.length - 1] == ',') {
            result = str.substring(0, str.length - 1);
        }
        return result;
    }

}
