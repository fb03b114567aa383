/*
 * Fills a RecyclerView with a fixed ten rows of services_list_item, holding no data of its own.
 * Each bind attaches a click listener to the row that calls callfragment with an empty string.
 */
package com.zalsavel.biosystems.fragments.Myservices.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.biosystems.R;

public class MyservicesAdpater extends RecyclerView.Adapter<MyservicesAdpater.Holder> {

    private Context context;

    public MyservicesAdpater(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyservicesAdpater.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false lets the row's layout attributes resolve
        // against the RecyclerView while leaving the attaching to the RecyclerView itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.services_list_item, parent, false);

        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyservicesAdpater.Holder holder, int position) {
        // Setting the listener on every bind replaces the one a recycled row already has, so
        // listeners do not pile up.
        holder.itemView.setOnClickListener(view -> callfragment(""));
    }

    private void callfragment(String singleBuyScreen) {

    }

    @Override
    public int getItemCount() {
        // The count is constant, so ten rows are laid out whatever the constructor was given.
        return 10;
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView service_list_item_dis, service_list_item_name, service_list_item_sub_name, service_list_item_rate;

        public Holder(@NonNull View itemView) {
            super(itemView);
            // Holder is an inner class, so this writes the adapter's context field, replacing the
            // constructor's context with the row view's.
            context = itemView.getContext();
        }
    }
}
