/*
 * Drop-down adapter that paints the row matching the activity's selectedItem in the primary colour
 * with white text. Because convertView is ignored and each row is inflated fresh, the highlight
 * never carries over to other rows, which keep the layout's default look. The inflated row must be
 * a TextView, or the cast throws.
 */
package com.zalsavel.biosystems.activity.AddspareRequest

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalsavel.biosystems.R

class SpinnerDropDownAdapter(val activity: AddSpareRequestActivity, private val myArraySpinner: Array<String>, context: Context, viewResourceId: Int,
                             objects: Array<String>): ArrayAdapter<String>(context, viewResourceId, objects){
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val mView = super.getDropDownView(position, null, parent)

        val mTextView = mView as TextView
        // highlight the currently selected entry
        if (position == activity.selectedItem) {
            mTextView.setBackgroundColor(ContextCompat.getColor(activity.applicationContext, R.color.colorPrimary))
            mTextView.setTextColor(Color.WHITE)
        }

        return mView
    }


}
