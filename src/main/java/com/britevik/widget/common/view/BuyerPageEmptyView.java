/*
 * Renders one of a fixed set of empty-page states in an inflated layout that holds a status image,
 * two tip lines, a search result line, a search tip, a primary button and a custom button. setMode
 * is the main entry point: it records the Status, resets shared attributes and then sets the
 * image, texts and visibilities for that state. setErrorTip is a shortcut for a retry screen with
 * caller text, and setAdapter hands the views to a caller-supplied ContentBinder instead. onClick
 * later reads the stored Status to decide which listener a primary-button tap reaches. Both
 * constructors end in the NetworkError state.
 */
package com.britevik.widget.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.widget.common.R;
import com.britevik.widget.common.util.CommonUtils;
import com.britevik.widget.common.util.LanguageUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Layout showing an empty-page state with an image, tip texts and buttons.
 */
public class BuyerPageEmptyView extends RelativeLayout implements View.OnClickListener {

    /**
     * Notified when the primary or custom button is tapped; one interface serves both the general
     * listener and the post-sourcing listener.
     */
    public interface OnButtonClickListener {

        void onButtonClick();
    }

    /**
     * Fills the content when setAdapter is used instead of setMode; it receives this view, the
     * status image, both tip lines and the custom button after setAdapter has set their
     * visibility, so it may still override any of them.
     */
    public interface ContentBinder {

        void bind(View target, ImageView ivStatus, TextView tvTip1, TextView tvTip2, TextView tvCustom);
    }

    /**
     * States accepted by setMode; each value has exactly one branch there, which picks the image,
     * the texts and which controls are visible.
     */
    public enum Status {

        NoInternet,
        NoInternetNoButton,
        NoResult,
        FavouriteNoResult,
        InquiriesNoResult,
        ShowroomNoResult,
        NetworkError,
        SearchNoResult,
        RFQListNoResult,
        RFQProcessingListEmpty,
        RFQCategoryNoResult,
        NoQuotation,
        NoQuotationAndExpired,
        NoQuotationAndClosed,
        NoNotificationYet,
        CompanySearchNoResult,
        YouMayLikeNoResult,
        VideosNoCategory,
        VideosNoResult,
        ProductHistoryNoResult
    }

    private ImageView statusImage;

    private TextView tip1Text;

    /**
     * Holds the no-result message; only the SearchNoResult state makes it visible.
     */
    private TextView searchText;

    private TextView tip2Text;

    /**
     * Its text comes from the layout, since no code here sets it; it is visible only in
     * SearchNoResult when LanguageUtil.isGbr() returns true.
     */
    private TextView searchTipText;

    /**
     * Retry or action button driven by setMode; getTvButton exposes it to callers.
     */
    private TextView primaryButton;

    /**
     * Shown by setAdapter and by the two Videos states, which also restyle it; its clicks reach
     * onClick just like the primary button's.
     */
    private TextView customButton;

    /**
     * Last state set by setMode or setErrorTip; setAdapter leaves it unchanged. onClick reads it
     * to route primary-button taps.
     */
    private Status status;

    private String searchName;

    /**
     * General tap target for both buttons; null is allowed and checked in onClick.
     */
    private OnButtonClickListener buttonListener;

    /**
     * Set through setPostSourcingListener; while it is null, SearchNoResult taps on the primary
     * button fall back to buttonListener.
     */
    private OnButtonClickListener postSourcingListener;

    /**
     * Both constructors run initView, so a view built either way starts inflated, wired to its
     * listeners and in the NetworkError state.
     */
    public BuyerPageEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public BuyerPageEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflates the layout with this view as parent, then caches the children. setMode dereferences
     * these references, so it must run after the lookups; an id missing from the layout leaves a
     * null there and fails inside setMode.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.empty_page_layout, this);
        statusImage = (ImageView) findViewById(R.id.empty_pate_imageImageView);
        tip1Text = (TextView) findViewById(R.id.empty_pate_tip1TextView);
        tip2Text = (TextView) findViewById(R.id.empty_pate_tip2TextView);
        searchText = (TextView) findViewById(R.id.empty_pate_search_TextView);
        searchTipText = (TextView) findViewById(R.id.empty_pate_search_tip_TextView);
        primaryButton = (TextView) findViewById(R.id.empty_pate_button);
        customButton = (TextView) findViewById(R.id.custom_button);
        // Default state: the error image, the request_data_exception text and a retry button,
        // until a caller picks another state.
        setMode(Status.NetworkError);
        // This view is the single listener for both buttons; onClick tells them apart by view id.
        primaryButton.setOnClickListener(this);
        customButton.setOnClickListener(this);
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Callers that restyle this button should do so after setMode, which resets its background on
     * every call.
     */
    public TextView getTvButton() {
        return primaryButton;
    }

    /**
     * Both buttons report to the same listener, so a caller cannot tell which one was tapped. The
     * exception is the post button of SearchNoResult, which reports to the post-sourcing listener
     * when one is set. With no listener set, a tap is only tracked.
     */
    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The analytics hook runs before the listener dispatch and trackViewOnClick runs after it,
        // so an exception thrown by a listener skips the second call.
        VdsAgent.onClick(this, view);
        int id = view.getId();
        if (id == R.id.empty_pate_button && status == Status.SearchNoResult && postSourcingListener != null) {
            postSourcingListener.onButtonClick();
        } else if (id == R.id.empty_pate_button || id == R.id.custom_button) {
            if (buttonListener != null) {
                buttonListener.onButtonClick();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Switches to caller-bound content: hides the search tip and primary button, shows the image,
     * both tips and the custom button, then calls the binder. It neither changes status nor
     * touches searchText, so after SearchNoResult the search result line stays visible and
     * getStatus still reports the old state; custom-button taps go to buttonListener.
     */
    public void setAdapter(ContentBinder adapter) {
        searchTipText.setVisibility(GONE);
        primaryButton.setVisibility(GONE);
        statusImage.setVisibility(VISIBLE);
        tip1Text.setVisibility(VISIBLE);
        tip2Text.setVisibility(VISIBLE);
        customButton.setVisibility(VISIBLE);
        // A null adapter throws here, after the visibility changes above have already been
        // applied.
        adapter.bind(this, statusImage, tip1Text, tip2Text, customButton);
    }

    public void setButtonOnClickListener(OnButtonClickListener listener) {
        buttonListener = listener;
    }

    /**
     * Retry screen with caller text. It mirrors the NetworkError branch of setMode but skips the
     * rest of its reset, so tip1's typeface, line limit and width and the primary button's
     * background keep whatever the previous state set, for example 3 lines and 220 dp after
     * VideosNoCategory.
     */
    public void setErrorTip(String tip) {
        customButton.setVisibility(GONE);
        searchText.setVisibility(GONE);
        searchTipText.setVisibility(GONE);
        // Recorded so that getStatus and onClick see the same state as after
        // setMode(Status.NetworkError).
        status = Status.NetworkError;
        statusImage.setImageResource(R.drawable.ic_empty_page_erric);
        tip1Text.setText(tip);
        tip2Text.setVisibility(GONE);
        primaryButton.setText(R.string.retry);
        tip1Text.setVisibility(VISIBLE);
        primaryButton.setVisibility(VISIBLE);
    }

    /**
     * Resets the shared attributes first: button background, hidden search text, search tip and
     * custom button, normal typeface, one line and no width limit for tip1. A previous state such
     * as VideosNoCategory would otherwise carry over.
     */
    public void setMode(Status status) {

        // Stored before any view work; a null status is stored too, and the switch below then
        // throws a NullPointerException after the reset has run.
        this.status = status;

        primaryButton.setBackgroundResource(R.drawable.btn_postsourcing_now_search);
        searchText.setVisibility(GONE);
        searchTipText.setVisibility(GONE);
        customButton.setVisibility(GONE);
        tip1Text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tip1Text.setMaxLines(1);
        tip1Text.setMaxWidth(Integer.MAX_VALUE);

        // No default branch is needed because every Status value has a case. Each case sets the
        // visibility of tip1, tip2 and the primary button explicitly, since the previous state may
        // have left any of them visible or hidden.
        switch (status) {
            case NoInternet:
                statusImage.setImageResource(R.drawable.ic_empty_page_no_internet);
                tip1Text.setText(R.string.empty_page_nointernet_tip1);
                tip2Text.setText(R.string.empty_page_nointernet_tip2);
                primaryButton.setText(R.string.empty_page_nointernet_button);
                tip1Text.setVisibility(VISIBLE);
                tip2Text.setVisibility(VISIBLE);
                primaryButton.setVisibility(VISIBLE);
                break;
            // Same image and texts as NoInternet, with the primary button hidden. Cases that hide
            // the button do not set its text, so the old label remains but is not shown.
            case NoInternetNoButton:
                statusImage.setImageResource(R.drawable.ic_empty_page_no_internet);
                tip1Text.setText(R.string.empty_page_nointernet_tip1);
                tip2Text.setText(R.string.empty_page_nointernet_tip2);
                tip1Text.setVisibility(VISIBLE);
                tip2Text.setVisibility(VISIBLE);
                primaryButton.setVisibility(GONE);
                break;
            // Uses the no-internet image with its own tip strings and no button.
            case NoResult:
                statusImage.setImageResource(R.drawable.ic_empty_page_no_internet);
                tip1Text.setText(R.string.applyendedtip1);
                tip2Text.setText(R.string.applyendedtip2);
                tip1Text.setVisibility(VISIBLE);
                tip2Text.setVisibility(VISIBLE);
                primaryButton.setVisibility(GONE);
                break;
            // Produces the same screen as setErrorTip, but with the request_data_exception string
            // as tip1.
            case NetworkError:
                statusImage.setImageResource(R.drawable.ic_empty_page_erric);
                tip1Text.setText(R.string.request_data_exception);
                tip2Text.setVisibility(GONE);
                primaryButton.setText(R.string.retry);
                tip1Text.setVisibility(VISIBLE);
                primaryButton.setVisibility(VISIBLE);
                break;
            // Unlike RFQProcessingListEmpty, this state uses the button2 string and hides tip2.
            case RFQListNoResult:
                statusImage.setImageResource(R.drawable.ic_empty_page_post);
                tip1Text.setText(R.string.empty_page_rfq_list_no_record_tip1);
                primaryButton.setText(R.string.empty_page_rfq_list_no_record_button2);
                tip1Text.setVisibility(VISIBLE);
                tip2Text.setVisibility(GONE);
                primaryButton.setVisibility(VISIBLE);
                break;
            case RFQProcessingListEmpty:
                statusImage.setImageResource(R.drawable.ic_empty_page_noresult);
                tip1Text.setText(R.string.empty_page_rfq_processing_list_no_record_tip1);
                tip2Text.setText(R.string.empty_page_rfq_processing_list_no_record_tip2);
                primaryButton.setText(R.string.empty_page_rfq_list_no_record_button);
                tip1Text.setVisibility(VISIBLE);
                tip2Text.setVisibility(VISIBLE);
                primaryButton.setVisibility(VISIBLE);
                break;
            case RFQCategoryNoResult:
                statusImage.setImageResource(R.drawable.ic_empty_page_noresult);
                tip1Text.setText(R.string.empty_page_rfq_category_no_record);
                tip1Text.setVisibility(VISIBLE);
                tip2Text.setVisibility(GONE);
                primaryButton.setVisibility(GONE);
                break;
            case NoQuotation:
                statusImage.setImageResource(R.drawable.ic_empty_page_noresult);
                tip1Text.setText(R.string.empty_page_no_quotation_tip1);
                tip2Text.setText(R.string.empty_page_no_quotation_tip2);
                tip1Text.setVisibility(VISIBLE);
                tip2Text.setVisibility(VISIBLE);
                primaryButton.setVisibility(GONE);
                break;
            // NoQuotationAndExpired and NoQuotationAndClosed share every text and the button
            // label; only the status image differs.
            case NoQuotationAndExpired:
                statusImage.setImageResource(R.drawable.ic_empty_page_no_internet);
                tip1Text.setText(R.string.empty_page_no_quotation_tip1);
                tip2Text.setText(R.string.empty_page_no_quotation_expired_tip2);
                primaryButton.setText(R.string.empty_page_no_quotation_expired_button);
                tip1Text.setVisibility(VISIBLE);
                tip2Text.setVisibility(VISIBLE);
                primaryButton.setVisibility(VISIBLE);
                break;
            case NoQuotationAndClosed:
                statusImage.setImageResource(R.drawable.ic_empty_page_noresult);
                tip1Text.setText(R.string.empty_page_no_quotation_tip1);
                tip2Text.setText(R.string.empty_page_no_quotation_expired_tip2);
                primaryButton.setText(R.string.empty_page_no_quotation_expired_button);
                tip1Text.setVisibility(VISIBLE);
                tip2Text.setVisibility(VISIBLE);
                primaryButton.setVisibility(VISIBLE);
                break;
            // The result message goes to searchText rather than tip1, and both tip lines are
            // hidden.
            case SearchNoResult:
                statusImage.setImageResource(R.drawable.ic_empty_page_noresult);
                searchText.setText(getResources().getString(R.string.noresult));
                primaryButton.setText(R.string.mic_postRFQ);
                searchText.setVisibility(VISIBLE);
                tip1Text.setVisibility(GONE);
                tip2Text.setVisibility(GONE);
                // The search tip and post button appear only when LanguageUtil.isGbr() returns
                // true. Otherwise the primary button is hidden, so onClick's post-sourcing path
                // cannot be reached in this state even though the button label was set.
                if (LanguageUtil.isGbr()) {
                    searchTipText.setVisibility(VISIBLE);
                    primaryButton.setVisibility(VISIBLE);
                } else {
                    searchTipText.setVisibility(GONE);
                    primaryButton.setVisibility(GONE);
                }
                break;
            case NoNotificationYet:
                statusImage.setImageResource(R.drawable.ic_empty_page_noresult);
                tip1Text.setText(R.string.no_message_yet);
                tip1Text.setVisibility(VISIBLE);
                tip2Text.setVisibility(GONE);
                primaryButton.setVisibility(GONE);
                break;
            case FavouriteNoResult:
                statusImage.setImageResource(R.drawable.ic_empty_page_no_internet);
                tip1Text.setText(R.string.empty_page_no_favourite_tip);
                tip1Text.setVisibility(VISIBLE);
                tip2Text.setVisibility(GONE);
                primaryButton.setVisibility(GONE);
                break;
            case InquiriesNoResult:
                statusImage.setImageResource(R.drawable.ic_empty_page_no_internet);
                tip1Text.setText(R.string.empty_page_no_inquiries_tip1);
                tip2Text.setText(R.string.empty_page_no_inquiries_tip2);
                tip1Text.setVisibility(VISIBLE);
                tip2Text.setVisibility(VISIBLE);
                primaryButton.setVisibility(GONE);
                break;
            case ShowroomNoResult:
                statusImage.setImageResource(R.drawable.ic_empty_page_no_internet);
                tip1Text.setText(R.string.empty_page_no_showroom_tip1);
                tip2Text.setText(R.string.empty_page_no_showroom_tip2);
                tip1Text.setVisibility(VISIBLE);
                tip2Text.setVisibility(VISIBLE);
                primaryButton.setVisibility(GONE);
                break;
            // CompanySearchNoResult and YouMayLikeNoResult render identically: the noresult string
            // in tip1 and no button.
            case CompanySearchNoResult:
                statusImage.setImageResource(R.drawable.ic_empty_page_noresult);
                tip1Text.setText(R.string.noresult);
                tip1Text.setVisibility(VISIBLE);
                tip2Text.setVisibility(GONE);
                primaryButton.setVisibility(GONE);
                break;
            case YouMayLikeNoResult:
                statusImage.setImageResource(R.drawable.ic_empty_page_noresult);
                tip1Text.setText(R.string.noresult);
                tip1Text.setVisibility(VISIBLE);
                tip2Text.setVisibility(GONE);
                primaryButton.setVisibility(GONE);
                break;
            // The two Videos states are the only ones that show customButton. Their background,
            // padding and white text color persist after later setMode calls, because the reset
            // only hides customButton, and a later setAdapter shows it with this styling.
            case VideosNoCategory:
                statusImage.setImageResource(R.drawable.ic_unfollow_logo);
                tip1Text.setMaxLines(3);
                // Overrides the reset's single line and unbounded width for tip1: up to 3 lines
                // within 220 dp, converted to pixels by dpToPx.
                tip1Text.setMaxWidth(dpToPx(220));
                tip1Text.setText(R.string.no_following_category);
                customButton.setText(R.string.choose_categories);
                customButton.setBackgroundResource(R.drawable.bg_hot_cat_done);
                customButton.setPadding(dpToPx(15),dpToPx(8),dpToPx(15),dpToPx(8));
                customButton.setTextColor(getContext().getResources().getColor(R.color.white));
                tip1Text.setVisibility(VISIBLE);
                tip2Text.setVisibility(GONE);
                customButton.setVisibility(VISIBLE);
                primaryButton.setVisibility(GONE);
                break;
            // Differs from VideosNoCategory only in its tip string and in larger padding, 29 by 11
            // dp instead of 15 by 8.
            case VideosNoResult:
                statusImage.setImageResource(R.drawable.ic_unfollow_logo);
                tip1Text.setMaxLines(3);
                tip1Text.setMaxWidth(dpToPx(220));
                tip1Text.setText(R.string.load_more_for_choose);
                customButton.setText(R.string.choose_categories);
                customButton.setBackgroundResource(R.drawable.bg_hot_cat_done);
                customButton.setPadding(dpToPx(29),dpToPx(11),dpToPx(29),dpToPx(11));
                customButton.setTextColor(getContext().getResources().getColor(R.color.white));
                tip1Text.setVisibility(VISIBLE);
                tip2Text.setVisibility(GONE);
                customButton.setVisibility(VISIBLE);
                primaryButton.setVisibility(GONE);
                break;
            // Reuses the RFQ category string, shown with the post image.
            case ProductHistoryNoResult:
                statusImage.setImageResource(R.drawable.ic_empty_page_post);
                tip1Text.setText(R.string.empty_page_rfq_category_no_record);
                tip1Text.setVisibility(VISIBLE);
                tip2Text.setVisibility(GONE);
                primaryButton.setVisibility(GONE);
                break;
        }
    }

    public void setPostSourcingListener(OnButtonClickListener listener) {
        postSourcingListener = listener;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    /**
     * Replaces only tip1's text; visibility and the stored status are unchanged, and a later
     * setMode call that sets tip1 text replaces it.
     */
    public void setTvTip1Text(String text) {
        tip1Text.setText(text);
    }

    /**
     * Converts density-independent pixels to pixels through CommonUtils with this view's context;
     * setMode uses it for the Videos states.
     */
    public int dpToPx(float dp) {
        return CommonUtils.INSTANCE.dpToPx(getContext(), dp);
    }

}
