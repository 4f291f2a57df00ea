/*
 * Subclass of the RFQ add screen that fills the inherited view fields as soon as a content view is
 * set. onCreate makes this instance's notifier the current one while the superclass runs, so the
 * listener registration attaches to it, and then restores the previous notifier. Each
 * setContentView overload calls the superclass first and then notifies, which runs onViewChanged.
 * onViewChanged looks up each widget by id, casts it into its field and finally calls initViews.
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

public final class RFQAddActivity_
    extends RFQAddBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance has its own notifier, and it is current only during onCreate; setContentView
     * always reports to this one.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, so it can be put back
        // afterwards. The swap has to come before registerViewListener, because the static
        // registration attaches to whichever notifier is current at that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        // The fields are assigned only if a setContentView overload runs during or after this
        // call; until then they hold their defaults.
        super.onCreate(savedInstanceState);
        // Putting the earlier notifier back stops objects created later from registering with this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notification comes after super.setContentView so that the layout is already inflated
        // when onViewChanged searches it.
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
        // An id that is not in the current layout leaves its field null, and a widget of a
        // different class makes the cast throw ClassCastException.
        expiredDateView = ((TextView) hasViews.findViewById(R.id.mic_rfq_expiredDate));
        galleryLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_gallery_LinearLayout));
        captureLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_capture_layout));
        optionalLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_optional_layout));
        titleNameView = ((TextView) hasViews.findViewById(R.id.common_title_name));
        termsDetailedLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_termsDetailed_layout));
        piecesView = ((EditText) hasViews.findViewById(R.id.mic_rfq_pieces));
        productNameView = ((EditText) hasViews.findViewById(R.id.mic_rfq_edit_productName));
        shipmentTermsView = ((TextView) hasViews.findViewById(R.id.mic_rfq_shipmentTerms));
        categoryView = ((TextView) hasViews.findViewById(R.id.mic_rfq_category));
        targetPriceView = ((EditText) hasViews.findViewById(R.id.mic_rfq_edit_targetPrice));
        cameraLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_camera_LinearLayout));
        // This field receives the plain View with no cast, so any widget type fits here.
        optionalTopLayout = (hasViews.findViewById(R.id.mic_rfq_optional_top_layout));
        rootLayout = ((RelativeLayout) hasViews.findViewById(R.id.mic_rfq_layout));
        titleRightButton3 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button3));
        titleBackButton = ((ImageView) hasViews.findViewById(R.id.common_title_back_button));
        usdView = ((EditText) hasViews.findViewById(R.id.mic_rfq_usd));
        fobView = ((TextView) hasViews.findViewById(R.id.mic_rfq_fob));
        titleRightButton2 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button2));
        paymentTermsView = ((EditText) hasViews.findViewById(R.id.mic_rfq_paymentTerms));
        moreLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_more_layout));
        scrollView = ((ScrollView) hasViews.findViewById(R.id.mic_rfq_scrollView));
        destinationPortView = ((EditText) hasViews.findViewById(R.id.mic_rfq_edit_destinationPort));
        supplierLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_supplier_layout));
        descriptionView = ((ScrollEditText) hasViews.findViewById(R.id.mic_rfq_edit_description));
        titleRightButton1 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button1));
        tradingLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_trading_layout));
        requirementsForTradingLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_requirementsForTrading_layout));
        purchaseQuantityView = ((EditText) hasViews.findViewById(R.id.mic_rfq_purchaseQuantity));
        requirementsToSupplierLayout = ((LinearLayout) hasViews.findViewById(R.id.mic_rfq_requirementsToSupplier_layout));
        // initViews runs only after every field above has been assigned, and it runs again each
        // time any setContentView overload is called.
        initViews();
    }

}
