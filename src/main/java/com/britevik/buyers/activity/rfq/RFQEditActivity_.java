/*
 * Subclass of the RFQ edit screen that fills the inherited view fields once a content view is set.
 * onCreate makes this instance's notifier current while the superclass runs, which lets the static
 * listener registration attach to it, and then restores the previous notifier. Every
 * setContentView overload inflates through the superclass and then notifies, which calls
 * onViewChanged. Besides the thirty widgets also bound on the add screen, it binds two requirement
 * text labels and five supplier-profile fields: certification, business type, export markets,
 * employee count and location. It then calls initViews.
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

public final class RFQEditActivity_
    extends RFQEditBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance and current only during onCreate; setContentView reports to it
     * directly.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the earlier current notifier, so it is kept here for the
        // restore. The order matters: registration must happen while this notifier is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        // The views are bound only if a setContentView overload runs during or after this call.
        super.onCreate(savedInstanceState);
        // Restoring the old notifier stops objects created later from registering with this
        // activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying after super.setContentView ensures the lookups search the inflated layout and
        // not an empty window.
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
        // An id that is absent from the layout leaves its field null, and a mismatched widget
        // class makes the cast throw ClassCastException.
        rootLayout = ((RelativeLayout) hasViews.findViewById(R.id.mic_rfq_layout));
        galleryLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_gallery_LinearLayout));
        titleRightButton3 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button3));
        productNameView = ((EditText) hasViews.findViewById(R.id.mic_rfq_edit_productName));
        piecesView = ((EditText) hasViews.findViewById(R.id.mic_rfq_pieces));
        paymentTermsView = ((EditText) hasViews.findViewById(R.id.mic_rfq_paymentTerms));
        titleNameView = ((TextView) hasViews.findViewById(R.id.common_title_name));
        captureLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_capture_layout));
        optionalLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_optional_layout));
        moreLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_more_layout));
        targetPriceView = ((EditText) hasViews.findViewById(R.id.mic_rfq_edit_targetPrice));
        tradingLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_trading_layout));
        titleRightButton2 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button2));
        fobView = ((TextView) hasViews.findViewById(R.id.mic_rfq_fob));
        requirementsForTradingLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_requirementsForTrading_layout));
        cameraLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_camera_LinearLayout));
        categoryView = ((TextView) hasViews.findViewById(R.id.mic_rfq_category));
        titleRightButton1 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button1));
        descriptionView = ((ScrollEditText) hasViews.findViewById(R.id.mic_rfq_edit_description));
        expiredDateView = ((TextView) hasViews.findViewById(R.id.mic_rfq_expiredDate));
        titleBackButton = ((ImageView) hasViews.findViewById(R.id.common_title_back_button));
        shipmentTermsView = ((TextView) hasViews.findViewById(R.id.mic_rfq_shipmentTerms));
        termsDetailedLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_termsDetailed_layout));
        // Kept as a plain View with no cast, so any widget class is accepted for this id.
        optionalTopLayout = (hasViews.findViewById(R.id.mic_rfq_optional_top_layout));
        purchaseQuantityView = ((EditText) hasViews.findViewById(R.id.mic_rfq_purchaseQuantity));
        destinationPortView = ((EditText) hasViews.findViewById(R.id.mic_rfq_edit_destinationPort));
        requirementsToSupplierLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_requirementsToSupplier_layout));
        scrollView = ((ScrollView) hasViews.findViewById(R.id.mic_rfq_scrollView));
        usdView = ((EditText) hasViews.findViewById(R.id.mic_rfq_usd));
        supplierLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_supplier_layout));
        // From here on are the fields the add screen does not bind: the two requirement labels,
        // and editable or display views for the supplier's certification, business type, export
        // markets, employee count and location.
        requirementsForTradingText = ((TextView) hasViews.findViewById(R.id.mic_rfq_requirementsForTrading_text));
        requirementsToSupplierText = ((TextView) hasViews.findViewById(R.id.mic_rfq_requirementsToSupplier_text));
        companyCertificationView = ((EditText) hasViews.findViewById(R.id.mic_rfq_edit_companyCertification));
        businessTypeView = ((TextView) hasViews.findViewById(R.id.mic_rfq_businessType));
        exportMarketsView = ((TextView) hasViews.findViewById(R.id.mic_rfq_exportMarkets));
        employeesCountView = ((TextView) hasViews.findViewById(R.id.mic_rfq_numbersOfEmployees));
        locationView = ((TextView) hasViews.findViewById(R.id.mic_rfq_location));
        // Runs after all thirty-seven assignments, and again on each later setContentView call.
        initViews();
    }

}
