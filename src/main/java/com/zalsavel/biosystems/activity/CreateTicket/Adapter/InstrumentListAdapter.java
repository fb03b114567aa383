/*
 * Supplies rows for a list or spinner widget from a list of instrument search results, one row per
 * entry. The widget sizes itself with getCount and calls getView for each visible position.
 * getView inflates the single-text row layout only when no recycled row is offered, keeps its text
 * view in a holder stored as the row's tag, and writes the product name, category and serial
 * number into it. The list given to the constructor is stored by reference, not copied.
 */
package com.zalsavel.biosystems.activity.CreateTicket.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsavel.biosystems.R;
import com.zalsavel.biosystems.modelResonse.SearchInstrumentsResponse;

import java.util.ArrayList;
import java.util.List;

public class InstrumentListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The empty list set here is replaced by the constructor argument; if that argument is null,
     * getCount throws a NullPointerException.
     */
    private List<SearchInstrumentsResponse> arrayList = new ArrayList<>();

    public InstrumentListAdapter(Context cx, List<SearchInstrumentsResponse> listInstrumentsRecord) {
        this.context = cx;
        this.arrayList = listInstrumentsRecord;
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
        // The inflater is looked up from the context on the first getView call and reused for
        // every later row.
        if (inflater == null)
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null convertView means there is no recycled row, so a new row is inflated and its text
        // view is found once; a recycled row instead returns its holder from the tag, which skips
        // the findViewById lookup.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_spinner_items, null);
            holder = new ViewHolder();
            holder.spinner_list_title = convertView.findViewById(R.id.spinner_list_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SearchInstrumentsResponse rowItem = arrayList.get(position);

        // Fields are joined with single spaces, and a null field prints as "null": name "X",
        // category null and serial "7" show "X null 7".
        holder.spinner_list_title.setText(rowItem.getProductname() + " " + rowItem.getProductcategory() + " " + rowItem.getSerialno());
        return convertView;
    }

    private class ViewHolder {
        TextView spinner_list_title;
    }
}
