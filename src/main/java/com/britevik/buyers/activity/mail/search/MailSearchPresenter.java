/*
 * Presenter for mail search. It holds the 1-based page number, the search type and the action, and
 * sends each request with a page size of 20. The constructor starts on page 1 with the subject
 * type, registers itself with the view, and creates one MailSearchCallback that is reused for
 * every request. That callback reads pageNo and lowers it when a later page fails.
 */
package com.britevik.buyers.activity.mail.search;

import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.httpclient.HttpCallback;
import com.britevik.widget.common.analytics.AnalyticsTracker;

/**
 * 搜索邮件界面的 MVP 中的 Presenter 层.
 */
public class MailSearchPresenter implements MailSearchContract.Presenter {

    /**
     * Package-private so MailSearchCallback can reach the view.
     */
    MailSearchContract.View2 view;

    /**
     * Package-private so MailSearchCallback can step it back after a failed later page.
     */
    int pageNo;
    private HttpCallback callback;
    private String action;


    public static final int TYPE_SENDER = 0;
    public static final int TYPE_RECIPIENT = 1;
    public static final int TYPE_SUBJECT = 2;

    private int searchType;


    public MailSearchPresenter(MailSearchContract.View2 view, String action) {
        this.view = view;
        this.action = action;
        this.searchType = TYPE_SUBJECT;
        resetPage();
        view.setPresenter(this);

        // 设置搜索邮件的协议调用的回调函数.
        this.callback = new MailSearchCallback(this, (MailSearchActivity) view);
    }

    @Override
    public void resetPage() {
        this.pageNo = 1;
    }

    @Override
    public int getPage() {
        return this.pageNo;
    }

    @Override
    public void nextPage() {
        this.pageNo++;
    }

    @Override
    public void search(String keyword) {
        // 搜索邮件.
        switch (this.searchType) {
            // Each of the three types sends its own analytics event before the request. Any other
            // type is still searched but sends no event.
            case TYPE_SUBJECT:
                AnalyticsTracker.instance.trackEvent("130009", "T0018", String.valueOf(this.searchType));
                break;
            case TYPE_RECIPIENT:
                AnalyticsTracker.instance.trackEvent("130009", "T0019", String.valueOf(this.searchType));
                break;
            case TYPE_SENDER:
                AnalyticsTracker.instance.trackEvent("130009", "T0020", String.valueOf(this.searchType));
                break;
            default:
                break;
        }
        // Progress is shown before the request, which uses the current pageNo, so callers must
        // reset or advance the page first.
        view.showProgress();
        MemberApi.searchMails(this.callback,
                keyword, String.valueOf(this.pageNo),
                String.valueOf(getPageSize()),
                String.valueOf(this.searchType),
                this.action);
    }

    @Override
    public void setSearchType(int type) {
        this.searchType = type;
    }

    @Override
    public int getPageSize() {
        return 20;
    }

    @Override
    public void start() {
        // Do nothing.
    }
}
