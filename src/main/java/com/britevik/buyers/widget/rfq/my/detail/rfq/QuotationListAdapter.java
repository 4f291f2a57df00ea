/*
 * Backs the list of quotations for one RFQ. Each row shows the quoting company, a new badge for
 * quotations the buyer has not read, and the quote time. From the first quoted item only, it also
 * shows the product name, FOB price, MOQ and image. Rows are recycled through a ViewHolder kept in
 * the view's tag, so each field is set or hidden on every bind. Each row's contact button opens a
 * mail reply that reads this adapter's context and productName.
 */
package com.britevik.buyers.widget.rfq.my.detail.rfq;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevik.buyers.widget.rfq.R;
import com.britevik.buyers.widget.rfq.module.http.quotation.QuotationDetailContent;
import com.britevik.buyers.widget.rfq.module.http.quotation.QuotationDetailItem;
import com.britevik.buyers.widget.rfq.module.http.quotation.QuotationPrice;
import com.britevik.common.log.StringUtils2;
import com.britevik.widget.common.util.CommonUtils;
import com.britevik.widget.common.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的报价单 列表 adapter
 */
public class QuotationListAdapter extends BaseAdapter {
    /**
     * Used for inflation, strings and image loading; MailSendClickListener casts it to Activity.
     */
    Context context;

    /**
     * Overwritten by getView with the first item's product name of each row it binds, and left
     * unchanged for rows without items.
     */
    String productName = "";
    private List<QuotationDetailContent> contents;

    public QuotationListAdapter(Context context) {
        this.context = context;
        contents = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public QuotationDetailContent getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as IDs, so IDs shift when the contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout params of the XML root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.widget_rfq_quotation_item, null);
            holder = new ViewHolder();
            holder.productImage = convertView.findViewById(R.id.listitem_rfq_quotation_productImageView);
            holder.companyName = convertView.findViewById(R.id.listitem_rfq_quotation_companyNameTextView);
            holder.productName = convertView.findViewById(R.id.listitem_rfq_quotation_product_nameTextView);
            holder.fobPrice = convertView.findViewById(R.id.tv_fob_price);
            holder.newBadge = convertView.findViewById(R.id.listitem_rfq_quotation_newTextview);
            holder.infoLayout = convertView.findViewById(R.id.ll_quotation_info);
            holder.moq = convertView.findViewById(R.id.tv_moq);
            holder.quoteTime = convertView.findViewById(R.id.tv_quote_time);
            holder.contactSupplier = convertView.findViewById(R.id.tv_contact_supplier);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        QuotationDetailContent item = getItem(position);
        holder.companyName.setText(item.quoteCompanyName);
        if (!item.buyerRead) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newBadge.setVisibility(View.GONE);
        }
        if (CommonUtils.INSTANCE.isListNotEmpty(item.items)) {
            QuotationDetailItem firstItem = item.items.get(0);
            // Normalised to an empty string when null or empty, since the field is also read as
            // the mail subject.
            productName = firstItem.productName;
            if (TextUtils.isEmpty(productName)) {
                productName = "";
            }
            holder.productName.setText(productName);
            bindFobPrice(item, holder);
            // MOQ shows only when both amount and unit are present; for example, "500" and
            // "Pieces" fill the format string.
            if (!TextUtils.isEmpty(firstItem.minOrder) && !TextUtils.isEmpty(firstItem.minOrderType)) {
                holder.moq.setText(context.getString(R.string.widget_rfq_sourcing_request_detail_moq_content, firstItem.minOrder, firstItem.minOrderType));
                holder.moq.setVisibility(View.VISIBLE);
            } else {
                holder.moq.setVisibility(View.GONE);
            }

            // Hiding the image when there is no picture keeps a recycled row from showing the
            // previous one.
            if (StringUtils2.isEmpty(firstItem.firstFilePic)) {
                holder.productImage.setVisibility(View.GONE);
            } else {
                holder.productImage.setVisibility(View.VISIBLE);
                ImageLoaderUtil.INSTANCE.displaySafeImage(context, firstItem.firstFilePic, holder.productImage);
            }

        } else {
            // A row without items hides the image, price and MOQ and clears the name so that a
            // recycled row does not show the previous item's.
            holder.productImage.setVisibility(View.GONE);
            holder.productName.setText("");
            holder.fobPrice.setVisibility(View.GONE);
            holder.moq.setVisibility(View.GONE);
        }
        // The label is followed by the date formatted from quoteTimeLong; without a value, the
        // line is hidden.
        if (!TextUtils.isEmpty(item.quoteTimeLong)) {
            holder.quoteTime.setText(context.getResources().getString(R.string.widget_rfq_sourcing_request_detail_quote_time) + " " + CommonUtils.INSTANCE.formatDate(item.quoteTimeLong));
            holder.quoteTime.setVisibility(View.VISIBLE);
        } else {
            holder.quoteTime.setVisibility(View.GONE);
        }
        //带数据的回复
        holder.contactSupplier.setOnClickListener(new MailSendClickListener(this, item));

        return convertView;
    }

    public void replaceContents(List<QuotationDetailContent> contents) {
        // Clears and refills the adapter's own list, so later changes to the caller's list do not
        // reach it. Neither setter calls notifyDataSetChanged, so the caller must.
        this.contents.clear();
        this.contents.addAll(contents);
    }

    public void setContents(List<QuotationDetailContent> contents) {
        // Keeps the caller's list itself, so a later replaceContents would clear and refill that
        // same list.
        this.contents = contents;
    }

    /**
     * Caches a row's views so recycled rows skip findViewById.
     */
    static class ViewHolder {
        ImageView productImage;
        TextView companyName;
        TextView productName;
        TextView fobPrice;
        LinearLayout infoLayout;
        TextView newBadge;
        TextView moq;
        TextView quoteTime;
        TextView contactSupplier;
    }

    /**
     * The label joins the tip string, the first price and the item's unitPriceType with spaces.
     * The early return leaves visibility untouched, but getView only calls this with a non-empty
     * item list.
     */
    private void bindFobPrice(QuotationDetailContent content, ViewHolder holder) {
        ArrayList<QuotationDetailItem> items = content.items;
        if (items == null || items.isEmpty()) {
            return;
        }
        QuotationDetailItem item = content.items.get(0);

        if (item != null && item.quotationPrice != null && !item.quotationPrice.isEmpty()) {
            QuotationPrice price = item.quotationPrice.get(0);
            holder.fobPrice.setText(context.getResources().getString(R.string.widget_rfq_fob_price_tip) + " " + price.price + " " + item.unitPriceType);
            holder.fobPrice.setVisibility(View.VISIBLE);
        } else {
            holder.fobPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<QuotationDetailContent> getContents() {
        return contents;
    }
}
