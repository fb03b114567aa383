/*
 * Feeds a grid with HomeMiddle entries, one cell per list element, showing each entry's label and
 * count. Cells are recycled through a ViewHolder kept in the view's tag. A tap forwards the
 * position and trimmed label to MainActivity.open_fragment, so the context given to the
 * constructor must be a MainActivity or the click throws ClassCastException.
 */
package com.zalsavel.biosystems.fragments.Home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsavel.biosystems.R;
import com.zalsavel.biosystems.activity.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HomeGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<HomeMiddle> middleList= new ArrayList<>();

    public HomeGridAdapter(Context context, List<HomeMiddle> middleList) {
        this.context = context;
        this.middleList = middleList;
    }

    @Override
    public int getCount() {
        return middleList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the HomeMiddle at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The inflater is fetched lazily on the first getView call and reused for every later
        // cell.
        if (inflater == null)
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_list_item, null);
            holder = new ViewHolder();
            holder.grid_item_count = convertView.findViewById(R.id.grid_item_count);
            holder.grid_item_name = convertView.findViewById(R.id.grid_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        /*Name*/
        holder.grid_item_name.setText(""+middleList.get(position).getLbl());
        holder.grid_item_count.setText(""+middleList.get(position).getCount());


        // A new random opaque color is picked on every bind, so a recycled or redrawn cell gets a
        // different count color each time.
        Random rnd = new Random();
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        holder.grid_item_count.setTextColor(color);

        convertView.setOnClickListener(v->{callfragment(position,""+middleList.get(position).getLbl().trim());});
        return convertView;
    }

    private class ViewHolder {
        TextView grid_item_name;
        TextView grid_item_count;
    }

    private void callfragment(int position,String title) {
        ((MainActivity) context).open_fragment(position,title);
    }
}
