/*
 * Lists search suggestions, at most ten rows, each showing one Association's text. Rows are
 * recycled through a SuggestHolder stored as the view's tag, and the holder and currentItem fields
 * are shared and overwritten on each getView call.
 */
package com.britevik.buyers.activity.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.module.search.Association;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SuggestAdapter extends BaseAdapter {

    private SuggestHolder holder;
    private Context context;

    private ArrayList<Association> associations;

    private Association currentItem;

    /**
     * Groups digits in thousands, so 1234567 formats as "1,234,567".
     */
    private DecimalFormat countFormat = new DecimalFormat("#,###");

    public SuggestAdapter(Context context, ArrayList<Association> associations) {
        this.context = context;
        this.associations = associations;
    }

    /**
     * Shows at most ten suggestions.
     */
    @Override
    public int getCount() {
        // For example, twenty-five suggestions give 10 rows and four give 4.
        return associations.size() > 10 ? 10 : associations.size();
    }

    @Override
    public Object getItem(int position) {
        return associations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            holder = new SuggestHolder();
            // Inflating with a null parent means the layout root's own layout parameters are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.search_suggest_listview_item_layout, null);
            holder.text = (TextView) view.findViewById(R.id.mic_search_suggest_text);
            holder.num = (TextView) view.findViewById(R.id.mic_search_suggest_num);
            // The count view is hidden once when the row is inflated; getView fills only the text,
            // so recycled rows stay hidden as well.
            holder.num.setVisibility(View.GONE);
            view.setTag(holder);
        } else {
            holder = (SuggestHolder) view.getTag();
        }

        currentItem = (Association) getItem(position);
        holder.text.setText(currentItem.text);

        return view;
    }

    private static class SuggestHolder {
        private TextView text;
        private TextView num;
    }
}
