/*
 * Shows the detail of one quotation in a scrolling page. newInstance stores the quotation item, an
 * extra text and two attachment labels in plain fields, onSaveInstanceState writes them to the
 * saved bundle and onCreate reads them back after recreation. Once the view exists, bindViews
 * looks up every widget and bindItemToViews fills them, hiding each optional row whose value is
 * empty or not in the accepted form. The description is loaded into a WebView as base64 HTML, unit
 * prices and attachments go into RecyclerViews, and a back-to-top button scrolls the page to its
 * start. Lifecycle and click callbacks also forward to analytics tracking helpers.
 */
package com.britevik.buyers.widget.rfq.my.detail.quotation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.widget.rfq.R;
import com.britevik.buyers.widget.rfq.module.http.quotation.QuotationDetailItem;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContentFiles;
import com.britevik.buyers.widget.rfq.my.quotation.detail.QuotationDetailUnitPriceAdapter;
import com.britevik.components.module.MailDetail;
import com.britevik.components.view.loadfilebytype.LoadImageOrFileAdapter;
import com.britevik.widget.common.util.CommonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The data lives in fields rather than fragment arguments, so an instance made through
 * newInstance, or rebuilt from its saved bundle, is needed before the view is created.
 */
@Instrumented
public class QuotationDetailFragment extends Fragment implements View.OnClickListener {

    /**
     * The quotation being shown, set by setItemData or restored in onCreate; it must be non-null
     * by onViewCreated, because bindItemToViews reads its fields without a null check.
     */
    private QuotationDetailItem quotationDetail;

    /**
     * Its clicks go to onClick, which scrolls scrollView back to the top.
     */
    ImageView backToTopButton;

    /**
     * 产品名字
     */
    private TextView productNameText;

    /**
     * 附件信息
     */
    private LinearLayout attachmentInfoLayout;

    /**
     * 附件列表
     */
    private RecyclerView attachmentList;

    /**
     * fob prices
     */
    private LinearLayout fobPriceLayout;

    /**
     * port name
     */
    private LinearLayout portNameLayout;

    private TextView portNameText;

    /**
     * serial no
     */
    private LinearLayout serialNoLayout;

    /**
     * serial no
     */
    private TextView serialNoText;

    /**
     * shipment terms
     */
    private LinearLayout shipmentTermsLayout;

    private TextView shipmentTermsText;

    /**
     * payment terms
     */
    private LinearLayout paymentTermsLayout;

    /**
     * payment terms
     */
    private TextView paymentTermsText;

    /**
     * quotation valid to
     */
    private LinearLayout validToLayout;

    /**
     * quotation valid to
     */
    private TextView validToText;

    /**
     * free sample
     */
    private LinearLayout freeSampleLayout;

    /**
     * free sample
     */
    private TextView freeSampleText;

    /**
     * sample available
     */
    private LinearLayout sampleAvailableLayout;

    /**
     * sample available
     */
    private TextView sampleAvailableText;

    /**
     * freight paid by
     */
    private LinearLayout freightPaidByLayout;

    /**
     * freight paid by
     */
    private TextView freightPaidByText;

    /**
     * sample lead time
     */
    private LinearLayout sampleLeadTimeLayout;

    /**
     * sample lead time
     */
    private TextView sampleLeadTimeText;

    /**
     * description
     */
    private LinearLayout descriptionLayout;

    /**
     * description
     */
    private WebView descriptionWebView;

    /**
     * additional info
     */
    private LinearLayout additionalInfoLayout;

    /**
     * additional info
     */
    private TextView additionalInfoText;

    /**
     * Built with this fragment and attached to scrollView in bindViews.
     */
    private NestedScrollView.OnScrollChangeListener scrollListener = new QuotationScrollListener(this);

    private NestedScrollView scrollView;

    private RecyclerView unitPriceList;

    /**
     * Built with this fragment and attached to descriptionWebView in bindViews.
     */
    private WebViewClient webViewClient = new QuotationWebViewClient(this);

    /**
     * Extra text shown in the additional info row; it is passed in separately from the quotation
     * and saved under the "additionalInfo" key.
     */
    private String additionalInfo;

    /**
     * Labels handed to the attachment adapter; they start empty, and onCreate falls back to ""
     * when a saved bundle lacks them.
     */
    private String fileSizeLabel = "", fileTypeLabel = "";

    /**
     * Divider whose visibility follows the four sample-related rows, looked up in bindViews.
     */
    private View divider;

    /**
     * Hides the divider when none of the four sample rows is VISIBLE; a row set to INVISIBLE
     * counts as hidden too. It reads their current state, so it has to run after those rows are
     * set.
     */
    private void updateDividerVisibility() {
        if ((sampleAvailableLayout.getVisibility() != View.VISIBLE) && (freeSampleLayout.getVisibility() != View.VISIBLE) && (freightPaidByLayout.getVisibility() != View.VISIBLE) && (sampleLeadTimeLayout.getVisibility() != View.VISIBLE)) {
            divider.setVisibility(View.GONE);
            return;
        }

        divider.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the quotation into the widgets and needs bindViews to have run first. Most rows
     * follow one pattern: hidden when the value is empty, otherwise shown with the value as text.
     */
    private void bindItemToViews() {
        productNameText.setText(quotationDetail.productName);

        // Attachments and unit prices are filled before the single-value rows.
        loadAttachments(quotationDetail.attachments, quotationDetail.hasNonImageAttach);

        setupUnitPriceList();

        if (TextUtils.isEmpty(quotationDetail.prodShipmentPort)) {
            portNameLayout.setVisibility(View.GONE);
        } else {
            portNameLayout.setVisibility(View.VISIBLE);
            portNameText.setText(quotationDetail.prodShipmentPort);
        }

        if (TextUtils.isEmpty(quotationDetail.prodModel)) {
            serialNoLayout.setVisibility(View.GONE);
        } else {
            serialNoLayout.setVisibility(View.VISIBLE);
            serialNoText.setText(quotationDetail.prodModel);
        }

        if (TextUtils.isEmpty(quotationDetail.prodShipmentType)) {
            shipmentTermsLayout.setVisibility(View.GONE);
        } else {
            shipmentTermsLayout.setVisibility(View.VISIBLE);
            shipmentTermsText.setText(quotationDetail.prodShipmentType);
        }

        if (TextUtils.isEmpty(quotationDetail.prodPaymentType)) {
            paymentTermsLayout.setVisibility(View.GONE);
        } else {
            paymentTermsLayout.setVisibility(View.VISIBLE);
            paymentTermsText.setText(quotationDetail.prodPaymentType);
        }

        // The expiry is shown only when it is made of digits alone, and is then formatted by
        // CommonUtils.formatDate; a value such as "12a" or one with a dash or space hides the row.
        if (!TextUtils.isEmpty(quotationDetail.quoteExpiredTime) && TextUtils.isDigitsOnly(quotationDetail.quoteExpiredTime)) {
            validToLayout.setVisibility(View.VISIBLE);
            validToText.setText(CommonUtils.INSTANCE.formatDate(quotationDetail.quoteExpiredTime));
        } else {
            validToLayout.setVisibility(View.GONE);
        }

        // "1" shows the yes string and "0" shows the no string.
        if (TextUtils.isEmpty(quotationDetail.sampleFree)) {
            freeSampleLayout.setVisibility(View.GONE);
        } else if ("1".equals(quotationDetail.sampleFree)) {
            freeSampleLayout.setVisibility(View.VISIBLE);
            freeSampleText.setText(R.string.widget_rfq_yes);
        } else if ("0".equals(quotationDetail.sampleFree)) {
            freeSampleLayout.setVisibility(View.VISIBLE);
            freeSampleText.setText(R.string.widget_rfq_no);
        }

        // Same yes/no mapping as the free sample row: "1" is yes, "0" is no.
        if (TextUtils.isEmpty(quotationDetail.sampleProvide)) {
            sampleAvailableLayout.setVisibility(View.GONE);
        } else if ("1".equals(quotationDetail.sampleProvide)) {
            sampleAvailableLayout.setVisibility(View.VISIBLE);
            sampleAvailableText.setText(R.string.widget_rfq_yes);
        } else if ("0".equals(quotationDetail.sampleProvide)) {
            sampleAvailableLayout.setVisibility(View.VISIBLE);
            sampleAvailableText.setText(R.string.widget_rfq_no);
        }

        // Coded payer: "0" is buyer, "1" is seller, "2" is negotiable.
        if (TextUtils.isEmpty(quotationDetail.freightPayer)) {
            freightPaidByLayout.setVisibility(View.GONE);
        } else if ("0".equals(quotationDetail.freightPayer)) {
            freightPaidByLayout.setVisibility(View.VISIBLE);
            freightPaidByText.setText(R.string.widget_rfq_frieght_paid_by_buyer);
        } else if ("1".equals(quotationDetail.freightPayer)) {
            freightPaidByLayout.setVisibility(View.VISIBLE);
            freightPaidByText.setText(R.string.widget_rfq_frieght_paid_by_seller);
        } else if ("2".equals(quotationDetail.freightPayer)) {
            freightPaidByLayout.setVisibility(View.VISIBLE);
            freightPaidByText.setText(R.string.widget_rfq_frieght_paid_by_negotiable);
        }


        // Digits only again: "7" is inserted into the lead time format string, while "7.5" hides
        // the row because '.' is not a digit.
        if (!TextUtils.isEmpty(quotationDetail.samplePeriod) && TextUtils.isDigitsOnly(quotationDetail.samplePeriod)) {
            sampleLeadTimeLayout.setVisibility(View.VISIBLE);
            sampleLeadTimeText.setText(getString(R.string.widget_rfq_sample_lead_time_content, quotationDetail.samplePeriod));
        } else {
            sampleLeadTimeLayout.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(quotationDetail.quotationDescForShow)) {
            descriptionLayout.setVisibility(View.GONE);
        } else {
            descriptionLayout.setVisibility(View.VISIBLE);
            WebView webView = descriptionWebView;
            // The HTML is turned into UTF-8 bytes and base64-encoded, and loadData is told the
            // data is base64, so characters such as '#' or '%' need no escaping; the charset in
            // the MIME type lets non-ASCII text decode correctly.
            String description = Base64.encodeToString(quotationDetail.quotationDescForShow.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING);
            webView.loadData(description, "text/html; charset=utf-8", "base64");
            // When VdsAgent.isRightClass matches WebView.loadData's signature, the same WebView
            // and arguments are also passed to VdsAgent.loadData.
            if (VdsAgent.isRightClass("android/webkit/WebView", "loadData",
                    "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", "android/webkit/WebView")) {
                VdsAgent.loadData(webView, description, "text/html; charset=utf-8", "base64");
            }
        }

        // Read from the fragment's own field, not from the quotation item.
        if (TextUtils.isEmpty(additionalInfo)) {
            additionalInfoLayout.setVisibility(View.GONE);
        } else {
            additionalInfoLayout.setVisibility(View.VISIBLE);
            additionalInfoText.setText(additionalInfo);
        }

        // Runs last, because it depends on the visibility just set for the four sample rows.
        updateDividerVisibility();
    }

    /**
     * Creates a new layout manager and adapter on each call. A null price list becomes an empty
     * list so the adapter always gets a list, along with the minimum-order type, unit price type
     * and shipment type.
     */
    private void setupUnitPriceList() {
        unitPriceList.setLayoutManager(new LinearLayoutManager(getContext()));
        QuotationDetailUnitPriceAdapter quotationDetailUnitPriceAdapter = new QuotationDetailUnitPriceAdapter(quotationDetail.quotationPrice == null ? new ArrayList<>() : quotationDetail.quotationPrice, quotationDetail.minOrderType, quotationDetail.unitPriceType, quotationDetail.prodShipmentType);
        unitPriceList.setAdapter(quotationDetailUnitPriceAdapter);
    }

    /**
     * Only assigns fields; the label parameters come type first, then size, the same order as
     * newInstance.
     */
    private void setItemData(QuotationDetailItem quotationDetail, String additionalInfo, String fileTypeLabel, String fileSizeLabel) {
        this.quotationDetail = quotationDetail;
        this.additionalInfo = additionalInfo;
        this.fileSizeLabel = fileSizeLabel;
        this.fileTypeLabel = fileTypeLabel;
    }

    /**
     * Returns JavaScript that appends a style element to the first head element, giving body a
     * zero margin, text colour #999999 and a 14px font size. The page needs a head element, or
     * indexing [0] yields undefined and the append throws.
     */
    String buildStyleScript() {
        return "var styleElement=document.createElement('style');" +
                "var styleNode=document.createTextNode('body {margin:0px;color:#999999;font-size:14px}');" +
                "styleElement.appendChild(styleNode);" +
                "document.getElementsByTagName('head')[0].appendChild(styleElement);";
    }

    /**
     * Builds the fragment and stores its data through setItemData; creating it with the bare
     * constructor leaves quotationDetail null.
     */
    public static QuotationDetailFragment newInstance(QuotationDetailItem quotationDetail, String additionalInfo, String fileTypeLabel, String fileSizeLabel) {
        QuotationDetailFragment quotationDetailFragment = new QuotationDetailFragment();
        quotationDetailFragment.setItemData(quotationDetail, additionalInfo, fileTypeLabel, fileSizeLabel);
        return quotationDetailFragment;
    }


    /**
     * Only the back-to-top button reacts, with a smooth scroll to (0, 0); the tracking calls
     * before and after run for every click.
     */
    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.btn_home_top) {
            scrollView.smoothScrollTo(0, 0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * On first creation the bundle is null and the fields keep what newInstance set. After
     * recreation they come from the keys written in onSaveInstanceState, so the two methods must
     * use the same keys.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            this.quotationDetail = (QuotationDetailItem) savedInstanceState.getSerializable("data");
            additionalInfo = savedInstanceState.getString("additionalInfo");
            fileTypeLabel = savedInstanceState.getString("fileTypeLabel", "");
            fileSizeLabel = savedInstanceState.getString("fileSizeLabel", "");
        }
    }

    /**
     * Inflated with a null parent, so the layout_* attributes on the layout's root element are not
     * applied.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.widget_rfq_fragment_sourcing_request_quotation_item, null);
    }

    /**
     * The quotation is stored with putSerializable and read back with getSerializable and a cast,
     * so QuotationDetailItem travels as a Serializable.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("data", this.quotationDetail);
        outState.putString("additionalInfo", additionalInfo);
        outState.putString("fileTypeLabel", fileTypeLabel);
        outState.putString("fileSizeLabel", fileSizeLabel);
    }

    /**
     * The order matters: bindViews assigns the widget fields that bindItemToViews writes to.
     */
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        bindItemToViews();
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    // 接收RFQ附件
    private void loadAttachments(List<RFQContentFiles> attachmentsList, String hasNonImageAttach) {
        /**
         * 没有附件列表且没有非图片附件时直接隐藏，否则附件列表非空才显示
         */
        if (attachmentsList == null && (TextUtils.isEmpty(hasNonImageAttach) || "0".equals(hasNonImageAttach))) {
            // With no list and a non-image flag that is empty or "0", the whole attachment section
            // is hidden.
            attachmentInfoLayout.setVisibility(View.GONE);
            return;
        }

        // Otherwise the section appears only when CommonUtils reports the list as non-empty; each
        // entry is converted into the attachment type the shared adapter expects.
        if (CommonUtils.INSTANCE.isListNotEmpty(attachmentsList)) {
            List<MailDetail.Attachment> allDataList = new ArrayList<>();
            for (RFQContentFiles contentFiles : attachmentsList) {
                MailDetail.Attachment origData = new MailDetail.Attachment();
                // The display name joins name and extension with a dot, so "spec" and "pdf" give
                // "spec.pdf". Boolean.valueOf turns pic into true only for the text "true" in any
                // case, and into false for null or anything else.
                origData.copy(contentFiles.fileName + "." + contentFiles.extend,
                        contentFiles.eFileId,
                        contentFiles.extend,
                        contentFiles.fileUrl,
                        "",
                        contentFiles.fileSize,
                        Boolean.valueOf(contentFiles.pic));
                allDataList.add(origData);
            }
            LoadImageOrFileAdapter loadAdapter = new LoadImageOrFileAdapter(allDataList);
            loadAdapter.setImageHint(fileTypeLabel);
            loadAdapter.setImageHint(fileSizeLabel);

            // The list and its section are made visible only after the adapter is set.
            attachmentList.setAdapter(loadAdapter);
            attachmentList.setVisibility(View.VISIBLE);
            attachmentInfoLayout.setVisibility(View.VISIBLE);
        } else {
            attachmentList.setVisibility(View.GONE);
            attachmentInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every widget by id in the inflated layout and casts it, so each id must exist there
     * with a matching type.
     */
    private void bindViews(View root) {
        /**
         *产品名字
         */
        productNameText = (TextView) root.findViewById(R.id.tv_product_name);
        /**
         * 附件信息
         */
        attachmentInfoLayout = (LinearLayout) root.findViewById(R.id.ll_attachment_info);
        /**
         * 附件列表
         */
        attachmentList = (RecyclerView) root.findViewById(R.id.rv_attachment_container);
        // Attachments are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        attachmentList.setLayoutManager(gridLayoutManager);
        /**
         * fob prices
         */
        fobPriceLayout = (LinearLayout) root.findViewById(R.id.ll_fob_price_container);
        /**
         * port name
         */
        portNameLayout = (LinearLayout) root.findViewById(R.id.ll_port_name);
        portNameText = (TextView) root.findViewById(R.id.tv_port_name);
        /**
         * serial no
         */
        serialNoLayout = (LinearLayout) root.findViewById(R.id.ll_serial_no);
        serialNoText = (TextView) root.findViewById(R.id.tv_serial_no);
        /**
         * shipment terms
         */
        shipmentTermsLayout = (LinearLayout) root.findViewById(R.id.ll_shipment_terms);
        shipmentTermsText = (TextView) root.findViewById(R.id.tv_shipment_terms);
        /**
         * payment terms
         */
        paymentTermsLayout = (LinearLayout) root.findViewById(R.id.ll_payment_terms);
        paymentTermsText = (TextView) root.findViewById(R.id.tv_payment_terms);
        /**
         * quotation valid to
         */
        validToLayout = (LinearLayout) root.findViewById(R.id.ll_quotation_valid_to);
        validToText = (TextView) root.findViewById(R.id.tv_quotation_valid_to);
        /**
         * free sample
         */
        freeSampleLayout = (LinearLayout) root.findViewById(R.id.ll_free_sample);
        freeSampleText = (TextView) root.findViewById(R.id.tv_free_sample);
        /**
         * sample available
         */
        sampleAvailableLayout = (LinearLayout) root.findViewById(R.id.ll_sample_available);
        sampleAvailableText = (TextView) root.findViewById(R.id.tv_sample_available);
        /**
         * freight paid by
         */
        freightPaidByLayout = (LinearLayout) root.findViewById(R.id.ll_freight_paid_by);
        freightPaidByText = (TextView) root.findViewById(R.id.tv_freight_paid_by);
        /**
         * sample lead time
         */
        sampleLeadTimeLayout = (LinearLayout) root.findViewById(R.id.ll_sample_lead_time);
        sampleLeadTimeText = (TextView) root.findViewById(R.id.tv_sample_lead_time);
        /**
         * description
         */
        descriptionLayout = (LinearLayout) root.findViewById(R.id.ll_description);
        descriptionWebView = (WebView) root.findViewById(R.id.wv_description);
        /**
         * addtional desc
         */
        additionalInfoLayout = (LinearLayout) root.findViewById(R.id.ll_additional_info);
        additionalInfoText = (TextView) root.findViewById(R.id.tv_additional_info);

        // The last three lookups rely on generic findViewById inferring the field type instead of
        // an explicit cast.
        backToTopButton = root.findViewById(R.id.btn_home_top);
        scrollView = root.findViewById(R.id.sv_root);
        unitPriceList = root.findViewById(R.id.rv_unit_price);

        // Listeners are attached here so scroll, click and page-loading callbacks reach the
        // objects created with this fragment.
        scrollView.setOnScrollChangeListener(scrollListener);
        backToTopButton.setOnClickListener(this);
        descriptionWebView.setWebViewClient(webViewClient);

        // Scripts in the loaded description, and any script run in it such as the one from
        // buildStyleScript, run only while JavaScript is enabled.
        descriptionWebView.getSettings().setJavaScriptEnabled(true);
        // Looked up before bindItemToViews calls updateDividerVisibility, which uses it.
        divider = root.findViewById(R.id.view_divider);
    }

    /**
     * After the superclass call, the hidden change is passed on to both tracking helpers.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * After the superclass call, the pause is passed on to VdsAgent.
     */
    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    /**
     * After the superclass call, the resume is passed on to both tracking helpers.
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    /**
     * After the superclass call, the visibility hint is passed on to both tracking helpers.
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
