/*
 * Shows the fragment's back-to-top button only while the scroll view is below its top. For
 * example, scrollY 0 hides the button and scrollY 120 shows it.
 */
package com.britevik.buyers.widget.rfq.my.detail.quotation;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

class QuotationScrollListener implements NestedScrollView.OnScrollChangeListener {
    final QuotationDetailFragment fragment;

    QuotationScrollListener(QuotationDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        fragment.backToTopButton.setVisibility(scrollY <= 0 ? View.GONE : View.VISIBLE);
    }
}
