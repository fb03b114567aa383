/*
 * Supplies a RecyclerView with rows inflated from the services_list_item layout and binds no data
 * to them. onCreateViewHolder inflates a row and wraps it in a Holder. onBindViewHolder only
 * attaches a click handler, which calls callfragment with an empty id.
 */
package com.zalsavel.biosystems.fragments.Myservices.inprogress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.biosystems.R;

public class InprogressservicesAdpater extends RecyclerView.Adapter<InprogressservicesAdpater.Holder> {
    private Context context;

    public InprogressservicesAdpater(Context context) {
        this.context = context;
    }

    @Override
    public InprogressservicesAdpater.Holder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.services_list_item, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final InprogressservicesAdpater.Holder holder, final int position) {
        holder.itemView.setOnClickListener(v -> callfragment(""));
    }

    private void callfragment(String id) {



    }

    @Override
    public int getItemCount() {
        // The count is fixed at 10 and does not depend on any data, so the list shows ten
        // identical rows.
        return 10;
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView service_list_item_name,service_list_item_sub_name,service_list_item_dis,service_list_item_rate;

        public Holder(@NonNull View itemView) {
            super(itemView);
            // Holder is an inner class, so this writes the adapter's context field and replaces it
            // with the row's context.
            context = itemView.getContext();

        }

    }

}
