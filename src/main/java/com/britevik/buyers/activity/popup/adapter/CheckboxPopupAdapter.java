/*
 * Shows an array of option strings as checkbox rows. On each bind, a row's tick comes from whether
 * its text is in IntentKeys.selectedRfqOptions. CheckboxItemClickListener edits that collection on
 * click and uses the package-visible context and handler to read the "other" label and post
 * messages. One listener instance serves every row.
 */
package com.britevik.buyers.activity.popup.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.event.IntentKeys;

public class CheckboxPopupAdapter extends BaseAdapter {

    /**
     * Package-visible so the click listener can look up the "other" string resource.
     */
    Context context;
    /**
     * Gets message 0 when "other" is checked and 1 when it is unchecked.
     */
    Handler handler;

    private static class CheckboxViewHolder {
        private TextView textView;
        private CheckBox checkBox;
    }

    private String[] items;
    private LayoutInflater inflater;
    private String currentText;
    private CheckboxViewHolder holder;
    /**
     * Field initializers run before the constructor body, so the listener is built while context
     * and handler are still null. This is fine because it only reads them on a click, after
     * construction.
     */
    private View.OnClickListener itemClickListener = new CheckboxItemClickListener(this);

    public CheckboxPopupAdapter(Context context, String[] items, Handler handler) {
        this.context = context;
        this.items = items;
        this.handler = handler;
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
            holder = new CheckboxViewHolder();
            // With a null parent, the layout params on the item layout's root are not applied.
            convertView = inflater.inflate(R.layout.mic_rfq_checkbox_popup_item, null);
            holder.textView = (TextView)convertView.findViewById(R.id.mic_rfq_checkbox_text);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.mic_rfq_checkbox);
            convertView.setTag(holder);
            // The listener is attached only on first inflation, and recycled rows keep it.
            convertView.setOnClickListener(itemClickListener);
        } else {
            holder = (CheckboxViewHolder)convertView.getTag();
        }
        currentText = getItem(position).toString();
        holder.textView.setText(currentText);
        // Both branches set the checkbox, so a recycled row never shows another option's stale
        // tick.
        if (IntentKeys.selectedRfqOptions.contains(currentText)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }
}
