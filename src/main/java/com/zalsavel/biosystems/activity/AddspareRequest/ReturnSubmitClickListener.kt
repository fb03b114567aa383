/*
 * Collects the return form into an UpdateSpareRequestDAO and sends it only when the device is
 * online. Each field comes from a shared reference that must already hold its view or value. The
 * ticket and product ids are read from static members of AddSpareRequestActivity. The request goes
 * through the activity's static updateSpareViewModel, so its result shows wherever that
 * ViewModel's LiveData is observed, not in this listener.
 */
package com.zalsavel.biosystems.activity.AddspareRequest

import android.app.AlertDialog
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.google.gson.Gson
import com.zalsavel.biosystems.exception.ConnectionHelper
import com.zalsavel.biosystems.modelResonse.UpdateSpareRequestDAO
import kotlin.jvm.internal.Ref

class ReturnSubmitClickListener(private val sno: String, private val returnListDate: Ref.ObjectRef<TextView>, private val workingStatus: Ref.ObjectRef<String>, private val returnListSpareStatus: Ref.ObjectRef<Spinner>, private val returnListCourierName: Ref.ObjectRef<EditText>, private val returnListCourierNo: Ref.ObjectRef<EditText>, private val returnListCourierDate: Ref.ObjectRef<TextView>, private val returnListDispatchDate: Ref.ObjectRef<TextView>, private val returnListTrackUrl: Ref.ObjectRef<EditText>, private val context: Context, private val dialogs: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View) {

        val updateSpareRequestDAO = UpdateSpareRequestDAO()
        updateSpareRequestDAO.setTicketId(AddSpareRequestActivity.Ticketid)
        updateSpareRequestDAO.setProductId(AddSpareRequestActivity.productId)
        updateSpareRequestDAO.setSno(sno)
        // Every view reference is dereferenced with !!, so a null element throws before anything
        // is sent. Text fields are trimmed, so input made only of spaces is sent as an empty
        // string.
        updateSpareRequestDAO.setCurDate(returnListDate.element!!.text.toString().trim())
        // Sent as last set by the spinner listener, without trimming; empty until an item is
        // selected.
        updateSpareRequestDAO.setSpareWorkingStatus(workingStatus.element)
        updateSpareRequestDAO.setReturnedSpareStatus(returnListSpareStatus.element!!.selectedItem.toString().trim())
        updateSpareRequestDAO.setCourierName(returnListCourierName.element!!.text.toString().trim())
        updateSpareRequestDAO.setCourierNo(returnListCourierNo.element!!.text.toString().trim())
        updateSpareRequestDAO.setCourierDate(returnListCourierDate.element!!.text.toString().trim())
        updateSpareRequestDAO.setDispatchDate(returnListDispatchDate.element!!.text.toString().trim())
        updateSpareRequestDAO.setTrackUrl(returnListTrackUrl.element!!.text.toString().trim())

        // The whole request is logged as JSON under the "gson" tag, before the connectivity check
        // and whether or not it is later sent.
        Log.d("gson", Gson().toJson(updateSpareRequestDAO))

        // Offline, no request is made: the user is told, and the form stays open with what was
        // entered.
        if (ConnectionHelper.isConnected(context)) {
            //hit api
             AddSpareRequestActivity.updateSpareViewModel.hittp_UpdateSpareList_Api(updateSpareRequestDAO)
            // Closed only once the request is sent.
            dialogs.dismiss()
        } else {
            ConnectionHelper.snackbar(v, context, false)
        }
    }
}
