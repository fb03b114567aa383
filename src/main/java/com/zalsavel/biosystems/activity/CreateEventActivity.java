/*
 * Builds an editable form for an Events record from a field list sent by the server, and saves the
 * user's input back as a JSON object. onCreate chooses "create" or "Edit" mode from the intent and
 * calls fetchModulesRecords. The response goes through fetchsuccessProject into
 * Create_record_layout, which adds one view per field and wires pickers, popups, date and time
 * dialogs, checkboxes and an attachment grid. Those controls write into the shared
 * CreateRecordList objects held in responseSuccessList. The save button calls PostAllRecords,
 * which copies edit-text contents into those objects, runs isValid and posts the result;
 * savesuccessProject then closes the screen or shows the server's error. Popup state (page number,
 * search text, option list, dependency source and target) and the attachment lists are fields
 * shared across callbacks, and every request is added to one CompositeDisposable.
 */
package com.zalsavel.biosystems.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalsavel.biosystems.Multiple_file_add.Multiple_image_Adapter;
import com.zalsavel.biosystems.Multiple_file_add.Multiple_image_delete;
import com.zalsavel.biosystems.Multiple_file_add.Multiple_image_upload;
import com.zalsavel.biosystems.MyApplication;
import com.zalsavel.biosystems.R;
import com.zalsavel.biosystems.RequestDAO.CityRequestDAO;
import com.zalsavel.biosystems.RequestDAO.CreateRecordRequestDAO;
import com.zalsavel.biosystems.RequestDAO.DepandencyRequestADO;
import com.zalsavel.biosystems.RequestDAO.relatedModuleValueRequestDAO;
import com.zalsavel.biosystems.ResponseDAO.CityResponse;
import com.zalsavel.biosystems.ResponseDAO.CreateRecordDropDownlist;
import com.zalsavel.biosystems.ResponseDAO.CreateRecordList;
import com.zalsavel.biosystems.ResponseDAO.CreateRecordResponseDAO;
import com.zalsavel.biosystems.ResponseDAO.CreateRecordResponseSuccess;
import com.zalsavel.biosystems.ResponseDAO.DepandencyResponseDAO;
import com.zalsavel.biosystems.ResponseDAO.relatedModuleList;
import com.zalsavel.biosystems.ResponseDAO.relatedModuleResponceDAO;
import com.zalsavel.biosystems.adapter.SpinnerListAdapter;
import com.zalsavel.biosystems.adapter.relatedModuleListAdapter;
import com.zalsavel.biosystems.exception.LocationService;
import com.zalsavel.biosystems.exception.sharedPreference;
import com.zalsavel.biosystems.utils.ApiCallInterface;
import com.zalsavel.biosystems.utils.Constant;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.inject.Inject;

public class CreateEventActivity extends AppCompatActivity {
    /**
     * Filled by doInjection in onCreate; every request method reads it, so injection must happen
     * before fetchModulesRecords runs.
     */
    @Inject
    ApiCallInterface mWebAPI;
    /**
     * Holds every network subscription this screen starts; onDestroy disposes them.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Read from the same preference key as userid. This copy goes into the form, save and
     * related-record requests; userid is compared with option ids to preselect an entry in picker
     * fields.
     */
    String User_id = "";
    /**
     * Taken from the "exeRecordId" intent extra. A non-empty value switches the screen to edit
     * mode and is sent as "recordid" both in the form request and in the saved JSON.
     */
    String exeRecordId = "";
    String Serial_Number = "";
    String mode = "";
    /**
     * Attachments shown in the grid. Create_record_layout replaces this list with the field's
     * server attachments when there are any, and camera and gallery results append to it. In
     * PostAllRecords, entries whose name starts with "http" are left out of the upload list.
     */
    List<Multiple_image_upload> multiple_image_uploads = new ArrayList<>();
    /**
     * Rebuilt from scratch by every PostAllRecords call, holding only the name and file name of
     * each attachment that will be uploaded.
     */
    List<Multiple_image_upload> multipleImageListUpload = null;
    /**
     * Handed to every Multiple_image_Adapter created here; PostAllRecords joins the image ids it
     * holds into the "attached_file_delete" value.
     */
    List<Multiple_image_delete> multiple_image = new ArrayList<>();
    Multiple_image_Adapter imageAdapter = null;
    /**
     * Page of the related-record popup, starting at 1. The arrows, the search box and
     * successRelatedModuleProject all share it, and a value above 1 makes results append to
     * moduleLists rather than replace it.
     */
    Integer pageNumber = 1;
    String searchProductName = "";

    /**
     * Rows of the open related-record popup. Page 1 replaces the list and later pages append to
     * it; the popup's Submit button reads the isSelected flags from it.
     */
    List<relatedModuleList> moduleLists = null;
    RecyclerView quotesPopupRecyclerview;
    ProgressBar quotesPopupProgress;
    TextView popupPageCount;
    relatedModuleListAdapter moduleListAdapter;

    /**
     * Today's date as yyyy-MM-dd, captured when the activity is created; Create_record_layout
     * writes it into the "enquirydate" field.
     */
    String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    /**
     * Null until the first form response arrives, so PostAllRecords returns early before then.
     * Each section holds the CreateRecordList fields whose record values become the saved JSON.
     */
    private List<CreateRecordResponseSuccess> responseSuccessList = null;
    public String TAG = "CreateEventsActivity";
    String Label = "";
    /**
     * When non-empty, mobile_no is written into fields labelled "Mobile" and into empty uitype
     * "11" fields with column "mobile"; Potential_no overwrites fields with column potential_no or
     * ticket_no.
     */
    String mobile_no = "";
    String Potential_no = "";
    String Modulelabel = "";
    String moduleName = "Events";
    SpinnerListAdapter finalListAdapter;
    /**
     * Options of whichever picker popup is open. It starts as the field's select values, and a
     * dependency response or a city search replaces it, so the popup's Submit button reads
     * selections from the latest list.
     */
    List<CreateRecordDropDownlist> spinnerDropDownlist;
    private ArrayAdapter<String> language_adapter;
    EditText create_ticket_edt;
    ImageView create_image_view;
    private Spinner spinner;
    private Button save_record_btn;
    NestedScrollView nestedScroll;
    private LinearLayout root_layout;
    RecyclerView spinnerPopupRecyclerview;
    TextView spinnerempty_page;
    ProgressBar spinnerquotesPopupProgress;
    private static final int ACTION_TAKE_PHOTO_B = 12;
    private static final int ALL_PERMISSIONS_RESULT = 100;
    /**
     * Static reference set in onCreate. The popups and the static timepicker use it as their
     * Context, so it points at the most recently created instance.
     */
    public static Activity activity;
    /**
     * alleditText and allTxtView are recreated by Create_record_layout. alleditText holds every
     * editor whose text PostAllRecords copies back; allTxtView holds the date views that
     * datepicker can clear.
     */
    private List<EditText> alleditText = null;
    private List<TextView> allTxtView = null;
    private List<AutoCompleteTextView> create_ticketAutoComplete = null;
    private List<Spinner> allspinner = new ArrayList<>();
    private List<AutoCompleteTextView> allAutoCom = new ArrayList<>();
    private List<EditText> allEdit = new ArrayList<>();
    private List<CheckBox> allcheckBox = new ArrayList<>();
    /**
     * Filled in PostAllRecords with the same non-attachment field values as the JSON body, plus
     * "recordid" in edit mode.
     */
    private Map<String, String> save_record_data = null;
    private Map<String, String> commonMap = null;
    ProgressDialog progressDialog;
    Toolbar toolbar;
    String userid ="";
    GridView gridView;
    CheckBox checkBox;
    String mCurrentPhotoPath = "";
    Uri fileUri = null;
    ImageView close_image;
    String encodedImage = null;
    /**
     * Set when a photo is requested. It lets onRequestPermissionsResult start the camera once the
     * user has answered the permission request.
     */
    boolean take_rest = false;
    /**
     * targetfield, sourcefield and sourcevalue are set when a picker field with a dependency gets
     * a value. The next popup opened for the field named targetfield asks the server for options
     * filtered by that source field and value.
     */
    String targetfield = "";
    String sourcefield = "";
    String sourcevalue = "";
    /**
     * Defaults used to prefill country, city and address fields. Only getCurrentLocation writes
     * them.
     */
    String location_address= "";
    String locationCity = "";
    String locationCountry = "";
    /**
     * Minimum dates in milliseconds for the date pickers. ExpectedDate comes from "followupon" and
     * limits "closingdate"; FollowUpMinDate comes from "enquirydate" and limits "followupon". Both
     * stay 0 until set, which puts no useful limit on the picker.
     */
    long ExpectedDate;
    long FollowUpMinDate;

    public String tempName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below. Injection happens here,
        // before any request is made.
        setContentView(R.layout.activity_create_events);
        ((MyApplication) getApplication()).getAppComponent().doInjection(this);

        userid = sharedPreference.readString(CreateEventActivity.this,sharedPreference.Userid,"");
        // One shared progress dialog. fetchModulesRecords and PostAllRecords show it;
        // fetchsuccessProject, onError and savesuccessProject dismiss it.
        progressDialog = Constant.INSTANCE.getProgressDialog(this, "Please wait...");
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Create Event");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        activity = this;
        User_id = sharedPreference.readString(getApplicationContext(), sharedPreference.Userid, "");
        root_layout = findViewById(R.id.root_layout);
        save_record_btn = findViewById(R.id.save_record_btn);
        nestedScroll = findViewById(R.id.nestedScroll);


        Intent intent = getIntent();
        if (intent.hasExtra("exeRecordId")) {
            exeRecordId = intent.getStringExtra("exeRecordId");
        } else {
            exeRecordId = "";
        }
        // A tap hides the keyboard and then runs PostAllRecords on the main thread 250 ms later.
        // Each tap schedules its own save.
        save_record_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() { PostAllRecords(); }
                }, 250);

            }
        });


        // mode must be set before fetchModulesRecords runs, because the request carries it as the
        // mode ("Edit" or "create").
        if (!TextUtils.isEmpty(exeRecordId)) {
            mode = "Edit";
            toolbar.setTitle("Edit Event");
        } else {
            mode = "create";
            toolbar.setTitle("Create Event");
        }
        fetchModulesRecords();
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels requests still in flight, so none of their callbacks touch the views
        // of a destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Reverse-geocodes the location held by LocationService and keeps the first result's address
     * line, country name and sub-admin area. Any failure, including a null location or an empty
     * result list, puts the exception message into location_address and leaves city and country
     * unchanged.
     */
    private void getCurrentLocation() {
            Location nextLocation = LocationService.INSTANCE.getLocation();
            try {
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                List<Address> addresses = geocoder.getFromLocation(nextLocation.getLatitude(), nextLocation.getLongitude(), 1);
                String street = addresses.get(0).getAddressLine(0);
                String country = addresses.get(0).getCountryName();
                String city = addresses.get(0).getSubAdminArea();
                location_address = (street);
                locationCountry = country;
                locationCity = city;
                Log.e("AdminArea","AdminArea:"+addresses.get(0).getAdminArea());
            } catch (Exception e) {
                location_address = "" + e.getMessage();
            }


    }


    /**
     * Opens a paged, searchable list of records from a related module and, on Submit, writes the
     * chosen row's id into the field and its name into the tapped text view. The module name comes
     * from the field's first select value; with no select values it is an empty string.
     */
    private void addProductPopup(CreateRecordList list, TextView create_ticketAutoComplete) {
        String relmodule = "";
        if (list.getSelectValues() != null && list.getSelectValues().size() > 0) {
            relmodule = list.getSelectValues().get(0).getRelmodule();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        View view = activity.getLayoutInflater().inflate(R.layout.add_product_list_popup, null);
        builder.setView(view);
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // This placeholder is needed only so the dialog creates a positive button. After show(),
        // the button gets its own click listener below, which replaces the default
        // dismiss-on-click behavior.
        builder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });
        final AlertDialog dialogs = builder.create();
        dialogs.show();

        // Kept in fields rather than locals because hittpRelatedModuleValue and
        // successRelatedModuleProject run later and must reach this popup's views. Opening another
        // popup rebinds them to the new dialog.
        quotesPopupRecyclerview = view.findViewById(R.id.quotesPopupRecyclerview);
        popupPageCount = view.findViewById(R.id.popupPageCount);
        quotesPopupProgress = view.findViewById(R.id.quotesPopupProgress);
        ImageView quotesLeftImg = view.findViewById(R.id.quotesLeftImg);
        ImageView quotesRightImg = view.findViewById(R.id.quotesRightImg);
        EditText searchBox = view.findViewById(R.id.searchBox);
        TextView popupPageTitleTxt = view.findViewById(R.id.popupPageTitleTxt);
        ImageView popupPageCloseImg = view.findViewById(R.id.popupPageCloseImg);

        quotesPopupRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        quotesPopupRecyclerview.setHasFixedSize(true);

        popupPageCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogs.dismiss();
            }
        });

        popupPageTitleTxt.setText("Select " + list.getFieldlabel());
        String finalRelatedmodule = relmodule;
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A search starts only from two characters on: typing "a" sends nothing, and "ab"
                // asks for page 1 with "ab". Clearing the box back to one character keeps the
                // previous search text.
                if (s.length() > 1) {
                    pageNumber = 1;
                    searchProductName = "" + s.toString();
                    hittpRelatedModuleValue(finalRelatedmodule);
                }
            }
        });

        // Each popup opens on page 1, with the left arrow disabled. A search also restarts at 1.
        pageNumber = 1;
        quotesLeftImg.setEnabled(false);
        quotesLeftImg.setAlpha(.5f);

        // Above page 1 the page is decremented and requested. At page 1 the arrow is disabled and
        // page 1 is requested again. Going from page 2 to 1 leaves the arrow enabled until it is
        // tapped once more.
        quotesLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageNumber == 1) {
                    quotesLeftImg.setEnabled(false);
                    quotesLeftImg.setAlpha(.5f);
                }
                if (pageNumber > 1) {
                    pageNumber--;
                }
                hittpRelatedModuleValue(finalRelatedmodule);
            }
        });
        // Re-enables the left arrow and advances the page with no upper bound. An empty page
        // changes nothing on screen.
        quotesRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quotesLeftImg.setEnabled(true);
                quotesLeftImg.setAlpha(1f);
                pageNumber++;
                hittpRelatedModuleValue(finalRelatedmodule);
            }
        });

        // Clears the search text left from any earlier popup before the first page is requested
        // unfiltered.
        searchProductName = "";
        hittpRelatedModuleValue(relmodule);

        // Returning true marks every key event as handled by this listener, so the back key's only
        // effect is the dismiss call here.
        dialogs.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
            }
            return true;
        });
        // getButton returns a button only after show(), so this listener is installed after
        // dialogs.show(). It scans every row, and if several are flagged the last one wins. With
        // nothing selected the dialog just closes.
        dialogs.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dialogInterface) {
                if (moduleLists != null && moduleLists.size() > 0) {
                    for (int i = 0; i < moduleLists.size(); i++) {
                        if (moduleLists.get(i).isSelected()) {
                            list.setRecordValue(moduleLists.get(i).getId());
                            create_ticketAutoComplete.setText(moduleLists.get(i).getName());
                        }
                    }
                }
                dialogs.dismiss();
            }
        });
    }

    /**
     * Shows a pick list for a single-choice field and, on Submit, stores the choice in the field's
     * record value and shows its text. Its options come either from the field's own select values
     * or, for a dependency target, from the server.
     */
    private void setSpinnerPopup(CreateRecordList list, TextView spinnerTextView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        View view = activity.getLayoutInflater().inflate(R.layout.add_product_list_popup, null);
        builder.setView(view);
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton("Submit", (dialog, which) -> {
        });
        final AlertDialog dialogs = builder.create();
        dialogs.show();
        spinnerPopupRecyclerview = view.findViewById(R.id.quotesPopupRecyclerview);
        spinnerempty_page = view.findViewById(R.id.empty_page);
        spinnerquotesPopupProgress = view.findViewById(R.id.quotesPopupProgress);
        ImageView quotesLeftImg = view.findViewById(R.id.quotesLeftImg);
        ImageView quotesRightImg = view.findViewById(R.id.quotesRightImg);
        TextView popupPageTitleTxt = view.findViewById(R.id.popupPageTitleTxt);
        ImageView popupPageCloseImg = view.findViewById(R.id.popupPageCloseImg);
        EditText searchBox = view.findViewById(R.id.searchBox);
        // This popup has no paging, so both arrows are hidden and the progress bar shows only
        // while a request runs.
        spinnerquotesPopupProgress.setVisibility(View.GONE);
        quotesRightImg.setVisibility(View.GONE);
        quotesLeftImg.setVisibility(View.GONE);
        spinnerempty_page.setVisibility(View.GONE);
        popupPageCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogs.dismiss();
            }
        });
        popupPageTitleTxt.setText("Select " + list.getFieldlabel());
        spinnerPopupRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        spinnerPopupRecyclerview.setHasFixedSize(true);

        // Only the field named in targetfield, recorded by an earlier pick in a field with a
        // dependency, fetches its options. spinnerRes or spinneronError fills the list when the
        // response arrives.
        if (list.getFieldname().equals(targetfield)) {
            spinnerquotesPopupProgress.setVisibility(View.VISIBLE);
            DepandencyRequestADO depandencyRequestADO = new DepandencyRequestADO(moduleName, sourcefield, targetfield, sourcevalue);
            Disposable disposable = mWebAPI.getPickListDependency(depandencyRequestADO)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(depandencyResponseDAO -> {
                        spinnerRes(depandencyResponseDAO);
                    }, throwable -> {
                        spinneronError(throwable);
                    });
            disposables.add(disposable);
        } else {
            // A null or empty select-value list shows the empty-page view instead of the list.
            spinnerDropDownlist = list.getSelectValues();
            if (spinnerDropDownlist != null) {
                if (spinnerDropDownlist.size() > 0) {
                    finalListAdapter = new SpinnerListAdapter(activity, spinnerDropDownlist);
                    spinnerPopupRecyclerview.setAdapter(finalListAdapter);
                    spinnerempty_page.setVisibility(View.GONE);
                    spinnerPopupRecyclerview.setVisibility(View.VISIBLE);
                } else {
                    spinnerPopupRecyclerview.setVisibility(View.GONE);
                    spinnerempty_page.setVisibility(View.VISIBLE);
                }
            } else {
                spinnerPopupRecyclerview.setVisibility(View.GONE);
                spinnerempty_page.setVisibility(View.VISIBLE);
            }
        }
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For the column "lead_city" each text change sends a city search to the server.
                // Other fields filter the adapter built above.
                if (list.getColumnname().equals("lead_city")) {
                    callCityApi(s.toString());
                } else {
                    finalListAdapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Returning false passes the key on, so the dialog's default back handling also runs after
        // this dismiss.
        dialogs.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        // Walks every option and keeps the last selected one. The stored form depends on uitype:
        // "53" stores "19x" plus the option id (id "7" gives "19x7"), "15" and "16" store the
        // option text, and so does "55". Whatever the uitype, the text view shows the option text.
        dialogs.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dialogInterface1) {
                if (spinnerDropDownlist != null) {
                    if (spinnerDropDownlist.size() > 0) {
                        for (int j = 0; j < spinnerDropDownlist.size(); j++) {
                            if (spinnerDropDownlist.get(j).isSelected()) {
                                if (list.getUitype().equals("55") || list.getUitype().equals("15") || list.getUitype().equals("16") || list.getUitype().equals("53")) {
                                    try {
                                        if (list.getUitype().equals("53")) {
                                            list.setRecordValue("19x" + spinnerDropDownlist.get(j).getId());
                                        } else if (list.getUitype().equals("15") || list.getUitype().equals("16")) {
                                            list.setRecordValue("" + spinnerDropDownlist.get(j).getFieldvalue());
                                            // A field with a dependency records its name, its
                                            // target field and the chosen value, which
                                            // setSpinnerPopup reads the next time the target
                                            // field's popup opens.
                                            if (list.getDependency().equals(true)) {
                                                targetfield = list.getDependency_targetfield();
                                                sourcefield = list.getFieldname();
                                                sourcevalue = "" + spinnerDropDownlist.get(j).getFieldvalue();
                                            }
                                        } else {
                                            list.setRecordValue("" + spinnerDropDownlist.get(j).getFieldvalue());
                                        }
                                    } catch (Exception e) {
                                        System.out.println("==== " + e.getMessage());
                                    }
                                }
                                spinnerTextView.setText(spinnerDropDownlist.get(j).getFieldvalue());
                            }
                        }
                    }
                }
                dialogs.dismiss();
            }
        });
    }

    /**
     * Runs when the dependency request fails; the popup then shows the empty-page view without a
     * message.
     */
    private void spinneronError(Throwable throwable) {
        spinnerquotesPopupProgress.setVisibility(View.GONE);
        spinnerPopupRecyclerview.setVisibility(View.GONE);
        spinnerempty_page.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the server for the Events field layout. The mode and record id are sent with ""
     * prepended, so an empty id goes out as an empty string.
     */
    public void fetchModulesRecords() {
        progressDialog.show();
        CreateRecordRequestDAO dao = new CreateRecordRequestDAO();
        dao.setMode("" + mode);
        dao.setRecordId("" + exeRecordId);

        Disposable disposable = mWebAPI.getCreateRecordList(moduleName, User_id, dao).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createRecordResponseDAO -> {

                    fetchsuccessProject(createRecordResponseDAO);
                }, throwable -> onError(throwable));
        disposables.add(disposable);
    }

    /**
     * Shows the dependency options. It replaces spinnerDropDownlist and the adapter so the popup's
     * Submit button and search filter work on the new options. With none, the server's error text
     * fills the empty-page view.
     */
    private void spinnerRes(DepandencyResponseDAO depandencyResponseDAO) {
        spinnerquotesPopupProgress.setVisibility(View.GONE);
        spinnerDropDownlist = depandencyResponseDAO.getSuccess();
        if (spinnerDropDownlist != null) {
            if (spinnerDropDownlist.size() > 0) {
                finalListAdapter = new SpinnerListAdapter(activity, spinnerDropDownlist);
                spinnerPopupRecyclerview.setAdapter(finalListAdapter);
                spinnerempty_page.setVisibility(View.GONE);
                spinnerPopupRecyclerview.setVisibility(View.VISIBLE);
            } else {
                spinnerPopupRecyclerview.setVisibility(View.GONE);
                spinnerempty_page.setVisibility(View.VISIBLE);
                spinnerempty_page.setText("" + depandencyResponseDAO.getError());
            }
        } else {
            spinnerempty_page.setText("" + depandencyResponseDAO.getError());
            spinnerPopupRecyclerview.setVisibility(View.GONE);
            spinnerempty_page.setVisibility(View.VISIBLE);
        }
    }

    /**
     * responseSuccessList is set to an empty list first, so a null or empty response leaves it
     * empty rather than null. In that case no layout is built and saving sends only the record id,
     * if there is one. The progress dialog is dismissed in every path.
     */
    private void fetchsuccessProject(CreateRecordResponseDAO createRecordResponseDAO) {
        Serial_Number = "";
        responseSuccessList = new ArrayList<>();
        if (createRecordResponseDAO != null) {
            if (createRecordResponseDAO.getSuccess() != null) {
                if (createRecordResponseDAO.getSuccess().size() > 0) {
                    responseSuccessList = createRecordResponseDAO.getSuccess();
                    for (int j = 0; j < responseSuccessList.size(); j++) {
                        if (responseSuccessList.get(j).getList() != null) {
                            if (responseSuccessList.get(j).getList().size() > 0) {
                                for (int k = 0; k < responseSuccessList.get(j).getList().size(); k++) {
                                    CreateRecordList list = responseSuccessList.get(j).getList().get(k);
                                    // With a non-empty mobile_no, every field labelled exactly
                                    // "Mobile" is given that number before the layout is built, so
                                    // its editor shows it.
                                    if (!TextUtils.isEmpty(mobile_no)){
                                        if (list.getFieldlabel().equals("Mobile")) {
                                            list.setRecordValue("" + mobile_no);
                                        }
                                    }
                                }

                            }
                        }

                    }

                    // Create_record_layout adds views to root_layout without removing old ones.
                    Create_record_layout(responseSuccessList, createRecordResponseDAO);
                } else {
                    Log.d(TAG, "NO INTERNET ACCESS");
                }
            }
        }
        progressDialog.dismiss();
    }

    /**
     * Shared error handler for the form load, the save and the city search. It closes the progress
     * dialog and shows the throwable's message in a snackbar.
     */
    private void onError(Throwable e) {

        progressDialog.dismiss();
        Log.d("throwable", "throwable:" + e.getMessage());
        Snackbar.make(findViewById(android.R.id.content), e.getMessage(), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Collects the form's values into the field objects, builds the attachment data, validates,
     * and posts the record as JSON. Values from pickers, dates, times and checkboxes are already
     * in the field objects; only the plain editors need copying here.
     */
    private void PostAllRecords() {
        // Until the form has loaded there are no fields, and nothing to save.
        if (responseSuccessList == null) {
            return;
        }
        commonMap = new HashMap<>();

        // For each field, every editor whose tag equals the field name copies its text into that
        // field. The same pass records tag-to-text pairs in commonMap, which is only logged.
        for (int i = 0; i < responseSuccessList.size(); i++) {
            if (responseSuccessList.get(i).getList() != null) {
                if (responseSuccessList.get(i).getList().size() > 0) {
                    for (int j = 0; j < responseSuccessList.get(i).getList().size(); j++) {
                        CreateRecordList list = responseSuccessList.get(i).getList().get(j);
                        if (alleditText != null) {
                            if (alleditText.size() > 0) {
                                for (int k = 0; k < alleditText.size(); k++) {
                                    if (list.getFieldname().equals(alleditText.get(k).getTag())) {
                                        list.setRecordValue("" + alleditText.get(k).getText().toString());
                                        if (!alleditText.get(k).getTag().equals("")) {
                                            if (alleditText.get(k).getTag().equals("")) {
                                            }
                                        }
                                    }
                                    commonMap.put(String.valueOf(alleditText.get(k).getTag()), alleditText.get(k).getText().toString());
                                }
                            }
                        }
                    }
                }
            }
        }

        // Ids of attachments marked for deletion are joined with a trailing comma, e.g. ids 4 and
        // 9 give "4,9,". The result goes through Constant.INSTANCE.removeTrailingComma only when it is
        // non-empty.
        StringBuilder builder = new StringBuilder();
        if (multiple_image!= null){
            if (multiple_image.size() > 0) {
                for (int i = 0; i < multiple_image.size(); i++) {
                    builder.append(multiple_image.get(i).getImage_id()).append(",");
                }
            }
        }

        String deletedImageIds = builder.toString().trim();
        if (!TextUtils.isEmpty(deletedImageIds)) {
            deletedImageIds = Constant.INSTANCE.removeTrailingComma(deletedImageIds);
        }

        // Only attachments whose name does not start with "http" go into the upload list. With one
        // server file named "http…" and one new photo, only the photo is sent.
        multipleImageListUpload = new ArrayList<>();
        if (multiple_image_uploads != null) {
            if (multiple_image_uploads.size() > 0) {
                for (int i = 0; i < multiple_image_uploads.size(); i++) {
                    if (!multiple_image_uploads.get(i).getName().startsWith("http")){
                        Multiple_image_upload imgList = new Multiple_image_upload();
                        imgList.setName(multiple_image_uploads.get(i).getName());
                        imgList.setFileName(multiple_image_uploads.get(i).getFileName());
                        multipleImageListUpload.add(imgList);
                    }
                }
            }
        }

        // "attached_file" is the upload list serialized as a JSON string rather than a nested
        // array; "attached_file_delete" is the id string built above.
        JsonObject attachmentObject = new JsonObject();
        String uploadListJson = new Gson().toJson(multipleImageListUpload);
        Log.d("gson", uploadListJson);
        attachmentObject.addProperty("attached_file", "" + uploadListJson);
        attachmentObject.addProperty("attached_file_delete", "" + deletedImageIds);
        Log.d("documents:", "" + attachmentObject);

        Log.d("asdf", "commonMap:" + commonMap);


        // Validation runs after the copy loop because isValid reads the record values that loop
        // has just written. On failure, isValid's toast is the only feedback and nothing is sent.
        if (isValid()) {
            progressDialog.show();
            JsonObject jsonObject = new JsonObject();
            save_record_data = new HashMap<>();
            // "recordid" is present only in edit mode; without it the request carries only field
            // values.
            if (!TextUtils.isEmpty(exeRecordId)) {
                save_record_data.put("recordid", "" + exeRecordId);
                jsonObject.addProperty("recordid", "" + exeRecordId);
            }
            if (responseSuccessList != null) {
                if (responseSuccessList.size() > 0) {
                    for (int i = 0; i < responseSuccessList.size(); i++) {
                        if (responseSuccessList.get(i).getList() != null) {
                            if (responseSuccessList.get(i).getList().size() > 0) {
                                for (int j = 0; j < responseSuccessList.get(i).getList().size(); j++) {
                                    CreateRecordList list = responseSuccessList.get(i).getList().get(j);
                                    // Every uitype "69" field receives the same attachment object;
                                    // all other fields are sent as string properties keyed by
                                    // field name.
                                    if (list.getUitype().equals("69")) {
                                        jsonObject.add(list.getFieldname(), attachmentObject);
                                    } else {
                                        save_record_data.put(list.getFieldname(), list.getRecordValue());
                                        jsonObject.addProperty(list.getFieldname(), list.getRecordValue());
                                    }
                                }
                            }

                        }

                    }
                }
            }


            // The JSON result goes to savesuccessProject, and a failure goes to onError, which
            // also closes the progress dialog.
            Disposable disposable = mWebAPI.SaveRecordsList(moduleName, User_id, jsonObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(jsonElement -> {

                        savesuccessProject(jsonElement);
                    }, e -> onError(e));
            disposables.add(disposable);
        }

    }

    /**
     * A non-empty "success" string shows a toast and closes the screen. Otherwise the "error"
     * text is shown.
     */
    private void savesuccessProject(JsonElement jsonElement) {
        // The dialog is closed before the response is read.
        progressDialog.dismiss();
        if (!TextUtils.isEmpty(jsonElement.getAsJsonObject().get("success").getAsString())) {
            Toast.makeText(this, "" + jsonElement.getAsJsonObject().get("success").getAsString(), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, "" + jsonElement.getAsJsonObject().get("error").getAsString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks every field in order and stops at the first failure with a toast, so only one problem
     * is reported per save. Uitype "13" values must be valid emails when not empty, required or
     * not. Other fields with typeofdata "1" must be non-empty; among those, uitype "11" must also
     * pass isValidMobile and uitype "69" needs at least one attachment in the list.
     */
    private boolean isValid() {
        boolean chk = true;
        if (responseSuccessList != null) {
            if (responseSuccessList.size() > 0) {
                for (int i = 0; i < responseSuccessList.size(); i++) {
                    if (responseSuccessList.get(i).getList() != null) {
                        if (responseSuccessList.get(i).getList().size() > 0) {
                            for (int j = 0; j < responseSuccessList.get(i).getList().size(); j++) {
                                CreateRecordList list = responseSuccessList.get(i).getList().get(j);
                                if (list.getUitype().equals("13")) {
                                    if (!list.getRecordValue().isEmpty()) {
                                        if (!isValidEmail(list.getRecordValue())) {
                                            chk = false;
                                            Toast.makeText(this, getResources().getString(R.string.enter_valid_email), Toast.LENGTH_SHORT).show();
                                            return false;
                                        }
                                    }
                                } else {
                                    if (list.getTypeofdata().equals("1")) {
                                        if (TextUtils.isEmpty(list.getRecordValue())) {
                                            chk = false;
                                            Toast.makeText(this, "Enter you " + list.getFieldlabel() + " !", Toast.LENGTH_SHORT).show();
                                            return false;
                                        } else {
                                            if (list.getUitype().equals("11")) {
                                                if (!isValidMobile(list.getRecordValue())) {
                                                    chk = false;
                                                    Toast.makeText(this, getResources().getString(R.string.enter_valid_mobile), Toast.LENGTH_SHORT).show();
                                                    return false;
                                                }
                                            }else if (list.getUitype().equals("69")){
                                                // A required attachment field fails when the
                                                // upload list is null or empty.
                                                if(multiple_image_uploads == null || multiple_image_uploads.isEmpty()){
                                                    chk = false;
                                                    Toast.makeText(this, "Upload at lest one document", Toast.LENGTH_SHORT).show();
                                                    return false;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return chk;
    }

    /**
     * A null or empty string fails; anything else must match the platform's EMAIL_ADDRESS pattern.
     */
    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Exactly ten characters that also match the platform PHONE pattern. "0123456789" passes; a
     * number written with a country code and plus sign is too long, although the editor accepts up
     * to 15 characters.
     */
    private boolean isValidMobile(String phone) {
        if (phone.length() != 10) {
            return false;
        } else {
            return android.util.Patterns.PHONE.matcher(phone).matches();
        }
    }

    /**
     * Opens a date dialog on today's date and writes the chosen date into both the field and the
     * view as year-month-day with no zero padding: month index 2 and day 5 give a value ending in
     * "-3-5".
     */
    public void datepicker(TextView ticket_edt_date, CreateRecordList list) {
        final Calendar c = Calendar.getInstance();
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mMonth = c.get(Calendar.MONTH);
        int mYear = c.get(Calendar.YEAR);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                list.setRecordValue("" + year + "-" + (month + 1) + "-" + dayOfMonth);
                ticket_edt_date.setText("" + year + "-" + (month + 1) + "-" + dayOfMonth);

                // Only the date is replaced, so the stored millisecond value keeps the current
                // time of day.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                cal.set(Calendar.MONTH, month);
                cal.set(Calendar.YEAR, year);
                // Picking "followupon" sets the minimum for "closingdate". Picking "enquirydate"
                // sets the minimum for "followupon" and clears the values and texts of
                // "followupon" and "closingdate", so both must be picked again against the new
                // date.
                if (list.getFieldname().equals("followupon")) {
                    ExpectedDate = cal.getTimeInMillis();
                } else if (list.getFieldname().equals("enquirydate")) {
                    FollowUpMinDate = cal.getTimeInMillis();
                    for (int i = 0; i < responseSuccessList.size(); i++) {
                        if (responseSuccessList.get(i).getList() != null) {
                            if (responseSuccessList.get(i).getList().size() > 0) {
                                for (int j = 0; j < responseSuccessList.get(i).getList().size(); j++) {
                                    CreateRecordList list = responseSuccessList.get(i).getList().get(j);
                                    if (allTxtView != null && allTxtView.size() > 0) {
                                        for (int k = 0; k < allTxtView.size(); k++) {
                                            if (list.getFieldname().equals(allTxtView.get(k).getTag())) {
                                                if (allTxtView.get(k).getTag().equals("followupon")) {
                                                    list.setRecordValue("");
                                                    allTxtView.get(k).setText("");
                                                } else if (allTxtView.get(k).getTag().equals("closingdate")) {
                                                    list.setRecordValue("");
                                                    allTxtView.get(k).setText("");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }, mYear, mMonth, mDay);

        // The minimum depends on the field: "followupon" starts at FollowUpMinDate, "closingdate"
        // at ExpectedDate and "enquirydate" at now. Other date fields have no minimum.
        if (list.getFieldname().equals("followupon")) {
            datePickerDialog.getDatePicker().setMinDate(FollowUpMinDate);


        } else if (list.getFieldname().equals("closingdate")) {
            datePickerDialog.getDatePicker().setMinDate(ExpectedDate);
        } else if (list.getFieldname().equals("enquirydate")) {
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        }
        datePickerDialog.show();

    }

    /**
     * Shows a 12-hour time dialog opened at the current time and stores the chosen time as text in
     * the field and the view. Static, so it takes its Context from the activity field.
     */
    public static void timepicker(TextView ticket_edt_time, CreateRecordList list) {
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(activity,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                        // Hours map to 12-hour form: 0 becomes 12 AM, 1 to 11 stay AM, 12 stays PM
                        // and 13 to 23 lose 12 and become PM. For example, 0:07 gives "12:07 AM".
                        String amPm = "PM";
                        if (hourOfDay == 0) {
                            hourOfDay += 12;
                            amPm = "AM";
                        } else if (hourOfDay == 12) {
                            amPm = "PM";
                        } else if (hourOfDay > 12) {
                            hourOfDay -= 12;
                            amPm = "PM";
                        } else {
                            amPm = "AM";
                        }

                        // The minute has two digits and a space before AM or PM, so 21:00 gives
                        // "9:00 PM" and 14:05 gives "2:05 PM".
                        if (minute < 10) {
                            String time = "" + hourOfDay + ":0" + minute + " " + amPm;
                            list.setRecordValue("" + time);
                            ticket_edt_time.setText("" + time);
                        } else {
                            String time = "" + hourOfDay + ":" + minute + " " + amPm;
                            list.setRecordValue("" + time);
                            ticket_edt_time.setText("" + time);
                        }
                    }
                }, mHour, mMinute, false);
        timePickerDialog.show();

    }


    /**
     * With no focused view, getCurrentFocus returns null; the resulting exception is caught and
     * only logged.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.e("dfa", "" + e.getMessage());
        }

    }

    /**
     * Adds the form's views to root_layout: a bold header for each section, then one vertical
     * block per field with its label and a control chosen by uitype. The if-else chain tests
     * uitypes in order and the first match wins; for example, "55" with no select values becomes a
     * free editor, while "55" with values becomes a picker. A field whose uitype matches no branch
     * shows only its label.
     */
    private void Create_record_layout(List<CreateRecordResponseSuccess> responseSuccessList,
                                      CreateRecordResponseDAO createRecordResponseDAO) {

        alleditText = new ArrayList<>();
        allTxtView = new ArrayList<>();
        create_ticketAutoComplete = new ArrayList<>();
        for (int i = 0; i < responseSuccessList.size(); i++) {
            CreateRecordResponseSuccess section = responseSuccessList.get(i);
            TextView overview_txt = new TextView(this);
            overview_txt.setText("" + section.getTitle());
            overview_txt.setAllCaps(true);
            overview_txt.setTypeface(Typeface.DEFAULT_BOLD);
            overview_txt.setPadding(16, 16, 16, 16);
            overview_txt.setTextColor(getResources().getColor(R.color.black));
            overview_txt.setBackgroundResource(R.color.light_grey);
            root_layout.addView(overview_txt);
            if (responseSuccessList.get(i).getList() != null) {
                if (responseSuccessList.get(i).getList().size() > 0) {
                    for (int k = 0; k < responseSuccessList.get(i).getList().size(); k++) {
                        CreateRecordList list = responseSuccessList.get(i).getList().get(k);
                        LinearLayout linearLayout1 = new LinearLayout(this);
                        linearLayout1.setBackgroundColor(getResources().getColor(R.color.white));

                        linearLayout1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        linearLayout1.setOrientation(LinearLayout.VERTICAL);
                        linearLayout1.setPadding(8, 8, 8, 8);

                        LinearLayout outerLayout = new LinearLayout(this);
                        outerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(5, 5, 5, 5);

                        TextView questions = new TextView(this);
                        TextView star = new TextView(this);
                        // Fields with typeofdata "1" get a red star after the label; isValid
                        // treats the same fields as required.
                        if (list.getTypeofdata().equals("1")) {
                            LinearLayout starLayout = new LinearLayout(this);
                            starLayout.setBackgroundColor(getResources().getColor(R.color.white));
                            starLayout.setOrientation(LinearLayout.HORIZONTAL);

                            questions.setText("" + list.getFieldlabel());
                            questions.setTextColor(getResources().getColor(R.color.colorPrimary));
                            star.setText(" * ");
                            star.setTextColor(getResources().getColor(R.color.red));
                            starLayout.setLayoutParams(params);
                            overview_txt.setPadding(10, 10, 10, 10);
                            starLayout.addView(questions);
                            starLayout.addView(star);
                            linearLayout1.addView(starLayout);
                        } else {
                            questions.setText("" + list.getFieldlabel());
                            questions.setTextColor(getResources().getColor(R.color.colorPrimary));
                            questions.setLayoutParams(params);
                            overview_txt.setPadding(10, 10, 10, 10);
                            linearLayout1.addView(questions);
                        }

                        // These uitypes hide the label and star, but their controls are still
                        // built below.
                        if (list.getUitype().equals("4") || list.getUitype().equals("117") || list.getUitype().equals("58") || list.getUitype().equals("57")) {
                            questions.setVisibility(View.GONE);
                            star.setVisibility(View.GONE);
                        }

                        // Related-module fields open addProductPopup. Until the user picks a row,
                        // the record value holds the first select value's id; a pick replaces it
                        // with the row id.
                        if (list.getUitype().equals("10") || list.getUitype().equals("57") || list.getUitype().equals("76") || list.getUitype().equals("78")) {
                            TextView create_ticket_edt_pro_category = new TextView(this);
                            create_ticket_edt_pro_category.setLayoutParams(params);
                            create_ticket_edt_pro_category.setTextColor(getResources().getColor(R.color.black));
                            create_ticket_edt_pro_category.setBackgroundResource(R.drawable.edit_txt_bg);
                            create_ticket_edt_pro_category.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.spinner_arrow, 0);
                            create_ticket_edt_pro_category.setPadding(10, 10, 10, 10);
                            if (list.getSelectValues() != null) {
                                if (list.getSelectValues().size() > 0) {
                                    String relModule = list.getSelectValues().get(0).getRelmodule();
                                    if (!TextUtils.isEmpty(list.getSelectValues().get(0).getRecordLabel())) {
                                        create_ticket_edt_pro_category.setText(list.getSelectValues().get(0).getRecordLabel());
                                    }
                                    list.setRecordValue(list.getSelectValues().get(0).getId());
                                }
                            }
                            // The listener holds this field object, so the popup's Submit button
                            // writes into the same object that PostAllRecords later sends.
                            create_ticket_edt_pro_category.setOnClickListener(v -> {
                                addProductPopup(list, create_ticket_edt_pro_category);
                            });
                            outerLayout.addView(create_ticket_edt_pro_category);
                            linearLayout1.addView(outerLayout);

                        } else if (list.getUitype().equals("55") && list.getSelectValues() == null) { // free-text input when no select values are given
                            EditText create_ticket_edt = new EditText(this);
                            alleditText.add(create_ticket_edt);
                            create_ticket_edt.setLayoutParams(params);
                            // Ids come from the field's index within its section, so fields in
                            // different sections can share an id; PostAllRecords matches editors
                            // by tag instead.
                            create_ticket_edt.setId(k);
                            create_ticket_edt.setSingleLine();
                            create_ticket_edt.setTextColor(getResources().getColor(R.color.black));
                            create_ticket_edt.setBackgroundResource(R.drawable.edit_txt_bg);
                            create_ticket_edt.setPadding(8, 8, 8, 8);
                            create_ticket_edt.setGravity(Gravity.CENTER_VERTICAL);
                            create_ticket_edt.setTag(list.getFieldname());
                            if (!TextUtils.isEmpty(list.getRecordValue())) {
                                create_ticket_edt.setText("" + list.getRecordValue());
                            }
                            outerLayout.addView(create_ticket_edt);
                            linearLayout1.addView(outerLayout);
                        } else if (list.getUitype().equals("1") || list.getUitype().equals("2") || list.getUitype().equals("11") ||
                                list.getUitype().equals("13") || list.getUitype().equals("7") ||
                                list.getUitype().equals("17") || list.getUitype().equals("255") || list.getUitype().equals("71")
                                || list.getUitype().equals("72") || list.getUitype().equals("99") || list.getUitype().equals("24") || list.getUitype().equals("21") || list.getUitype().equals("19")) {
                            // Reuses the create_ticket_edt member, which ends up holding the last
                            // editor built; every editor is also kept in alleditText for saving.
                            create_ticket_edt = new EditText(this);
                            alleditText.add(create_ticket_edt);
                            create_ticket_edt.setLayoutParams(params);
                            create_ticket_edt.setId(k);
                            create_ticket_edt.setTextColor(getResources().getColor(R.color.black));
                            create_ticket_edt.setBackgroundResource(R.drawable.edit_txt_bg);
                            create_ticket_edt.setPadding(12, 12, 12, 12);
                            create_ticket_edt.setGravity(Gravity.CENTER_VERTICAL);
                            create_ticket_edt.setTag(list.getFieldname());
                            if (moduleName.equals("Leave") && (list.getColumnname().equals("cl_leave") || list.getColumnname().equals("el_leave"))){
                                create_ticket_edt.setEnabled(false);
                                create_ticket_edt.setClickable(false);
                            }
                            // Uitype "1" shows the stored value or, for "lead_country" and
                            // "country", the geocoded country. Columns "potential_no" and
                            // "ticket_no" are then overwritten with Potential_no whatever was
                            // stored.
                            if (list.getUitype().equals("1")) {
                                create_ticket_edt.setSingleLine();
                                create_ticket_edt.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                                if (!TextUtils.isEmpty(list.getRecordValue())) {
                                    create_ticket_edt.setText("" + list.getRecordValue());
                                } else {
                                    if (!TextUtils.isEmpty(list.getRecordValue())) {
                                        create_ticket_edt.setText("" + list.getRecordValue());
                                    } else if (list.getFieldname().equals("lead_country") || list.getFieldname().equals("country")) {
                                        create_ticket_edt.setText("" +  locationCountry);
                                    }else {
                                        create_ticket_edt.setText("");
                                    }
                                }
                                if (list.getColumnname().equals("potential_no") || list.getColumnname().equals("ticket_no")) {
                                    create_ticket_edt.setText("" + Potential_no);
                                }
                            } else if (list.getUitype().equals("2")) {
                                create_ticket_edt.setSingleLine();
                                create_ticket_edt.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                                if (!TextUtils.isEmpty(list.getRecordValue())) {
                                    create_ticket_edt.setText("" + list.getRecordValue());
                                } else {
                                    create_ticket_edt.setText("");
                                }
                            } else if (list.getUitype().equals("11")) {
                                create_ticket_edt.setSingleLine();
                                create_ticket_edt.setInputType(InputType.TYPE_CLASS_PHONE);
                                if (!TextUtils.isEmpty(list.getRecordValue())) {
                                    create_ticket_edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                                    create_ticket_edt.setText("" + list.getRecordValue());
                                } else {
                                    create_ticket_edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                                    if (list.getColumnname().equals("mobile")) {
                                        create_ticket_edt.setText("" + mobile_no);
                                    }
                                }
                            } else if (list.getUitype().equals("13")) {
                                create_ticket_edt.setSingleLine();
                                if (!TextUtils.isEmpty(list.getRecordValue())) {

                                    create_ticket_edt.setText("" + list.getRecordValue());
                                }
                                create_ticket_edt.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                            } else if (list.getUitype().equals("99")) {
                                create_ticket_edt.setSingleLine();
                                create_ticket_edt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                if (!TextUtils.isEmpty(list.getRecordValue())) {
                                    create_ticket_edt.setText("" + list.getRecordValue());
                                }
                            } else if (list.getUitype().equals("7") || list.getUitype().equals("71") || list.getUitype().equals("72")) {
                                create_ticket_edt.setInputType(InputType.TYPE_CLASS_PHONE);
                                create_ticket_edt.setSingleLine();
                                if (!TextUtils.isEmpty(list.getRecordValue())) {
                                    create_ticket_edt.setText("" + list.getRecordValue());
                                }
                            } else if (list.getUitype().equals("17")) {
                                create_ticket_edt.setSingleLine();
                                if (!TextUtils.isEmpty(list.getRecordValue())) {
                                    create_ticket_edt.setText("" + list.getRecordValue());
                                }
                            } else if (list.getUitype().equals("24") || list.getUitype().equals("21") || list.getUitype().equals("19")) {// multiline input
                                create_ticket_edt.setLines(3);
                                create_ticket_edt.setGravity(Gravity.START);
                                if (!TextUtils.isEmpty(list.getRecordValue())) {
                                    create_ticket_edt.setText("" + list.getRecordValue());
                                } else {
                                    if (list.getFieldname().equals("lead_address") || list.getFieldname().equals("lane")) {
                                        create_ticket_edt.setText("" + location_address);
                                    }
                                }
                            } else {
                                create_ticket_edt.setSingleLine();
                                if (!TextUtils.isEmpty(list.getRecordValue())) {
                                    create_ticket_edt.setText("" + list.getRecordValue());
                                }
                            }
                            outerLayout.addView(create_ticket_edt);
                            linearLayout1.addView(outerLayout);
                        } else if (list.getUitype().equals("55") || list.getUitype().equals("15") || list.getUitype().equals("16") || list.getUitype().equals("53")) {
                            if (list.getSelectValues() != null) {
                                if (list.getSelectValues().size() > 0) {
                                    LinearLayout linearLayout2 = new LinearLayout(this);
                                    linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                                    TextView spinnerTextView = new TextView(this);
                                    spinnerTextView.setLayoutParams(params);
                                    spinnerTextView.setId(k);
                                    spinnerTextView.setTag(list.getFieldname());
                                    spinnerTextView.setTextColor(getResources().getColor(R.color.black));
                                    spinnerTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.spinner_arrow, 0);
                                    spinnerTextView.setGravity(Gravity.CENTER_VERTICAL);
                                    spinnerTextView.setPadding(10, 10, 10, 10);

                                    List<CreateRecordDropDownlist> spinnerDropDownlist = list.getSelectValues();
                                    for (int j = 0; j < spinnerDropDownlist.size(); j++) {
                                        // With a stored value, uitype "53" values that start with
                                        // "19x" are matched by option id, and other "53" values
                                        // select the option whose id equals userid. The remaining
                                        // uitypes match on option text. With no stored value, the
                                        // option with id equal to userid is preselected, and for
                                        // "53" its id is stored as "19x" plus the id.
                                        if (!TextUtils.isEmpty(list.getRecordValue())) {
                                            if (list.getUitype().equals("53")) {
                                                if (list.getRecordValue().startsWith("19x")) {
                                                    // Splitting on 'x' gives the prefix and the option
                                                    // id: "19x15" yields "19" and then "15", which is
                                                    // compared with each option's id.
                                                    StringTokenizer st = new StringTokenizer(list.getRecordValue(), "x");
                                                    String prefix = (st.nextToken());
                                                    String optionId  = (st.nextToken());
                                                    if (spinnerDropDownlist.get(j).getId() != null) {
                                                        if (spinnerDropDownlist.get(j).getId().equals(optionId)) {
                                                            spinnerTextView.setText("" + spinnerDropDownlist.get(j).getFieldvalue());
                                                            spinnerDropDownlist.get(j).setSelected(true);
                                                        }
                                                    }
                                                } else {
                                                    // With userid "42" and options with ids "41" and
                                                    // "42", the second option is shown and flagged as
                                                    // selected.
                                                    if (spinnerDropDownlist.get(j).getId().equals(userid)) {
                                                        spinnerTextView.setText("" + spinnerDropDownlist.get(j).getFieldvalue());
                                                        spinnerDropDownlist.get(j).setSelected(true);
                                                    }
                                                }

                                            } else {
                                                if (spinnerDropDownlist.get(j).getFieldvalue().equals(list.getRecordValue())) {
                                                    spinnerTextView.setText("" + spinnerDropDownlist.get(j).getFieldvalue());
                                                    spinnerDropDownlist.get(j).setSelected(true);
                                                }
                                            }
                                        } else {
                                            try
                                            {
                                                if (!spinnerDropDownlist.get(j).getId().equals(null)) {
                                                    if (spinnerDropDownlist.get(j).getId().equals(userid)) {
                                                        spinnerTextView.setText("" + spinnerDropDownlist.get(j).getFieldvalue());
                                                        spinnerDropDownlist.get(j).setSelected(true);
                                                        if (list.getUitype().equals("53")) {
                                                            list.setRecordValue("19x" + spinnerDropDownlist.get(j).getId());
                                                        }
                                                    }
                                                }
                                            } catch (Exception e){}
                                        }
                                        if (moduleName.equals("Leave") && list.getColumnname().equals("leave_status")){
                                            spinnerTextView.setEnabled(false);
                                            spinnerTextView.setClickable(false);
                                        }
                                    }
                                    // An empty "lead_city" field shows the geocoded city as text
                                    // only; the record value stays empty until an option is
                                    // picked.
                                    if (TextUtils.isEmpty(list.getRecordValue()) && list.getFieldname().equals("lead_city")) {
                                        spinnerTextView.setText("" + locationCity);
                                    }
                                    spinnerTextView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            setSpinnerPopup(list, spinnerTextView);
                                        }
                                    });

                                    linearLayout2.addView(spinnerTextView);
                                    linearLayout2.setBackgroundResource(R.drawable.edit_txt_bg);
                                    linearLayout1.addView(linearLayout2);
                                }
                            }
                        } else if (list.getUitype().equals("69")) {

                                LinearLayout imageLayout = new LinearLayout(this);
                                outerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                imageLayout.setOrientation(LinearLayout.VERTICAL);
                                imageLayout.setHorizontalGravity(Gravity.CENTER_VERTICAL);
                                imageLayout.setPadding(10, 10, 5, 5);

                                // The attach icon is 40 by 40 pixels; tapping it offers camera or
                                // gallery through imagePopup.
                                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(40, 40);
                                params2.setMargins(5, 5, 5, 5);
                                ImageView imageView = new ImageView(this);
                                imageView.setLayoutParams(params2);
                                imageView.setImageResource(R.drawable.ic_attach);
                                imageView.setBackgroundResource(R.drawable.custom_bg);
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        imagePopup();
                                    }
                                });

                                gridView = new GridView(this);
                                gridView.setLayoutParams(params);
                                gridView.setId(k);
                            gridView.setHorizontalSpacing(2);
                            gridView.setNestedScrollingEnabled(true);
                            gridView.setVerticalSpacing(1);
                                gridView.setNumColumns(3);
                                gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                                gridView.setTag(list.getFieldname());
                                if (list.getAttachedFile() != null) {
                                    if (list.getAttachedFile().size() > 0) {
                                            multiple_image_uploads = list.getAttachedFile();
                                            Multiple_image_Adapter adapter = new Multiple_image_Adapter(this, multiple_image_uploads, multiple_image);
                                            gridView.setAdapter(adapter);
                                    }
                                }
                                imageLayout.addView(imageView);

                                outerLayout.addView(imageLayout);
                                outerLayout.addView(gridView);

                            linearLayout1.addView(outerLayout);
                            } else if (list.getUitype().equals("5") || list.getUitype().equals("23")) {
                            TextView create_ticket_date = new TextView(this);
                            allTxtView.add(create_ticket_date);
                            create_ticket_date.setLayoutParams(params);
                            create_ticket_date.setId(k);
                            create_ticket_date.setTag(list.getFieldname());
                            create_ticket_date.setTextColor(getResources().getColor(R.color.black));
                            create_ticket_date.setBackgroundResource(R.drawable.edit_txt_bg);
                            create_ticket_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_date, 0);
                            create_ticket_date.setGravity(Gravity.CENTER_VERTICAL);
                            create_ticket_date.setPadding(10, 10, 10, 10);
                            if (!TextUtils.isEmpty(list.getRecordValue())) {
                                    create_ticket_date.setText("" + list.getRecordValue());
                                    }
                                    if (!TextUtils.isEmpty(list.getFieldname())) {
                                        // "enquirydate" is always reset to today here, replacing
                                        // any stored value, and its follow-up minimum is set to
                                        // now.
                                        if (list.getFieldname().equals("enquirydate")) {
                                            create_ticket_date.setText(""+date);
                                            list.setRecordValue(""+date);
                                            FollowUpMinDate = System.currentTimeMillis();
                                        }
                                    }
                            create_ticket_date.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    datepicker(create_ticket_date, list);
                                }
                            });

                            outerLayout.addView(create_ticket_date);
                            linearLayout1.addView(outerLayout);
                        } else if (list.getUitype().equals("14")) { // time picker field

                            TextView create_ticket_time = new TextView(this);

                            create_ticket_time.setLayoutParams(params);
                            create_ticket_time.setTextColor(getResources().getColor(R.color.black));
                            create_ticket_time.setBackgroundResource(R.drawable.edit_txt_bg);
                            create_ticket_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_time, 0);
                            create_ticket_time.setGravity(Gravity.CENTER_VERTICAL);
                            create_ticket_time.setPadding(10, 10, 10, 10);
                            if (!TextUtils.isEmpty(list.getRecordValue())) {
                                create_ticket_time.setText("" + list.getRecordValue());
                            }
                            create_ticket_time.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    timepicker(create_ticket_time, list);
                                }
                            });
                            outerLayout.addView(create_ticket_time);
                            linearLayout1.addView(outerLayout);
                        } else if (list.getUitype().equals("56")) { // check box field
                            CheckBox create_ticket_txt = new CheckBox(this);
                            create_ticket_txt.setLayoutParams(params);

                            create_ticket_txt.setTextColor(getResources().getColor(R.color.black));
                            questions.setVisibility(View.GONE);  // remove header name in layout
                            create_ticket_txt.setText("" + list.getFieldlabel());
                            if (!TextUtils.isEmpty(list.getRecordValue())) {
                                if (list.getRecordValue().equals("1")) {
                                    create_ticket_txt.setChecked(true);
                                } else {
                                    create_ticket_txt.setChecked(false);
                                }
                            }
                            create_ticket_txt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                    if (isChecked) {
                                        list.setRecordValue("1");
                                    } else {
                                        list.setRecordValue("0");
                                    }
                                }
                            });
                            outerLayout.addView(create_ticket_txt);
                            linearLayout1.addView(outerLayout);
                        }
                        root_layout.addView(linearLayout1);
                    }
                }
            }
        }
    }


    /**
     * Offers a single choice from the select_camera array: position 0 takes a photo and position 1
     * opens the gallery. Any other position just closes the dialog.
     */
    private void imagePopup() {
        final String[] items = getResources().getStringArray(R.array.select_camera);
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(CreateEventActivity.this);
        builderSingle.setTitle("Choose an item");
        builderSingle.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                if (position == 0) {
                    takePicture();
                } else if (position == 1) {
                    takegllery();
                }
                dialog.dismiss();
            }
        });
        builderSingle.create().show();
    }

    /**
     * Picks any image through a chooser; the result returns with request code 1234 to
     * onActivityResult.
     */
    private void takegllery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, ""), 1234);

    }

    private void takePicture() {
        // Set before the permission check so that, if permissions must be requested,
        // onRequestPermissionsResult knows to open the camera afterwards.
        take_rest = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ActivityCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission((this.getApplicationContext()), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // We have permission to access the camera

                openCamera(ACTION_TAKE_PHOTO_B);

            } else {
              requestCameraPermission();
            }

        } else
            openCamera(ACTION_TAKE_PHOTO_B);

    }

    private void openCamera(int requestCode) {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // getFilename also creates its folder, so the directory exists before the path is
            // stored.
            File f = new File(getFilename());
            mCurrentPhotoPath = f.getAbsolutePath();
            // From API 23 on, createImageFile overwrites mCurrentPhotoPath, so the getFilename
            // path set above is used only on older releases. The FileProvider authority is
            // packageName + ".provider". On any failure here the user is told and the camera is
            // not started, as it would have nowhere to save the photo.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fileUri = FileProvider.getUriForFile(this,
                        getPackageName() + ".provider",
                        createImageFile());
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
            }

        } catch (Exception e) {
            Log.d("look", e.getMessage());
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The camera writes to the output file; onActivityResult reads the photo back from
        // mCurrentPhotoPath when the request code matches.
        startActivityForResult(intent, requestCode);
    }

    /**
     * File.createTempFile inserts generated characters between the "JPEG_<timestamp>_" prefix and
     * ".jpg", and throws an IOException if DCIM/Camera does not exist. openCamera catches that and
     * shows its message.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        mCurrentPhotoPath = image.getAbsolutePath();



        return image;
    }


    /**
     * Returns a path in a fixed folder under external storage, named from the current time, such
     * as IMG_<millis>.jpg, and creates the folder first when it is missing.
     */
    private String getFilename() {
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/Advaita/Images");
        if (!file.exists()) {
            file.mkdirs();
        }
        String uriSting = "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        return file.getAbsolutePath() + "/" + uriSting;
    }
    /**
     * Whether or not a rationale should be shown, the same three permissions are requested with
     * ALL_PERMISSIONS_RESULT, and the answer arrives in onRequestPermissionsResult.
     */
    private void requestCameraPermission() {

        String[] PERMISSIONS_EXTERNAL_STORAGE = new String[]{
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
        };
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                this, Manifest.permission.CAMERA) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(
                        this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(
                        this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Camera permission has not been granted yet.  Request it directly.
            Log.w(TAG, "Camera permission is not granted. Requesting permission");
            ActivityCompat.requestPermissions(this,
                    (PERMISSIONS_EXTERNAL_STORAGE),
                    ALL_PERMISSIONS_RESULT);
        } else {
            Log.w(TAG, "Camera permission is not granted. Requesting permission");
            ActivityCompat.requestPermissions(this,
                    (PERMISSIONS_EXTERNAL_STORAGE),
                    ALL_PERMISSIONS_RESULT);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // LocationService sees every permission result first, whatever its request code.
        LocationService.INSTANCE.onRequestPermissionsResult(this, requestCode, grantResults);
        if (requestCode == ALL_PERMISSIONS_RESULT) {
            // The camera is started once, after an answer to ALL_PERMISSIONS_RESULT while
            // take_rest is set, and only when the camera permission (asked first) was granted.
            if (take_rest) {
                take_rest = false;
                // grantResults follows the order of the requested array, so index 0 is the camera
                // permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera(ACTION_TAKE_PHOTO_B);
                }
            }
        }


    }

    /**
     * Every result is forwarded to LocationService first. Cancelled results are then ignored;
     * otherwise the camera code reads the saved photo, and request code 1234 reads the gallery
     * image. Both paths add an attachment and rebuild the grid's adapter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LocationService.INSTANCE.onActivityResult(CreateEventActivity.this,requestCode,resultCode);

        if (resultCode != RESULT_CANCELED) {


            if (requestCode == ACTION_TAKE_PHOTO_B ) {


                Log.d("look:", mCurrentPhotoPath);
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                bmOptions.inJustDecodeBounds = true;
                // An inSampleSize of 8 decodes the photo at one eighth of its width and height, so
                // a 4000-pixel-wide photo becomes 500 pixels wide before encoding.
                bmOptions.inSampleSize = 8;
                bmOptions.inJustDecodeBounds = false;
                bmOptions.inSampleSize = 8;
                bmOptions.inPurgeable = true;

                Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);

                // The file name is the text after the last slash, so
                // ".../DCIM/Camera/JPEG_x_1.jpg" gives "JPEG_x_1.jpg".
                String filename = mCurrentPhotoPath.substring(mCurrentPhotoPath.lastIndexOf("/") + 1);
                encodedImage = encodeImage(bitmap);
                Multiple_image_upload list = new Multiple_image_upload(mCurrentPhotoPath, filename, bitmap, encodedImage,"",null);
                multiple_image_uploads.add(list);

                Multiple_image_Adapter adapter = new Multiple_image_Adapter(CreateEventActivity.this, multiple_image_uploads, multiple_image);
                gridView.setAdapter(adapter);

            } else {

                if (requestCode == 1234) {

                    Uri selectedImage = data.getData();
                    String filePath = selectedImage.getPath();
                    File file = new File(selectedImage.getPath());
                    String fileNameSegments = file.getName();
                    String filename = null;

                    Uri returnUri = data.getData();
                    // The display name comes from the content resolver's
                    // OpenableColumns.DISPLAY_NAME of the first row, not from the URI path.
                    Cursor returnCursor =
                            getContentResolver().query(returnUri, null, null, null, null);
                    /*
                     * Get the column indexes of the data in the Cursor,
                     * move to the first row in the Cursor, get the data,
                     * and display it.
                     */
                    int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                    returnCursor.moveToFirst();
                    filename = returnCursor.getString(nameIndex);
                    returnCursor.close();

                    try (InputStream stream = getContentResolver().openInputStream(selectedImage)) {
                        // Gallery images are decoded at full size and then Base64-encoded as JPEG
                        // at quality 50.
                        Bitmap bitmap = BitmapFactory.decodeStream(stream);
                        encodedImage = encodeImage(bitmap);
                        Multiple_image_upload list = new Multiple_image_upload(filePath, filename, bitmap, encodedImage, "",selectedImage);
                        multiple_image_uploads.add(list);
                        Multiple_image_Adapter adapter = new Multiple_image_Adapter(CreateEventActivity.this, multiple_image_uploads, multiple_image);
                        gridView.setAdapter(adapter);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Writes the bitmap as a JPEG at quality 50 to a new file under the external-storage folder,
     * adds it to the media store, and returns its file URI, or null if anything fails. The file
     * name comes from getFilenameServer, which builds it from the current time.
     */
    public Uri saveToTemp(Bitmap bitmap, String filename) {
        Date d = new Date(0);
        SimpleDateFormat s = new SimpleDateFormat("yyyyMMddHHmmss");
        String timeStamp = s.format(d);
        try {
            String path = Environment.getExternalStorageDirectory().toString();
            OutputStream fOut = null;

            File file = new File(getFilenameServer(filename));
            fOut = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fOut); // saving the Bitmap to a file compressed as a JPEG
            fOut.flush();
            fOut.close();
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
            return Uri.fromFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Builds the path the same way as getFilename: the folder is created if missing and the name
     * is "IMG_" plus the current milliseconds plus ".jpg".
     */
    public String getFilenameServer(String fileName) {
        File file = new File(Environment.getExternalStorageDirectory() + "/Advaita/Images/");
        if (!file.exists()) {
            file.mkdirs();
        }
        String uriSting = "";

        uriSting = "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        return (file.getAbsolutePath() + "/" + uriSting);
    }

    /**
     * Compresses to JPEG at quality 50 and encodes with Base64.DEFAULT, which wraps the output
     * with line breaks.
     */
    private String encodeImage(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }



    /**
     * Called on every text change in a "lead_city" popup. The list is hidden and the progress bar
     * shown until loadCity or onError runs.
     */
    private void callCityApi(String searchValue) {
        spinnerempty_page.setVisibility(View.GONE);
        spinnerPopupRecyclerview.setVisibility(View.GONE);
        spinnerquotesPopupProgress.setVisibility(View.VISIBLE);
        CityRequestDAO requestDAO = new CityRequestDAO();
        requestDAO.setCity(searchValue);

        Disposable disposable = mWebAPI.getCity(requestDAO).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cityResponse -> {
                    loadCity(cityResponse);
                }, e -> onError(e));
        disposables.add(disposable);
    }

    /**
     * City results replace spinnerDropDownlist, so the popup's Submit button reads selections from
     * the city list; an empty result shows the server's error text.
     */
    private void loadCity(CityResponse cityResponse) {
        spinnerquotesPopupProgress.setVisibility(View.GONE);
            if (!cityResponse.getSuccess().equals(null)) {
                if (cityResponse.getSuccess().size() > 0) {
                    spinnerDropDownlist = cityResponse.getSuccess();
                    spinnerPopupRecyclerview.setAdapter(new SpinnerListAdapter(activity, spinnerDropDownlist));
                    spinnerempty_page.setVisibility(View.GONE);
                    spinnerPopupRecyclerview.setVisibility(View.VISIBLE);
                } else {
                    spinnerempty_page.setVisibility(View.VISIBLE);
                    spinnerempty_page.setText(cityResponse.getError());
                    spinnerPopupRecyclerview.setVisibility(View.GONE);
                }
            } else {
                spinnerempty_page.setVisibility(View.VISIBLE);
                spinnerempty_page.setText(cityResponse.getError());
                spinnerPopupRecyclerview.setVisibility(View.GONE);
            }
    }

    /**
     * Requests one page of related records for the current page and search text.
     */
    private void hittpRelatedModuleValue(String relatedmodule) {
        // Page, related module and search text are all sent as strings; the response goes to
        // successRelatedModuleProject.
        quotesPopupProgress.setVisibility(View.VISIBLE);
        relatedModuleValueRequestDAO requestDAO = new relatedModuleValueRequestDAO();
        requestDAO.setPage("" + pageNumber);
        requestDAO.setRelatedModule("" + relatedmodule);
        requestDAO.setSearchValue("" + searchProductName);
        Log.d("adf", "" +  new Gson().toJson(requestDAO));

        Disposable disposable = mWebAPI.getRelatedModuleValue(User_id, moduleName,requestDAO).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(relatedModuleList -> {
                    successRelatedModuleProject(relatedModuleList);
                }, e -> onRelatedModuleError(e));
        disposables.add(disposable);
    }

    /**
     * Only the progress bar is hidden, so the rows from the previous response stay on screen.
     */
    private void onRelatedModuleError(Throwable e) {
        quotesPopupProgress.setVisibility(View.GONE);
    }

    /**
     * The count text is updated whenever "success" is present. Page 1 replaces moduleLists and the
     * adapter; a later page appends to them, so page 1 with 10 rows followed by page 2 with 10
     * rows shows 20. An empty page leaves the list unchanged while pageNumber has already moved
     * on.
     */
    private void successRelatedModuleProject(relatedModuleResponceDAO relatedModuleList) {
        quotesPopupProgress.setVisibility(View.GONE);
        if (relatedModuleList.getSuccess() != null) {
            popupPageCount.setText("" + relatedModuleList.getCount());
            if (relatedModuleList.getSuccess() != null) {
                if (relatedModuleList.getSuccess().size() > 0) {
                    if (pageNumber > 1) {
                        moduleLists.addAll(relatedModuleList.getSuccess());
                        moduleListAdapter.notifyDataSetChanged();

                    } else {
                        moduleLists = new ArrayList<>();
                        moduleLists = relatedModuleList.getSuccess();
                        moduleListAdapter = new relatedModuleListAdapter(CreateEventActivity.this, moduleLists);
                        quotesPopupRecyclerview.setAdapter(moduleListAdapter);
                    }

                }
            }
        }
    }


}
