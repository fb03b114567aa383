/*
 * Feeds a list view with one row per image, drawing each row from a remote address or from a
 * bitmap held in memory. Both lists belong to the caller and are changed in place. Tapping a row's
 * cancel icon removes that image from the shown list and, when the image has a server id, appends
 * a delete record to the second list. The caller can later read both lists to learn which images
 * remain and which ids were removed.
 */
package com.zalsavel.biosystems.Multiple_file_add;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalsavel.biosystems.R;

import java.util.List;

public class Multiple_image_Adapter extends BaseAdapter {
    private final Context context;
    private final List<Multiple_image_upload> multiple_image_uploads;
    /**
     * May be null; removals are then still shown, but no delete record is kept.
     */
    private final List<Multiple_image_delete> multiple_image_deletes;

    public Multiple_image_Adapter(Context context, List<Multiple_image_upload> multiple_image_uploads, List<Multiple_image_delete> multiple_image_deletes) {
        this.context = context;
        this.multiple_image_uploads = multiple_image_uploads;
        this.multiple_image_deletes = multiple_image_deletes;
    }

    @Override
    public int getCount() {
        return multiple_image_uploads.size();
    }

    @Override
    public Object getItem(int position) {
        return multiple_image_uploads.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.image_uploaded, null);
            holder = new Holder();
            holder.image = convertView.findViewById(R.id.image_place);
            holder.cancel = convertView.findViewById(R.id.img_cancel);
            holder.title = convertView.findViewById(R.id.img_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final Multiple_image_upload item = multiple_image_uploads.get(position);
        String name = item.getName();
        // Names starting with "http" are loaded as remote addresses. Anything else, including
        // null, falls back to the bitmap and caption held in the item.
        if (name != null && name.startsWith("http")) {
            Picasso.with(context).load(name).into(holder.image);
            // The title is the text after the last slash, so a name ending in /scan/photo.jpg
            // shows photo.jpg. With no slash, lastIndexOf gives -1 and the whole name is shown.
            holder.title.setText(name.substring(name.lastIndexOf("/") + 1));
        } else {
            // A recycled row may still have a remote load running. Cancelling it keeps that load
            // from later replacing the local bitmap.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageBitmap(item.getBitmap_image());
            holder.title.setText(item.getImages_text() != null ? item.getImages_text() : "");
        }
        holder.cancel.setVisibility(View.VISIBLE);
        holder.cancel.setOnClickListener(v -> {
            // Removes this captured item by reference, not whatever now sits at the row's original
            // position.
            multiple_image_uploads.remove(item);
            // An item with a null or empty id gets no delete record.
            if (!TextUtils.isEmpty(item.getId()) && multiple_image_deletes != null) {
                multiple_image_deletes.add(new Multiple_image_delete(item.getId()));
            }
            notifyDataSetChanged();
        });
        return convertView;
    }

    private static class Holder {
        ImageView image, cancel;
        TextView title;
    }
}
