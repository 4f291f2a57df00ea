/*
 * Prebuilds one QuotationDetailFragment for each item in the quotation and serves those same
 * instances as pager pages. Every page receives the quotation's top-level comId, but only the
 * first page receives its additionalInfo. The other pages get an empty string. Pages are titled
 * "Quotation1", "Quotation2" and so on.
 */
package com.britevik.buyers.widget.rfq.my.detail.quotation;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.britevik.buyers.widget.rfq.module.http.quotation.QuotationDetailContent;
import com.britevik.buyers.widget.rfq.module.http.quotation.QuotationDetailItem;
import com.britevik.widget.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 报价详情展示类别适配器
 */
public class QuotationPagerAdapter extends FragmentPagerAdapter {
    private List<QuotationDetailItem> items;
    private List<QuotationDetailFragment> pageFragments;
    private String additionalInfo;
    private QuotationDetailContent quotation;

    public QuotationPagerAdapter(FragmentManager fragmentManager, QuotationDetailContent quotation) {
        super(fragmentManager);
        this.quotation = quotation;
        this.additionalInfo = quotation.additionalInfo;
        // items always starts as a new empty list here. It holds the quotation's items only when
        // that list is non-empty, so getCount can be 0.
        if (items == null) {
            items = new ArrayList<>();
        }
        if (quotation != null && CommonUtils.INSTANCE.isListNotEmpty(quotation.items)) {
            items.addAll(quotation.items);
        }
        pageFragments = new ArrayList<>();
        createPages();
    }

    private void createPages() {
        // Ensures that additionalInfo is attached to exactly one page, the first.
        boolean first = true;
        for (QuotationDetailItem item : items) {
            String additionalInfo = "";
            if (first) {
                additionalInfo = this.additionalInfo;
                first = false;
            }
            pageFragments.add(QuotationDetailFragment.newInstance(item, additionalInfo, quotation.comId, ""));
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions are zero-based and titles one-based with no space, so position 0 gives
        // "Quotation1".
        return "Quotation" + (position + 1);
    }

    @Override
    public QuotationDetailFragment getItem(int position) {
        // Returns the fragment created in the constructor instead of making a new one on each
        // call.
        return pageFragments.get(position);
    }
}
