/*
 * Shows one received quotation for a sourcing request and lets the buyer open the supplier's
 * company page, reply by mail, or start a chat. onCreate finds the views first, then bindData
 * reads the intent extras, fills the company header, builds one pager page per quotation item and
 * prepares a ChatPresenter from the item on page 0. Taps reach onClick by view id, and the
 * ChatContact.View callbacks close the loading dialog and open the chat or show an error. Leaving
 * the screen through back or the title button returns RESULT_OK with the refresh flag and index it
 * was launched with.
 */
package com.britevik.buyers.widget.rfq.my.detail.quotation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.widget.rfq.R;
import com.britevik.buyers.widget.rfq.module.http.quotation.QuotationDetailContent;
import com.britevik.buyers.widget.rfq.module.http.quotation.QuotationDetailItem;
import com.britevik.buyers.widget.rfq.module.http.quotation.QuotationPrice;
import com.britevik.common.log.StringUtils2;
import com.britevik.common.log.ToastUtil;
import com.britevik.components.chat.ChatContact;
import com.britevik.components.chat.ChatPresenter;
import com.britevik.components.chat2.ChatNowLauncher;
import com.britevik.components.module.Chat;
import com.britevik.components.module.ChatNowInfo;
import com.britevik.components.module.ProductPrice;
import com.britevik.router.Router;
import com.britevik.widget.PagerSlidingTabStrip;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.analytics.ExpandListenerRegistry;
import com.britevik.widget.common.module.CompanyBasicContent;
import com.britevik.widget.common.util.CommonUtils;
import com.britevik.widget.common.util.ImageLoaderUtil;
import com.britevik.widget.common.util.MemberTypeChecks;
import com.britevik.widget.dialog.LoadingDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

/**
 * 询价报价详情页
 */
public class MySourcingRequestQuotationDetailActivity extends BaseCompatActivity implements ChatContact.View {
    /**
     * Read from the "subject" extra and sent unchanged as the mail subject in openMailSend, so it
     * is null when the extra is missing.
     */
    private String subject;
    /**
     * Both come from the launch intent and go back unchanged in finishWithResult. index defaults
     * to -1 when the extra is absent.
     */
    private boolean refresh;
    private int index;
    /**
     * Deserialized from the "QuotationDetailContent" extra. It feeds the header views, the pager
     * pages, the chat payload and the mail routing.
     */
    private QuotationDetailContent quotationDetail;
    private TextView titleView;
    private ImageView backButton;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private QuotationPagerAdapter pagerAdapter;
    /**
     * Created only in startChat, and only when a quotation item exists at bind time. Otherwise it
     * stays null and a tap on the chat area does nothing.
     */
    private ChatPresenter chatHelper;
    private LinearLayout companyInfoLayout;
    private ImageView companyIconView;
    private TextView companyNameView;
    private TextView companyAddressView;
    private TextView dateView;
    private TextView memberSinceView;
    private TextView businessTypeView;
    private ImageView memberIconView;
    private ImageView auditIconView;
    protected TextView replyButton;
    private LinearLayout chatLayout;

    /**
     * The caller receives the same refresh and index values it passed in, which lets it find and
     * update the entry it opened.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("refresh", refresh);
        intent.putExtra("index", index);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Records the same analytics event as the title back button before finishing with the
        // result.
        AnalyticsTracker.INSTANCE.buildRequestFromPairs("140026");
        finishWithResult();
        super.onBackPressed();
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        // Every branch falls through to the click tracking at the end, including ids that match
        // none of the branches.
        if (R.id.ll_quotation_detail_chat == v.getId()) {
            if (chatHelper != null) {
                chatHelper.startChat();
            }
        } else if (R.id.ll_quotation_detail_company_info == v.getId()) {
            // The company page gets a CompanyBasicContent that holds only the top-level comId.
            AnalyticsTracker.INSTANCE.buildRequestFromPairs("170002", "T0006", quotationDetail.comId);
            CompanyBasicContent basicContent = new CompanyBasicContent();
            basicContent.setCompanyId(quotationDetail.comId);
            Router.Companion.getInstance().build("CompanyDetailActivity")
                    .withObject("company", basicContent).navigate(this);
        } else if (R.id.tv_quotation_detail_reply == v.getId()) {
            AnalyticsTracker.INSTANCE.buildRequestFromPairs("140010", "T0006", quotationDetail.comId);
            openMailSend();
        } else if (R.id.common_title_back_button == v.getId()) {
            AnalyticsTracker.INSTANCE.buildRequestFromPairs("140026");
            finishWithResult();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_rfq_activity_sourcing_request_quotation_detail);
        // initViews must run before bindData, because bindData writes into the view fields it
        // assigns.
        initViews();
        bindData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (chatHelper != null) {
            // Releases the presenter's resources, if one was ever created.
            chatHelper.clear();
        }
    }

    /**
     * Bounds-checks the pager position against the item list. With 2 items, position 1 gives
     * items[1], while position 2 or a missing list gives null.
     */
    private QuotationDetailItem getCurrentQuotationItem() {
        QuotationDetailItem item = null;
        if (quotationDetail != null && CommonUtils.INSTANCE.isListNotEmpty(quotationDetail.items)
                && viewPager.getCurrentItem() < quotationDetail.items.size()) {
            item = quotationDetail.items.get(viewPager.getCurrentItem());
        }
        return item;
    }

    /**
     * Converts each QuotationPrice into a ProductPrice that carries only minOrder and price, then
     * wraps the item and the quotation's company data in a Chat. It returns early without creating
     * a presenter when there is no current item.
     */
    private void startChat() {
        Chat chat = new Chat();
        QuotationDetailItem item = getCurrentQuotationItem();
        if (item == null) {
            return;
        }
        ArrayList<ProductPrice> productPriceList = new ArrayList<>();
        if (CommonUtils.INSTANCE.isListNotEmpty(item.quotationPrice)) {
            for (QuotationPrice quotationPrice : item.quotationPrice) {
                ProductPrice productPrice = new ProductPrice();
                productPrice.setMinOrder(quotationPrice.minOrder);
                productPrice.setPrice(quotationPrice.price);
                productPriceList.add(productPrice);
            }
        }
        // Arguments are positional for Chat.copy: quote name, the price list, the current item's
        // unit-price type, min-order type and picture URL, then the quote company name and
        // top-level comId.
        chat.copy(quotationDetail.quoteName, productPriceList,
                item.unitPriceType, item.minOrderType, item.attachmentPicUrl, "",
                quotationDetail.quoteCompanyName, quotationDetail.comId, "", "", false);
        chatHelper = new ChatPresenter(getActivity(), chat);
        // Registers this activity as the ChatContact.View, so the presenter's results arrive in
        // onInfoLoaded, onError and onExpandedChanged.
        chatHelper.setContextSource(this);
    }

    private void initViews() {
        tabStrip = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.vp_body);
        titleView = findViewById(R.id.common_title_name);
        titleView.setText(getText(R.string.widget_rfq_quote_detail));
        backButton = findViewById(R.id.common_title_back_button);
        backButton.setBackgroundResource(R.drawable.ic_title_back);

        companyInfoLayout = findViewById(R.id.ll_quotation_detail_company_info);
        companyNameView = findViewById(R.id.tv_company_name);
        companyAddressView = findViewById(R.id.company_address);
        memberSinceView = findViewById(R.id.tv_member_since);
        businessTypeView = findViewById(R.id.tv_business_type);
        memberIconView = findViewById(R.id.image1);
        auditIconView = findViewById(R.id.image2);
        replyButton = findViewById(R.id.tv_quotation_detail_reply);
        dateView = findViewById(R.id.tv_quotation_detail_date);
        chatLayout = findViewById(R.id.ll_quotation_detail_chat);
        companyIconView = findViewById(R.id.iv_company_icon);

        // All four views share this activity as their listener, and onClick tells them apart by
        // id.
        backButton.setOnClickListener(this);
        companyInfoLayout.setOnClickListener(this);
        replyButton.setOnClickListener(this);
        chatLayout.setOnClickListener(this);
    }

    /**
     * The company id here comes from comInfo when present, while the other actions use the top-level comId.
     * isReplayQuotation marks the mail as a reply to this quotation.
     */
    private void openMailSend() {
        // The subject is the one taken from the launch intent.
        Router.Companion.getInstance().build("MailSendActivity")
                .withString("companyName", quotationDetail.quoteCompanyName).withString("mailSendTarget", "rfq")
                .withString("subject", subject).withString("companyId", quotationDetail.comInfo != null ? quotationDetail.comInfo.comId : quotationDetail.comId).withBoolean("isReplayQuotation", true)
                .withString("receiverOperatorId", quotationDetail.operatorId).withString("quotationid", quotationDetail.id).navigate(this);
    }

    /**
     * Extras are read first, because every later step depends on quotationDetail. When it is null,
     * the header text stays blank and both badge icons are hidden.
     */
    private void bindData() {
        Intent intent = getIntent();
        if (intent != null) {
            subject = intent.getStringExtra("subject");
            refresh = intent.getBooleanExtra("refresh", false);
            index = intent.getIntExtra("index", -1);
            quotationDetail = (QuotationDetailContent) intent.getSerializableExtra("QuotationDetailContent");
        }
        if(quotationDetail != null) {
            companyNameView.setText(quotationDetail.quoteCompanyName);
            // quoteTimeLong is formatted by CommonUtils and placed into the localized "received
            // date" string.
            dateView.setText(getString(R.string.widget_rfq_my_quotation_detail_received_date, CommonUtils.INSTANCE.formatDate(quotationDetail.quoteTimeLong)));
            if (quotationDetail.comInfo != null) {
                ImageLoaderUtil.INSTANCE.displayImage(getContext(), quotationDetail.comInfo.logo, companyIconView);
                companyAddressView.setText(quotationDetail.comInfo.comAddressShort);
                // A null memberSince becomes an empty string here, and the line below hides the
                // view whenever memberSince is empty.
                memberSinceView.setText(getString(R.string.widget_rfq_my_quotation_detail_member_since_02) +
                        " " + (quotationDetail.comInfo.memberSince == null ? "" : quotationDetail.comInfo.memberSince));
                memberSinceView.setVisibility(TextUtils.isEmpty(quotationDetail.comInfo.memberSince) ? View.GONE : View.VISIBLE);
                businessTypeView.setText(quotationDetail.comInfo.businessType);
                // The advanced check runs first, so the diamond icon appears only for a member
                // type that isAdvanced rejects.
                if (MemberTypeChecks.isAdvanced(quotationDetail.comInfo.memberType)) {         //当Gold member在那要显示一个推荐标识
                    memberIconView.setVisibility(View.VISIBLE);
                    memberIconView.setImageResource(R.drawable.ic_supplier_gold_member);
                } else if(MemberTypeChecks.isDiamondMember(quotationDetail.comInfo.memberType)){
                    memberIconView.setVisibility(View.VISIBLE);
                    memberIconView.setImageResource(R.drawable.ic_supplier_diamond_member);
                } else {
                    memberIconView.setVisibility(View.GONE);
                }

                if (MemberTypeChecks.isAuditSupplier(quotationDetail.comInfo.auditType)) {               //当Gold member在那，但Audit Supplier显示一个其他图标
                    auditIconView.setVisibility(View.VISIBLE);
                    auditIconView.setImageResource(R.drawable.ic_supplier_as);
                } else {
                    auditIconView.setVisibility(View.GONE);
                }
            }
        }else {
            // With no quotation the badges are hidden. The company texts keep whatever the layout
            // gives them.
            memberIconView.setVisibility(View.GONE);
            auditIconView.setVisibility(View.GONE);
        }
        // The adapter builds every page fragment in its constructor from the same quotation
        // object.
        pagerAdapter = new QuotationPagerAdapter(getSupportFragmentManager(), quotationDetail);
        // Keeps one page on each side of the current page alive while swiping.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        tabStrip.setIndicatorHeight(StringUtils2.dpToPx(this, 2));
        tabStrip.setAllCaps(false);
        tabStrip.setIndicatorColorResource(R.color.color_e33135);
        tabStrip.setDividerColorResource(R.color.transparent);
        tabStrip.setTabPaddingLeftRight(StringUtils2.dpToPx(this, 15));
        tabStrip.setTextColorResource(R.color.color_333333);
        tabStrip.setCurrentTabTextColorResource(R.color.color_e33135);
        tabStrip.setBackgroundColor(getResources().getColor(R.color.white));
        tabStrip.setViewPager(viewPager);
        // The tab strip appears only with two or more items. With one item there is a single page
        // and no tabs.
        if (pagerAdapter.getCount() <= 1) {
            tabStrip.setVisibility(View.GONE);
        }
        // Runs after setCurrentItem(0), so the chat payload always describes the first quotation
        // item, whichever page is shown later.
        startChat();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a page view on every resume, not just on the first display.
        AnalyticsTracker.INSTANCE.trackPageView("P0046");
    }

    @Override
    public void onInfoLoaded(@Nullable ChatNowInfo info) {
        // Chat info has loaded, so the loading dialog is closed and the chat opens.
        LoadingDialog.getInstance().dismiss();
        chatHelper.openChat();
    }

    @Override
    public void onError(@Nullable String error) {
        LoadingDialog.getInstance().dismiss();
        // Shows a generic error toast. The error string passed in is not displayed.
        ToastUtil.showLongToastRes(getActivity(), R.string.tm_error);
    }

    @Nullable
    @Override
    public Context getContext() {
        // Returns the activity itself as the context for the presenter and the image loader.
        return this;
    }

    @Override
    public void onExpandedChanged(boolean expanded) {
        // On expand, when the TM connection is up and a message with what 1 is still
        // queued, cancel that message and open the chat immediately.
        if (expanded && chatHelper != null && !ExpandListenerRegistry.INSTANCE.findListener(ChatNowLauncher.class).isTmDisconnected()
                && chatHelper.getHandler().hasMessages(1)) {
            LoadingDialog.getInstance().dismiss();
            chatHelper.getHandler().removeMessages(1);
            chatHelper.openChat();
        }
    }

    @Override
    public void onDismiss() {

    }
}
