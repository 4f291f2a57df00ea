/*
 * Supplies rows for a single-choice list of filter options. Each row shows an option's name and a
 * check box that is ticked only when the option's value equals the value given to
 * setSelectedValue. Callers append options with addOptions and set the selected value, then call
 * notifyDataSetChanged after a change so the visible rows are bound again.
 */
package com.britevik.buyers.widget.rfq.other.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.britevik.buyers.widget.rfq.R;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQBuyerRequestOption;

import java.util.ArrayList;
import java.util.List;

public class FilterOptionAdapter extends BaseAdapter {

    static class ViewHolder {
        TextView nameView;
        CheckBox checkBox;
    }

    private Context context;
    private List<RFQBuyerRequestOption> options;
    /**
     * Scratch fields that every getView call reuses; they have meaning only within one call.
     */
    private ViewHolder holder;
    private RFQBuyerRequestOption item;
    private String selectedValue;

    public FilterOptionAdapter(Context context) {
        this.context = context;
        options = new ArrayList<RFQBuyerRequestOption>();
    }

    /**
     * Appends to the options already held rather than replacing them.
     */
    public void addOptions(List<RFQBuyerRequestOption> list) {
        options.addAll(list);
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.widget_rfq_refine_category_item, parent, false);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.refine_category_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.refine_category_box);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        item = getItem(position);
        holder.nameView.setText(item.name);
        // Matching is by value, not name, and a null selectedValue checks no row. When
        // selectedValue is "", the option whose value is "" is the one checked, which is how the
        // list screen marks its All entry.
        if (item.value.equals(selectedValue)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public RFQBuyerRequestOption getItem(int position) {
        return options.get(position);
    }

    public void setSelectedValue(String value) {
        this.selectedValue = value;
    }
}
