/*
 * Stand-in for the senierr MultiTypeAdapter library (com.senierr.adapter), which no registry serves: a small
 * working replacement of the members the app calls.
 */
package com.senierr.adapter.internal;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items of several classes: each class is registered with the
 * ViewHolderWrapper that makes and binds its rows; in a grid each row takes the wrapper's span size.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<ViewHolder> {
    private final List<Object> dataList = new ArrayList<>();
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ViewHolderWrapper<?>> wrappers = new ArrayList<>();

    public List<Object> getDataList() {
        return dataList;
    }

    public <T> MultiTypeAdapter register(Class<T> cls, ViewHolderWrapper<T> wrapper) {
        wrapper.adapter = this;
        classes.add(cls);
        wrappers.add(wrapper);
        return this;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> cls = dataList.get(position).getClass();
        int index = classes.indexOf(cls);
        for (int i = 0; index < 0 && i < classes.size(); i++) {
            if (classes.get(i).isAssignableFrom(cls)) {
                index = i;
            }
        }
        if (index < 0) {
            throw new IllegalStateException("No ViewHolderWrapper registered for " + cls.getName());
        }
        return index;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderWrapper<?> wrapper = wrappers.get(viewType);
        ViewHolder holder = wrapper.onCreateViewHolder(parent);
        wrapper.bindListeners(holder);
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ViewHolder holder, int position) {
        ViewHolderWrapper<Object> wrapper = (ViewHolderWrapper<Object>) wrappers.get(holder.getItemViewType());
        wrapper.onBindViewHolder(holder, dataList.get(position));
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        int viewType = holder.getItemViewType();
        if (viewType >= 0 && viewType < wrappers.size()) {
            wrappers.get(viewType).onViewRecycled(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                @SuppressWarnings("unchecked")
                public int getSpanSize(int position) {
                    ViewHolderWrapper<Object> wrapper =
                            (ViewHolderWrapper<Object>) wrappers.get(getItemViewType(position));
                    return wrapper.getSpanSize(dataList.get(position));
                }
            });
        }
        for (ViewHolderWrapper<?> wrapper : wrappers) {
            wrapper.onAttachedToRecyclerView(recyclerView);
        }
    }
}
