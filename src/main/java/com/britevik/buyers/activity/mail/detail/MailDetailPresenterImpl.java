/*
 * Presenter for the mail detail screen. It registers itself with the view on construction, starts
 * load and delete requests through MemberApi, and keeps the loaded detail for the view to read
 * back. The view must be a MailDetailActivity, because it is cast to one for the HTTP callbacks. A
 * single load callback is created here and reused by every load, while each delete gets a new
 * callback.
 */
package com.britevik.buyers.activity.mail.detail;

import com.britevik.components.module.MailDetail;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.httpclient.HttpCallback;

public class MailDetailPresenterImpl implements MailDetailContract.MailDetailPresenter {

    /**
     * Error type that DetailLoadCallback passes to showError for every server error.
     */
    public static final int DEFAULT_CODE = 0;

    MailDetailContract.MailDetailView view;
    private String mailId, typeFlag;
    /**
     * Written by DetailLoadCallback after a successful load with content, which is why it is
     * package-private.
     */
    MailDetail mailDetail;
    private HttpCallback callback;

    public MailDetailPresenterImpl(MailDetailContract.MailDetailView view,
                                   String mailId,
                                   String typeFlag) {
        this.view = view;
        this.mailId = mailId;
        this.typeFlag = typeFlag;
        this.view.setPresenter(this);
        callback = new DetailLoadCallback(this, (MailDetailActivity) view);
    }

    @Override
    public void start() {

    }

    @Override
    public MailDetail getData() {
        return mailDetail;
    }

    @Override
    public void loadDetail() {
        view.showLoading();
        // typeFlag "1" becomes true here; any other value, including null, becomes false.
        MemberApi.getMailDetail(callback, mailId, isFlagEnabled());
    }

    @Override
    public void deleteMail() {
        view.showDeleteProgress();
        // Delete sends the raw typeFlag string, whereas load sends the boolean derived from it.
        MemberApi.deleteMail(new DetailDeleteCallback(this, (MailDetailActivity) view), mailId, typeFlag);
    }

    @Override
    public void setMailId(String mailId) {
        this.mailId = mailId;
        loadDetail();
    }

    private boolean isFlagEnabled() {
        return "1".equals(typeFlag);
    }
}
