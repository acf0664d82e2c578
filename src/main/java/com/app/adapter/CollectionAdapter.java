/*
 * Shows a list of bags in RecyclerView rows and reports taps on them. updateAll replaces the whole
 * list and redraws every row. onBindViewHolder fills a BagHolder from the item at that position
 * and hooks the row's tap to the listener, passing along the RecyclerView saved when the adapter
 * was attached.
 */
package com.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.collection.CollectionDetailInfo;
import com.app.helper.RecyclerItemClickSupport;
import com.qualenor.R;

import java.util.ArrayList;
import java.util.List;

/** The bags of a collection group: colour, weight and barcode (or "Q" and the quantity). A tap goes to the listener. */
public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.BagHolder> {
    private final Context context;
    private final RecyclerItemClickSupport.OnItemClickListener<CollectionDetailInfo> listener;
    private final List<CollectionDetailInfo> items = new ArrayList<>();
    /**
     * Set by onAttachedToRecyclerView and handed to the listener on every tap; it is null before
     * the adapter is attached.
     */
    private RecyclerView recyclerView;

    public CollectionAdapter(Context context, RecyclerItemClickSupport.OnItemClickListener<CollectionDetailInfo> listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Copies the elements of the given list, so later changes to the caller's list show only after
     * another updateAll; a null list throws at addAll.
     */
    public void updateAll(List<CollectionDetailInfo> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public BagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BagHolder(LayoutInflater.from(context).inflate(R.layout.row_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(final BagHolder holder, int position) {
        final CollectionDetailInfo item = items.get(position);
        holder.bind(item.color, item.weight, item.barCode);
        // A new click listener on each bind replaces the one left behind by the item this recycled
        // holder showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it follows any moves since binding, and it
                // is -1 (NO_POSITION) while the row is being removed; item stays the one bound.
                listener.onItemClicked(recyclerView, holder.getAdapterPosition(), v, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A row showing a bag's colour, weight in kg and barcode. */
    static class BagHolder extends RecyclerView.ViewHolder {
        final TextView color, weight, barcode;

        BagHolder(View view) {
            super(view);
            color = view.findViewById(R.id.tv_color);
            weight = view.findViewById(R.id.tv_weight);
            barcode = view.findViewById(R.id.tv_barcode);
        }

        void bind(String color, String weight, String barcode) {
            this.color.setText(color);
            this.weight.setText(weight + " " + itemView.getContext().getString(R.string.kg));
            this.barcode.setText(barcode);
        }
    }
}
