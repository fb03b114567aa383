/*
 * Supplies a spinner with one row per FillterResponelist entry, showing each entry's getViewname()
 * text in the custom_spinner_items layout. The adapter reads the list handed to its constructor
 * directly, so count and rows follow that list as it currently stands. Recycled row views are
 * reused through a holder kept in the view's tag, and the inflater is fetched lazily on the first
 * getView call.
 */
package com.zalsavel.biosystems.fragments.MyDocument.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsavel.biosystems.R;
import com.zalsavel.biosystems.fragments.FillterResponelist;

import java.util.ArrayList;
import java.util.List;

public class SpinnerCustomAdapter extends BaseAdapter {

    private List<FillterResponelist> arrayList=new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;


    public SpinnerCustomAdapter(Context context,
                                List<FillterResponelist> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }
    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }
    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id shifts whenever entries before it are
        // added or removed.
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (inflater==null)
        {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // A null view means the spinner has no row to recycle, so one is inflated and its holder
        // attached; otherwise the tag set here is read back instead of searching the view again.
        if (view==null)
        {
            view = inflater.inflate(R.layout.custom_spinner_items,null);
            holder = new ViewHolder();
            holder.spinner_list_title=view.findViewById(R.id.spinner_list_title);
            view.setTag(holder);
        }
        else
        {
            holder=(ViewHolder)view.getTag();
        }

        // Concatenating with "" turns a null name into the text "null" instead of throwing, e.g.
        // getViewname() returning null shows "null" in the row.
        holder.spinner_list_title.setText(arrayList.get(i).getViewname()+"");
        return view;
    }

    private class ViewHolder
    {
        TextView spinner_list_title;
    }
}
