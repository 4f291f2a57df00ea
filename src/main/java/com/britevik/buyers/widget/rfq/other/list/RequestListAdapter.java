/*
 * Binds buyer requests to list rows showing subject, purchase quantity, quote count, country with
 * flag, and an optional picture. Rows live in one list: replaceItems clears and refills it, and
 * addItems extends it. After either call, each row's country code is matched against the local
 * country table to attach a flag drawable, which getView then displays.
 */
package com.britevik.buyers.widget.rfq.other.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevik.buyers.widget.rfq.R;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQBuyerRequest;
import com.britevik.common.log.StringUtils2;
import com.britevik.components.db.CountryDBManager;
import com.britevik.components.module.db.Country;
import com.britevik.widget.common.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class RequestListAdapter extends BaseAdapter {

    static class ViewHolder {
        TextView subjectView;
        TextView purchaseView;
        TextView receiveView;
        TextView countryView;
        ImageView flagView;
        ImageView picView;
    }

    private Context context;
    /**
     * Scratch fields that every getView call reuses; they have meaning only within one call.
     */
    private ViewHolder holder;
    private RFQBuyerRequest item;
    private List<RFQBuyerRequest> requests;

    public RequestListAdapter(Context context) {
        this.context = context;
        requests = new ArrayList<RFQBuyerRequest>();
    }

    public void addItems(List<RFQBuyerRequest> list) {
        requests.addAll(list);
        // Flags are resolved again for every row held, not only for the rows just added.
        resolveCountryFlags();
    }

    public void replaceItems(List<RFQBuyerRequest> list) {
        requests.clear();
        requests.addAll(list);
        resolveCountryFlags();
    }

    @Override
    public int getCount() {
        return requests.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Row views are recycled. A view is inflated, and its children cached in a ViewHolder
            // tag, only when no convertView is passed in.
            convertView = LayoutInflater.from(context).inflate(R.layout.widget_rfq_listitem_buyerrequest, parent, false);
            holder = new ViewHolder();
            holder.subjectView = (TextView) convertView.findViewById(R.id.listitem_rfq_buyerrequest_subjectTextView);
            holder.purchaseView = (TextView) convertView.findViewById(R.id.listitem_rfq_buyerrequest_purchaseTextView);
            holder.receiveView = (TextView) convertView.findViewById(R.id.listitem_rfq_buyerrequest_receiveTextView);
            holder.countryView = (TextView) convertView.findViewById(R.id.listitem_rfq_buyerrequest_contryTextView);
            holder.flagView = (ImageView) convertView.findViewById(R.id.listitem_rfq_buyerrequest_countryImageView);
            holder.picView = (ImageView) convertView.findViewById(R.id.listitem_rfq_buyerrequest_picImageView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        item = getItem(position);
        if (item != null) {
            holder.subjectView.setText(item.subject);
            // An empty or "0" quantity shows the contact-buyer text instead. Otherwise quantity
            // and unit are joined by a space, so "500" and "Pieces" become "500 Pieces".
            if (StringUtils2.isEmpty(item.purchaseQuantity) || "0".equals(item.purchaseQuantity)) {
                holder.purchaseView.setText(R.string.widget_rfq_contactbuyer);
            } else {
                holder.purchaseView.setText(item.purchaseQuantity + " " + item.purchaseQuantityType);
            }
            holder.receiveView.setText(item.receivedQuoteNum);
            holder.countryView.setText(item.country);
            // countryFlag is set only by resolveCountryFlags; a row whose code matched no country
            // keeps whatever value the field already held.
            holder.flagView.setImageDrawable(item.countryFlag);
            // Rows with no image URL hide the picture view, so a recycled view does not go on
            // showing an earlier row's picture.
            if (StringUtils2.isEmpty(item.rfqImageUrl)) {
                holder.picView.setVisibility(View.GONE);
            } else {
                holder.picView.setVisibility(View.VISIBLE);
                ImageLoaderUtil.INSTANCE.displayImage(context, item.rfqImageUrl, holder.picView);
            }
        }
        return convertView;
    }

    @Override
    public RFQBuyerRequest getItem(int position) {
        return requests.get(position);
    }

    /**
     * Reads the country list from the database on each call and compares every row with every
     * country; if several countries share a code, the last match wins.
     */
    private void resolveCountryFlags() {
        if (requests == null) {
            return;
        }
        List<Country> countries = CountryDBManager.getCountryList(context);
        for (RFQBuyerRequest r : requests) {
            for (Country c : countries) {
                if (c.getCountryCodeValue().equals(r.countryCode)) {
                    r.countryFlag = c.getFlagDrawable();
                }
            }
        }
    }
}
