/*
 * RecyclerView adapter listing MyDocumentRespone entries with file name, last name and created
 * time. A tap on the row goes to the ItemClickListener with the holder's adapter position. The
 * download and share icons pass the entry's file URL to MainActivity.Downloaddocument and
 * MainActivity.sharedocument, so the context must be a MainActivity.
 */
package com.zalsavel.biosystems.fragments.MyDocument;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.biosystems.R;
import com.zalsavel.biosystems.activity.main.MainActivity;
import com.zalsavel.biosystems.exception.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class DocumentAdpater extends RecyclerView.Adapter<DocumentAdpater.Holder> {
    private Context context;
    private ItemClickListener mlistener;
    private List<MyDocumentRespone> list_models = new ArrayList<>();

    public DocumentAdpater(Context context, ItemClickListener mlistener, List<MyDocumentRespone> list) {
        this.context = context;
        this.mlistener = mlistener;
        this.list_models = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.document_list_item, parent, false);
        return new Holder(v, mlistener);
    }


    public class Holder extends RecyclerView.ViewHolder {
        TextView doc_list_item_name;
        TextView doc_list_item_subname;
        TextView doc_list_item_date;
        ImageView doc_list_item_share;
        ImageView doc_list_item_down;

        public Holder(View itemView, ItemClickListener clickListener) {
            super(itemView);
            // Building a holder reassigns the adapter's context and mlistener fields. The row
            // click below reads mlistener when it fires, not the value passed in here.
            context = itemView.getContext();
            mlistener = clickListener;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row is
                    // tapped while its position is pending an update, so the listener must guard
                    // against -1 before indexing the list.
                    mlistener.onClick(v, getAdapterPosition());
                }
            });

            doc_list_item_name = itemView.findViewById(R.id.doc_list_item_name);
            doc_list_item_subname = itemView.findViewById(R.id.doc_list_item_subname);
            doc_list_item_date = itemView.findViewById(R.id.doc_list_item_date);
            doc_list_item_share = itemView.findViewById(R.id.doc_list_item_share);
            doc_list_item_down = itemView.findViewById(R.id.doc_list_item_down);


        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The icon listeners are replaced on every bind and capture this model, so a recycled
        // holder acts on the URL of the entry it currently shows.
        MyDocumentRespone model = list_models.get(position);
        // Empty-string concatenation shows a null field as the text "null".
        holder.doc_list_item_name.setText("" + model.getFilename());
        holder.doc_list_item_subname.setText("" + model.getLastName());
        holder.doc_list_item_date.setText("" + model.getCreatedtime());

        holder.doc_list_item_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download_url(model.getFileurl());
            }
        });

        holder.doc_list_item_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_url(model.getFileurl());
            }
        });


    }


    @Override
    public int getItemCount() {
        return list_models.size();
    }


    private void download_url(String url) {
        ((MainActivity) context).Downloaddocument(url);
    }

    private void share_url(String url) {
        ((MainActivity) context).sharedocument(url);
    }
}
