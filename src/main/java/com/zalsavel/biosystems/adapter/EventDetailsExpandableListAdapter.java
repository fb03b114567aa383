/*
 * Drives an expandable list of event detail sections. Each EventsDetailsList entry is a group
 * headed by its title, and the entries of its BlockList are that group's children, each a label
 * and value pair. Group and child ids are plain positions. getGroup and getChild return those
 * positions as boxed integers rather than the records, so callers must read successList through
 * their own reference. A child row whose value starts with "http" gets clickable links and a
 * download icon that passes the value to Constant.documentDownload.
 */
package com.zalsavel.biosystems.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsavel.biosystems.R;
import com.zalsavel.biosystems.ResponseDAO.BlockList;
import com.zalsavel.biosystems.ResponseDAO.EventsDetailsList;
import com.zalsavel.biosystems.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class EventDetailsExpandableListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<EventsDetailsList> successList = new ArrayList<>();

    public EventDetailsExpandableListAdapter(Context context, List<EventsDetailsList> successList) {
        this.context = context;
        this.successList = successList;
    }

    @Override
    public int getGroupCount() {
        return this.successList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group's child count is its BlockList size, so an empty BlockList makes a group with no
        // children.
        return this.successList.get(groupPosition).getBlockList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return childPosititon;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which change when the list changes, so they are reported as unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflates only when no recycled view is offered. Every bind still sets the arrow and
        // title, so a reused view never shows the previous group's state.
        if (view == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = infalInflater.inflate(R.layout.list_group, null);
        }
        TextView title = view.findViewById(R.id.listTitle);
        EventsDetailsList values = successList.get(groupPosition);
        ImageView imageView = view.findViewById(R.id.listTitle_img);
        if (isExpanded) {
            imageView.setImageResource(R.drawable.ic_arrow_up);
        } else {
            imageView.setImageResource(R.drawable.ic_arrow_down);
        }
        title.setText("" + values.getTitle());

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        final View view;
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = infalInflater.inflate(R.layout.child_list_item, null);
        } else {
            view = convertView;
        }
        TextView list_item_title = view.findViewById(R.id.list_item_title);
        TextView list_item_value = view.findViewById(R.id.list_item_value);
        ImageView downloadUrlImg = view.findViewById(R.id.downloadUrlImg);
        // Hidden first on every bind so that a recycled row which showed a link does not keep the
        // icon for a plain value.
        downloadUrlImg.setVisibility(View.GONE);

        BlockList values = successList.get(groupPosition).getBlockList().get(childPosition);

        list_item_title.setText("" + values.getFieldlabel());
        if (!TextUtils.isEmpty(values.getFieldvalue())) {
            list_item_value.setText("" + values.getFieldvalue());
            // This is a case-sensitive prefix test, so a value starting with "https" passes, while
            // one starting with "HTTP" or "ftp" stays plain text without the icon.
            if (values.getFieldvalue().startsWith("http")) {
                downloadUrlImg.setVisibility(View.VISIBLE);
                Linkify.addLinks(list_item_value, Linkify.WEB_URLS);
            }
        } else {
            // Clears text left over from a recycled row when the value is null or empty.
            list_item_value.setText("");
        }

        // Set again on each bind so the icon downloads this child's value, not the value of the
        // row the view last showed.
        downloadUrlImg.setOnClickListener(v -> {
            Constant.INSTANCE.documentDownload(context, values.getFieldvalue());

        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
