/*
 * Shows a list of relatedModuleList items as single-choice cards. The selected card gets a green
 * background, reduced alpha and a green radio tint, and the others are white with a light grey
 * tint. Selection lives on the model objects through isSelected/setSelected rather than in the
 * adapter. A tap clears every model's flag, sets the tapped one and calls notifyDataSetChanged, so
 * every row rebinds from the models.
 */
package com.zalsavel.biosystems.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.biosystems.R;
import com.zalsavel.biosystems.ResponseDAO.relatedModuleList;
import com.zalsavel.biosystems.exception.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class relatedModuleListAdapter extends RecyclerView.Adapter<relatedModuleListAdapter.Holder>{

    private ItemClickListener mlistener;
    /**
     * The constructor replaces this empty list with the caller's list reference, so selection
     * flags written here are seen by whoever holds that same list.
     */
    private List<relatedModuleList> list_models = new ArrayList<>();
    private Context context;

    public relatedModuleListAdapter(Context context, List<relatedModuleList> list_models) {
        this.context = context;
        this.list_models = list_models;
    }


    @NonNull
    @Override
    public Holder
            onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view to the parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_item, parent, false);
        return new Holder(view, mlistener);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        relatedModuleList model = list_models.get(position);
        // String concatenation turns a null name into the text "null" instead of passing null to
        // setText.
        holder.productListItemNameTxt.setText("" + model.getName());
        // Both branches set the checked state, card colour, alpha and tint, so a recycled holder
        // keeps nothing from the row it showed before.
        if(model.isSelected()){
            holder.productListRadioBtn.setChecked(true);
            holder.productListCardView.setCardBackgroundColor(context.getResources().getColor(R.color.green));
            holder.productListCardView.setAlpha(0.6f);
            holder.productListRadioBtn.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green)));

        }else{
            holder.productListRadioBtn.setChecked(false);
            holder.productListCardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            holder.productListCardView.setAlpha(1);
            holder.productListRadioBtn.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.light_grey)));


        }
        // Tapping an item makes it the single selected entry
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row that is already checked leaves all flags as they are but still
                // falls through to the refresh below.
                if(!holder.productListRadioBtn.isChecked()){
                    holder.productListRadioBtn.setChecked(true);
                    // Clearing every flag first keeps exactly one selected model; for example,
                    // with three items and item 0 selected, tapping item 2 leaves only item 2 set.
                    for(int i=0; i<list_models.size(); i++){
                        list_models.get(i).setSelected(false);
                    }
                    // Uses the position captured when this row was bound, not one looked up at tap
                    // time.
                    list_models.get(position).setSelected(true);

                }
                // A full refresh is needed so the previously selected card, which may be another
                // holder, loses its green styling.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_models.size();
    }

    /**
     * A non-static inner class, so its constructor can write the adapter's context and mlistener
     * fields.
     */
    public class Holder extends RecyclerView.ViewHolder  {
        TextView productListItemNameTxt;
        CardView productListCardView;
        RadioButton productListRadioBtn;

        public Holder(View v, ItemClickListener listener) {
            super(v);
            // Each holder creation overwrites the adapter's context with the inflated view's
            // context, which onBindViewHolder then uses for colours.
            context = v.getContext();
            mlistener = listener;
            productListItemNameTxt = v.findViewById(R.id.productListItemNameTxt);
            productListCardView = v.findViewById(R.id.productListCardView);
            productListRadioBtn = v.findViewById(R.id.productListRadioBtn);


        }
    }
}
