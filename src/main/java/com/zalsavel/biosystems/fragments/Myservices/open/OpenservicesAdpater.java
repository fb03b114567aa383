/*
 * Shows service tickets from a list of TicketsRecordlList records as rows of the
 * services_list_item layout, and its behaviour depends on the check_ticket label given at
 * construction. onBindViewHolder turns each record's fields into display strings through
 * check_null and colours the check-in control by track status. It also wires four controls: spare
 * request, edit and details each start an activity with ticket fields as intent extras. Check-in
 * hands the ticket to the static updateLocationUI of the fragment that matches check_ticket, and
 * the label also hides check-in and edit for closed tickets.
 */
package com.zalsavel.biosystems.fragments.Myservices.open;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.biosystems.R;
import com.zalsavel.biosystems.activity.AddspareRequest.AddSpareRequestActivity;
import com.zalsavel.biosystems.activity.CreateTicket.CreateTicketActivity;
import com.zalsavel.biosystems.activity.TicketDetails.TicketDetailsActivity;
import com.zalsavel.biosystems.fragments.Myservices.TicketsRecordlList;
import com.zalsavel.biosystems.fragments.Myservices.closed.ClosedFragment;
import com.zalsavel.biosystems.fragments.Myservices.closed.ReOpenFragment;
import com.zalsavel.biosystems.fragments.Myservices.inprogress.InprogressFragment;
import com.zalsavel.biosystems.fragments.Myservices.spare_request.WaitforSpareRequestFragment;

import java.util.ArrayList;
import java.util.List;

public class OpenservicesAdpater extends RecyclerView.Adapter<OpenservicesAdpater.Holder> {
    private Context context;
    /**
     * The constructor replaces this with the caller's list; only the reference is stored, so later
     * changes to that list show up only after the adapter is notified.
     */
    private List<TicketsRecordlList> list_models = new ArrayList<>();

    /**
     * Compared with exact case against "Open", "Closed", "inProgress", "ReOpen" and
     * "waitForSpares"; any other label gets no check-in action and keeps all controls visible.
     */
    private String check_ticket = "";

    public OpenservicesAdpater(Context context, List<TicketsRecordlList> list_models, String check_ticket) {
        this.context = context;
        this.list_models = list_models;
        this.check_ticket = check_ticket;
    }

    @Override
    public OpenservicesAdpater.Holder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.services_list_item, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final OpenservicesAdpater.Holder holder, final int position) {

        // The position indexes list_models directly; getItemCount reports its size, so each bound
        // position is in range as long as the list is not changed without notifying the adapter.
        TicketsRecordlList list_model = list_models.get(position);

        // Concatenating with "" turns a null contact into the text "null", which check_null then
        // clears; the fields below use the same pattern.
        String comapany_name = "" + list_model.getContact();
        comapany_name = check_null(comapany_name);
        holder.open_list_item_name.setText("" + comapany_name);

        String instrument_modek = "" + list_model.getProductname();
        instrument_modek = check_null(instrument_modek);

        String serial_number = "" + list_model.getTitle();
        serial_number = check_null(serial_number);

        String instrument_name = "" + list_model.getProductcategory();
        instrument_name = check_null(instrument_name);

        // Joins model, serial number and category with single spaces; an empty part leaves a
        // double space, e.g. "X100", "" and "Analyzer" gives "X100  Analyzer".
        holder.open_list_item_instrument_name.setText("" + instrument_modek + " " + serial_number + " " + instrument_name);

        String dateee = "" + list_model.getTicketdate();
        dateee = check_null(dateee);

        String time = "" + list_model.getInstacalltime();
        time = check_null(time);

        // Date and call time are joined with one space after both pass through check_null.
        holder.open_list_item_sub_name.setText("" + dateee + " " + time);
        holder.open_list_item_rate.setText("" + list_model.getTicketNo());
        holder.open_list_item_date.setText("" + list_model.getBeforedays());

        holder.open_list_item_assign_to.setText("" + list_model.getAssigen_to());

        // Applies the same "null" test as check_null, written inline.
        String challenges = "" + list_model.getCategory();
        if (challenges.equals("null")) {
            challenges = "";
        }
        holder.open_list_item_dis.setText("" + challenges);

        // Each listener captures this row's record, so a recycled holder gets new listeners tied
        // to its new ticket on every bind.
        holder.open_list_item_spare_request.setOnClickListener(v -> callspare_request(list_model));
        holder.open_list_item_edit.setOnClickListener(v -> call_edit_ticket(list_model));
        holder.details_layout.setOnClickListener(v -> call_detail_page(list_model));
        holder.check_in_layout.setOnClickListener(v -> callupdateLocation(list_model, holder.list_item_check_txt));
        holder.list_item_check_txt.setText(list_model.getTrackStatus() + "");
        // Only the exact status "Check In" gets green text and icon tint, and every other status
        // uses colorPrimary; SRC_IN paints the tint only where the icon is drawn, so its shape is
        // kept.
        if (list_model.getTrackStatus().equals("Check In")) {
            holder.list_item_check_txt.setTextColor(context.getResources().getColor(R.color.green));
            holder.list_item_check_img.setColorFilter(ContextCompat.getColor(context, R.color.green), android.graphics.PorterDuff.Mode.SRC_IN);

        } else {
            holder.list_item_check_txt.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.list_item_check_img.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);

        }

        // Closed tickets lose the check-in and edit controls; for other labels this block leaves
        // their visibility unchanged.
        if (check_ticket.equals("Closed")) {
            holder.check_in_layout.setVisibility(View.GONE);
            holder.open_list_item_edit.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return list_models.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView open_list_item_name, open_list_item_instrument_name, open_list_item_rate, open_list_item_date, open_list_item_assign_to, open_list_item_sub_name, open_list_item_dis;
        LinearLayout open_list_item_spare_request, open_list_item_edit, details_layout,check_in_layout;

        TextView list_item_check_txt;
        ImageView list_item_check_img;

        public Holder(@NonNull View itemView) {
            super(itemView);
            // Holder is an inner class, so this assignment replaces the adapter's context with the
            // row's context, which the later intents and colour lookups then use.
            context = itemView.getContext();
            list_item_check_txt = itemView.findViewById(R.id.list_item_check_txt);
            list_item_check_img = itemView.findViewById(R.id.list_item_check_img);

            open_list_item_assign_to = itemView.findViewById(R.id.open_list_item_assign_to);
            open_list_item_date = itemView.findViewById(R.id.open_list_item_date);

            open_list_item_name = itemView.findViewById(R.id.open_list_item_name);
            open_list_item_instrument_name = itemView.findViewById(R.id.open_list_item_instrument_name);
            open_list_item_rate = itemView.findViewById(R.id.open_list_item_rate);
            open_list_item_sub_name = itemView.findViewById(R.id.open_list_item_sub_name);
            open_list_item_dis = itemView.findViewById(R.id.open_list_item_dis);

            open_list_item_spare_request = itemView.findViewById(R.id.open_list_item_spare_request);
            open_list_item_edit = itemView.findViewById(R.id.open_list_item_edit);
            details_layout = itemView.findViewById(R.id.details_layout);
            check_in_layout = itemView.findViewById(R.id.check_in_layout);
        }

    }


    /**
     * Starts AddSpareRequestActivity with seven string extras describing the ticket; each value is
     * prefixed with "" so a null field arrives as "null" rather than as a null extra.
     */
    private void callspare_request(TicketsRecordlList model) {


        Intent add_spare = new Intent(context, AddSpareRequestActivity.class);
        add_spare.putExtra("Ticketid", "" + model.getTicketid());
        add_spare.putExtra("Ticketdate", "" + model.getTicketdate());
        add_spare.putExtra("customer_name", "" + model.getContact());
        add_spare.putExtra("Instrumentmodel", "" + model.getProductname());
        add_spare.putExtra("Instrument_type", "" + model.getProductcategory());
        add_spare.putExtra("Serailno", "" + model.getTitle());
        add_spare.putExtra("Status", "" + model.getStatus());
        context.startActivity(add_spare);

    }


    /**
     * The edit screen receives only the ticket id, under the same "Ticketid" key used for spare
     * requests.
     */
    private void call_edit_ticket(TicketsRecordlList model) {


        Intent add_edit_ticket = new Intent(context, CreateTicketActivity.class);

        add_edit_ticket.putExtra("Ticketid", "" + model.getTicketid());

        context.startActivity(add_edit_ticket);
    }

    /**
     * The details screen gets the id under "Ticket_id", an empty notify_id and the current tab
     * label as check_ticket.
     */
    private void call_detail_page(TicketsRecordlList model) {

        Intent ticket_details = new Intent(context, TicketDetailsActivity.class);
        ticket_details.putExtra("Ticket_id", "" + model.getTicketid());
        ticket_details.putExtra("notify_id", "");
        ticket_details.putExtra("check_ticket", check_ticket);
        context.startActivity(ticket_details);
    }


    /**
     * Chooses by tab label which fragment's static updateLocationUI to call, passing the ticket
     * id, an empty second argument, the title and the current track status; labels that match no
     * branch do nothing.
     */
    private void callupdateLocation(TicketsRecordlList model, TextView text) {
        if (check_ticket.equals("Open")) {
          OpenServiceFragment.updateLocationUI(model.getTicketid(), "", model.getTitle(), model.getTrackStatus(), context);
        } else if (check_ticket.equals("Closed")) {

          ClosedFragment.updateLocationUI(model.getTicketid(), "", model.getTitle(), model.getTrackStatus(), context);

        } else if (check_ticket.equals("inProgress")) {

            InprogressFragment.updateLocationUI(model.getTicketid(), "", model.getTitle(), model.getTrackStatus(), context);

        } else if (check_ticket.equals("ReOpen")) {

            ReOpenFragment.updateLocationUI(model.getTicketid(), "", model.getTitle(), model.getTrackStatus(), context);
        } else if (check_ticket.equals("waitForSpares")) {

            WaitforSpareRequestFragment.updateLocationUI(model.getTicketid(), "", model.getTitle(), model.getTrackStatus(), context);

        }
    }


    /**
     * Maps exactly "null" to an empty string and returns anything else unchanged, so a real value
     * spelled "null" is blanked as well.
     */
    private String check_null(String s) {
        if (s.equals("null")) {
            s = "";
        }
        return s;
    }
}
