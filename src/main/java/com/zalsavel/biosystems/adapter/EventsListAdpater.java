/*
 * Lists events in a RecyclerView, one events_list_item row per EventList, and turns row taps into
 * navigation. Each bind fills in the activity name, the product code and serial number, the rate
 * field, the last update time and the track status. It then wires three actions: edit opens
 * CreateEventActivity, details opens EventListDetailsActivity, and check-in hands the event to
 * EventsFragment.updateLocationUI. All three actions use value10 as the event's record id. The
 * check_ticket string given at construction is shared by every row: it is passed on to the details
 * page, and when it is "Closed" it hides the edit and check-in actions.
 */
package com.zalsavel.biosystems.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.biosystems.R;
import com.zalsavel.biosystems.ResponseDAO.EventList;
import com.zalsavel.biosystems.activity.AddspareRequest.AddSpareRequestActivity;
import com.zalsavel.biosystems.activity.CreateEventActivity;
import com.zalsavel.biosystems.activity.EventListDetailsActivity;
import com.zalsavel.biosystems.fragments.EventsFragment;
import com.zalsavel.biosystems.fragments.Myservices.TicketsRecordlList;

import java.util.ArrayList;
import java.util.List;

public class EventsListAdpater extends RecyclerView.Adapter<EventsListAdpater.Holder> {
    private Context context;
    /**
     * Fixed for the adapter's life. It is compared with "Closed" during binding and forwarded to
     * the details page as exeCheckStatus.
     */
    private String check_ticket = "";
    private List<EventList> list_models = new ArrayList<>();

    public EventsListAdpater(Context context, List<EventList> list_models, String check_ticket) {
        this.context = context;
        this.list_models = list_models;
        this.check_ticket = check_ticket;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.events_list_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        EventList list = list_models.get(position);

        // Prefixing "" makes a null value the string "null", which check_null then turns into an
        // empty string. For example, a null value2 leaves the name blank.
        String activityname = check_null("" + list.getValue2());
        holder.open_list_item_name.setText("" + activityname);

        String productcode = check_null("" + list.getValue0());
        String serialno = check_null("" + list.getValue3());

        // The two parts are joined with one space, so a missing product code gives " SN1", and
        // both missing give a single space.
        holder.open_list_item_instrument_name.setText(productcode + " " + serialno);
        holder.open_list_item_dis.setText("" + list.getValue3());
        holder.open_list_item_rate.setText("" + list.getValue6());

        holder.open_list_item_date.setText("" + list.getLastUpdate());

        holder.open_list_item_spare_request.setVisibility(View.GONE);
        // Listeners are set again on each bind so that a recycled holder acts on the event it now
        // shows, not the one it was built for.
        holder.open_list_item_edit.setOnClickListener(view -> {
            callEditPage(list);
        });

        holder.details_layout.setOnClickListener(view -> {
            callDetailPage(list);
        });
        holder.check_in_layout.setOnClickListener(view -> {
            callupdateLocation(list, holder.list_item_check_txt);
        });


        holder.list_item_check_txt.setText("" + list.getTrackStatus());
        // Only the exact text "Check In" colors the label and icon green; any other status uses
        // colorPrimary.
        if (list.getTrackStatus().equals("Check In")) {
            holder.list_item_check_txt.setTextColor(context.getResources().getColor(R.color.green));
            holder.list_item_check_img.setColorFilter(ContextCompat.getColor(context, R.color.green), PorterDuff.Mode.SRC_IN);
        } else {
            holder.list_item_check_txt.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.list_item_check_img.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        }

        // check_ticket is the same for every row, so either all rows lose these two actions or
        // none do.
        if (check_ticket.equals("Closed")) {
            holder.check_in_layout.setVisibility(View.GONE);
            holder.open_list_item_edit.setVisibility(View.GONE);
        }

        // These three views stay hidden on every row; open_list_item_dis was filled in above but
        // is not shown.
        holder.open_list_item_assign_to.setVisibility(View.GONE);
        holder.open_list_item_sub_name.setVisibility(View.GONE);
        holder.open_list_item_dis.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return list_models.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView open_list_item_assign_to,
                open_list_item_name,
                open_list_item_rate,
                open_list_item_sub_name,
                open_list_item_dis,
                open_list_item_date,
                open_list_item_instrument_name,
                list_item_check_txt;
        LinearLayout open_list_item_spare_request, open_list_item_edit, details_layout, check_in_layout;
        ImageView list_item_check_img;


        public Holder(final View view) {
            super(view);
            // Points the adapter's context at the context of the inflated row.
            context = view.getContext();
            list_item_check_txt = view.findViewById(R.id.list_item_check_txt);
            list_item_check_img = view.findViewById(R.id.list_item_check_img);
            open_list_item_assign_to = view.findViewById(R.id.open_list_item_assign_to);
            open_list_item_date = view.findViewById(R.id.open_list_item_date);
            open_list_item_name = view.findViewById(R.id.open_list_item_name);
            open_list_item_instrument_name = view.findViewById(R.id.open_list_item_instrument_name);
            open_list_item_rate = view.findViewById(R.id.open_list_item_rate);
            open_list_item_sub_name = view.findViewById(R.id.open_list_item_sub_name);
            open_list_item_dis = view.findViewById(R.id.open_list_item_dis);

            open_list_item_spare_request = view.findViewById(R.id.open_list_item_spare_request);
            open_list_item_edit = view.findViewById(R.id.open_list_item_edit);
            details_layout = view.findViewById(R.id.details_layout);
            check_in_layout = view.findViewById(R.id.check_in_layout);

        }
    }

    /**
     * Starts AddSpareRequestActivity with the ticket's id, date, contact, product name, category,
     * title and status as string extras. Prefixing "" sends a null field as "null".
     */
    private void callspare_request(TicketsRecordlList list) {
        Intent intent = new Intent(context, AddSpareRequestActivity.class);
        intent.putExtra("Ticketid", "" + list.getTicketid());
        intent.putExtra("Ticketdate", "" + list.getTicketdate());
        intent.putExtra("customer_name", "" + list.getContact());
        intent.putExtra("Instrumentmodel", "" + list.getProductname());
        intent.putExtra("Instrument_type", "" + list.getProductcategory());
        intent.putExtra("Serailno", "" + list.getTitle());
        intent.putExtra("Status", "" + list.getStatus());
        context.startActivity(intent);
    }

    /**
     * Opens the event editor keyed by value10. Appending "" passes a null id as "null".
     */
    private void callEditPage(EventList list) {
        Intent intent = new Intent(context, CreateEventActivity.class);
        intent.putExtra("exeRecordId", list.getValue10() + "");
        context.startActivity(intent);

    }

    private void callDetailPage(EventList list) {
        Intent intent = new Intent(context, EventListDetailsActivity.class);
        intent.putExtra("exeRecordId", list.getValue10() + "");
        // The details page gets an empty notification id and the adapter's check_ticket as its
        // check status.
        intent.putExtra("exeNotifyId", "");
        intent.putExtra("exeCheckStatus", check_ticket);
        context.startActivity(intent);

    }

    private void callupdateLocation(EventList list, TextView trackStatus) {
        // Hands value10, an empty string, value7, the current track status and the context to
        // EventsFragment.updateLocationUI.
        EventsFragment.updateLocationUI(list.getValue10(), "", list.getValue7(), list.getTrackStatus(), context);

    }

    /**
     * Only the exact string "null" maps to an empty string. Anything else, including "Null" or an
     * empty value, comes back unchanged.
     */
    private String check_null(String value) {
        String result = "";
        if (value.equals("null")) {
            result = "";
        } else {
            result = value;
        }
        return result;
    }


}
