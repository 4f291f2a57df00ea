/*
 * Shows export market names as checkbox rows and ticks each one whose text is in
 * IntentKeys.selectedExportMarkets. ExportMarketClickListener changes that collection on click. It
 * reads the package-visible context and items to handle the "all" entry. Each row reuses one
 * holder through its tag, and one listener serves every row.
 */
package com.britevik.buyers.activity.popup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.event.IntentKeys;

public class ExportMarketAdapter extends BaseAdapter {

    private static class ExportMarketViewHolder {
        private TextView textView;
        private CheckBox checkBox;
    }

    Context context;
    /**
     * Package-visible because the click listener copies all of these labels into the selection
     * when "all" is picked.
     */
    String[] items;
    private LayoutInflater inflater;
    private String currentText;
    private ExportMarketViewHolder holder;
    /**
     * Created before the constructor body runs, while items is still null. The listener reads
     * items only on a click, so construction completes first.
     */
    private View.OnClickListener itemClickListener = new ExportMarketClickListener(this);

    public ExportMarketAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ExportMarketViewHolder();
            // With a null parent, the layout params on the item layout's root are not applied.
            convertView = inflater.inflate(R.layout.mic_rfq_checkbox_popup_item, null);
            holder.textView = (TextView)convertView.findViewById(R.id.mic_rfq_checkbox_text);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.mic_rfq_checkbox);
            convertView.setTag(holder);
            convertView.setOnClickListener(itemClickListener);
        } else {
            holder = (ExportMarketViewHolder)convertView.getTag();
        }
        currentText = getItem(position).toString();
        holder.textView.setText(currentText);
        // Both branches set the checkbox, so a recycled row never keeps a tick from a different
        // market.
        if (IntentKeys.selectedExportMarkets.contains(currentText)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }
}
