/*
 * Stand-in for the senierr MultiTypeAdapter library (com.senierr.adapter), which no registry serves: a small
 * working replacement of the members the app calls.
 */
package com.senierr.adapter.internal;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/** Makes and binds the rows of one item class in a MultiTypeAdapter, and tells its click listeners. */
public abstract class ViewHolderWrapper<T> {
    MultiTypeAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private final SparseArray<OnChildClickListener> childClickListeners = new SparseArray<>();

    public abstract ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(ViewHolder holder, T item);

    /** The number of grid columns the item takes. */
    public int getSpanSize(T item) {
        return 1;
    }

    public void onViewRecycled(ViewHolder holder) {
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    public MultiTypeAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnChildClickListener(int viewId, OnChildClickListener listener) {
        childClickListeners.put(viewId, listener);
    }

    void bindListeners(final ViewHolder holder) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onClick(holder, position);
                    }
                }
            });
        }
        for (int i = 0; i < childClickListeners.size(); i++) {
            final OnChildClickListener listener = childClickListeners.valueAt(i);
            View child = holder.getView(childClickListeners.keyAt(i));
            if (child != null) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onClick(holder, v, position);
                        }
                    }
                });
            }
        }
    }

    public abstract static class OnItemClickListener {
        public abstract void onClick(ViewHolder holder, int position);
    }

    public abstract static class OnChildClickListener {
        public abstract void onClick(ViewHolder holder, View view, int position);
    }
}
