/*
 * Shows drop-down choices in a RecyclerView with single selection and a text filter. Two lists are
 * kept: list_models is what is shown, and fillter_list_models is the full set the filter searches;
 * both start as the same list object. Selection lives on the items through setSelected and
 * isSelected. Because a filtered list holds the same item objects as the full list, a choice made
 * while filtered is still marked when the filter is cleared. A tap clears every shown item,
 * selects the tapped one, repeats that on the full list, then redraws all rows.
 */
package com.zalsavel.biosystems.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.biosystems.R;
import com.zalsavel.biosystems.ResponseDAO.CreateRecordDropDownlist;
import com.zalsavel.biosystems.exception.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SpinnerListAdapter extends RecyclerView.Adapter<SpinnerListAdapter.Holder> implements Filterable {

    private Context context;
    private ItemClickListener mlistener;
    private List<CreateRecordDropDownlist> list_models = new ArrayList<>();
    /**
     * Created on the first getFilter call and reused after that.
     */
    NewFilter mfilter;
    private List<CreateRecordDropDownlist> fillter_list_models = new ArrayList<>();

    public SpinnerListAdapter(Context context, List<CreateRecordDropDownlist> list_models) {
        this.context = context;
        this.list_models = list_models;
        // The shown and full lists start as one object, so the first filter searches exactly the
        // list the caller passed.
        this.fillter_list_models = list_models;
    }

    @Override
    public Filter getFilter() {
        if (mfilter == null) {
            mfilter = new NewFilter();
        }
        return mfilter;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.product_list_item, parent, false);
        return new Holder(view, mlistener);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final CreateRecordDropDownlist listRecord = list_models.get(position);
        // Shows the field value when it is non-empty, otherwise the record label.
        if (!TextUtils.isEmpty(listRecord.getFieldvalue())) {
            holder.productListItemNameTxt.setText("" + listRecord.getFieldvalue());
        } else {
            holder.productListItemNameTxt.setText("" + listRecord.getRecordLabel());
        }
        // Both branches set the radio state, card color, alpha and tint, so a recycled holder
        // never keeps the previous row's look.
        if (listRecord.isSelected()) {
            holder.productListRadioBtn.setChecked(true);
            holder.productListCardView.setCardBackgroundColor(context.getResources().getColor(R.color.green));
            holder.productListCardView.setAlpha(0.6f);
            holder.productListRadioBtn.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green)));
        } else {
            holder.productListRadioBtn.setChecked(false);
            holder.productListCardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            holder.productListCardView.setAlpha(1f);
            holder.productListRadioBtn.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.light_grey)));
        }
        // The listener captures position and listRecord from this bind; position indexes
        // list_models as that list stands at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a row that is already checked changes no selection but still refreshes
                // the list.
                if (!holder.productListRadioBtn.isChecked()) {
                    holder.productListRadioBtn.setChecked(true);

                    // Clears every shown item before marking the tapped one, so exactly one shown
                    // item ends up selected.
                    for (int i = 0; i < list_models.size(); i++) {
                        list_models.get(i).setSelected(false);
                    }
                    list_models.get(position).setSelected(true);
                    list_models.get(position).setSelected(true);
                    // The full list holds the same items as the shown one, so the tapped item is the
                    // only one selected there too, even when other items have an equal or empty
                    // value.
                    for (int j = 0; j < fillter_list_models.size(); j++) {
                        if (fillter_list_models.get(j) == listRecord) {
                            fillter_list_models.get(j).setSelected(true);
                        } else {
                            fillter_list_models.get(j).setSelected(false);
                        }
                    }
                }
                // Redraws all rows so the previously selected row loses its green style.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_models.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        CardView productListCardView;
        RadioButton productListRadioBtn;
        TextView productListItemNameTxt;

        public Holder(final View view, ItemClickListener mlistener) {
            super(view);
            // Points the adapter's context at the row's context, and assigns the adapter's
            // listener field the listener passed in, which is that same field's value.
            context = view.getContext();
            SpinnerListAdapter.this.mlistener = mlistener;
            productListItemNameTxt = view.findViewById(R.id.productListItemNameTxt);
            productListCardView = view.findViewById(R.id.productListCardView);
            productListRadioBtn = view.findViewById(R.id.productListRadioBtn);
        }
    }

    public class NewFilter extends Filter {
        /**
         * Android runs this on a worker thread and publishResults on the main thread, so the shown
         * list is only swapped on the main thread.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<CreateRecordDropDownlist> filteredList;
            if (constraint == null || constraint.length() == 0) {
                // An empty or null query restores the full list object itself, not a copy.
                results.values = fillter_list_models;
                results.count = fillter_list_models.size();
            } else {
                filteredList = new ArrayList<>();

                // Case-insensitive prefix match on trimmed text. For example, " Ab" matches "abc"
                // but not "cab". An item without a field value never matches.
                String filterString = constraint.toString().toLowerCase().trim();
                for (CreateRecordDropDownlist item : fillter_list_models) {
                    if (item.getFieldvalue() != null && item.getFieldvalue().toLowerCase().trim().startsWith(filterString)) {
                        filteredList.add(item);
                    }
                }
                results.values = filteredList;
                results.count = filteredList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps which list the adapter shows; later selection taps work on this list.
            list_models = (List<CreateRecordDropDownlist>) results.values;
            notifyDataSetChanged();
        }
    }
}
