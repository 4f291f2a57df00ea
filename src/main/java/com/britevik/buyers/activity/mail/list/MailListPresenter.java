/*
 * Keeps the paging state for one mail list and sends load and delete requests through MemberApi.
 * Every list request shares one MailListCallback, which reads isFirstPage and
 * shouldShowRefreshToast when the response arrives, so it sees the state at that moment.
 * currentPage is the page paging has reached; maxPage is the page last asked for.
 */
package com.britevik.buyers.activity.mail.list;

import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.httpclient.HttpCallback;

import java.util.List;

public class MailListPresenter implements MailListContract.Presenter {
    public static final int ERROR_TYPE_PAGE = 0;
    public static final int ERROR_TYPE_TOAST = 1;
    /**
     * Action values sent with every load and delete request; the subclass chooses one through
     * getListAction.
     */
    public static final String ACTION_INQUIRY = "0";
    public static final String ACTION_ALL = "1";
    MailListContract.View view;
    protected HttpCallback httpCallback;
    private String action = ACTION_INQUIRY;
    private int currentPage;
    private int maxPage;
    private boolean hasLoaded;
    private boolean shouldShowToast;

    public MailListPresenter(MailListContract.View view, String action) {
        this.view = view;
        // Registers itself with the view before anything else, so the view holds this presenter
        // even if it was built elsewhere.
        this.view.setPresenter(this);
        this.action = action;
        resetPaging();
        // Needs the view's activity at construction time, which holds when this is built from the
        // fragment's onCreate.
        httpCallback = new MailListCallback(this, this.view.getHostActivity());
    }

    @Override
    public int getMaxPage() {
        return maxPage;
    }

    @Override
    public void nextPage() {
        currentPage += 1;
    }

    @Override
    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public void start() {
        loadData(false);
    }

    final boolean isFirstPage() {
        return currentPage == 1;
    }

    final boolean shouldShowRefreshToast() {
        return shouldShowToast;
    }

    @Override
    public void loadData(boolean showRefreshToast) {
        loadPage(showRefreshToast, currentPage);
    }

    @Override
    public void resetPaging() {
        currentPage = 1;
        maxPage = 1;
    }

    @Override
    public int getPageSize() {
        // Fixed at 20, and also used by getPageForPosition and by the adapter's removePage.
        return 20;
    }

    /**
     * For example, ["7", "9"] becomes "7,9", and an empty list gives "".
     */
    private String joinIds(List<String> mailIds) {
        StringBuilder stringBuilder = new StringBuilder();
        boolean first = true;
        for (int i = 0; i < mailIds.size(); i++) {
            if (first) {
                first = false;
            } else {
                stringBuilder.append(",");
            }
            stringBuilder.append(mailIds.get(i));
        }
        return stringBuilder.toString();
    }

    @Override
    public void loadPage(boolean showRefreshSuccess, int page) {
        shouldShowToast = showRefreshSuccess;

        maxPage = page;
        // With currentPage 2, page 3 sends nothing but still sets maxPage to 3; page 1 requests
        // page 1.
        if (maxPage <= currentPage) {
            MemberApi.loadMails(httpCallback, "", String.valueOf(maxPage), String.valueOf(getPageSize()), "-1", action);
        }
    }

    @Override
    public void deleteMails(List<String> mailIds) {
        view.showLoading();
        String ids = joinIds(mailIds);
        MemberApi.deleteMails(new MailDeleteCallback(this), ids, action);
    }

    @Override
    public int getPageForPosition(int position) {
        // Positions 0 to 19 map to page 1, and position 20 maps to page 2.
        return position / getPageSize() + 1;
    }
}
