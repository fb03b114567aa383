/*
 * Shows notification records in a RecyclerView, one notification_list_item card per record, and
 * reports taps to an ItemClickListener. onCreateViewHolder inflates a card and builds a Holder,
 * which wires up the tap. onBindViewHolder then fills in the title, message and ticket number and
 * picks the card color from the record's isView value. The list passed to the constructor is kept
 * by reference, so getItemCount and binding follow whatever the caller later puts in it.
 */
package com.zalsavel.biosystems.activity.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.biosystems.R;
import com.zalsavel.biosystems.exception.ItemClickListener;
import com.zalsavel.biosystems.modelResonse.NotificationResponseDAO;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdpater extends RecyclerView.Adapter<NotificationAdpater.Holder> {
    private List<NotificationResponseDAO> list_models = new ArrayList<>();
    private Context context;
    private ItemClickListener mlistener;

    public NotificationAdpater(Context context, ItemClickListener mlistener, List<NotificationResponseDAO> list_models) {
        this.context = context;
        this.mlistener = mlistener;
        this.list_models = list_models;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_item, parent, false);
        return new Holder(view, mlistener);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        NotificationResponseDAO model = list_models.get(position);
        // Only the exact string "0" gives the light blue card; any other isView value, such as
        // "1", gives white.
        if (model.getIsView().equals("0")){
            holder.list_card_view.setCardBackgroundColor(context.getResources().getColor(R.color.light_blue));
        }else {
            holder.list_card_view.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // Prefixing "" turns a null title or message into the text "null".
        holder.notify_list_item_title.setText("" + model.getTitle());
        holder.notify_list_item_massage.setText("" + model.getMessage());
        holder.notify_list_item_ticket_no.setText("Ticket No : " + model.getTicket_no());

    }

    @Override
    public int getItemCount() {
        return list_models.size();
    }

    // Each position gets its own view type so holders are never recycled across rows
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView notify_list_item_title, notify_list_item_massage,notify_list_item_ticket_no;
        CardView list_card_view;

        public Holder(final View view, ItemClickListener mlistener) {
            super(view);
            // Replaces the adapter's context with the inflating view's context, and reassigns the
            // adapter's listener to the one onCreateViewHolder passed, which is that same adapter
            // field.
            context = view.getContext();
            NotificationAdpater.this.mlistener = mlistener;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the holder's current adapter position, not the position it was bound
                    // at, so a tap still maps to the right record after rows move.
                    mlistener.onClick(view, getAdapterPosition());
                }
            });
            notify_list_item_massage = view.findViewById(R.id.notify_list_item_massage);
            notify_list_item_title = view.findViewById(R.id.notify_list_item_title);
            notify_list_item_ticket_no = view.findViewById(R.id.notify_list_item_ticket_no);
            list_card_view = view.findViewById(R.id.list_card_view);
        }
    }
}
