/*
 * Subclass of the common RFQ posting screen that fills the inherited view fields when a content
 * view is set. onCreate makes this instance's notifier current while the superclass runs, then
 * restores the previous one. Each setContentView overload inflates through the superclass and then
 * notifies, which calls onViewChanged. onViewChanged binds the same thirty ids as the add screen,
 * including title bar buttons, product, price and quantity inputs, terms views and section
 * layouts, and then calls initViews.
 */
package com.britevik.buyers.activity.rfq;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.view.ScrollEditText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RFQPostBaseActivity_
    extends RFQPostCommonActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance has its own notifier, which is current only during onCreate; setContentView
     * notifies this one directly.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier returned here is the one that was current before the swap; it is put back
        // once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // This must come after the swap, because the static registration attaches the listener to
        // whichever notifier is current.
        registerViewListener(savedInstanceState);
        // The fields are assigned only if a setContentView overload runs during or after this
        // call.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notification follows super.setContentView so that the widgets exist when
        // onViewChanged looks them up.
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
        // For each id, findViewById either returns the widget, which is cast to the field's type,
        // or null when the layout lacks that id. A widget of another class makes the cast throw.
        titleRightButton3 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button3));
        titleBackButton = ((ImageView) hasViews.findViewById(R.id.common_title_back_button));
        titleRightButton1 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button1));
        titleNameView = ((TextView) hasViews.findViewById(R.id.common_title_name));
        titleRightButton2 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button2));
        termsDetailedLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_termsDetailed_layout));
        shipmentTermsView = ((TextView) hasViews.findViewById(R.id.mic_rfq_shipmentTerms));
        scrollView = ((ScrollView) hasViews.findViewById(R.id.mic_rfq_scrollView));
        paymentTermsView = ((EditText) hasViews.findViewById(R.id.mic_rfq_paymentTerms));
        captureLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_capture_layout));
        fobView = ((TextView) hasViews.findViewById(R.id.mic_rfq_fob));
        piecesView = ((EditText) hasViews.findViewById(R.id.mic_rfq_pieces));
        requirementsToSupplierLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_requirementsToSupplier_layout));
        targetPriceView = ((EditText) hasViews.findViewById(R.id.mic_rfq_edit_targetPrice));
        tradingLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_trading_layout));
        optionalLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_optional_layout));
        requirementsForTradingLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_requirementsForTrading_layout));
        galleryLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_gallery_LinearLayout));
        rootLayout = ((RelativeLayout) hasViews.findViewById(R.id.mic_rfq_layout));
        // This field takes the found View as it is, with no cast.
        optionalTopLayout = (hasViews.findViewById(R.id.mic_rfq_optional_top_layout));
        moreLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_more_layout));
        descriptionView = ((ScrollEditText) hasViews.findViewById(R.id.mic_rfq_edit_description));
        productNameView = ((EditText) hasViews.findViewById(R.id.mic_rfq_edit_productName));
        supplierLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_supplier_layout));
        usdView = ((EditText) hasViews.findViewById(R.id.mic_rfq_usd));
        expiredDateView = ((TextView) hasViews.findViewById(R.id.mic_rfq_expiredDate));
        categoryView = ((TextView) hasViews.findViewById(R.id.mic_rfq_category));
        cameraLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_camera_LinearLayout));
        destinationPortView = ((EditText) hasViews.findViewById(R.id.mic_rfq_edit_destinationPort));
        purchaseQuantityView = ((EditText) hasViews.findViewById(R.id.mic_rfq_purchaseQuantity));
        // Called after all thirty fields are assigned, and again on every later setContentView
        // call.
        initViews();
    }

}
