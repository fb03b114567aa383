/*
 * Feeds a ListView with one row per AddSpareResponeDynamic from a list it shares with its creator.
 * getView inflates a row once, caches its views in a ViewHolder stored as the row's tag, numbers
 * the item, fills code, description and quantity, and shows the return control only for items with
 * an id. Tapping a row's remove control deletes that item from the shared list and asks the list
 * to redraw.
 */
package com.zalsavel.biosystems.activity.AddspareRequest;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.biosystems.R;
import com.zalsavel.biosystems.modelResonse.AddSpareResponeDynamic;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AddSpareAdapter extends BaseAdapter {
    /**
     * Used to get the inflater in getView and to build the popup dialog.
     */
    private Context context;
    /**
     * Created on the first getView call rather than in the constructor.
     */
    private LayoutInflater inflater;

    /**
     * Replaced in the constructor by the caller's list, so removals here change that same list.
     */
    private List<AddSpareResponeDynamic> arrayList = new ArrayList<>();

    public AddSpareAdapter(Context context, List<AddSpareResponeDynamic> spareList) {

        this.context=context;
        this.arrayList=spareList;



    }
    // Rows are never recycled into each other: one view type, which the list is told to ignore
    @Override
    public int getViewTypeCount() {
        return 1;
    }
    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the AddSpareResponeDynamic stored there.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }




    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      ViewHolder mainHolder = null;

        // Lazily fetched once from the context and reused for every later row.
        if (inflater == null)
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {

            // Inflated without a parent, so layout parameters on the XML root are not applied.
            convertView = inflater.inflate(R.layout.spare_request_list_item, null);
            mainHolder = new ViewHolder();
            mainHolder.spare_request_list_spare_code = convertView.findViewById(R.id.spare_request_list_spare_code);
            mainHolder.spare_request_list_description = convertView.findViewById(R.id.spare_request_list_description);
            mainHolder.spare_request_list_qty = convertView.findViewById(R.id.spare_request_list_qty);
            mainHolder.spare_list_remove = convertView.findViewById(R.id.spare_list_remove);

            mainHolder.spare_request_list_return = convertView.findViewById(R.id.spare_request_list_return);
            // Keeping the holder on the view lets a reused row skip the findViewById lookups.
            convertView.setTag(mainHolder);
        } else {
            mainHolder = (ViewHolder) convertView.getTag();
        }
        // TextUtils.isEmpty treats null and "" alike, so an item without an id hides its return
        // control.
        if (!TextUtils.isEmpty(arrayList.get(position).getId())) {
            mainHolder.spare_request_list_return.setVisibility(View.VISIBLE);
        } else {
            mainHolder.spare_request_list_return.setVisibility(View.GONE);
        }
        // Writes a 1-based serial number into the model each time the row is drawn: position 0
        // becomes "1", position 4 becomes "5".
        arrayList.get(position).setSno((position + 1) + "");
        // The "" + prefix turns a null field into the text "null" rather than failing.
        mainHolder.spare_request_list_spare_code.setText("" + arrayList.get(position).getSpareCode());
        mainHolder.spare_request_list_description.setText("" + arrayList.get(position).getDescription());
        mainHolder.spare_request_list_qty.setText("" + arrayList.get(position).getQty());
        // The listener captures this row's position at draw time; after removal,
        // notifyDataSetChanged redraws all rows, so later items get new positions and serial
        // numbers.
        mainHolder.spare_list_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                arrayList.remove(position);
                notifyDataSetChanged();
            }
        });


        return convertView;
    }

    private class ViewHolder {
        TextView spare_request_list_spare_code, spare_request_list_description, spare_request_list_qty;
        LinearLayout spare_request_list_return, spare_list_remove;
    }
    /**
     * Builds and shows a dialog from the return_spare_list_popup layout, with the current date and
     * time in its date field.
     */
    private void popup(Context context) {
        AlertDialog.Builder builders = new AlertDialog.Builder(context);
        builders.setCancelable(true);
        View dialogView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.return_spare_list_popup, null);
        builders.setView(dialogView);

        // Date and time are formatted separately and joined with a space, giving text shaped like
        // dd-MM-yyyy HH:mm:ss in 24-hour time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat simpleDateFormats = new SimpleDateFormat("HH:mm:ss");

        String date = simpleDateFormat.format(System.currentTimeMillis());
        String time = simpleDateFormats.format(System.currentTimeMillis());

        TextView return_list_date = dialogView.findViewById(R.id.return_list_date);
        return_list_date.setText(date + " " + time);
        builders.setNegativeButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogsInterface, int i) {

            }
        });
        builders.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogsInterface, int i) {
                dialogsInterface.dismiss();
            }
        });
        final AlertDialog dialogs = builders.create();
        dialogs.show();
        Button positiveButton = dialogs.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
            }
        });
    }
}
