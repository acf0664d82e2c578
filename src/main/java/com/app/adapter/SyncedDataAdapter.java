/*
 * Lists bags that are already synced. Each row shows colour, weight and barcode through
 * CollectionAdapter's BagHolder, plus the HCF id and entry time in its own text views. updateAll
 * replaces the list and redraws all rows, and the rows take no taps.
 */
package com.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.collection.SyncedData;
import com.qualenor.R;

import java.util.ArrayList;
import java.util.List;

/** The synced bags of a date: HCF and entry time above the bag's colour, weight and barcode. */
public class SyncedDataAdapter extends RecyclerView.Adapter<SyncedDataAdapter.SyncedHolder> {
    private final Context context;
    private final List<SyncedData> items = new ArrayList<>();

    public SyncedDataAdapter(Context context) {
        this.context = context;
    }

    public void updateAll(List<SyncedData> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public SyncedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SyncedHolder(LayoutInflater.from(context).inflate(R.layout.row_synced_data, parent, false));
    }

    @Override
    public void onBindViewHolder(SyncedHolder holder, int position) {
        SyncedData item = items.get(position);
        // row_synced_data must carry the tv_color, tv_weight and tv_barcode ids that BagHolder
        // looks up, or bind fails on a null view.
        holder.bind(item.Color, item.Weight, item.Barcode);
        holder.hcf.setText(item.HCFID);
        // EntryDate is shown exactly as the service sent it, without reformatting.
        holder.time.setText(item.EntryDate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class SyncedHolder extends CollectionAdapter.BagHolder {
        final TextView hcf, time;

        SyncedHolder(View view) {
            super(view);
            hcf = view.findViewById(R.id.tv_hcf);
            time = view.findViewById(R.id.tv_time);
        }
    }
}
