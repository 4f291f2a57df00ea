/*
 * Backs a list of member-type filter options, where each row shows a name, an icon and a checkbox
 * bound to the item's isChecked flag. The selection lives in the items themselves. toggleItem and
 * selectOnly leave at most one row checked, clearSelection unchecks all, and each refreshes the
 * list through notifyDataSetChanged. restoreSelection maps stored memberType and location codes
 * back to one of the first three rows and returns that row's name for display.
 */
package com.britevik.buyers.activity.search.result.filter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.module.sift.FilterMemberType;

import java.util.ArrayList;
import java.util.List;

public class FilterMemberTypeAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private FilterMemberTypeViewHolder holder;
    private List<FilterMemberType> items;

    public FilterMemberTypeAdapter(Activity activity) {
        this.activity = activity;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(activity);
    }

    /**
     * The list is copied, but its elements are the same objects, so isChecked changes made here
     * are visible through the caller's items.
     */
    public void setItems(List<FilterMemberType> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Tapping the checked row unchecks it and leaves no row selected; tapping another row checks
     * it and clears the rest.
     */
    public void toggleItem(int position) {
        for (int i = 0; i < items.size(); i++) {
            FilterMemberType item = items.get(i);
            if (i == position) {
                item.isChecked = !item.isChecked;
            } else {
                item.isChecked = false;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a new row is inflated and its views cached in a holder tag only when
        // convertView is null.
        if (null == convertView) {
            holder = new FilterMemberTypeViewHolder();
            convertView = inflater.inflate(R.layout.list_item_filter_member_type, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.filter_member_type_tv_name);
            holder.iconView = (ImageView) convertView.findViewById(R.id.filter_member_type_iv_icon);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.filter_member_type_cb);
            convertView.setTag(holder);
        } else {
            holder = (FilterMemberTypeViewHolder) convertView.getTag();
        }
        FilterMemberType item = getItem(position);
        if (item.isChecked) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        holder.nameView.setText(item.name);
        holder.iconView.setImageResource(item.imageResID);

        return convertView;
    }

    @Override
    public FilterMemberType getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void selectOnly(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).isChecked = (i == position);
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        for (FilterMemberType item : items) {
            item.isChecked = false;
        }
        notifyDataSetChanged();
    }

    /**
     * The branches that select a row need at least three items, or get throws. memberType "1" wins
     * over location, so memberType "1" with location "3" selects row 0, while memberType "0" with
     * location "3" selects row 2. Codes that match no branch leave every row unchecked and return
     * "".
     */
    public String restoreSelection(String memberType, String location) {
        for (FilterMemberType item : items) {
            item.isChecked = false;
        }
        notifyDataSetChanged();
        if ("0".equals(memberType) && "0".equals(location)) {
            return "";
        } else if ("1".equals(memberType)) {
            selectOnly(0);
            return items.get(0).name;
        } else if ("1".equals(location)) {
            selectOnly(1);
            return items.get(1).name;
        } else if ("3".equals(location)) {
            selectOnly(2);
            return items.get(2).name;
        }
        return "";
    }

    private static class FilterMemberTypeViewHolder {
        private TextView nameView;
        private ImageView iconView;
        private CheckBox checkBox;
    }
}
