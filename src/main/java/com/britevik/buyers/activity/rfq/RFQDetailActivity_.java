package com.britevik.buyers.activity.rfq;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.view.NormalTableLayout;
import com.britevik.buyers.view.PageStatusView;
import com.britevik.buyers.view.SearchListProgressBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of the RFQ detail screen that fills its inherited view fields when a content view is
 * set. As on the add screen, onCreate puts this instance's notifier in place while the superclass
 * runs and then restores the old one. Each setContentView overload notifies after inflating, and
 * onViewChanged binds the title bar, the subject, date and reason texts, three NormalTableLayout
 * tables, a progress bar and a page status view, then calls initViews.
 */
public final class RFQDetailActivity_
    extends RFQDetailBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Current only during onCreate; the listener registered then is the one notified by
     * setContentView.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved before the swap so it can be restored once super.onCreate
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying after the superclass call means the lookups below run against the newly
        // inflated layout.
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleRightButton1 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button1));
        titleNameView = ((TextView) hasViews.findViewById(R.id.common_title_name));
        titleBackButton = ((ImageView) hasViews.findViewById(R.id.common_title_back_button));
        titleRightButton3 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button3));
        titleRightButton2 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button2));
        subjectView = ((TextView) hasViews.findViewById(R.id.tv_rfq_reedit_detail_subject));
        // The reason block is bound as a RelativeLayout container, separate from the reason text
        // view bound further down.
        reeditReasonLayout = ((RelativeLayout) hasViews.findViewById(R.id.reedit_reason));
        shipmentInfoTable = ((NormalTableLayout) hasViews.findViewById(R.id.shipment_info_table));
        // An id that is missing from the layout leaves its field null; a widget of another class
        // makes the cast throw.
        progressBar = ((SearchListProgressBar) hasViews.findViewById(R.id.progressbar_layout));
        expiredDateView = ((TextView) hasViews.findViewById(R.id.tv_rfq_reedit_detail_expiredDate));
        supplierInfoTable = ((NormalTableLayout) hasViews.findViewById(R.id.supplier_info_table));
        reasonView = ((TextView) hasViews.findViewById(R.id.tv_rfq_reedit_detail_reason));
        pageStatusView = ((PageStatusView) hasViews.findViewById(R.id.broadcast_page_status));
        productSourceInfoTable = ((NormalTableLayout) hasViews.findViewById(R.id.productsource_info_table));
        // Called last, so initViews can rely on every field above having been assigned.
        initViews();
    }

}
