/*
 * List adapter that shows a fixed array of strings, one per row, using the register gender
 * list-item layout. Rows are reused through a view holder kept in each row's tag.
 */
package com.britevik.buyers.activity.account.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britevik.buyers.activity.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GenderListAdapter extends BaseAdapter {

    /**
     * Holds the holder of the row bound most recently. getView resets it on every call, so it only
     * means something within that call.
     */
    private ViewHolder holder;
    private Context context;
    private List<String> items;

    /**
     * Copies the array's elements into a new list, so later changes to the caller's array do not
     * change the rows. A null array gives an adapter with zero rows.
     */
    public GenderListAdapter(Context context, String[] items) {
        this.context = context;
        this.items = new ArrayList<>();
        if (items != null) {
            this.items.addAll(Arrays.asList(items));
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        // A null convertView means there is no recycled row, so one is inflated and its text view
        // is cached in the tag. Otherwise the cached holder is reused without another lookup.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.listitem_register_gender, parent, false);
            holder = new ViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.listitem_register_gender_textview);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.textView.setText(getItem(position));
        return view;
    }

    /**
     * Caches a row's text view so recycled rows skip findViewById.
     */
    static class ViewHolder {
        public TextView textView;
    }
}
