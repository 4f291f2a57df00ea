/*
 * Shows search records as data-bound RecordSearchItemBinding rows, reused through the root view's
 * tag. setRecords replaces the records and toggles the given ListView and EmptyDataView so that
 * exactly one of them is visible. Only the three-argument constructor supplies those views, so
 * setRecords relies on the adapter having been built that way.
 */
package com.tm.support.mic.tmsupmicsdk.search.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.RecordSearchItemBinding;
import com.tm.support.mic.tmsupmicsdk.bean.RecordSearchInfoVm;
import com.tm.support.mic.tmsupmicsdk.view.chatView.EmptyDataView;

import java.util.ArrayList;
import java.util.List;

public class RecordSearchAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount works before setRecords; the list-and-context constructor replaces
     * it with the caller's list.
     */
    private List<RecordSearchInfoVm> records = new ArrayList<>();
    private Context context;
    private RecordSearchItemBinding binding;
    private ListView listView;
    private EmptyDataView emptyView;

    public RecordSearchAdapter(Context context, ListView listView, EmptyDataView emptyDataView) {
        this.context = context;
        this.listView = listView;
        this.emptyView = emptyDataView;
    }

    /**
     * Returns the list the adapter reads from, so changes made by the caller show up on the next
     * redraw.
     */
    public List<RecordSearchInfoVm> getRecords() {
        return records;
    }

    public RecordSearchAdapter(List<RecordSearchInfoVm> records, Context context) {
        this.records = records;
        this.context = context;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates with the constructor's context rather than the parent's.
            this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tm_item_record_search, parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (RecordSearchItemBinding) convertView.getTag();
        }
        binding.setRecordSearchInfo(records.get(position));
        binding.executePendingBindings();
        return binding.getRoot();
    }

    public void setRecords(List<RecordSearchInfoVm> records) {
        // The check below reads the argument, not the field, so it still sees a null that was just
        // replaced by an empty list.
        this.records = records == null ? new ArrayList<RecordSearchInfoVm>() : records;
        // A null or empty list shows the empty view and hides the list. The records are stored in
        // every case (null as an empty list), and this method never calls notifyDataSetChanged.
        if (records == null || records.size() == 0) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

    }
}
