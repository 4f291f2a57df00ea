/*
 * Lists categories with their RFQ and quotation counts, one per row. Each row shows the English
 * category name, the two counts, and a category image loaded from its URL through ImageLoaderUtil.
 * Rows are recycled with a holder stored as the view tag. The item list passed to the constructor
 * is read directly on every call.
 */
package com.britevik.buyers.activity.adapter.easysourcing;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.module.easysourcing.RfqAndQuotation;
import com.britevik.widget.common.util.ImageLoaderUtil;

import java.util.ArrayList;

/**
 * Rfq和报价所在类目适配器。
 */
public class RfqAndQuotationAdapter extends BaseAdapter {
    private RfqViewHolder holder;
    private Activity activity;
    private RfqAndQuotation currentItem;
    private ArrayList<RfqAndQuotation> items;

    public RfqAndQuotationAdapter(Activity activity, ArrayList<RfqAndQuotation> items) {
        this.activity = activity;
        // Kept by reference, so changes to the caller's list show once notifyDataSetChanged is
        // called on this adapter.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RfqAndQuotation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.rfqandquotation_list_item, parent, false);
            holder = new RfqViewHolder();
            holder.categoryImageView = (ImageView) convertView.findViewById(R.id.category_image);
            holder.categoryNameView = (TextView) convertView.findViewById(R.id.tv_categoryname);
            holder.rfqNumView = (TextView) convertView.findViewById(R.id.tv_rfqnum);
            holder.quotationNumView = (TextView) convertView.findViewById(R.id.tv_quotationnum);
            convertView.setTag(holder);
        } else {
            holder = (RfqViewHolder) convertView.getTag();
        }
        // Reads the list directly, as getItem does, so the position must be below getCount.
        currentItem = items.get(position);
        holder.categoryNameView.setText(currentItem.catNameEn);
        holder.quotationNumView.setText(currentItem.quotationNum);
        holder.rfqNumView.setText(currentItem.rfqNum);
        // The image is requested on every bind for the current item's categoryURL, so a recycled
        // row is pointed at its new item's image rather than left with the old one.
        ImageLoaderUtil.INSTANCE.displayImage(activity, currentItem.categoryURL, holder.categoryImageView, R.color.white);
        return convertView;
    }

    static class RfqViewHolder {
        ImageView categoryImageView;
        TextView categoryNameView;
        TextView rfqNumView;
        TextView quotationNumView;
    }
}
