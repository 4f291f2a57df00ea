/*
 * Lists SearchCategoryContent items in a popup, one text row each, showing getAllCatNames. A row
 * is inflated once with a selector background and 14sp text, then reused through a holder kept in
 * its tag.
 */
package com.britevik.buyers.activity.popup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.module.category.SearchCategoryContent;

import java.util.ArrayList;

public class CategoryPopupAdapter extends BaseAdapter {

    private static class CategoryViewHolder {
        private TextView nameView;
    }

    private ArrayList<SearchCategoryContent> items;
    private LayoutInflater inflater;
    private SearchCategoryContent currentItem;
    private CategoryViewHolder holder;

    public CategoryPopupAdapter(Context context, ArrayList<SearchCategoryContent> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Does not call notifyDataSetChanged, so the caller has to trigger it for a visible list to
     * show the new items.
     */
    public void setItems(ArrayList<SearchCategoryContent> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new CategoryViewHolder();
            convertView = inflater.inflate(R.layout.mic_rfq_unit_popup_item, parent, false);
            // The background and text size are set only on first inflation, because a recycled row
            // keeps them.
            convertView.setBackgroundResource(R.drawable.bg_list_selector);
            holder.nameView = (TextView) convertView.findViewById(R.id.mic_rfq_unit_popup_text);
            // The single-argument setTextSize uses scaled pixels, so 14 follows the user's font
            // scale.
            holder.nameView.setTextSize(14);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder)convertView.getTag();
        }
        // currentItem is a scratch field overwritten on each bind.
        currentItem = (SearchCategoryContent)getItem(position);
        holder.nameView.setText(currentItem.getAllCatNames());
        return convertView;
    }
}
