/*
 * Hosts the app's main screen: a bottom navigation bar swaps section fragments into content_frame,
 * and a floating button opens the create screen that fits the current section. Callers such as
 * call_next_fragment and open_fragment first store a one-shot tag and Open_tickets_status, then
 * select a navigation item. The navigation listener passes those values to the new fragment as
 * arguments and clears them. HomeViewModel results feed the notification badge, and
 * LogoutViewModel results clear the stored login and return to LoginActivity. In-app update
 * statuses, document downloads through DownloadManager and permission results are also handled
 * here, and onDestroy releases the update subscription and any download receivers still waiting.
 */
package com.zalsavel.biosystems.activity.main

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.app.ProgressDialog
import android.app.SearchManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.play.core.appupdate.AppUpdateManager
import com.zalsavel.biosystems.MyApplication
import com.zalsavel.biosystems.R
import com.zalsavel.biosystems.ResponseDAO.LogoutResponseDao
import com.zalsavel.biosystems.ViewModeApiResponse.LogoutApiResponse
import com.zalsavel.biosystems.activity.CreateEventActivity
import com.zalsavel.biosystems.activity.CreateTicket.CreateTicketActivity
import com.zalsavel.biosystems.activity.UpdateTypeDemoActivity
import com.zalsavel.biosystems.activity.notification.NotificationActivity
import com.zalsavel.biosystems.exception.InAppUpdateManager
import com.zalsavel.biosystems.exception.InAppUpdateStatus
import com.zalsavel.biosystems.exception.LocationService
import com.zalsavel.biosystems.exception.sharedPreference
import com.zalsavel.biosystems.fragments.EventsFragment
import com.zalsavel.biosystems.fragments.Home.HomeApiResponse
import com.zalsavel.biosystems.fragments.Home.HomeBottom
import com.zalsavel.biosystems.fragments.Home.HomeFragment
import com.zalsavel.biosystems.fragments.Home.HomeResponeDAO
import com.zalsavel.biosystems.fragments.Home.HomeViewModel
import com.zalsavel.biosystems.fragments.MyCustomerFragment
import com.zalsavel.biosystems.fragments.MyDocument.MyDocumentFragment
import com.zalsavel.biosystems.fragments.Myservices.MyServicesFragment
import com.zalsavel.biosystems.login.LoginActivity
import com.zalsavel.biosystems.login.LogoutViewModel
import com.zalsavel.biosystems.utils.Constant
import com.zalsavel.biosystems.utils.Status
import com.zalsavel.biosystems.utils.ViewModelFactory

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import javax.inject.Inject

/**
 * On first creation HomeFragment fills content_frame without a back stack entry, so a back stack
 * count of zero means the home screen is showing.
 */
class MainActivity : AppCompatActivity() {
    private var toolbar: Toolbar? = null
    private var fab_add: FloatingActionButton? = null
    private var view: View? = null
    var assignedUserId: String = ""
    var mobile: String = ""
    var trackname: String = ""
    var tracktype: String = ""
    var User_id: String = ""
    var User_name: String = ""
    var MobilePhone: String = ""
    var latitude: String = "13.088376"
    var longitude: String = "80.054412"
    /**
     * One-shot value passed to the next fragment built by the navigation listener as its "tag"
     * argument. The listener resets it to "" right after use.
     */
    var tag: String = ""
    /**
     * Passed with tag as the "Open_tickets_status" argument, and cleared by the listener in the
     * same way.
     */
    var Open_tickets_status: String = ""
    var query: String = ""
    var notification_text_count: TextView? = null
    /**
     * Last count given to Notification_count, kept so that a badge created later in
     * onCreateOptionsMenu can show it.
     */
    private var notificationCount = 0
    lateinit var viewModel : HomeViewModel
    var appUpdateManager: AppUpdateManager? = null
    /**
     * When true, pressing cancel in showUpdateDialog also finishes the activity.
     */
    var isForceUpdate = true
    private lateinit var inAppUpdateManager: InAppUpdateManager
    /**
     * Starts as an empty disposable, so onDestroy can dispose it without a null check.
     */
    private var inAppUpdateStatusDisposable: Disposable = Disposables.empty()
    /**
     * The download receivers whose download has not finished yet; onDestroy unregisters them.
     */
    private val downloadReceivers = ArrayList<BroadcastReceiver>()
    /**
     * Request code for the combined camera and storage request. Its result reaches
     * onRequestPermissionsResult, which forwards it to LocationService.
     */
    private val ALL_PERMISSIONS_RESULT = 100
    /**
     * Chooses the screen the floating button opens in Createticket. It is set by the navigation
     * listener and is never cleared for home or customers.
     */
    private var fab_status = ""

    /**
     * Filled by doInjection in onCreate. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var logoutViewModel : LogoutViewModel
    /**
     * Shown while logout is LOADING and dismissed on SUCCESS or ERROR.
     */
    var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        (application as MyApplication).appComponent.doInjection(this)
        // Must run after the injection line above, because viewModelFactory is lateinit and only
        // the injection sets it.
        viewModel = ViewModelProviders.of(this,viewModelFactory).get(HomeViewModel::class.java)
        // Every home API result goes to consumeResponse. The observer is bound to this activity's
        // lifecycle, so it stops when the activity is destroyed.
        viewModel.homeResponse().observe(this, Observer<HomeApiResponse>{ response -> consumeResponse(response)})
        logoutViewModel = ViewModelProviders.of(this,viewModelFactory).get(LogoutViewModel::class.java)
        logoutViewModel.logoutResponse().observe(this, Observer<LogoutApiResponse>{ response -> LogoutResponse(response)})
        progressDialog = Constant.getProgressDialog(this, "Please wait...")
        Constant.getFirebaseAnalytics(this, "2", "MainActivity")
        // Each value defaults to "" when nothing is stored. User_name is sent on logout and
        // User_id on the home API call.
        User_name = sharedPreference.readString(applicationContext, sharedPreference.UserName, "")
        User_id = sharedPreference.readString(applicationContext, sharedPreference.Userid, "")
        MobilePhone = sharedPreference.readString(applicationContext, sharedPreference.MobilePhone, "")
        toolbar = findViewById(R.id.toolbar)
        fab_add = findViewById(R.id.fab_add)
        view = findViewById(R.id.container)
        toolbar!!.setTitle(R.string.app_name)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        val navigation = findViewById<BottomNavigationView>(R.id.navigation)
        // mOnNavigationItemSelectedListener is a property initializer, so it already exists here
        // even though it is declared lower in the class.
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)

        // After recreation the fragment manager restores its own fragments, so adding HomeFragment
        // again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.content_frame, HomeFragment()).commit()
        }
        fab_add!!.setOnClickListener { v -> Createticket() }

        // The button starts hidden because home is shown first. The navigation listener shows it
        // only for services and events.
        fab_add!!.hide()
        // Asks for the camera and storage permissions each time the activity is created.
        requestCameraPermission()
        try {
            // If the package lookup fails, currentVersion keeps its "" default.
            val pInfo = applicationContext.packageManager.getPackageInfo(packageName, 0)
            currentVersion = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        initInAppUpdate()
    }

    /**
     * Each status the manager emits can both start the update and, through updateUI, open
     * UpdateTypeDemoActivity.
     */
    private fun initInAppUpdate() {
        inAppUpdateManager = InAppUpdateManager(this)
        // The subscription is kept in a field and disposed in onDestroy. A pending update is
        // started before the UI reacts to the same status.
        inAppUpdateStatusDisposable =
            inAppUpdateManager.observeInAppUpdateStatus().subscribe { status ->
                if (status.isUpdatePending) {
                    inAppUpdateManager.startUpdate()
                }
                updateUI(status)
            }
    }

    /**
     * Opens UpdateTypeDemoActivity whenever a status reports isUpdateAvailable, so repeated
     * emissions can start it more than once.
     */
    private fun updateUI(currentStatus: InAppUpdateStatus) {
        if (currentStatus.availableVersionCode != 0) {
            currentStatus.availableVersionCode.toString()
        }
        if (currentStatus.isUpdateAvailable) {
            startActivity(Intent(applicationContext, UpdateTypeDemoActivity::class.java))
        } else {
            "NO" + currentStatus.availableVersionCode.toString()
        }
    }


    /**
     * The badge TextView lives inside the notify item's action view. notification_text_count is
     * null until this runs, which is why Notification_count keeps the count for later.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        val item = menu.findItem(R.id.action_notify)
        val notifyActionView = MenuItemCompat.getActionView(item)
        notification_text_count = notifyActionView.findViewById(R.id.cart_badge) as TextView
        Notification_count(notificationCount)
        // A custom action view does not send its clicks to onOptionsItemSelected by itself, so the
        // click is forwarded to reuse the notify branch.
        notifyActionView.setOnClickListener {
            onOptionsItemSelected(item)
        }

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = MenuItemCompat.getActionView(menu.findItem(R.id.action_search)) as SearchView
        // Links the SearchView to this activity's searchable configuration through SearchManager.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The settings item logs the user out; it opens no settings screen.
        if (id == R.id.action_settings) {
            Logout_API()
            return true
        }
        if (id == R.id.action_notify) {
            startActivity(Intent(applicationContext, NotificationActivity::class.java))
            return true
        }
        if (id == R.id.action_search) {
            // Returning false leaves the search item unconsumed, so default handling continues for
            // its action view.
            return false
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * Only starts the request. The outcome arrives later through the LogoutResponse observer set
     * up in onCreate.
     */
    private fun Logout_API() {
        logoutViewModel.hittpLogoutApi(""+User_name)
    }

    /**
     * "document" and any other value, including "services" and "", open CreateTicketActivity. Only
     * "Events" opens CreateEventActivity, with an empty exeRecordId extra.
     */
    private fun Createticket() {
        if (fab_status.equals("document")) {
            startActivity(Intent(applicationContext, CreateTicketActivity::class.java))
        }else if (fab_status.equals("Events")) {
            val intent = Intent(applicationContext, CreateEventActivity::class.java)
            intent.putExtra("exeRecordId","")
            startActivity(intent)
        } else {
            startActivity(Intent(applicationContext, CreateTicketActivity::class.java))
        }
    }

    /**
     * Pops one back stack entry if there is one, otherwise falls back to the default back
     * behaviour. It requires a fragment in content_frame because of the !! on currentFragment.
     */
    private fun onback() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        val fragmentTag = currentFragment!!.tag
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }

    }

    /**
     * Maps a home grid position to a tag and a section. Positions 0 to 2 go to services, 3 to 6 to
     * customers, and 7 to 11 to documents. For example, position 4 sets tag "139" and selects
     * customers; the listener then builds MyCustomerFragment with tag "139" and resets tag to "".
     * Any other position selects documents without changing tag.
     */
    fun call_next_fragment(position: Int, homeBottom: HomeBottom) {
        if (position == 0) {
            tag = "2"
            val navigation = findViewById<BottomNavigationView>(R.id.navigation)
            navigation.selectedItemId = R.id.navigation_services
        } else if (position == 1) {
            tag = "3"
            val navigation = findViewById<BottomNavigationView>(R.id.navigation)
            navigation.selectedItemId = R.id.navigation_services
        } else if (position == 2) {
            tag = "4"
            val navigation = findViewById<BottomNavigationView>(R.id.navigation)
            navigation.selectedItemId = R.id.navigation_services
        } else if (position == 3) {
            tag = "115"
            val navigation = findViewById<BottomNavigationView>(R.id.navigation)
            navigation.selectedItemId = R.id.navigation_customers
        } else if (position == 4) {
            tag = "139"
            val navigation = findViewById<BottomNavigationView>(R.id.navigation)
            navigation.selectedItemId = R.id.navigation_customers
        } else if (position == 5) {
            tag = "118"
            val navigation = findViewById<BottomNavigationView>(R.id.navigation)
            navigation.selectedItemId = R.id.navigation_customers
        } else if (position == 6) {
            tag = "124"
            val navigation = findViewById<BottomNavigationView>(R.id.navigation)
            navigation.selectedItemId = R.id.navigation_customers
        } else if (position == 7) {
            tag = "7"
            val navigation = findViewById<BottomNavigationView>(R.id.navigation)
            navigation.selectedItemId = R.id.navigation_document
        } else if (position == 8) {
            tag = "4"
            val navigation = findViewById<BottomNavigationView>(R.id.navigation)
            navigation.selectedItemId = R.id.navigation_document
        } else if (position == 9) {
            tag = "8"
            val navigation = findViewById<BottomNavigationView>(R.id.navigation)
            navigation.selectedItemId = R.id.navigation_document
        } else if (position == 10) {
            tag = "6"
            val navigation = findViewById<BottomNavigationView>(R.id.navigation)
            navigation.selectedItemId = R.id.navigation_document
        } else if (position == 11) {
            tag = "10"
            val navigation = findViewById<BottomNavigationView>(R.id.navigation)
            navigation.selectedItemId = R.id.navigation_document
        } else {
            val navigation = findViewById<BottomNavigationView>(R.id.navigation)
            navigation.selectedItemId = R.id.navigation_document
        }
    }

    /**
     * With any section on the back stack, back selects home, whose listener pops the whole stack
     * at once. From home itself, back asks for confirmation through close_popup.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            val navigation = findViewById<BottomNavigationView>(R.id.navigation)
            navigation.selectedItemId = R.id.navigation_home
        } else {
            close_popup()
        }
    }

    /**
     * Positions 0, 1 and 2 behave the same: the given service becomes Open_tickets_status, tag
     * becomes "1", and services is selected. Any other position does nothing.
     */
    fun open_fragment(position: Int, service: String) {
        if (position == 0) {
            Open_tickets_status = service
            tag = "1"
            val navigation = findViewById<BottomNavigationView>(R.id.navigation)
            navigation.selectedItemId = R.id.navigation_services
        } else if (position == 1) {
            Open_tickets_status = service
            tag = "1"
            val navigation = findViewById<BottomNavigationView>(R.id.navigation)
            navigation.selectedItemId = R.id.navigation_services
        } else if (position == 2) {
            Open_tickets_status = service
            tag = "1"
            val navigation = findViewById<BottomNavigationView>(R.id.navigation)
            navigation.selectedItemId = R.id.navigation_services
        }
    }

    /**
     * Runs for every item selection, including selections made in code through selectedItemId.
     * Home builds no fragment; it only pops the whole back stack so the HomeFragment added in
     * onCreate shows again. Every other section builds a new fragment on each selection.
     */
    private val mOnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        var fragment: Fragment? = null
        when (item.itemId) {
            R.id.navigation_home -> {
                Open_tickets_status = ""
                toolbar!!.setTitle(R.string.title_home)
                // Using the inclusive flag with a null name removes every entry, so several
                // section taps are undone in one step.
                supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                fab_hide("")
            }
            R.id.navigation_services -> {
                toolbar!!.setTitle(R.string.title_services)
                fab_status = "services"
                fab_show("")
                fragment = MyServicesFragment()
            }
            R.id.navigationEvent-> {
                toolbar!!.setTitle(R.string.event)
                fab_status = "Events"
                fab_show("Events")
                fragment = EventsFragment()
            }
            R.id.navigation_document -> {
                toolbar!!.setTitle(R.string.title_document)
                Open_tickets_status = ""
                fab_status = "document"
                fab_hide("")
                fragment = MyDocumentFragment()
            }
            R.id.navigation_customers -> {
                Open_tickets_status = ""
                toolbar!!.setTitle(R.string.title_customers)
                fab_hide("")
                fragment = MyCustomerFragment()
            }
        }
        // Arguments are taken from the one-shot fields and then cleared, so a later plain tap on a
        // section does not reuse a stale tag or status.
        if (fragment != null) {
            val args = Bundle()
            args.putString("tag", tag)
            args.putString("Open_tickets_status", Open_tickets_status)
            fragment.setArguments(args)
            tag = ""
            Open_tickets_status = ""
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                    R.anim.fragment_slide_left_enter,
                    R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit
            )
            transaction.replace(R.id.content_frame, fragment)

            // Each section change adds one entry. That keeps backStackEntryCount above zero, which
            // is how onBackPressed tells it is away from home.
            transaction.addToBackStack("")
            transaction.commit()
        }
        // Returning true marks the tapped item as selected in the bar.
        true
    }

    /**
     * A count that arrives before onCreateOptionsMenu has built the badge is kept for it. A count
     * of 0 hides the badge instead of showing "0".
     */
    fun Notification_count(count: Int) {
        notificationCount = count
        if (notification_text_count == null) {
            return
        }
        if (count != 0) {
            notification_text_count!!.visibility = View.VISIBLE
            notification_text_count!!.text = count.toString()
        } else {
            notification_text_count!!.visibility = View.GONE
        }
    }

    /**
     * The argument is not read. The animation runs straight away without start(), returning scale
     * and alpha to 1 over 200 ms.
     */
    fun fab_show(string: String) {
        fab_add!!.show()
        fab_add!!.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .alpha(1.0f)
                .setDuration(200)
    }
    fun fab_hide(string: String) {
        // Any running show animation is cancelled first, so it cannot compete with the shrink to
        // scale and alpha 0.
        fab_add!!.hide()
        fab_add!!.animate().cancel()
        fab_add!!.animate()
                .scaleX(0.0f)
                .scaleY(0.0f)
                .alpha(0.0f)
                .setDuration(200)
    }

    /**
     * Results for ALL_PERMISSIONS_RESULT, like every other request code, are forwarded to
     * LocationService together with this activity.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        LocationService.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    /**
     * Every activity result is forwarded to LocationService along with its request and result
     * codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LocationService.onActivityResult(this, requestCode, resultCode)
    }
    /**
     * Public trigger for refreshing the badge. The reply flows through consumeResponse and
     * renderSuccessResponse into Notification_count.
     */
    fun Notification_count_api(){
        viewModel.hithomeApi(User_id)
    }
    /**
     * On SUCCESS, data is expected to be non-null because of the !! on apiResponse.data.
     */
    private fun LogoutResponse(apiResponse : LogoutApiResponse) {
        when(apiResponse.status){
            Status.SUCCESS ->{progressDialog!!.dismiss()
                LogoutSuccessResponse(apiResponse.data!!)}
            Status.ERROR -> {  progressDialog!!.dismiss()
            }
            Status.LOADING ->{ progressDialog!!.show()
            }
        }

    }
    /**
     * Any non-empty success string counts as a logout. The login flag is written as false and then
     * removed, so the key ends up absent. finish() keeps back from the login screen from returning
     * here.
     */
    private fun LogoutSuccessResponse(response: LogoutResponseDao) {
        if (!TextUtils.isEmpty(response.success)) {
            sharedPreference.writeBoolean(applicationContext, sharedPreference.Login_Result, false)
            sharedPreference.removeValue(applicationContext, sharedPreference.Login_Result)
            sharedPreference.removeValue(applicationContext, sharedPreference.Userid)
            sharedPreference.removeValue(applicationContext, sharedPreference.UserName)

            startActivity(Intent(applicationContext,LoginActivity::class.java))
            finish()
        }

    }
    /**
     * Only SUCCESS acts. Errors and loading leave the badge as it is.
     */
    private fun consumeResponse(apiResponse: HomeApiResponse){
        when (apiResponse.status) {
            Status.SUCCESS -> {renderSuccessResponse(apiResponse.data)
            }
            Status.ERROR -> {
            }
            Status.LOADING -> {
            }
        }
    }

    /**
     * Every level is null-checked before reading the count. For example, a notificationcount of 5
     * shows "5" on the badge, while 0 hides it.
     */
    private fun renderSuccessResponse(responseDAO: HomeResponeDAO?)  {
        if (responseDAO != null) {
            if (responseDAO.success != null && responseDAO.success!!.top != null) {
                val notificationcount = responseDAO.success!!.top!!.notificationcount
                Notification_count(notificationcount)
            }

        }
    }
    /**
     * Shows the given status text in a cancellable dialog that closes when OK is pressed.
     */
    fun check_popup(status: String) {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(true)
        val inflater = this.layoutInflater
        val v = inflater.inflate(R.layout.checkin_pop_success, null)
        builder.setView(v)
        val alertdialog = builder.create()
        val ticket_id_text = v.findViewById(R.id.ticket_id) as TextView
        val pop_ok = v.findViewById(R.id.pop_ok) as Button

        ticket_id_text.text = status

        pop_ok.setOnClickListener { alertdialog.dismiss() }
        alertdialog.show()
    }
    /**
     * Any exception is swallowed, including the one thrown when no view has focus and currentFocus
     * is null.
     */
    fun hideKeyboard() {
        try {
            val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (e: Exception) {
        }
    }
    /**
     * OK finishes this activity and Cancel only closes the dialog.
     */
    fun close_popup() {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(true)
        builder.setTitle("BioSystems")
        builder.setMessage("Do you want close this app ?")
        builder.setPositiveButton("OK", DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
            finish()
        })
        builder.setNegativeButton("Cancel", DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
        builder.show()
    }
    var currentVersion = ""
    /**
     * The dialog cannot be cancelled by tapping outside, so one of its buttons must be used.
     * Update opens the store page for this package, and cancel also finishes the activity while
     * isForceUpdate is true.
     */
    fun showUpdateDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage(getString(R.string.update_message))
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.update_now) { dialog, id ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            dialog.cancel()
        }
        builder.setNegativeButton(R.string.cancel) { dialog, which ->
            if (isForceUpdate) {
                finish()
            }
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * On API 23 and above, all three permissions must already be granted. Otherwise the
     * permissions are requested and the download is not retried, so the caller has to call again
     * after they are granted. Below API 23 the download starts directly.
     */
    fun Downloaddocument(url: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {
                documentDownload(url)
            } else {
                requestCameraPermission()
            }
        } else {
            documentDownload(url)
        }
    }

    private fun documentDownload(url: String) {
        // The file name is the text after the last slash; a url ending in /files/report.pdf gives
        // report.pdf. With no slash, lastIndexOf returns -1 and the whole url becomes the name.
        val lastSlash = url.lastIndexOf("/")
        val fileName = url.substring(lastSlash + 1)
        val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse("" + url)
        val request = DownloadManager.Request(uri)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/BioSystems//" + fileName)
        // The download may run over Wi-Fi or mobile data.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        } else {
            request.setShowRunningNotification(true)
        }

        // The returned id is matched against EXTRA_DOWNLOAD_ID in the receiver, because the
        // completion broadcast fires for every download on the device.
        val reference = downloadManager.enqueue(request)

        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                //check if the broadcast message is for our enqueued download
                val referenceId = intent!!.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                if (referenceId == reference) {
                    Toast.makeText(context, " Download Completed", Toast.LENGTH_LONG).show()
                    // The receiver is removed from the list before it unregisters, so onDestroy
                    // will not unregister it a second time, which would throw
                    // IllegalArgumentException.
                    downloadReceivers.remove(this)
                    unregisterReceiver(this)
                }
            }
        }

        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // A new receiver is registered on every call. Each one only reacts to its own download id,
        // and is unregistered once that download has finished or the activity is destroyed.
        downloadReceivers.add(receiver)
        registerReceiver(receiver, filter)

    }

    /**
     * Disposing the subscription stops update statuses from starting activities after destruction.
     * Receivers for downloads that have not finished are unregistered here.
     */
    override fun onDestroy() {
        inAppUpdateStatusDisposable.dispose()
        for (receiver in downloadReceivers) {
            unregisterReceiver(receiver)
        }
        super.onDestroy()
    }

    /**
     * Shares the url as plain text through a chooser, so the user picks the receiving app.
     */
    fun sharedocument(url: String) {
        val share = Intent(Intent.ACTION_SEND)
        share.setType("text/plain")
        share.putExtra(Intent.EXTRA_SUBJECT, "Title Of The Post")
        share.putExtra(Intent.EXTRA_TEXT, "" + url)
        startActivity(Intent.createChooser(share, "Share link!"))
    }
    /**
     * Requests camera, write storage and read storage together under ALL_PERMISSIONS_RESULT. Both
     * branches send the same request, and the result arrives in onRequestPermissionsResult.
     */
    private fun requestCameraPermission() {

        val permissions = arrayOf<String>(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE)

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Log.w("TAG", "Camera permission is not granted. Requesting permission")
            ActivityCompat.requestPermissions(this,
                    permissions,
                    ALL_PERMISSIONS_RESULT)
        } else {
            Log.w("TAG", "Camera permission is not granted. Requesting permission")
            ActivityCompat.requestPermissions(this, permissions, ALL_PERMISSIONS_RESULT)
        }

    }
}
