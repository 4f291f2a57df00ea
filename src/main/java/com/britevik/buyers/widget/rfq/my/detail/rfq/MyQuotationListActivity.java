/*
 * Shows one sourcing request's details together with the quotations received for it, acting as the
 * view side of the QuotationDetailContract. onCreate reads the request id or parcelable from the
 * intent, creates RfqDetailPresenter, binds the views and asks the presenter to load the detail.
 * The presenter then calls back the show and hide methods to fill in the summary, the count
 * header, the list and the empty or error page. Clicks toggle between the expanded info block and
 * the list, open edit or post pages through Router, or close the request after a confirmation. The
 * presenter, emptyView, getRfqId and openEditPage are package-private so the two listener classes
 * can use them.
 */
package com.britevik.buyers.widget.rfq.my.detail.rfq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.britevik.buyers.widget.rfq.R;
import com.britevik.buyers.widget.rfq.my.detail.quotation.MySourcingRequestQuotationDetailActivity;
import com.britevik.buyers.widget.rfq.request.RfqRequests;
import com.britevik.buyers.widget.rfq.module.http.quotation.QuotationDetailContent;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQDetailWithQuotationListContent;
import com.britevik.buyers.widget.rfq.module.http.rfq.RfqParcelable;
import com.britevik.buyers.widget.rfq.status.RfqStatusViewHelper;
import com.britevik.common.log.StringUtils2;
import com.britevik.common.log.ToastUtil;
import com.britevik.httpclient.ResponseCallback;
import com.britevik.router.Router;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.util.CommonUtils;
import com.britevik.widget.common.view.BuyerPageEmptyView;
import com.britevik.widget.common.view.BuyerProgressBar;
import com.britevik.widget.common.view.flowlayout.FlowLayout;
import com.britevik.widget.dialog.BaseDialog;
import com.britevik.widget.dialog.LoadingDialog;
import com.britevik.widget.dialog.TwoBtnDialog;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class MyQuotationListActivity extends BaseCompatActivity implements QuotationDetailContract.QuotationDetailView, AdapterView.OnItemClickListener {

    /**
     * Request code for opening an unread quotation's detail; onActivityResult acts only on results
     * that carry this code together with RESULT_OK.
     */
    public static final int REQUEST_CODE = 100;
    /**
     * Package-private so CloseTipConfirmListener and EmptyPageButtonListener can call it; it is
     * created in onCreate before loadDetail starts any callbacks.
     */
    QuotationDetailContract.QuotationDetailPresenter presenter;
    /**
     * Package-private because EmptyPageButtonListener reads its status to decide between retrying
     * and editing.
     */
    BuyerPageEmptyView emptyView;
    private ListView listView;
    private QuotationListAdapter adapter;
    private View listHeaderView;
    private TextView headerTextView;

    private ImageView backButton;
    private BuyerProgressBar progressBar;

    private ImageView expandImageView;
    private LinearLayout titleLayout;
    private LinearLayout infoLayout;
    private TextView subjectView;
    private TextView productNameView;
    private TextView descriptionView;
    private TextView quantityView;
    private TextView expiredDateView;
    private LinearLayout descriptionLayout;
    private LinearLayout quantityLayout;
    private LinearLayout expiredDateRow;
    private TextView shipmentTermsView;
    private TextView targetPriceView;
    private TextView destinationPortView;
    private TableRow shipmentTermsRow;
    private TableRow targetPriceRow;
    private TableRow destinationPortRow;
    private TextView leftButton;
    private TextView rightButton;
    /**
     * Raw id from the "rfqid" extra; getRfqId uses it only when no parcelable was passed.
     */
    private String rfqId;
    /**
     * Optional request summary from the "data" extra; when present, its id wins over rfqId and its
     * customType decides whether the request counts as customized.
     */
    private RfqParcelable rfqParcelable;
    private RecyclerView fileRecyclerView;
    private TextView customizedView;
    private TextView productNameTitleView;
    private TextView descriptionTitleView;
    private TextView quantityTitleView;
    private TextView expiredDateTitleView;
    private TextView suppliersTitleView;
    private TextView termsTitleView;
    private TextView shipmentTermsTitleView;
    private TextView targetPriceTitleView;
    private TextView destinationPortTitleView;
    private TextView paymentTermsTitleView;
    private TextView paymentTermsValueView;
    private TextView rejectReasonView;
    private LinearLayout rejectReasonLayout;
    private TableRow paymentTermsRow;
    private View listDivider;
    private ImageView collapseImageView;
    private LinearLayout listButtonLayout;
    private TextView tipTextView;
    private LinearLayout tipLayout;
    private View requirementsDivider;

    private FlowLayout requirementsFlowLayout;
    /**
     * Close-confirmation dialog; it is built once and then kept for reuse.
     */
    private BaseDialog dialog;

    /**
     * Both branches open the post page in re-edit mode with the presenter's content for the
     * current id. Customized requests go to the customized post page and also carry the target
     * supplier and product ids; isCustomized has already shown that rfqParcelable is non-null.
     */
    final void openEditPage() {
        if (isCustomized(rfqParcelable)) {
            Router.Companion.getInstance().build("PostCustomizedSourcingRequestActivity")
                    .withBoolean("reedit", true)
                    .with("rfqDetail", presenter.toRfqContent(getRfqId()))
                    .withBoolean("customized", true)
                    .with("targetSupplierComId", rfqParcelable.targetSupplierComId)
                    .with("targetProdId", rfqParcelable.targetProdId)
                    .withBoolean("shouldUpdate", true)
                    .navigate(this);
        } else {
            // Plain requests go to the standard post page with an edit title instead of the
            // customized flags.
            Router.Companion.getInstance().build("PostSourcingRequestActivity")
                    .withBoolean("reedit", true)
                    .with("rfqDetail", presenter.toRfqContent(getRfqId()))
                    .with("activitytitle", getResources().getString(R.string.widget_rfq_sourcing_request_detail_edit))
                    .navigate(this);
        }
    }

    private void loadDetail() {
        presenter.loadRfqDetail(getRfqId());
    }

    /**
     * Prefers the id inside the parcelable: an intent with "rfqid" A and a parcelable holding B
     * yields B, while an intent with only "rfqid" A yields A.
     */
    final String getRfqId() {
        return rfqParcelable != null ? rfqParcelable.rfqId : this.rfqId;
    }

    /**
     * Must run before loadDetail, because getRfqId reads the fields set here; a null intent leaves
     * both fields null.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            rfqId = intent.getStringExtra("rfqid");
            rfqParcelable = intent.getParcelableExtra("data");
        }
    }

    /**
     * Looks up each view once and wires listeners. The activity itself handles clicks on the
     * title, back, info and both buttons, and also item clicks on the quotation list.
     */
    private void bindViews() {
        backButton = findViewById(R.id.rfq_quotation_list_backImageView);
        titleLayout = findViewById(R.id.rfq_quotation_list_titleLinearLayout);
        subjectView = findViewById(R.id.rfq_quotation_list_rfq_subject);

        infoLayout = findViewById(R.id.rfq_detail_infoLl);
        productNameView = findViewById(R.id.rfq_detail_product_nameValueTextView);
        descriptionView = findViewById(R.id.rfq_detail_descriptionValueTextView);
        quantityView = findViewById(R.id.rfq_detail_quantityValueTextView);
        expiredDateView = findViewById(R.id.rfq_detail_expired_dateValueTextView);
        descriptionLayout = findViewById(R.id.rfq_detail_description_ll);
        quantityLayout = findViewById(R.id.rfq_detail_quantity_ll);
        expiredDateRow = findViewById(R.id.rfq_detail_expired_date_row);
        shipmentTermsView = findViewById(R.id.rfq_detail_shipment_termsValueTextView);
        targetPriceView = findViewById(R.id.rfq_detail_target_priceValueTextView);
        destinationPortView = findViewById(R.id.rfq_detail_destination_portValueTextView);
        shipmentTermsRow = findViewById(R.id.rfq_detail_shipment_terms_row);
        targetPriceRow = findViewById(R.id.rfq_detail_target_price_row);
        destinationPortRow = findViewById(R.id.rfq_detail_destination_port_row);
        leftButton = findViewById(R.id.rfq_detail_left_btn_TextView);
        expandImageView = findViewById(R.id.rfq_quotation_list_expandImageView);

        progressBar = findViewById(R.id.progressbar_layout);

        emptyView = findViewById(R.id.broadcast_page_status);
        // buttonListener is a field initializer, so it already exists at this point even though it
        // is declared at the bottom of the class.
        emptyView.setButtonOnClickListener(buttonListener);

        listView = findViewById(R.id.rfq_quotation_listView);
        listView.setOnItemClickListener(this);
        // The adapter is attached before any header exists; showQuotationCounts detaches and
        // reattaches it later when it adds the header.
        adapter = new QuotationListAdapter(this);
        listView.setAdapter(adapter);
        customizedView = findViewById(R.id.rfq_quotation_list_rfq_customized);
        tipTextView = findViewById(R.id.rfq_quotation_list_rfq_tipTv);
        fileRecyclerView = findViewById(R.id.rfq_detail_file_rv);
        // Attachments are laid out three per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        fileRecyclerView.setLayoutManager(mLayoutManager);

        requirementsFlowLayout = findViewById(R.id.rfq_detail_requirements_flowLayout);
        rightButton = findViewById(R.id.rfq_detail_right_btn_TextView);
        productNameTitleView = findViewById(R.id.rfq_detail_product_nameTitleTextView);
        descriptionTitleView = findViewById(R.id.rfq_detail_descriptionTitleTextView);
        quantityTitleView = findViewById(R.id.rfq_detail_quantityTitleTextView);
        expiredDateTitleView = findViewById(R.id.rfq_detail_expired_dateTitleTextView);
        suppliersTitleView = findViewById(R.id.rfq_detail_requirements_suppliersTitleTextView);
        termsTitleView = findViewById(R.id.rfq_detail_requirements_termsTitleTextView);
        shipmentTermsTitleView = findViewById(R.id.rfq_detail_shipment_termsTitleTextView);
        targetPriceTitleView = findViewById(R.id.rfq_detail_target_priceTitleTextView);
        destinationPortTitleView = findViewById(R.id.rfq_detail_destination_portTitleTextView);
        paymentTermsTitleView = findViewById(R.id.rfq_detail_payment_termsTitleTextView);
        paymentTermsValueView = findViewById(R.id.rfq_detail_payment_terms_ValueTextView);
        listDivider = findViewById(R.id.rfq_detail_list_divider);
        listDivider.setVisibility(View.VISIBLE);

        collapseImageView = findViewById(R.id.rfq_quotation_list_collapseImageView);
        listButtonLayout = findViewById(R.id.rfq_detail_list_btn);
        paymentTermsRow = findViewById(R.id.rfq_detail_payment_terms_row);

        tipLayout = findViewById(R.id.rfq_quotation_list_rfq_tipLl);
        requirementsDivider = findViewById(R.id.view_divider_requirements);

        rejectReasonView = findViewById(R.id.rfq_detail_reject_reason);
        rejectReasonLayout = findViewById(R.id.rfq_detail_reject_reason_ll);

        titleLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

    }

    /**
     * Reads the flow layout's current visibility, so the result reflects whatever showRfqDetail
     * last left in it.
     */
    private boolean isRequirementsVisible() {
        return requirementsFlowLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * True if at least one of the four term rows is still visible; showRfqDetail hides each row
     * whose value is empty.
     */
    private boolean hasTermsVisible() {
        return shipmentTermsRow.getVisibility() == View.VISIBLE
                || targetPriceRow.getVisibility() == View.VISIBLE
                || destinationPortRow.getVisibility() == View.VISIBLE
                || paymentTermsRow.getVisibility() == View.VISIBLE;
    }

    private void updateCustomizedVisibility() {
        customizedView.setVisibility(isCustomized(rfqParcelable) ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps a single TwoBtnDialog; its confirm button hands off to CloseTipConfirmListener, which
     * asks the presenter to close this request.
     */
    private void showCloseTipDialog() {
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = new TwoBtnDialog(this);
            dialog.setCancelText(getString(R.string.cancel))
                    .setConfirmText(getString(R.string.confirm))
                    .setConfirmListener(new CloseTipConfirmListener(this))
                    .setContentMessage(getString(R.string.widget_rfq_sourcing_request_detail_close_tip));
        }
    }

    /**
     * The expand icon's visibility doubles as the state flag. When the icon is gone, the info
     * block is showing, so this hides the info and shows the list, the buttons and the icon;
     * otherwise it does the reverse. Two calls in a row restore the starting layout.
     */
    private void toggleInfoExpanded() {
        boolean isGone = expandImageView.getVisibility() == View.GONE;
        if (isGone) {
            expandImageView.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);
            listButtonLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
        } else {
            expandImageView.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);
            listButtonLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        }

    }

    /**
     * Must run after the term rows and the requirements layout have been updated, because both
     * checks read their current visibility.
     */
    private void updateDividersAndTerms() {
        if (hasTermsVisible()) {
            termsTitleView.setVisibility(View.VISIBLE);
        } else {
            termsTitleView.setVisibility(View.GONE);
        }
        // 第一条分割线 和 供应商求，及条款求之间显示隐藏控制
        if (!isRequirementsVisible() && !hasTermsVisible()) {
            requirementsDivider.setVisibility(View.GONE);
        } else {
            requirementsDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        LoadingDialog.getInstance().showNotCancelable(this, getString(R.string.mic_loading));
    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    /**
     * Disabled views do not fire their click listeners, so the title and info layouts stop
     * reaching onClick, and the info block can no longer be toggled away.
     */
    @Override
    public void showNoQuotation() {
        infoLayout.setBackgroundColor(getResources().getColor(R.color.white));
        infoLayout.setVisibility(View.VISIBLE);
        infoLayout.setEnabled(false);
        titleLayout.setEnabled(false);
    }

    /**
     * Only the message reaches the user, as a short toast; the title is not used.
     */
    @Override
    public void showActionError(String title, String message) {
        ToastUtil.showShortToast(this, message);
    }

    /**
     * Hides the empty view so that a stale error page does not stay on screen while loading.
     */
    @Override
    public void showProgressDialog() {
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * A list that isListNotEmpty rejects is ignored, which leaves the list and the colors as they
     * were. A non-empty list replaces the adapter contents, reveals the list and both toggle
     * icons, and switches the detail labels and values to the colors used when quotations are
     * present.
     */
    @Override
    public void showQuotations(List<QuotationDetailContent> quotationDetailContentList) {
        if (CommonUtils.INSTANCE.isListNotEmpty(quotationDetailContentList)) {
            emptyView.setVisibility(View.GONE);
            adapter.replaceContents(quotationDetailContentList);
            adapter.notifyDataSetChanged();

            listView.setVisibility(View.VISIBLE);
            expandImageView.setVisibility(View.VISIBLE);
            collapseImageView.setVisibility(View.VISIBLE);
            productNameTitleView.setTextColor(getResources().getColor(R.color.color_d1d1d1));
            productNameView.setTextColor(getResources().getColor(R.color.color_f2f2f2));
            descriptionTitleView.setTextColor(getResources().getColor(R.color.color_d1d1d1));
            quantityTitleView.setTextColor(getResources().getColor(R.color.color_d1d1d1));
            expiredDateTitleView.setTextColor(getResources().getColor(R.color.color_d1d1d1));
            suppliersTitleView.setTextColor(getResources().getColor(R.color.color_f2f2f2));
            termsTitleView.setTextColor(getResources().getColor(R.color.color_f2f2f2));
            shipmentTermsTitleView.setTextColor(getResources().getColor(R.color.color_d1d1d1));
            targetPriceTitleView.setTextColor(getResources().getColor(R.color.color_d1d1d1));
            destinationPortTitleView.setTextColor(getResources().getColor(R.color.color_d1d1d1));
            paymentTermsTitleView.setTextColor(getResources().getColor(R.color.color_d1d1d1));
            paymentTermsValueView.setTextColor(getResources().getColor(R.color.color_f2f2f2));
            descriptionView.setTextColor(getResources().getColor(R.color.color_f2f2f2));
            quantityView.setTextColor(getResources().getColor(R.color.color_f2f2f2));
            expiredDateView.setTextColor(getResources().getColor(R.color.color_f2f2f2));
            shipmentTermsView.setTextColor(getResources().getColor(R.color.color_f2f2f2));
            targetPriceView.setTextColor(getResources().getColor(R.color.color_f2f2f2));
            destinationPortView.setTextColor(getResources().getColor(R.color.color_f2f2f2));
            rejectReasonLayout.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            // The 15dp side and 10dp top padding on the tip is applied only when a reject reason
            // is shown.
            if (rejectReasonLayout.getVisibility() == View.VISIBLE) {
                tipLayout.setPadding(CommonUtils.INSTANCE.dpToPx(getContext(), 15), CommonUtils.INSTANCE.dpToPx(getContext(), 10), CommonUtils.INSTANCE.dpToPx(getContext(), 15), 0);
            }
            rejectReasonView.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Reports RESULT_OK to whoever started this screen, then closes it.
     */
    @Override
    public void onActionSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Handles the return from an unread quotation that onItemClick opened. The stored index picks
     * the row to mark as read. The presenter and the list are then refreshed, and the quotation
     * detail is queried again with a callback whose result is not used here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            boolean refresh = data.getBooleanExtra("refresh", false);
            if (refresh) {
                int index = data.getIntExtra("index", -1);
                // Guards against a missing or out-of-range index: with 5 rows, index -1 (the
                // default) or 5 is skipped, and only 0 through 4 are updated.
                if (adapter.getCount() > 0 && index < adapter.getCount() && index >= 0) {
                    QuotationDetailContent model = adapter.getItem(index);
                    model.buyerRead = true;
                    presenter.notifyQuotations(adapter.getContents());
                    adapter.notifyDataSetChanged();
                    RfqRequests.queryQuotationDetail(new ResponseCallback(), model.rfqId,
                            model.id);
                }
                presenter.getRfqSubject();
            }
        }
    }

    @Override
    public void onBackPressed() {
        AnalyticsTracker.Analytics.trackEvent("140024");
        super.onBackPressed();
    }


    /**
     * One handler for the views wired in bindViews. The right button's action depends on its tag,
     * compared against RfqStatusViewHelper's edit and post tags; any other tag does nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rfq_quotation_list_backImageView) {
            AnalyticsTracker.Analytics.trackEvent("140024");
            finish();
        } else if (id == R.id.rfq_detail_left_btn_TextView) {
            showCloseTipDialog();
        } else if (id == R.id.rfq_detail_right_btn_TextView) {
            String tag = (String) rightButton.getTag();
            if (TextUtils.equals(tag, RfqStatusViewHelper.TAG_EDIT)) {
                openEditPage();
            } else if (TextUtils.equals(tag, RfqStatusViewHelper.TAG_POST)) {
                // Unlike openEditPage, this passes the content as "appendDetail" and sets no
                // re-edit flag.
                Router.Companion.getInstance().build("PostSourcingRequestActivity")
                        .with("appendDetail", presenter.toRfqContent(getRfqId()))
                        .navigate(getActivity());
            }
        } else if (id == R.id.rfq_quotation_list_titleLinearLayout
                || id == R.id.rfq_quotation_list_expandImageView) {
            AnalyticsTracker.Analytics.trackEvent("140007");
            toggleInfoExpanded();
        } else if (id == R.id.rfq_detail_contentTableLayout || id == R.id.rfq_detail_infoLl) {
            toggleInfoExpanded();
        }
    }

    /**
     * Order matters: the intent is read before any id lookup, and the views are bound before
     * loadDetail because presenter callbacks write into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.widget_rfq_fragment_quotation_list);

        readIntent();

        presenter = new RfqDetailPresenter();
        presenter.setContext(this);

        bindViews();

        loadDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (R.id.rfq_quotation_listView == parent.getId()) {
            // the list has a header view, so positions are shifted by one
            QuotationDetailContent item = adapter.getItem(position - 1);
            AnalyticsTracker.Analytics.trackEventWithParam("140009", "T0006", item.comId);

            Intent intent = new Intent(this, MySourcingRequestQuotationDetailActivity.class);
            intent.putExtra("QuotationDetailContent", item);
            intent.putExtra("subject", presenter.getRfqSubject());
            if (!item.buyerRead) {
                setResult(RESULT_OK);
                intent.putExtra("refresh", true);
                intent.putExtra("index", position - 1);
                startActivityForResult(intent, REQUEST_CODE);
            } else {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.Analytics.trackPage("P0045");
    }

    /**
     * A request counts as customized only when a parcelable was passed and its customType is
     * non-empty; a null argument gives false.
     */
    private boolean isCustomized(RfqParcelable rfqParcelable) {
        return rfqParcelable != null && !TextUtils.isEmpty(rfqParcelable.customType);
    }

    /**
     * Builds the header text from two formatted strings, with the unread count wrapped in a red
     * font tag that Html.fromHtml renders. The header view is inflated on the first call, and
     * later calls only replace its text.
     */
    @Override
    public void showQuotationCounts(int received, int unread) {
        String received_description = getString(R.string.widget_rfq_quotationreceived, received);
        String unread_description = getString(R.string.widget_rfq_sourcing_request_detail_unread_tip, "<font color=#E64545>" + unread + "</font>");
        if (listHeaderView == null) {
            listHeaderView = LayoutInflater.from(this).inflate(R.layout.widget_rfq_quotation_header_list, null);
            headerTextView = listHeaderView.findViewById(R.id.tv_quotation_list_head);
        }
        headerTextView.setText(Html.fromHtml(received_description + ", " + unread_description));
        // ListView applies its headers when setAdapter is called, so the adapter is detached and
        // reattached around addHeaderView. The zero-count check keeps the header from being added
        // twice. Passing false makes the header non-selectable, and it occupies position 0, which
        // is why onItemClick subtracts one.
        if (listView.getHeaderViewsCount() == 0) {
            if (listView.getAdapter() != null) {
                listView.setAdapter(null);
            }
            listView.addHeaderView(listHeaderView, null, false);
            listView.setAdapter(adapter);
        }
    }

    /**
     * A null model is ignored. Otherwise, each optional field whose string is empty hides its row,
     * and each filled field sets its text. The description, shipment, price, port and payment rows
     * are only ever hidden here, while the quantity and expiry rows are also made visible again.
     */
    @Override
    public void showRfqDetail(RFQDetailWithQuotationListContent model) {
        if (model == null) {
            return;
        }
        emptyView.setVisibility(View.GONE);

        subjectView.setText(model.subject);
        updateCustomizedVisibility();

        productNameView.setText(model.subject);
        if (!TextUtils.isEmpty(model.returnAdvise)) {
            rejectReasonView.setText(getResources().getString(R.string.widget_rfq_sourcing_request_detail_reject_reason) + model.returnAdvise);
            rejectReasonLayout.setVisibility(View.VISIBLE);
        } else {
            rejectReasonLayout.setVisibility(View.GONE);
        }
        if (StringUtils2.isEmpty(model.detailDescription)) {
            descriptionLayout.setVisibility(View.GONE);
        } else {
            descriptionView.setText(model.detailDescription);
        }
        if (StringUtils2.isEmpty(model.estimatedQuantity)) {
            quantityLayout.setVisibility(View.GONE);
        } else {
            quantityLayout.setVisibility(View.VISIBLE);
            // For a customized request, a quantity of exactly "0" shows the negotiable string
            // instead of a number. Otherwise the amount and its unit are joined, so 500 and Pieces
            // give "500 Pieces".
            if (isCustomized(rfqParcelable) && TextUtils.equals(model.estimatedQuantity, "0")) {
                quantityView.setText(R.string.widget_rfq_frieght_paid_by_negotiable);
            } else {
                quantityView.setText(model.estimatedQuantity + " " + model.estimatedQuantityType);
            }
        }
        if (StringUtils2.isEmpty(model.validateTimeEndLong)) {
            expiredDateRow.setVisibility(View.GONE);
        } else {
            expiredDateRow.setVisibility(View.VISIBLE);
            if (model.validateTimeEndLong != null)
                expiredDateView.setText(CommonUtils.INSTANCE.formatDate(model.validateTimeEndLong));
        }

        if (StringUtils2.isEmpty(model.shipmentTerms)) {
            shipmentTermsRow.setVisibility(View.GONE);
        } else {
            shipmentTermsView.setText(model.shipmentTerms);
        }
        if (StringUtils2.isEmpty(model.targetPrice)) {
            targetPriceRow.setVisibility(View.GONE);
        } else {
            targetPriceView.setText(model.targetPrice + " " + model.targetPriceUnit);
        }
        if (StringUtils2.isEmpty(model.destinationPort)) {
            destinationPortRow.setVisibility(View.GONE);
        } else {
            destinationPortView.setText(model.destinationPort);
        }

        if (StringUtils2.isEmpty(model.paymentTerms)) {
            paymentTermsRow.setVisibility(View.GONE);
        } else {
            paymentTermsValueView.setText(model.paymentTerms);
        }
        // The requirement tags get a black frame with white text once the presenter reports the
        // data as loaded; otherwise they get a white frame, with -1 passed for the color.
        if (presenter.isDataLoaded()) {
            RfqStatusViewHelper.setTags(getContext(), suppliersTitleView, requirementsFlowLayout, R.drawable.bg_rfq_detail_requirements_black_frame, R.color.white, model.supplierProperties);
        } else {
            RfqStatusViewHelper.setTags(getContext(), suppliersTitleView, requirementsFlowLayout, R.drawable.bg_rfq_detail_requirements_white_frame, -1, model.supplierProperties);
        }

        RfqStatusViewHelper.showStatusTip(getContext(), tipLayout, tipTextView, model.status);

        RfqStatusViewHelper.setAttachments(fileRecyclerView, model.rfqFiles, "", model.comId);

        // updateButtons receives both buttons and the status; onClick later reads the right
        // button's tag to choose between editing and posting.
        RfqStatusViewHelper.updateButtons(getContext(), leftButton, rightButton, model.status);
        // Runs last because it reads the row and requirement visibilities set above.
        updateDividersAndTerms();
    }

    /**
     * EmptyPageButtonListener reads the status set here when its button is pressed.
     */
    @Override
    public void showEmptyState(BuyerPageEmptyView.Status status) {
        emptyView.setMode(status);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Only the message is passed to the empty view; the title is not used.
     */
    @Override
    public void showError(String title, String message) {
        emptyView.setErrorTip(message);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Created at construction, so bindViews can attach it during onCreate.
     */
    private BuyerPageEmptyView.OnButtonClickListener buttonListener = new EmptyPageButtonListener(this);

    /**
     * Returns the activity itself; the RfqStatusViewHelper calls and dp conversions above use it
     * as their context.
     */
    @Nullable
    @Override
    public Context getContext() {
        return this;
    }
}
