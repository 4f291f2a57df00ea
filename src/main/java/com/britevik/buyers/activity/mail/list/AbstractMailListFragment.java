/*
 * Base fragment for a paged, pull-to-refresh mail list that acts as the View side of
 * MailListContract. onCreate builds a MailListPresenter with the subclass's list action.
 * initListView, which a subclass calls once its views are injected, wires the listeners and
 * requests the first page. The presenter's HTTP callbacks then call showList, renderMails,
 * showNoResult, showError and the loading methods, which switch between the list, progress bar,
 * empty image and status page. Pulling down resets paging and reloads, pulling up advances one
 * page, and a long press opens a delete bar that sends the selected ids to the presenter.
 */
package com.britevik.buyers.activity.mail.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.mail.adapter.MailListAdapter;
import com.britevik.buyers.activity.message.UnreadCounter;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.mail.detail.MailDetailActivity;
import com.britevik.buyers.activity.module.NotifyType;
import com.britevik.buyers.activity.module.mail.Mail;
import com.britevik.business.inject.InjectView;
import com.britevik.common.SharedPrefs;
import com.britevik.common.log.NetworkUtils;
import com.britevik.common.log.ToastUtil;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.view.BuyerPageEmptyView;
import com.britevik.widget.dialog.LoadingDialog;
import com.britevik.widget.pulltorefresh.PullToRefreshBase;
import com.britevik.widget.pulltorefresh.PullToRefreshListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@Instrumented
public abstract class AbstractMailListFragment extends Fragment implements
        PullToRefreshBase.OnRefreshListener2<ListView>,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        View.OnClickListener,
        MailListContract.View {

    /**
     * 下拉刷新的View
     */
    @InjectView(R.id.lv_mail_list)
    protected PullToRefreshListView refreshListView;
    /**
     * 底部Delete布局
     */
    @InjectView(R.id.mail_delete_layout)
    protected RelativeLayout deleteLayout;
    /**
     * 等搜索的进度条View
     */
    @InjectView(R.id.progress_bar)
    protected RelativeLayout progressBar;

    /**
     * 列表为空时提示View
     */
    @InjectView(R.id.mail_list_empty)
    protected ImageView emptyImage;

    /**
     * 列表为空时提示View
     */
    @InjectView(R.id.broadcast_page_status)
    protected BuyerPageEmptyView pageStatusView;
    /**
     * mail列表数据适配器
     */
    protected MailListAdapter adapter;

    /**
     * Passed to the adapter when renderMails first creates it; its handling lives in
     * DeleteButtonHandler.
     */
    protected Handler handler = new DeleteButtonHandler(this);

    /**
     * The ListView inside refreshListView, assigned in initListView; renderMails needs it set
     * before the first page arrives.
     */
    protected ListView listView;

    /**
     * Assigned in onCreate and also through setPresenter from the presenter's constructor, so both
     * assignments hold the same object.
     */
    protected MailListContract.Presenter presenter;

    /**
     * Attached to the status page's button in initListView.
     */
    private BuyerPageEmptyView.OnButtonClickListener buttonClickListener = new EmptyViewRetryListener(this);

    private PullToRefreshBase.OnPullEventListener<ListView> pullEventListener = new MailListRefreshListener(this);

    /**
     * Used by showError when a page load fails with no rows shown and the network reports as
     * available; only the status page stays visible.
     */
    private void showNetworkErrorView() {
        pageStatusView.setVisibility(View.VISIBLE);
        pageStatusView.setMode(BuyerPageEmptyView.Status.NetworkError);
        progressBar.setVisibility(View.GONE);
        emptyImage.setVisibility(View.GONE);
        refreshListView.setVisibility(View.GONE);
    }

    /**
     * The no-connection variant of showNetworkErrorView, chosen when NetworkUtils reports no
     * network.
     */
    private void showNoInternetView() {
        pageStatusView.setVisibility(View.VISIBLE);
        pageStatusView.setMode(BuyerPageEmptyView.Status.NoInternet);
        progressBar.setVisibility(View.GONE);
        emptyImage.setVisibility(View.GONE);
        refreshListView.setVisibility(View.GONE);

    }

    /**
     * Unlike the two error views, this leaves emptyImage and the status mode unchanged, so callers
     * set the mode first, as showNoResult does.
     */
    protected void showStatusPage() {
        pageStatusView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        refreshListView.setVisibility(View.GONE);
    }

    /**
     * 隐藏底部删除菜单
     *
     * @return 删除菜单原本未显示时为true
     */
    public boolean hideDeleteLayout() {
        // Before injection there is no bar, so it counts as already hidden.
        if (null == deleteLayout) {
            return true;
        }

        // Closing the bar also leaves edit mode and empties the selection, so the next long press
        // starts with nothing selected; returning false tells the caller that this call closed the
        // bar.
        if (deleteLayout.getVisibility() == View.VISIBLE) {
            deleteLayout.setVisibility(View.GONE);
            adapter.setEditMode(false);
            adapter.selectedMailIds.clear();
            return false;
        }

        return true;
    }

    @Override
    public void showList() {
        refreshListView.setVisibility(View.VISIBLE);
        pageStatusView.setVisibility(View.GONE);
        emptyImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    public MailListContract.Presenter getPresenter() {
        return presenter;
    }

    /**
     * 初始化列表
     */
    protected void initListView() {
        // Restores the label saved by updateLastUpdatedTime under the subclass's key, or an empty
        // label if none was saved.
        refreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(SharedPrefs.getInstance().getString(getLastUpdatedKey(), ""));
        refreshListView.setOnRefreshListener(this);
        refreshListView.setOnPullEventListener(pullEventListener);
        // BOTH enables pull-down (onPullDownToRefresh) and pull-up (onPullUpToRefresh).
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setShowIndicator(false);
        listView = refreshListView.getRefreshableView();
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        pageStatusView.setButtonOnClickListener(buttonClickListener);
        // Works because onCreate creates the presenter before the view is built.
        presenter.loadData(false);
    }

    /**
     * Guarded because it runs from request callbacks, which may arrive when the view is not
     * injected.
     */
    protected void stopPullRefresh() {
        if (refreshListView != null) {
            refreshListView.onRefreshComplete();
        }
    }

    @Override
    public void onRequestFinished() {
        stopPullRefresh();
    }

    /**
     * Restarts from page 1 and, unlike pull-down, asks for the success toast.
     */
    public void reloadData() {
        presenter.resetPaging();
        presenter.loadData(true);
    }

    /**
     * Saves the mic_last_updated text followed by the time in MM/dd/yyyy HH:mm form; initListView
     * reads it back as the pull header label.
     */
    protected void updateLastUpdatedTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm", InputUtils.getLocale());
        Date curDate = new Date(System.currentTimeMillis());
        String updateInfo = getActivity().getString(R.string.mic_last_updated) + sdf.format(curDate);

        SharedPrefs.getInstance().putString(getLastUpdatedKey(), updateInfo);
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * 上拉加载，下一页
     *
     * @param refreshView
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // currentPage is advanced first, so loadData requests the next page; its rows reach
        // renderMails with isFirstPage false.
        presenter.nextPage();
        presenter.loadData(false);
    }

    @Override
    public void showLoading() {
        // Skips the dialog while the inline progress bar is visible or the dialog is already up,
        // so only one indicator shows.
        if (!progressBar.isShown() && !LoadingDialog.getInstance().isShowing()) {
            LoadingDialog.getInstance().show(getActivity(), getActivity().getString(R.string.mic_loading));
        }
    }

    @Override
    public boolean isDestroyed() {
        // A detached fragment (null activity) reports true here.
        return getActivity() != null ? getActivity().isFinishing() : true;
    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void showNoResult() {
        // The mode is set here because showStatusPage does not set one.
        pageStatusView.setMode(BuyerPageEmptyView.Status.InquiriesNoResult);
        showStatusPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code passed when onItemClick opens MailDetailActivity.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            boolean backToMessage = data.getBooleanExtra("refreshMessage", false);
            boolean showToast = data.getBooleanExtra("showToast", false);
            if (backToMessage) {
                // Reloads the page holding the returned position: position 45 gives 45 / 20 = 2,
                // plus 1 = page 3. loadPage sends the request only if currentPage is at least 3.
                int position = data.getIntExtra("position", 0);
                int page = presenter.getPageForPosition(position);
                presenter.loadPage(showToast, page);
            }
        }
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.mail_delete_layout) {
            // Deletes only when something is selected, but the bar closes either way.
            if (null != adapter.selectedMailIds && !adapter.selectedMailIds.isEmpty()) {
                presenter.deleteMails(adapter.selectedMailIds);
            }
            // Must come after deleteMails, because hiding clears selectedMailIds, which
            // deleteMails joins into its request string right away.
            hideDeleteLayout();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 创建Presenter
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getListAction chooses which list is loaded; the presenter's constructor also calls
        // setPresenter and builds its callback from getHostActivity.
        presenter = new MailListPresenter(this, getListAction());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Sends an analytics event carrying the tapped mail's id.
        AnalyticsTracker.instance.buildRequestFromPairs("130029", "T0025", ((Mail) adapter.getItem(position)).mailId);

        Intent intent = new Intent(getActivity(), MailDetailActivity.class);
        intent.putExtra("position", position);
        // Passes the whole loaded list along with the position, so the detail screen receives
        // every loaded mail, not just the tapped one.
        intent.putParcelableArrayListExtra("mailDataList", adapter.getMails());
        intent.putExtra("action", getListAction());
        intent.putExtra("backToMessage", true);
        // Only the inquiry list updates the unread counter, and only when the tapped mail's
        // isUnread string parses as true.
        if (MailListPresenter.ACTION_INQUIRY.equals(getListAction())) {
            if (Boolean.parseBoolean(((Mail) adapter.getItem(position)).isUnread)) {
                //点击列表页未读消息
                UnreadCounter.markRead(NotifyType.Inquiry);
            }
        }
        // The result comes back with request code 100, which onActivityResult checks.
        getActivity().startActivityForResult(intent, 100);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long press on any row enters edit mode; returning true consumes the press, so
        // onItemClick does not also fire.
        adapter.setEditMode(true);
        deleteLayout.setVisibility(View.VISIBLE);
        return true;
    }


    @Override
    public void showRefreshSuccess() {
        ToastUtil.showShortToastRes(getActivity(), R.string.refresh_success);
    }

    @Override
    public void setPresenter(MailListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void renderMails(boolean isFirstPage, ArrayList<Mail> mailList) {
        // The first render creates and attaches the adapter; later renders change that same
        // adapter.
        if (adapter == null) {
            adapter = new MailListAdapter(getActivity(), mailList, getListAction(), handler);
            listView.setAdapter(adapter);
        } else {
            // Page 1 replaces every row. A later page first calls removePage with the page just
            // requested (maxPage) and the page size 20, then appends the new rows.
            if (isFirstPage) {
                adapter.clear();
            } else {
                adapter.removePage(presenter.getMaxPage(), presenter.getPageSize());
            }

            adapter.addMails(mailList);
        }
    }

    @Override
    public void showError(int errorType, String status, String error) {
        // Page errors show a toast when rows are already on screen, or a full status page
        // otherwise; toast errors always toast; any other type is ignored.
        if (MailListPresenter.ERROR_TYPE_PAGE == errorType) {
            if (adapter != null && adapter.getCount() > 0) {
                ToastUtil.showShortToast(getActivity(), error);
            } else {
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    showNoInternetView();
                } else {
                    showNetworkErrorView();
                }
            }
        } else if (MailListPresenter.ERROR_TYPE_TOAST == errorType) {
            ToastUtil.showShortToast(getActivity(), error);
        }
    }


    /**
     * 下拉刷新，重新读取第一页
     *
     * @param refreshView
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Paging is reset before loading, so page 1 is fetched; edit mode closes and the refresh
        // time is saved before the request goes out.
        presenter.resetPaging();
        hideDeleteLayout();
        updateLastUpdatedTime();
        presenter.loadData(false);
    }

    /**
     * Sent with every request by the presenter, passed to MailDetailActivity, and compared with
     * ACTION_INQUIRY to decide unread handling.
     */
    protected abstract String getListAction();

    /**
     * SharedPrefs key for this list's last-updated label.
     */
    protected abstract String getLastUpdatedKey();

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
