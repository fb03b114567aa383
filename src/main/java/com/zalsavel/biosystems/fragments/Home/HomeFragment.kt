/*
 * Shows the dashboard for the user id stored in shared preferences. onCreate injects the factory,
 * obtains the HomeViewModel and observes its home response once for the fragment's lifetime.
 * onCreateView reads the user id, binds the views and starts the home call only when connected,
 * and otherwise shows a snackbar. Every response passes through consumeResponse, which toggles the
 * progress bar and, on success, hands the data to renderSuccessResponse to fill the user card, the
 * grid and the list. onResume asks MainActivity to refresh its notification count each time the
 * fragment comes back.
 */
package com.zalsavel.biosystems.fragments.Home

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.zalsavel.biosystems.MyApplication
import com.zalsavel.biosystems.R
import com.zalsavel.biosystems.activity.main.MainActivity
import com.zalsavel.biosystems.exception.ConnectionHelper
import com.zalsavel.biosystems.exception.NonScrollGridview
import com.zalsavel.biosystems.exception.sharedPreference
import com.zalsavel.biosystems.fragments.Home.adapter.OpenAdpater
import com.zalsavel.biosystems.utils.Constant
import com.zalsavel.biosystems.utils.Status
import com.zalsavel.biosystems.utils.ViewModelFactory

import javax.inject.Inject

/**
 * The dashboard: the user's card, the ticket counts grid and the shortcut list from home/{userid}.
 */
class HomeFragment : Fragment() {
    /**
     * Inflated again on each onCreateView; every view lookup and the offline snackbar go through
     * it.
     */
    private var rootview: View? = null

    /**
     * Set through doInjection in onCreate, which must run before the ViewModel is requested on the
     * next line.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: HomeViewModel
    /**
     * Filled in onCreateView from the stored session, falling back to an empty string when nothing
     * is stored.
     */
    var User_id = ""
    /**
     * The view fields stay null until onCreateView binds them; the !! uses in consumeResponse hold
     * because LiveData only delivers once the fragment is started, which comes after onCreateView.
     */
    var home_progress: ProgressBar? = null
    var home_profile_img: ImageView? = null
    var home_name: TextView? = null
    var home_role: TextView? = null
    var home_email: TextView? = null
    var home_mobile: TextView? = null
    var home_grid: NonScrollGridview? = null
    var home_recyclerview: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity!!.application as MyApplication).appComponent.doInjection(this)
        // Scoped to this fragment, so the ViewModel and its LiveData survive a rebuild of the
        // view.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeViewModel::class.java)
        // Registered in onCreate rather than onCreateView, so rebuilding the view does not add a
        // second observer.
        viewModel.homeResponse().observe(this, Observer<HomeApiResponse> { response -> consumeResponse(response) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootview = inflater.inflate(R.layout.fragment_home, container, false)
        Constant.getFirebaseAnalytics(activity!!, "3", "HomeFragment")
        // Read on every view creation, so a session changed in the meantime is used the next time
        // the view is built.
        User_id = sharedPreference.readString(activity!!, sharedPreference.Userid, "")
        home_progress = rootview!!.findViewById(R.id.home_progress)
        home_profile_img = rootview!!.findViewById(R.id.home_profile_img)
        home_name = rootview!!.findViewById(R.id.home_name)
        home_role = rootview!!.findViewById(R.id.home_role)
        home_email = rootview!!.findViewById(R.id.home_email)
        home_mobile = rootview!!.findViewById(R.id.home_mobile)
        home_grid = rootview!!.findViewById(R.id.home_grid)
        home_recyclerview = rootview!!.findViewById(R.id.home_recyclerview)
        home_recyclerview!!.layoutManager = LinearLayoutManager(activity)
        // With nested scrolling off, the list moves with the surrounding page instead of scrolling
        // on its own.
        home_recyclerview!!.isNestedScrollingEnabled = false

        // Offline, no call is made and only the snackbar appears, so the progress bar never shows
        // and every field keeps its layout text; returning to the fragment rebuilds the view and
        // tries again.
        if (ConnectionHelper.isConnected(activity)) {
            viewModel.hithomeApi(User_id)
        } else {
            ConnectionHelper.snackbar(rootview, context, false)
        }
        return rootview
    }

    override fun onResume() {
        // The cast requires MainActivity as host; the count is refreshed on every resume, not only
        // the first time the fragment is shown.
        super.onResume()
        (context as MainActivity).Notification_count_api()
    }

    /**
     * LOADING shows the progress bar while SUCCESS and ERROR hide it; only SUCCESS renders data,
     * and ERROR shows the generic error string without the cause.
     */
    private fun consumeResponse(apiResponse: HomeApiResponse) {
        when (apiResponse.status) {
            Status.LOADING -> home_progress!!.visibility = View.VISIBLE
            Status.SUCCESS -> {
                home_progress!!.visibility = View.GONE
                renderSuccessResponse(apiResponse.data)
            }
            Status.ERROR -> {
                home_progress!!.visibility = View.GONE
                Toast.makeText(context, resources.getString(R.string.errorString), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Each section is filled only when its part of the response is present, so an absent part
     * leaves that section as it was.
     */
    private fun renderSuccessResponse(response: HomeResponeDAO?) {
        // A null response, or a response with no success object, returns here and changes nothing
        // on screen.
        val success = response?.success ?: return
        val top = success.top
        if (top != null) {
            // The ticket form preselects its assignee with this name.
            sharedPreference.writeString(activity!!, sharedPreference.firstname, "" + top.firstname)
            // Concatenating onto an empty string turns a null field into the text "null" rather
            // than clearing the view; the same applies to the next three fields.
            home_name!!.text = "" + top.firstname
            home_role!!.text = "" + top.rolename
            home_email!!.text = "" + top.email
            home_mobile!!.text = "" + top.phoneMobile
            // Picasso is called only when an image URL is given; otherwise the image view keeps
            // its current drawable.
            if (!TextUtils.isEmpty(top.profileimage)) {
                Picasso.with(activity).load(top.profileimage).into(home_profile_img)
            }
        }
        if (success.homeMiddle != null) {
            // Each success sets a new adapter, so a repeated call replaces the cells rather than
            // adding to them.
            home_grid!!.adapter = HomeGridAdapter(activity, success.homeMiddle)
        }
        if (success.homeBottom != null) {
            // As with the grid, a new adapter on each success replaces the rows.
            home_recyclerview!!.adapter = OpenAdpater(activity, success.homeBottom)
        }
    }
}
