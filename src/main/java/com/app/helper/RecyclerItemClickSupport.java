package com.app.helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerItemClickSupport {
    /** Told of a tap on a list row, with the row's item. */
    public interface OnItemClickListener<T> {
        void onItemClicked(RecyclerView recyclerView, int position, View v, T item);
    }
}
