/*
 * Binds a list of customer-detail entries to RecyclerView rows, each row showing one entry's title
 * and value in two text views. The adapter keeps the list it was given and the click listener, and
 * each Holder forwards a tap on its row to that listener with the row's adapter position. Rows are
 * inflated from customer_details_list_item in onCreateViewHolder and filled in onBindViewHolder.
 */
package com.zalsavel.biosystems.activity.CustomerDetailsPage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.biosystems.R;
import com.zalsavel.biosystems.exception.ItemClickListener;
import com.zalsavel.biosystems.modelResonse.CutomerDetailsResponseDAOSuccess;

import java.util.ArrayList;
import java.util.List;

public class CustomerDetailsAdpater extends RecyclerView.Adapter<CustomerDetailsAdpater.Holder> {
    /**
     * The empty default is replaced by the constructor, which stores the caller's list by
     * reference, so later changes to that list show up once the adapter is notified.
     */
    private List<CutomerDetailsResponseDAOSuccess> list_models = new ArrayList<>();
    private Context context;
    private ItemClickListener mlistener;


    public CustomerDetailsAdpater(Context context, ItemClickListener mListener, List<CutomerDetailsResponseDAOSuccess> list_models) {
        this.context = context;
        this.mlistener = mListener;
        this.list_models = list_models;

    }

    @Override
    public CustomerDetailsAdpater.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without attaching it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_details_list_item, parent, false);
        return new Holder(view,mlistener);
    }

    @Override
    public void onBindViewHolder(CustomerDetailsAdpater.Holder holder, int position) {
        CutomerDetailsResponseDAOSuccess model = list_models.get(position);
        // Concatenating with an empty string turns any title or value into text, including null,
        // which becomes the string "null".
        holder.customer_detail_list_item_title.setText(model.getTitle()+"");
        holder.customer_detail_list_item_value.setText(model.getValue()+"");

    }

    @Override
    public int getItemCount() {
        return list_models.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView customer_detail_list_item_title,customer_detail_list_item_value;

        public Holder(View itemView, ItemClickListener listener) {
            super(itemView);
            // These assignments write the enclosing adapter's context and mlistener fields, not
            // fields of the holder, so each new holder overwrites them.
            context = itemView.getContext();
            mlistener = listener;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects the row's current place
                    // in the adapter rather than the place it had when bound.
                    mlistener.onClick(v, getAdapterPosition());
                }
            });

            customer_detail_list_item_value = itemView.findViewById(R.id.customer_detail_list_item_value);
            customer_detail_list_item_title = itemView.findViewById(R.id.customer_detail_list_item_title);

        }
    }
}
