/*
 * Supplies one row per Multiple_image_upload to an AdapterView, showing each image with a title. A
 * name that starts with "http" is loaded remotely through Picasso and titled with the text after
 * its last slash, while any other entry that holds a bitmap shows that bitmap and its own text.
 * The cancel icon is hidden on every row.
 */
package com.zalsavel.biosystems.activity.TicketDetails;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsavel.biosystems.Multiple_file_add.Multiple_image_upload;
import com.zalsavel.biosystems.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TicketDetails_Multiple_image_Adapter extends BaseAdapter {
  /**
   * Replaced in the constructor by the caller's list, which is kept by reference.
   */
  private List<Multiple_image_upload> multiple_image_uploads = new ArrayList<>();
  private   LayoutInflater inflater = null;
  private Context context;
    public TicketDetails_Multiple_image_Adapter(Context context, List<Multiple_image_upload> multiple_image_uploads) {
      this.context = context;
      this.multiple_image_uploads = multiple_image_uploads;
    }

    /**
     * Combined with getItemViewType returning IGNORE_ITEM_VIEW_TYPE, rows are never recycled, so
     * each row keeps its own view.
     */
    @Override
    public int getViewTypeCount() {
      return 1;
    }
    @Override
    public int getCount() {
      return multiple_image_uploads.size();
    }

    @Override
    public Object getItem(int position) {

      // Returns the boxed position, not the upload object, so callers must index the list
      // themselves.
      return position;
    }

    @Override
    public long getItemId(int position) {

      // The id equals the position, so ids shift whenever the list changes.
      return position;
    }

    @Override
    public int getItemViewType(final int position) {

      return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(final int position, View p_convert_view, ViewGroup parent) {

      Holder holder;
      // The inflater is fetched again on every call; the field only keeps the most recent one.
      inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      if (p_convert_view == null) {
        // Inflating with a null root drops any layout params set on the XML root of
        // image_uploaded.
        p_convert_view = inflater.inflate(R.layout.image_uploaded, null);
        holder = new Holder();
        holder.image = p_convert_view.findViewById(R.id.image_place);
        holder.cancel = p_convert_view.findViewById(R.id.img_cancel);
        holder.title = p_convert_view.findViewById(R.id.img_name);
        // The holder is stored as the view's tag so a passed-in convert view can skip the three
        // findViewById lookups.
        p_convert_view.setTag(holder);
      } else {

        holder = (Holder) p_convert_view.getTag();
      }
      if(multiple_image_uploads.get(position).getName().startsWith("http")) {
        Picasso.with(context).load(multiple_image_uploads.get(position).getName()).into(holder.image);
        String str = multiple_image_uploads.get(position).getName().substring(multiple_image_uploads.get(position).getName().lastIndexOf("/") + 1);
        holder.title.setText(str);
      }
    else if(multiple_image_uploads.get(position).getBitmap_image()!=null)
        {
          Log.e("imagepaht",""+multiple_image_uploads.get(position).getImage_path());
          holder.image.setImageBitmap(multiple_image_uploads.get(position).getBitmap_image());
          holder.title.setText(multiple_image_uploads.get(position).getImages_text());
        }
      // Hidden for every row regardless of branch, so this list offers no remove control.
      holder.cancel.setVisibility(View.GONE);
      return p_convert_view;
    }

    /**
     * Caches the row's image, cancel icon and title views so that binding does not search the
     * layout each time.
     */
    private class Holder {
      ImageView image,cancel;
      TextView title;
    }
}
