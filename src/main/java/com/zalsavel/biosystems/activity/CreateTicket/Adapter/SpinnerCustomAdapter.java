/*
 * Shows customer search results as two-line rows: the customer goes on the first line, and the
 * mailing city and region go on the second. The widget calls getCount for the number of rows and
 * getView for each position. Rows are inflated once from the shared layout and then recycled, with
 * their text view held in a tag-attached holder. The constructor keeps a reference to the caller's
 * list, so getCount and getView read that same list.
 */
package com.zalsavel.biosystems.activity.CreateTicket.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsavel.biosystems.R;
import com.zalsavel.biosystems.modelResonse.SearchResponsSuccess;

import java.util.ArrayList;
import java.util.List;

public class SpinnerCustomAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;
    private List<SearchResponsSuccess> arrayList = new ArrayList<>();

    public SpinnerCustomAdapter(Context cx, List<SearchResponsSuccess> searchResponse) {
        this.context = cx;
        this.arrayList = searchResponse;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The system inflater is fetched on the first getView call and reused for every row after
        // it.
        if (inflater == null)
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is built only when the widget offers no recycled view; otherwise the cached
        // holder is read back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_spinner_items, null);
            holder = new ViewHolder();
            holder.spinner_list_title = convertView.findViewById(R.id.spinner_list_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SearchResponsSuccess rowItem = arrayList.get(position);
        // The customer "A", city "B" and region "C" give "A" on line one and "B C" on line two;
        // null values print as "null".
        holder.spinner_list_title.setText(rowItem.getCustomer() + "\n" + rowItem.getMailingcity() + " " + rowItem.getRegion());
        return convertView;
    }

    private class ViewHolder {
        TextView spinner_list_title;
    }

}
