/*
 * Shows one sourcing request, fetched by the id in the launching intent: subject, country and
 * flag, quantity, quote count, description and an auto-turning photo banner. onCreate reads the
 * id, and initViews wires the views and creates the presenter, which loads the detail and reports
 * back through the view interface. The empty view's button retries the same load. The post button
 * opens the post screen, prefilled with this request's subject and description once the detail has
 * arrived. Back presses and clicks are reported to the analytics trackers, and onDestroy clears
 * the presenter.
 */
package com.britevik.buyers.widget.rfq.other.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.widget.rfq.R;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQDetail;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQDetailContent;
import com.britevik.components.db.CountryDBManager;
import com.britevik.router.Router;
import com.britevik.widget.circulatebanner.CirculateBanner;
import com.britevik.widget.circulatebanner.CirculateBanner2;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.util.ImageLoaderUtil;
import com.britevik.widget.common.view.BuyerPageEmptyView;
import com.britevik.widget.common.view.BuyerProgressBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class OtherSourcingRequestDetailActivity extends BaseCompatActivity implements
        SourcingRequestDetailContract.SourcingRequestDetailView, BuyerPageEmptyView.OnButtonClickListener {

    /**
     * Read from the "rfqid" intent extra in onCreate; it is null if the extra is missing and is
     * passed unchanged to every load and retry.
     */
    protected String rfqId;

    protected ImageView backButton;
    protected TextView titleView;
    protected ImageView countryImage;
    protected TextView subjectView;
    protected TextView countryView;
    protected TextView quantityView;
    protected TextView receivedView;
    protected TextView descriptionView;
    protected TextView postView;
    protected BuyerProgressBar progressBar;
    protected BuyerPageEmptyView emptyView;

    protected CirculateBanner banner;

    /**
     * Created in initViews, so onClick, onButtonClick and onDestroy depend on initViews having
     * run.
     */
    private SourcingRequestDetailContract.SourcingRequestDetailPresenter presenter;

    @Override
    public void showError(String errorCode, String errorMessage) {
        emptyView.setVisibility(View.VISIBLE);
        // Only the message is shown; the error code is not used on this screen.
        emptyView.setErrorTip(errorMessage);
    }

    @Override
    public void onButtonClick() {
        // A retry reloads the same id; loadDetail calls showLoading, which hides this empty view
        // again.
        presenter.loadDetail(rfqId);
    }

    protected void initViews() {
        backButton = findViewById(R.id.common_title_back_button);
        titleView = findViewById(R.id.common_title_name);
        countryImage = findViewById(R.id.rfq_buyerrequest_detail_countryImageView);
        subjectView = findViewById(R.id.rfq_buyerrequest_detail_subjectTextView);
        countryView = findViewById(R.id.rfq_buyerrequest_detail_countryTextView);
        quantityView = findViewById(R.id.rfq_buyerrequest_detail_quantityTextView);
        receivedView = findViewById(R.id.rfq_buyerrequest_detail_receivedTextView);
        descriptionView = findViewById(R.id.rfq_buyerrequest_detail_descriptionTextView);
        postView = findViewById(R.id.rfq_buyerrequest_detail_post_TextView);

        progressBar = findViewById(R.id.progressbar_layout);
        emptyView = findViewById(R.id.broadcast_page_status);

        banner = findViewById(R.id.rfq_buyerrequest_detail_imgCirculateBanner);

        backButton.setImageResource(R.drawable.ic_title_back);
        // The activity listens for both back and post clicks; onClick tells them apart by view id.
        backButton.setOnClickListener(this);

        titleView.setText(R.string.widget_rfq_request_detail);

        postView.setOnClickListener(this);

        emptyView.setButtonOnClickListener(this);

        // setContext must come before loadDetail, because the presenter reaches this view only
        // through its context.
        presenter = new SourcingRequestDetailPresenterImpl();
        presenter.setContext(this);

        presenter.loadDetail(rfqId);
    }

    @Override
    public void showLoading() {
        // Hiding the empty view lets a retry clear an earlier error or no-internet state.
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showNoInternet() {
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setMode(BuyerPageEmptyView.Status.NoInternet);
    }

    @Override
    public void onBackPressed() {
        // Uses the same click id as the title back button, so both ways out are counted alike.
        AnalyticsTracker.INSTANCE.trackClick("140021");
        super.onBackPressed();
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The VdsAgent call here and the SensorsDataAutoTrackHelper call at the end wrap the
        // handler so each analytics SDK records every click.
        VdsAgent.onClick(this, view);
        int id = view.getId();
        if (id == R.id.common_title_back_button) {
            AnalyticsTracker.INSTANCE.trackClick("140021");
            finish();
        } else if (id == R.id.rfq_buyerrequest_detail_post_TextView) {
            AnalyticsTracker.INSTANCE.trackClick("140019");
            // The detail is null until a load has succeeded; in that case the post screen opens
            // with no prefilled fields.
            RFQDetail detail = presenter.getDetail();
            if (detail != null && detail.content != null) {
                Router.Companion.getInstance().build("PostSourcingRequestActivity")
                        .withParam("rfqname", detail.content.subject)
                        .withParam("rfqdescription", detail.content.description)
                        .open(this);
            } else {
                Router.Companion.getInstance().build("PostSourcingRequestActivity").open(this);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_rfq_fragment_buyerrequest_detail);

        rfqId = getIntent().getStringExtra("rfqid");

        // initViews also starts the first load, so the id has to be read before it.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the callbacks check hasContext before they touch any view.
        presenter.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.INSTANCE.trackPage("P0034");
    }

    /**
     * Builds one ImageView per banner page and fills it from that page's image string; bindView
     * uses the view stored by makeView, so makeView must run first.
     */
    class BannerImageFactory implements CirculateBanner2.ViewFactory<String> {

        private ImageView imageView;

        @Override
        public View makeView(Context context) {
            imageView = new ImageView(context);
            // FIT_CENTER scales the photo to fit inside the page without cropping, keeping its
            // aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, String data) {
            // The activity, not the context passed in, is given to the image loader.
            ImageLoaderUtil.INSTANCE.displayImage(OtherSourcingRequestDetailActivity.this, data, imageView);
        }
    }

    /**
     * Gives the banner the photo list with a BannerImageCreator factory, centres the indicator and
     * sets the page transformer, then starts auto-turning only when at least one photo exists.
     */
    private void showBanner(RFQDetailContent content) {
        // The banner draws no page indicator of its own.
        CirculateBanner banner = this.banner
                .setPages(new BannerImageCreator(this), content.photoList)
                .setPageIndicatorAlign(CirculateBanner.BannerAlignment.CENTER_HORIZONTAL)
                .setPageTransformer(CirculateBanner.BannerTransformerType.DefaultTransformer);

        List<String> photoList = content.photoList;
        if (photoList != null && photoList.size() > 0) {
            // Pages advance every 3000 ms, that is every three seconds.
            banner.startTurning(3000L);
        }

    }

    @Override
    public void showDetail(RFQDetailContent content) {
        emptyView.setVisibility(View.GONE);

        // A missing or empty photo list hides the banner instead of showing an empty carousel.
        if (content == null || content.photoList == null || content.photoList.isEmpty()) {
            banner.setVisibility(View.GONE);
        } else {
            showBanner(content);
        }

        subjectView.setText(content.subject);
        countryView.setText(content.country);
        // Quantity and unit are joined by one space, so 100 and Pieces display as "100 Pieces".
        quantityView.setText(content.purchaseQuantity + " " + content.purchaseQuantityType);
        receivedView.setText(content.receivedQuoteNum);
        descriptionView.setText(content.description);

        // The flag is looked up by countryCode, not by the displayed country name.
        Drawable drawable = CountryDBManager.getCountryFlag(this, content.countryCode);
        countryImage.setImageDrawable(drawable);
    }

    @Override
    @Nullable
    public Context getContext() {
        // The presenter's getView casts this context back to the view interface, so returning the
        // activity itself is what connects the two.
        return this;
    }
}
