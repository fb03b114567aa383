/*
 * RecyclerView adapter that shows HomeBottom entries as rows. Each row has a title, a count, a
 * randomly colored rounded badge, and an image that Picasso loads from the entry's URL. Tapping a
 * row hands the position and the entry to MainActivity.call_next_fragment, so the stored context
 * must be a MainActivity.
 */
package com.zalsavel.biosystems.fragments.Home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.biosystems.R;
import com.zalsavel.biosystems.activity.main.MainActivity;
import com.zalsavel.biosystems.exception.RoundedLetterView;
import com.zalsavel.biosystems.fragments.Home.HomeBottom;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class OpenAdpater extends RecyclerView.Adapter<OpenAdpater.Holder> {
    private Context context;
    private List<HomeBottom> list_models = new ArrayList<>();

    public OpenAdpater(Context context, List<HomeBottom> list) {
        this.context = context;
        this.list_models = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_recyclerview_list_item, parent, false);
        return new Holder(v);
    }


    public class Holder extends RecyclerView.ViewHolder {
        TextView grid_item_count;
        TextView grid_item_name;
        RoundedLetterView roundedlatter;
        ImageView open_list_item_img;

        public Holder(View itemView) {
            super(itemView);
            // Each new holder overwrites the adapter's context field with its item view's context;
            // Picasso and the click cast use that value from then on.
            context = itemView.getContext();
            grid_item_count = itemView.findViewById(R.id.grid_item_count);
            grid_item_name = itemView.findViewById(R.id.grid_item_name);
            roundedlatter = itemView.findViewById(R.id.roundedlatter);
            open_list_item_img = itemView.findViewById(R.id.open_list_item_img);


        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The entry is captured here so the click listener passes the object bound to this row.
        // Position is captured too, and it is not refreshed if the list shifts without a rebind.
        HomeBottom ticket = list_models.get(position);
        holder.grid_item_name.setText("" + list_models.get(position).getTitle());
        holder.grid_item_count.setText("" + list_models.get(position).getCount());
        // A fresh random color is drawn on every bind, so a row scrolled back into view usually
        // gets a different badge color.
        Random rnd = new Random();
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        holder.roundedlatter.setBackgroundColor(color);


        // The badge text is cleared so only its background color shows.
        holder.roundedlatter.setTitleText("");
        Picasso.with(context).load(list_models.get(position).getImageUrl()).into(holder.open_list_item_img);


        holder.itemView.setOnClickListener(v -> {
            callfragment(position, ticket);
        });

    }


    @Override
    public int getItemCount() {
        return list_models.size();
    }


    private void callfragment(int position, HomeBottom dashbord) {
        ((MainActivity) context).call_next_fragment(position, dashbord);
    }
}
