/*
 * Shows each card's title and description in a RecyclerView and, when a card is tapped, opens
 * RbbnaPagerView at the same index through the "POS" extra. The card list and the pager pages are
 * built in the same order from the same arrays, so card i opens page i. The list is stored in a
 * static field, so every adapter instance reads the list given to the latest constructor call.
 */
package com.mimevo.alquran.holybook.read.offline.rabana;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.alquran.holybook.read.offline.R;

import java.util.List;

public class RbbnaRecycleAdapter extends RecyclerView.Adapter<RbbnaRecycleAdapter.RecycleViewHolder> {

    private LayoutInflater inflater;
    public static List<RbbnaCardModel> objectList;

    public RbbnaRecycleAdapter(Context context, List<RbbnaCardModel> objectList) {
        inflater = LayoutInflater.from(context);
        this.objectList = objectList;
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rabbna_recycler_item, parent, false);
        return new RecycleViewHolder(view);

    }

    /**
     * {@link Object} => views
     */
    @Override
    public void onBindViewHolder(RecycleViewHolder holder, final int position) {

        RbbnaCardModel currentObject = objectList.get(position);

        holder.setData(currentObject, position);
        // A new listener is set at each bind and replaces the one from the holder's previous item,
        // so position matches the item now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent in = new Intent(RbnaMainActivity.context, RbbnaPagerView.class);
                in.putExtra("POS",position);
                // Android requires this flag when an activity is started from a context that is
                // not an Activity, and the static RbnaMainActivity.context is used here.
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                RbnaMainActivity.context.startActivity(in);
            }
        });
    }

    @Override
    public int getItemCount() {
        return objectList.size();
    }


    /**
     * {@link RecyclerView.ViewHolder} View holding an item
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView imgThumb;
        private TextView tvdesc;

        private int position;
        private RbbnaCardModel currentObject;

        public RecycleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitle);
            tvdesc = itemView.findViewById(R.id.tvdesc);
        }

        /**
         * Setting data to TextViews
         */
        public void setData(RbbnaCardModel currentObject, int position) {

            this.title.setText(currentObject.getTitle());
            tvdesc.setText(currentObject.getTvdesc());
            this.position = position;
            this.currentObject = currentObject;
        }}}
