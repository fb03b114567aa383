/*
 * Fills a list or spinner with customer search results, showing only each entry's customer value
 * on a single-text row. getCount sizes the widget from the held results, and getView either
 * inflates a new row or reuses a recycled one. Each row's text view is cached in a holder attached
 * as the row's tag, so rebinding a row skips the view lookup. The results list passed to the
 * constructor is kept as is, not copied.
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

public class SearchCustomerAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<SearchResponsSuccess> arrayList = new ArrayList<>();

    public SearchCustomerAdapter(Context cx, List<SearchResponsSuccess> searchResponse) {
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
        // The inflater is created lazily from the context on the first bind and shared by all rows
        // after that.
        if (inflater == null)
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a missing convertView triggers inflation and the holder setup; recycled rows must
        // already carry a ViewHolder tag, or the cast below fails.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_spinner_items, null);
            holder = new ViewHolder();
            holder.spinner_list_title = convertView.findViewById(R.id.spinner_list_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SearchResponsSuccess rowItem = arrayList.get(position);
        // Appending "" turns whatever getCustomer returns into a String for setText, so a null
        // value appears as "null".
        holder.spinner_list_title.setText(rowItem.getCustomer() + "");
        return convertView;
    }

    private class ViewHolder {
        TextView spinner_list_title;
    }
}
