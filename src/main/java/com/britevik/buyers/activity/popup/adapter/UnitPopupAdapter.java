/*
 * Shows a plain string array as single-text popup rows, reusing one holder per row through its
 * tag. It keeps no selection state and has no click handling.
 */
package com.britevik.buyers.activity.popup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britevik.buyers.activity.R;

public class UnitPopupAdapter extends BaseAdapter {

    private static class UnitViewHolder {
        private TextView textView;
    }

    private String[] items;
    private LayoutInflater inflater;
    private String currentText;
    private UnitViewHolder holder;

    public UnitPopupAdapter(Context context, String[] items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null items array throws here, since nothing checks it.
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new UnitViewHolder();
            // With a null parent, the layout params on the item layout's root are not applied.
            convertView = inflater.inflate(R.layout.mic_rfq_unit_popup_item, null);
            holder.textView = (TextView)convertView.findViewById(R.id.mic_rfq_unit_popup_text);
            convertView.setTag(holder);
        } else {
            holder = (UnitViewHolder)convertView.getTag();
        }
        // currentText is a scratch field overwritten on every bind.
        currentText = getItem(position).toString();
        holder.textView.setText(currentText);
        return convertView;
    }
}
