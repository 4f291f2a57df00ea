/*
 * List adapter that shows plain text rows, built either from strings or from string resource IDs.
 * Every row uses one inflated layout with a ViewHolder tag, so recycled views skip findViewById.
 */
package com.britevik.buyers.activity.mail.send;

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

public class GenderAdapter extends BaseAdapter {

    /**
     * Holder for the row most recently bound. It is reassigned on each getView call and holds no
     * lasting state.
     */
    private ViewHolder holder;
    private Context context;
    private List<String> items;

    public GenderAdapter(Context context, String[] items) {
        this.context = context;
        this.items = new ArrayList<>();
        // A null array leaves the adapter empty (count 0).
        if (null != items) {
            this.items.addAll(Arrays.asList(items));
        }
    }

    public GenderAdapter(Context context, List<Integer> items) {
        this.context = context;
        this.items = new ArrayList<>();
        if (null != items) {
            // Each Integer is unboxed and resolved through context.getString. For example, [idA,
            // idB] gives two rows with those strings' text.
            for (int res : items) {
                this.items.add(context.getString(res));
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A fresh view is inflated and tagged with a new holder. A recycled view reuses the holder
        // from its tag.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.listitem_mail_send_gender, parent, false);
            holder = new ViewHolder();
            holder.textView = (TextView) view
                    .findViewById(R.id.listitem_mail_send_gender_textview);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.textView.setText(getItem(position));
        return view;
    }

    static class ViewHolder {
        public TextView textView;
    }
}
