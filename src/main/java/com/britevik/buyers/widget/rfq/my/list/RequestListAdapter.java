package com.britevik.buyers.widget.rfq.my.list;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britevik.buyers.widget.rfq.R;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContent;
import com.britevik.common.log.StringUtils2;
import com.britevik.widget.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Buy Request 列表Adapter
 */
public class RequestListAdapter extends BaseAdapter {

    /**
     * The adapter keeps the list it was given rather than a copy, so addItems appends into the
     * caller's list.
     */
    private List<RFQContent> items;
    private Context context;

    public RequestListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    private boolean isCustomized(RFQContent rfqContent) {
        return rfqContent != null && !TextUtils.isEmpty(rfqContent.customType);
    }

    public void setItems(List<RFQContent> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RFQContent getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever rows are replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New row views are inflated once, with the holder stored in the tag; recycled rows reuse
        // their holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.widget_rfq_listitem_all, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RFQContent content = getItem(position);
        viewHolder.titleView.setText(content.subject);
        viewHolder.statusView.setText(getStatusText(content.status));
        if ("Rejected".equals(getStatusText(content.status))) {
            viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
        } else {
            viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.color_888888));
        }
        // Expects addTime to be non-null for every row.
        viewHolder.timeView.setText(context.getResources().getString(R.string.widget_rfq_post_on) + " " + CommonUtils.INSTANCE.formatDate(content.addTime.time));
        // An empty quotation count is shown as a red "0".
        if (StringUtils2.isEmpty(content.quotationsCount)) {
            viewHolder.countView.setText(Html.fromHtml(context.getString(R.string.widget_rfq_numquote, "<font color=#E64545>0</font>")));
        } else {
            viewHolder.countView.setText(Html.fromHtml(context.getString(R.string.widget_rfq_numquote, "<font color=#E64545>" + content.quotationsCount + "</font>")));
        }
        // Hidden for an empty value or exactly "0"; INVISIBLE keeps the badge's space in the row.
        if (StringUtils2.isEmpty(content.unreadCount) || "0".equals(content.unreadCount)) {
            viewHolder.unreadView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.unreadView.setVisibility(View.VISIBLE);
        }

        // A row is marked customized whenever customType is non-empty.
        viewHolder.customizedView.setVisibility(isCustomized(content) ? View.VISIBLE : View.INVISIBLE);

        return convertView;
    }

    /**
     * Exact, case-sensitive matches; any other value, including null, yields an empty label.
     */
    private String getStatusText(String status) {
        if ("pending".equals(status)) {
            return context.getResources().getString(R.string.widget_rfq_status_pending);
        } else if ("reedit".equals(status)) {
            return context.getResources().getString(R.string.widget_rfq_status_reedit);
        } else if ("stopped".equals(status)) {
            return context.getResources().getString(R.string.widget_rfq_status_stopped);
        } else if ("closed".equals(status)) {
            return context.getResources().getString(R.string.widget_rfq_status_closed);
        } else if ("processing".equals(status) || "responding".equals(status) || "no result".equals(status) || "quoted".equals(status)) {
            return context.getResources().getString(R.string.widget_rfq_status_approved);
        }
        return "";
    }

    static class ViewHolder {
        TextView titleView;
        TextView statusView;
        TextView countView;
        TextView timeView;
        TextView unreadView;
        TextView customizedView;

        public ViewHolder(View view) {
            titleView = view.findViewById(R.id.listitem_rfq_all_titleTextView);
            statusView = view.findViewById(R.id.listitem_rfq_all_statusTextview);
            timeView = view.findViewById(R.id.listitem_rfq_all_timeTextView);
            countView = view.findViewById(R.id.listitem_rfq_all_countTextview);
            unreadView = view.findViewById(R.id.listitem_rfq_all_unreadTextview);
            customizedView = view.findViewById(R.id.listitem_rfq_all_customizedTextview);
        }
    }

    public void addItems(List<RFQContent> rfqList) {
        this.items.addAll(rfqList);
    }
}
