/*
 * Shows the detail rows for one product, fetched by the id passed in the intent. onCreate injects
 * the factory and subscribes to the view model's response stream before asking for data, so
 * consumeResponse receives each state. Loading shows a bottom spinner, and success hands the rows
 * to a list adapter. An empty result or an error reveals the empty page, and an error also shows a
 * toast. When offline, no request is made and a snackbar appears instead.
 */
package com.zalsavel.biosystems.activity.CustomerDetailsPage

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalsavel.biosystems.MyApplication
import com.zalsavel.biosystems.R
import com.zalsavel.biosystems.exception.ConnectionHelper
import com.zalsavel.biosystems.exception.ItemClickListener
import com.zalsavel.biosystems.utils.Constant
import com.zalsavel.biosystems.utils.Status
import com.zalsavel.biosystems.utils.ViewModelFactory

import javax.inject.Inject

/**
 * The title / value rows of one customer's instrument (extra "prodcut_id").
 */
class CustomerDetailsActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: CustomerDetailsViewModel
    var toolbar: Toolbar? = null
    var customer_details_recyclerview: RecyclerView? = null
    var progress_bottom: ProgressBar? = null
    var empty_page: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_details)
        (application as MyApplication).appComponent.doInjection(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CustomerDetailsViewModel::class.java)
        viewModel.CustomerDetailsResponse().observe(this, Observer<CustomerDetailsApiResponse> { response -> consumeResponse(response) })
        Constant.getFirebaseAnalytics(this, "15", "CustomerDetailsActivity")

        toolbar = findViewById(R.id.toolbar)
        toolbar!!.setTitle(R.string.customer_details)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar!!.setNavigationOnClickListener { finish() }
        customer_details_recyclerview = findViewById(R.id.customer_details_recyclerview)
        customer_details_recyclerview!!.layoutManager = LinearLayoutManager(this)
        progress_bottom = findViewById(R.id.progress_bottom)
        empty_page = findViewById(R.id.empty_page)

        // A missing extra is joined as text, so the view model receives the string "null" rather
        // than a null id.
        val prodcut_id = "" + intent.getStringExtra("prodcut_id")
        if (ConnectionHelper.isConnected(applicationContext)) {
            viewModel.hittpCustomerDetailsApi(prodcut_id)
        } else {
            ConnectionHelper.snackbar(customer_details_recyclerview, applicationContext, false)
        }
    }

    private fun consumeResponse(apiResponse: CustomerDetailsApiResponse) {
        when (apiResponse.status) {
            // The spinner stays up until a SUCCESS or ERROR state arrives.
            Status.LOADING -> progress_bottom!!.visibility = View.VISIBLE
            Status.SUCCESS -> {
                progress_bottom!!.visibility = View.GONE
                val rows = apiResponse.data?.success
                // Null data, a null list and an empty list all end on the empty page.
                if (rows != null && rows.size > 0) {
                    // The listener passed here does nothing with clicks.
                    customer_details_recyclerview!!.adapter = CustomerDetailsAdpater(this, ItemClickListener { view, position -> }, rows)
                } else {
                    empty_page!!.visibility = View.VISIBLE
                }
            }
            Status.ERROR -> {
                progress_bottom!!.visibility = View.GONE
                empty_page!!.visibility = View.VISIBLE
                Toast.makeText(applicationContext, resources.getString(R.string.errorString), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
