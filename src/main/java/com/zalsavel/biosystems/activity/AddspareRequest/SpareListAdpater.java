/*
 * Feeds a RecyclerView with one row per AddSpareResponeDynamic from a list shared with its
 * creator, numbering each item and showing its code, description and quantity. Each row offers
 * three actions: edit opens a prefilled dialog that validates the input and writes it back into
 * the same item, return hands the item to AddSpareRequestActivity's static Return_pop, and remove
 * asks for confirmation before deleting the item from the list. Each change made here calls
 * notifyDataSetChanged, so all rows are rebound and renumbered.
 */
package com.zalsavel.biosystems.activity.AddspareRequest;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.biosystems.R;
import com.zalsavel.biosystems.modelResonse.AddSpareResponeDynamic;

import java.util.ArrayList;
import java.util.List;

public class SpareListAdpater  extends RecyclerView.Adapter<SpareListAdpater.Holder> {
    /**
     * Overwritten by every Holder constructor with the row view's context, which is then used for
     * all dialogs.
     */
    private Context context;
    /**
     * Replaced by the caller's list in the constructor, so edits and removals change that same
     * list.
     */
    private List<AddSpareResponeDynamic> arrayList = new ArrayList<>();

    public SpareListAdpater(Context context, List<AddSpareResponeDynamic> spareList) {

        this.context = context;
        this.arrayList = spareList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent gives the row the RecyclerView's layout parameters; passing
        // false leaves attaching to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.spare_request_list_item, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Captured so the edit and return listeners act on the exact object bound to this row.
        final AddSpareResponeDynamic dynamic = arrayList.get(position);
        // The 1-based serial number is rewritten on every bind: position 2 becomes "3", and after
        // a removal the rows that follow are renumbered when rebound.
        arrayList.get(position).setSno((position + 1) + "");
        // Null or empty ids both hide the return control.
        if (!TextUtils.isEmpty(arrayList.get(position).getId())) {
            holder.spare_request_list_return.setVisibility(View.VISIBLE);
        } else {
            holder.spare_request_list_return.setVisibility(View.GONE);
        }
        // The "" + prefix shows a null field as the text "null".
        holder.spare_request_list_spare_code.setText("" + arrayList.get(position).getSpareCode());
        holder.spare_request_list_description.setText("" + arrayList.get(position).getDescription());
        holder.spare_request_list_qty.setText("" + arrayList.get(position).getQty());
        holder.spare_request_list_item_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call_Edit_popup(context, dynamic);
            }
        });
        holder.spare_request_list_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Return_pop(dynamic, context);
            }
        });
        // Removal happens only after the user confirms with YES.
        holder.spare_list_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Remove Spare Request ");
                builder.setMessage("Do you want to be remove spare this item ?");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the position captured when this row was bound; notifyDataSetChanged
                        // then rebinds every row, so positions and serial numbers are current
                        // again.
                        arrayList.remove(position);
                        notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up each row's views once, when the row is created, so binding only sets text,
     * visibility and listeners.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView spare_request_list_spare_code, spare_request_list_description, spare_request_list_qty;
        LinearLayout spare_request_list_return, spare_list_remove;
        LinearLayout spare_request_list_item_edit;

        public Holder(@NonNull View itemView) {
            super(itemView);
            // Keeps the adapter's context pointing at the RecyclerView's context, which the
            // dialogs need.
            context = itemView.getContext();
            spare_request_list_spare_code = itemView.findViewById(R.id.spare_request_list_spare_code);
            spare_request_list_description = itemView.findViewById(R.id.spare_request_list_description);
            spare_request_list_qty = itemView.findViewById(R.id.spare_request_list_qty);
            spare_list_remove = itemView.findViewById(R.id.spare_list_remove);
            spare_request_list_return = itemView.findViewById(R.id.spare_request_list_return);
            spare_request_list_item_edit = itemView.findViewById(R.id.spare_request_list_item_edit);
        }
    }

    /**
     * Opens an edit dialog prefilled from the item. Saving is allowed only when all three fields
     * are non-blank, and the values are written into the same object the list holds.
     */
    private void call_Edit_popup(final Context context, final AddSpareResponeDynamic dynamic) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.add_spare_request_popup, null);
        builder.setView(dialogView);
        final EditText add_spare_code = dialogView.findViewById(R.id.add_spare_code);
        final EditText add_spare_discrption = dialogView.findViewById(R.id.add_spare_discrption);
        final EditText add_spare_qty = dialogView.findViewById(R.id.add_spare_qty);
        add_spare_code.setText("" + dynamic.getSpareCode());
        add_spare_discrption.setText("" + dynamic.getDescription());
        add_spare_qty.setText("" + dynamic.getQty());
        // The empty listener makes the dialog create an OK button; getButton returns that button
        // only after show().
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();

        // Replaces the default handler so the dialog stays open while input is invalid
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String getSpareCode, getDescription, getQty;
                // Inputs are trimmed, so a field with only spaces counts as empty.
                getSpareCode = add_spare_code.getText().toString().trim();
                getDescription = add_spare_discrption.getText().toString().trim();
                getQty = add_spare_qty.getText().toString().trim();
                // Fields are checked in order: code, then description, then quantity. Only the
                // first empty one gets an error and focus; for example, code "A1" with a blank
                // description flags the description.
                if (TextUtils.isEmpty(getSpareCode)) {
                    add_spare_code.setError("Enter spare code");
                    add_spare_code.requestFocus();
                } else if (TextUtils.isEmpty(getDescription)) {
                    add_spare_discrption.setError("Enter spare discrption");
                    add_spare_discrption.requestFocus();
                } else if (TextUtils.isEmpty(getQty)) {
                    add_spare_qty.setError("Enter spare qty");
                    add_spare_qty.requestFocus();
                } else {
                    // Changes the shared model object in place, then redraws the list and closes
                    // the dialog.
                    dynamic.setSpareCode(getSpareCode);
                    dynamic.setDescription(getDescription);
                    dynamic.setQty(getQty);
                    notifyDataSetChanged();
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Delegates to AddSpareRequestActivity's static Return_pop with the bound item and the current
     * context.
     */
    private void Return_pop(AddSpareResponeDynamic dynamic, Context context) {
        AddSpareRequestActivity.Return_pop(dynamic, context);
    }
}
