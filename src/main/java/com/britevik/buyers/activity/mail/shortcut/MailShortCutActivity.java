/*
 * Hosts two tabs in a ViewPager, saved shortcuts and recent inquiries, with one confirm bar below
 * them. Both fragments receive the companyId and productId read from the launching intent. On
 * confirm the current fragment's type decides the result: the shortcut tab writes each entry's
 * selected flag back to the table and returns the chosen and unchosen IDs, while the inquiry tab
 * returns its current title. System back and the title back button instead clear every stored
 * selection and end with RESULT_CANCELED.
 */
package com.britevik.buyers.activity.mail.shortcut;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.adapter.ShortCutPagerAdapter;
import com.britevik.buyers.activity.adapter.ShortCutPagerAdapter.PageItem;
import com.britevik.business.inject.InjectView;
import com.britevik.business.inject.ViewInjector;
import com.britevik.common.log.StringUtils2;
import com.britevik.components.db.BuyerDBManager;
import com.britevik.widget.PagerSlidingTabStrip;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick shortcuts or a recent inquiry and returns the choice as the activity result.
 */
public class MailShortCutActivity extends BaseCompatActivity {

    /**
     * Tab indices follow the order setupTabs adds pages: shortcuts first, inquiries second.
     */
    public static final int TAB_SHORTCUT = 0;
    public static final int TAB_INQUIRY = 1;

    @InjectView(R.id.common_title_back_button)
    protected ImageView backButton;
    @InjectView(R.id.common_title_name)
    protected TextView titleName;
    @InjectView(R.id.mail_shortcut_confirm)
    protected LinearLayout confirmLayout;
    @InjectView(R.id.pager_tab_strip)
    protected PagerSlidingTabStrip tabStrip;
    @InjectView(R.id.view_pager)
    protected ViewPager viewPager;

    protected ShortCutPagerAdapter pagerAdapter;
    protected List<PageItem> pages;

    /**
     * Confirm bar visibility for the inquiry tab only; ShortCutPageListener sets it from the
     * inquiry fragment's load status, and updateConfirmVisibility applies it whenever that tab is
     * current. It starts GONE until a load is reported.
     */
    int confirmVisibility = View.GONE;

    private String companyId;
    private String productId;

    /**
     * Marks every stored shortcut unselected, so leaving without confirming undoes ticks persisted
     * earlier, including the ticked state given to newly added entries.
     */
    private void resetShortCutSelection() {
        BuyerDBManager.getInstance().updateMailShortCutToUnselected();
    }

    /**
     * Either extra may be absent, leaving the field null; the values are passed on as they are to
     * both fragments and to analytics.
     */
    private void readIntentExtras() {
        if(getIntent() != null) {
            companyId = getIntent().getStringExtra("companyId");
            productId = getIntent().getStringExtra("productId");
        }
    }

    private RecentInquiriesFragment.StatusListener inquiryListener = new ShortCutPageListener(this);

    private void setupTabs() {
        tabStrip.setIndicatorHeight(StringUtils2.dip2px(this, 2));
        tabStrip.setIndicatorColorResource(R.color.color_e62e2e);
        tabStrip.setAllCaps(false);
        tabStrip.setDividerColorResource(R.color.transparent);
        tabStrip.setTabPaddingLeftRight(StringUtils2.dip2px(this, 15));
        tabStrip.setBackgroundColor(getResources().getColor(R.color.white));
        tabStrip.setShouldExpand(true);
        tabStrip.setCurrentTabTextColorResource(R.color.color_e62e2e);

        // The same Bundle instance is set as arguments on both fragments.
        Bundle args = new Bundle();
        args.putString("companyId", companyId);
        args.putString("productId", productId);

        // The order of the pages.add calls fixes the tab indices that TAB_SHORTCUT and TAB_INQUIRY
        // rely on.
        pages = new ArrayList<PageItem>();
        PageItem shortcuts = new PageItem();
        shortcuts.title = getString(R.string.shortcuts);
        shortcuts.fragment = new MailShortCutFragment();
        shortcuts.fragment.setArguments(args);
        pages.add(shortcuts);

        PageItem inquiry = new PageItem();
        inquiry.title = getString(R.string.recent_inquiries);
        inquiry.fragment = new RecentInquiriesFragment();
        inquiry.fragment.setArguments(args);
        ((RecentInquiriesFragment) inquiry.fragment).setStatusListener(inquiryListener);
        pages.add(inquiry);

        pagerAdapter = new ShortCutPagerAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * On the shortcut tab the confirm bar is always shown; on the inquiry tab it takes
     * confirmVisibility and an analytics event is sent each time. Any other index leaves the bar
     * as it is.
     */
    final void updateConfirmVisibility() {
        int position = viewPager.getCurrentItem();
        if (TAB_SHORTCUT == position) {
            confirmLayout.setVisibility(View.VISIBLE);
        } else if(TAB_INQUIRY == position) {
            AnalyticsTracker.instance.buildRequestFromPairs("130006", "T0017",
                    productId, "T0006", companyId);
            confirmLayout.setVisibility(confirmVisibility);
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    /**
     * init views
     */
    protected void initView() {
        ViewInjector.inject(this);
        backButton.setImageResource(R.drawable.ic_title_back);
        backButton.setOnClickListener(this);
        titleName.setText(R.string.quick_inquiry);
        confirmLayout.setOnClickListener(this);

        setupTabs();
    }

    /**
     * System back and the title back button share the same reset and event code; this path also
     * sets RESULT_CANCELED explicitly.
     */
    @Override
    public void onBackPressed() {
        resetShortCutSelection();
        setResult(RESULT_CANCELED);
        AnalyticsTracker.instance.buildRequestFromPairs("130019");
        super.onBackPressed();
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
        int id = view.getId();
        switch (id) {
            case R.id.common_title_back_button:
                resetShortCutSelection();
                AnalyticsTracker.instance.buildRequestFromPairs("130019");
                finish();
                break;
            case R.id.mail_shortcut_confirm:
                int index = viewPager.getCurrentItem();
                // The branch is chosen by the returned fragment's type, not by index, though index
                // is still returned as fragmentIndex.
                Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
                if(fragment instanceof MailShortCutFragment) {
                    AnalyticsTracker.instance.buildRequestFromPairs("130022");
                    MailShortCutFragment shortCutFragment = (MailShortCutFragment) fragment;

                    ArrayList<String> selectedIds = shortCutFragment.getSelectedIds();
                    ArrayList<String> unselectedIds = shortCutFragment.getUnselectedIds();

                    // Each entry in the fragment's list lands in exactly one of the two ID lists,
                    // so every row gets its flag rewritten. Example: rows A, B, C with A and C
                    // ticked write "true" for A and C and "false" for B, and the result carries
                    // shortCut [A, C], cancelShortCut [B] and fragmentIndex 0.
                    for (String mailsShortCutID : selectedIds) {
                        BuyerDBManager.getInstance().updateMailShortCutTable("mailsShortCutTable",
                                "mailsShortCutID", mailsShortCutID, "true");
                    }

                    for (String mailsShortCutID : unselectedIds) {
                        BuyerDBManager.getInstance().updateMailShortCutTable("mailsShortCutTable",
                                "mailsShortCutID", mailsShortCutID, "false");
                    }

                    setResult(RESULT_OK, new Intent()
                            .putExtra("fragmentIndex", index)
                            .putStringArrayListExtra("shortCut", selectedIds)
                            .putStringArrayListExtra("cancelShortCut", unselectedIds));
                    finish();
                } else if(fragment instanceof RecentInquiriesFragment) {
                    RecentInquiriesFragment inquiryFragement = (RecentInquiriesFragment) fragment;
                    // Returns whatever getCurrentTitle gives under the inquiry extra, with
                    // fragmentIndex 1 for this tab and no table writes.
                    String selected = inquiryFragement.getCurrentTitle();
                    setResult(RESULT_OK, new Intent().putExtra("fragmentIndex", index)
                            .putExtra("inquiry", selected));
                    finish();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_shortcut);
        readIntentExtras();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.instance.trackPageView("P0011");
        // Reapplies the confirm bar state whenever the screen returns to the foreground.
        updateConfirmVisibility();
    }
}
