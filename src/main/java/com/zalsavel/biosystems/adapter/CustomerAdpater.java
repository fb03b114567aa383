/*
 * Lists instrument records in a RecyclerView, one customer_list_item row per record, and forwards
 * row taps with their position to an ItemClickListener. onCreateViewHolder inflates the row and
 * builds a Holder, which looks up its four text views and sets the click handler. onBindViewHolder
 * copies four record fields into those views. The caller's list is kept by reference, so its size
 * drives getItemCount directly.
 */
package com.zalsavel.biosystems.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.biosystems.R;
import com.zalsavel.biosystems.exception.ItemClickListener;
import com.zalsavel.biosystems.modelResonse.InstrumentRecordlist;

import java.util.ArrayList;
import java.util.List;

public class CustomerAdpater extends RecyclerView.Adapter<CustomerAdpater.Holder> {
    private List<InstrumentRecordlist> list_models = new ArrayList<>();
    private Context context;
    private ItemClickListener mlistener;


    public CustomerAdpater(Context context, ItemClickListener mlistener, List<InstrumentRecordlist> list_models) {
        this.context = context;
        this.mlistener = mlistener;
        this.list_models = list_models;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_list_item, parent, false);
        return new Holder(view, mlistener);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        InstrumentRecordlist model = list_models.get(position);
        // The view names do not match the data: the name view shows the last name, the sub-name
        // view the product name, the rate view the product category and the dis view the serial
        // number. Prefixing "" turns a null field into "null".
        holder.open_list_item_name.setText("" + model.getLastname());
        holder.open_list_item_sub_name.setText("" + model.getProductname());
        holder.open_list_item_rate.setText("" + model.getProductcategory());
        holder.open_list_item_dis.setText("" + model.getSerialno());

    }

    @Override
    public int getItemCount() {
        return list_models.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView open_list_item_name, open_list_item_sub_name, open_list_item_rate, open_list_item_dis;

        public Holder(final View view, ItemClickListener mlistener) {
            super(view);
            context = view.getContext();
            CustomerAdpater.this.mlistener = mlistener;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the holder's current adapter position so the listener can index the
                    // same list after rows shift.
                    mlistener.onClick(view, getAdapterPosition());
                }
            });
            open_list_item_name = view.findViewById(R.id.open_list_item_name);
            open_list_item_rate = view.findViewById(R.id.open_list_item_rate);
            open_list_item_sub_name = view.findViewById(R.id.open_list_item_sub_name);
            open_list_item_dis = view.findViewById(R.id.open_list_item_dis);
        }
    }
}
