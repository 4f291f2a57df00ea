/*
 * Shows service notifications in a paged pull-to-refresh list. initViews starts at page 1 with 20
 * items per page, builds the adapter over the shared notifications list, and requests the first
 * page. NotificationListCallback fills that list: page 1 replaces it, later pages append, and the
 * empty view is updated. A pull-down resets to page 1 and saves a "last updated" label in
 * SharedPrefs under CLASS_NAME, which NotificationPullEventListener shows on the next pull from
 * the start. A tap opens the message's target and records the read state locally.
 */
package com.britevik.buyers.activity.notification;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevik.business.BusinessApi;
import com.britevik.business.inject.InjectView;
import com.britevik.business.inject.ViewInjector;
import com.britevik.business.modle.response.BroadCastContent;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.adapter.notification.NotificationListAdapter;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.db.NotificationReadDao;
import com.britevik.buyers.activity.message.UnreadCounter;
import com.britevik.buyers.activity.module.NotifyType;
import com.britevik.buyers.activity.push.PushMessageNavigator;
import com.britevik.common.SharedPrefs;
import com.britevik.common.log.MobileUtils;
import com.britevik.httpclient.HttpCallback;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.view.BuyerPageEmptyView;
import com.britevik.widget.common.view.BuyerProgressBar;
import com.britevik.widget.pulltorefresh.PullToRefreshBase;
import com.britevik.widget.pulltorefresh.PullToRefreshRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 通知列表
 */
public class NotificationListActivity extends BaseCompatActivity implements PullToRefreshBase.OnRefreshListener2<RecyclerView>, BaseQuickAdapter.OnItemClickListener {
    /**
     * Both helpers are created with this activity and read or change its package-private fields:
     * adapter, notifications, pageIndex, emptyView and pullToRefreshList.
     */
    private HttpCallback listCallback = new NotificationListCallback(this, this);
    private PullToRefreshBase.OnPullEventListener<RecyclerView> pullEventListener = new NotificationPullEventListener(this);

    /**
     * SharedPrefs key for the last-updated label; the pull event listener reads the same key.
     */
    static final String CLASS_NAME = "com.britevik.buyers.activity.notification.NotificationListActivity";
    NotificationListAdapter adapter;
    /**
     * The adapter is built over this same list instance, and the callback changes it in place.
     * Assigning a new list would disconnect it from the adapter.
     */
    List<BroadCastContent> notifications = new ArrayList<BroadCastContent>();
    /**
     * 第几页
     */
    int pageIndex;
    /**
     * 每页size
     */
    private int pageSize;
    @InjectView(R.id.common_title_back_button)
    protected ImageView backButton;
    @InjectView(R.id.common_title_name)
    protected TextView titleName;
    @InjectView(R.id.ptrlv_notification)
    protected PullToRefreshRecyclerView pullToRefreshList;
    @InjectView(R.id.empty_view)
    protected BuyerPageEmptyView emptyView;
    @InjectView(R.id.progressbar_layout)
    protected BuyerProgressBar progressBar;

    private RecyclerView recyclerView;

    /**
     * Called by the list callback when no notifications remain after a reply.
     */
    final void showEmptyView() {
        emptyView.setMode(BuyerPageEmptyView.Status.NoNotificationYet);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the current pageIndex and pageSize, so callers set pageIndex first. Only the Service
     * notification type is requested.
     */
    private void loadNotifications() {
        BusinessApi.getBroadCastList(UserSession.INSTANCE.getCompanyId(), UserSession.INSTANCE.getOperatorId(),
                MobileUtils.getDeviceId(), NotifyType.Service.getValue(), pageIndex, pageSize, listCallback);
    }

    protected void initViews() {
        ViewInjector.inject(this);

        // Page numbering starts at 1, and the callback treats page 1 as a full replacement.
        pageIndex = 1;
        pageSize = 20;
        backButton.setImageResource(R.drawable.ic_title_back);
        backButton.setOnClickListener(this);
        titleName.setText(R.string.specials_events);

        // BOTH enables pull-down to refresh and pull-up to load the next page.
        pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        // Shows the label saved by an earlier refresh, or an empty string if none was saved.
        pullToRefreshList.getLoadingLayoutProxy().setLastUpdatedLabel(SharedPrefs.getInstance().getString(CLASS_NAME, ""));
        pullToRefreshList.setOnRefreshListener(this);
        pullToRefreshList.setOnPullEventListener(pullEventListener);
        emptyView.setMode(BuyerPageEmptyView.Status.NoNotificationYet);
        recyclerView = pullToRefreshList.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new NotificationListAdapter(this, notifications);
        adapter.setOnItemClickListener(this);
        recyclerView.setBackgroundResource(0);
        recyclerView.setAdapter(adapter);

        // The progress bar appears only for this first load; later loads use the pull indicator.
        // The callback hides it.
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        loadNotifications();
    }

    /**
     * Saves the label, with the current time as MM/dd/yyyy HH:mm, to SharedPrefs only; the visible
     * header updates on the next pull from the start. The time is recorded when the refresh
     * starts, not when it finishes.
     */
    protected void updateLastUpdatedLabel() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm", InputUtils.getLocale());
        Date date = new Date(System.currentTimeMillis());
        String label = getString(R.string.mic_last_updated) + dateFormat.format(date);
        SharedPrefs.getInstance().putString(CLASS_NAME, label);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.common_title_back_button) {
            finish();
            // The analytics event is sent after finish is called.
            AnalyticsTracker.instance.buildRequestFromPairs("200015");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        initViews();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The parameter named adapter hides the field, so the field is reached through this.
        BroadCastContent content = this.adapter.getItem(position);

        if(null != content) {
            AnalyticsTracker.instance.buildRequestFromPairs("310001",
                    "T0058", content.messageId,
                    "T0059", MobileUtils.getDeviceId(),
                    "T0060", "2",
                    "T0062", content.messageLink);
            // Opens the screen given by the message link, passing the message id and parameter.
            PushMessageNavigator.instance.startTargetActivity(this, content.messageLink, content.messageId,
                    content.messageParameter);
            this.adapter.notifyDataSetChanged();
            // "0" marks an unread message. Only then is it flipped to "1", its id stored through
            // NotificationReadDao and UnreadCounter told for the Service type. No read request
            // goes to the server from here.
            if("0".equals(content.readState)) {
                content.readState = "1";
                NotificationReadDao.saveReadMessage(content.messageId);
                UnreadCounter.markRead(NotifyType.Service);
            }
            AnalyticsTracker.instance.buildRequestFromPairs("200014");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.instance.trackPageView("P0048");
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Resetting to page 1 makes the callback replace the list instead of appending.
        pageIndex = 1;
        updateLastUpdatedLabel();
        loadNotifications();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // The page number is advanced before the request. For example, after the first page and
        // two pull-ups, page 3 is requested.
        pageIndex ++;
        loadNotifications();
    }
}
