/*
 * Shows recent search keywords in a RecyclerView, one text row per SearchRecord. Each bound row
 * gets a SearchHistoryClickListener, which reads this adapter's records and listener fields to
 * pass the tapped keyword to a KeywordListener. The records list belongs to the adapter and is
 * refilled, not replaced, by replaceRecords.
 */
package com.britevik.buyers.activity.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.components.module.db.SearchRecord;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryHolder> {
    ArrayList<SearchRecord> records = new ArrayList<>();

    KeywordListener listener;

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Copies the given records into the adapter's own list without notifying; callers must call
     * notifyDataSetChanged afterwards, and a null list throws NullPointerException from addAll.
     */
    public void replaceRecords(List<SearchRecord> list) {
        records.clear();
        records.addAll(list);
    }

    @Override
    public SearchHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SearchHistoryHolder holder = new SearchHistoryHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_search_history_item, parent, false));
        return holder;
    }

    public void setListener(KeywordListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SearchHistoryHolder holder, int position) {
        holder.keywordText.setText(records.get(position).recentKeywords);
        // The listener looks up the holder's position at click time rather than capturing position
        // here, so a row that has moved still reports its current keyword.
        holder.itemView.setOnClickListener(new SearchHistoryClickListener(this, holder));
    }

    /**
     * Receives the keyword of a tapped history row.
     */
    interface KeywordListener {
        void onKeywordSelected(String keyword);
    }

    class SearchHistoryHolder extends RecyclerView.ViewHolder {
        TextView keywordText;

        public SearchHistoryHolder(View itemView) {
            super(itemView);
            keywordText = (TextView) itemView.findViewById(R.id.item_search_history_name_TextView);
        }
    }
}
