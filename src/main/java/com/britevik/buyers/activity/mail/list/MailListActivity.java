/*
 * Hosts the mail screen's two tabs, inbox and sent, each an AbstractMailListFragment inside a
 * ViewPager, under a title bar with back and search buttons. Tab taps and swipes both move the
 * pager. The indicator's title callback recolors the tab labels and hides the delete area of the
 * selected fragment. Activity results and back presses go to whichever fragment is current. A
 * screen-state receiver lives from onCreate to onDestroy, and refreshCurrentPage reloads the
 * current tab's data.
 */
package com.britevik.buyers.activity.mail.list;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.adapter.TabFragmentPagerAdapter;
import com.britevik.buyers.activity.mail.search.MailSearchActivity;
import com.britevik.business.inject.InjectView;
import com.britevik.business.inject.ViewInjector;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.viewpagerindictor.UnderlinePageIndicator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮件列表页面
 * 包括收件箱和已发送两个tab
 */
public class MailListActivity extends BaseCompatActivity implements UnderlinePageIndicator.ChangeTitleListener {

    /**
     * Page indices. They match the order in which fresh fragments are added to the pager, inbox
     * first.
     */
    private static final int TAB_INBOX = 0, TAB_SENT = 1;

    @InjectView(R.id.common_title_back_button)
    protected ImageView backButton;
    @InjectView(R.id.common_title_name)
    protected TextView titleText;
    @InjectView(R.id.common_title_right_button1)
    protected ImageView searchButton;
    @InjectView(R.id.tv_inbox)
    protected TextView inboxTab;
    @InjectView(R.id.tv_sent)
    protected TextView sentTab;
    @InjectView(R.id.vp_mail)
    protected ViewPager viewPager;
    @InjectView(R.id.vo_title_line)
    protected UnderlinePageIndicator tabIndicator;

    /**
     * Holds the fragments in page order. getItem is used throughout to reach the fragment for a
     * page index.
     */
    private TabFragmentPagerAdapter pagerAdapter;

    protected void initViews(Bundle savedInstanceState) {
        // Injection must happen before any annotated view field is used below.
        ViewInjector.inject(this);

        backButton.setImageResource(R.drawable.ic_title_back);
        titleText.setText(R.string.mic_message_center);
        searchButton.setImageResource(R.drawable.ic_title_search);
        searchButton.setVisibility(View.VISIBLE);

        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        // After the activity is recreated, the fragment manager can still hold the earlier
        // fragments. Those are reused in the order the manager returns them, instead of adding a
        // second set.
        List<Fragment> existFragments = getSupportFragmentManager().getFragments();
        // A null or empty list means a fresh start, so new inbox and sent fragments are created in
        // tab order.
        if (existFragments != null && existFragments.size() > 0) {
            fragments.addAll(existFragments);
        } else {
            fragments.add(new MailListFragment());
            fragments.add(new SentMailListFragment());
        }
        pagerAdapter = new TabFragmentPagerAdapter(this, getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // This listener only logs analytics. Tab coloring comes from the indicator's
        // onTitleChanged callback.
        viewPager.addOnPageChangeListener(new MailPageChangeListener(this));
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setChangeTitleListener(this);
        tabIndicator.setFades(false);
        tabIndicator.setSelectedColor(getResources().getColor(R.color.page_indicator_title_selected));
        // Applies the initial label colors and hides the inbox delete area, as if tab 0 had just
        // been selected.
        onTitleChanged(0);
        // The activity is the single click handler for all four views, and onClick tells them
        // apart by id.
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        inboxTab.setOnClickListener(this);
        sentTab.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail);

        // 初始化视图
        initViews(savedInstanceState);

        // 接收屏幕开关消息action
        registerScreenReceiver();
    }

    /**
     * Only the current tab's fragment receives the result, so a result that arrives after a tab
     * switch goes to the newly shown tab.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // tab下的fragment自己处理activity的回调
        pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Releases the receiver registered in onCreate, so registration and unregistration happen once
     * each over the activity's life.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 解除屏幕开关消息接收
        unregisterScreenReceiver();
    }

    /**
     * 注册接收屏幕消息
     */
    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // screenReceiver is set by a field initializer, so it already exists when onCreate calls
        // this method.
        registerReceiver(screenReceiver, filter);
    }

    /**
     * 解除接收屏幕消息
     */
    private void unregisterScreenReceiver() {
        unregisterReceiver(screenReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.instance.trackPage("P0041");
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Both analytics hooks wrap the handler: VdsAgent is called first, and SensorsData last,
        // after the switch.
        VdsAgent.onClick(this, view);
        // The base activity handles the click before the tab and title handling below.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.common_title_back_button:
                AnalyticsTracker.instance.trackEvent("130017");
                finish();
                break;
            case R.id.tv_inbox:
                setCurrentPage(TAB_INBOX);
                break;
            case R.id.tv_sent:
                setCurrentPage(TAB_SENT);
                break;
            case R.id.common_title_right_button1:
                AnalyticsTracker.instance.trackEvent("130033");
                openSearch();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 打开搜索
     */
    private void openSearch() {
        Intent intent = new Intent(this, MailSearchActivity.class);
        // Tells the search screen which list to search: ACTION_INQUIRY on the inbox tab,
        // ACTION_ALL on any other tab.
        intent.putExtra("action", viewPager.getCurrentItem() == TAB_INBOX ? MailListPresenter.ACTION_INQUIRY : MailListPresenter.ACTION_ALL);
        startActivity(intent);
    }

    /**
     * 切换tab
     */
    private void setCurrentPage(int page) {
        // Tapping the tab that is already selected leaves the pager untouched.
        if (viewPager.getCurrentItem() != page) {
            viewPager.setCurrentItem(page);
        }
    }

    /**
     * 标题已切换，相当于tab已切换
     */
    @Override
    public void onTitleChanged(int selectIndex) {
        // 切换时，先隐藏删除区域
        ((AbstractMailListFragment) pagerAdapter.getItem(selectIndex)).hideDeleteLayout();

        // Any index other than TAB_INBOX colors the sent label as selected.
        if (selectIndex == TAB_INBOX) {
            inboxTab.setTextColor(getResources().getColor(R.color.page_indicator_title_selected));
            sentTab.setTextColor(getResources().getColor(R.color.page_indicator_title));
        } else {
            inboxTab.setTextColor(getResources().getColor(R.color.page_indicator_title));
            sentTab.setTextColor(getResources().getColor(R.color.page_indicator_title_selected));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first asks the current fragment to hide its delete area. The activity logs the
        // event and finishes only when hideDeleteLayout returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回时先隐藏删除区域
            if (pagerAdapter.getItem(viewPager.getCurrentItem()) != null
                    && ((AbstractMailListFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).hideDeleteLayout()) {
                AnalyticsTracker.instance.trackEvent("130017");
                finish();
                return true;
            }
        }
        // Other keys, and a back press that does not finish, return false; super.onKeyDown is not
        // called for any key.
        return false;
    }

    /**
     * Created with this activity and used by both the register and unregister methods, so both
     * calls act on the same instance.
     */
    private BroadcastReceiver screenReceiver = new ScreenStateReceiver(this);

    /**
     * Asks the fragment of the current page to reload its data. It is final, so subclasses cannot
     * override it.
     */
    final void refreshCurrentPage() {
        ((AbstractMailListFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).reloadData();
    }
}
