/*
 * Binds the quotation list screen's title bar, header layouts, supplier table, progress bar and
 * pull-to-refresh list into fields of RFQBaseActivity, then hands control to that class's
 * initViews. During onCreate this activity's own OnViewChangedNotifier is made the static current
 * notifier, so the registration in init_ attaches this activity as its listener. The previous
 * notifier is restored once the base onCreate returns. Each setContentView overload fires the
 * notifier, which calls onViewChanged, so the fields are filled only after a layout has been set.
 */
package com.britevik.buyers.activity.rfq;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirator.common.widget.pulltorefresh.PullToRefreshListView;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.view.NormalTableLayout;
import com.britevik.buyers.view.PageStatusView;
import com.britevik.buyers.view.SearchListProgressBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RFQQuotationListActivity_ extends RFQBaseActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that holds the listener registered in init_; every setContentView
     * overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, so it can be put back
        // afterwards. init_ must run after this swap, or its registration would go to that other
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // init_ has already run, so the listener is in place before the base onCreate sets any
        // layout.
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so later registrations made elsewhere do not reach this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires only after the layout is in the window; firing before super would leave
        // findViewById with nothing to search.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id absent from the inflated layout yields a null field rather than an error, because
        // casting null succeeds.
        rightButton3 = (ImageView) hasViews.findViewById(R.id.common_title_right_button3);
        rightButton2 = (ImageView) hasViews.findViewById(R.id.common_title_right_button2);
        rightButton1 = (ImageView) hasViews.findViewById(R.id.common_title_right_button1);
        titleName = (TextView) hasViews.findViewById(R.id.common_title_name);
        backButton = (ImageView) hasViews.findViewById(R.id.common_title_back_button);
        listTitleText = (TextView) hasViews.findViewById(R.id.mic_quotation_list_rfq_title);
        companyLayout = (RelativeLayout) hasViews.findViewById(R.id.quotation_detail_company_layout);
        detailLayout = (RelativeLayout) hasViews.findViewById(R.id.mic_quotation_detail_layout);
        companyNameText = (TextView) hasViews.findViewById(R.id.mic_quotation_detail_company_name);
        pageStatusView = (PageStatusView) hasViews.findViewById(R.id.broadcast_page_status);
        titleLayout = (LinearLayout) hasViews.findViewById(R.id.mic_quotation_list_rfq_title_layout);
        supplierInfoTable = (NormalTableLayout) hasViews.findViewById(R.id.supplier_info_table);
        progressBar = (SearchListProgressBar) hasViews.findViewById(R.id.progressbar_layout);
        listView = (PullToRefreshListView) hasViews.findViewById(R.id.mic_quotation_list_page_list);
        allLayout = (LinearLayout) hasViews.findViewById(R.id.quotation_all_layout);

        // Runs after every field above is assigned, so initViews can use any of these views that
        // exist in the layout.
        initViews();
    }
}
