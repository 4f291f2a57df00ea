/*
 * Defines the two sides of the mail list screen. View, implemented by AbstractMailListFragment, is
 * driven by the presenter and its HTTP callbacks; Presenter holds the paging state and makes the
 * load and delete requests.
 */
package com.britevik.buyers.activity.mail.list;

import android.app.Activity;

import com.britevik.buyers.activity.base.MvpView;
import com.britevik.buyers.activity.base.Startable;
import com.britevik.buyers.activity.module.mail.Mail;

import java.util.ArrayList;
import java.util.List;

public interface MailListContract {

    interface View extends MvpView<Presenter> {
        void showList();

        void onRequestFinished();

        Activity getHostActivity();

        void showError(int errorType, String status, String error);

        void renderMails(boolean isFirstPage, ArrayList<Mail> mailList);

        /**
         * dialog
         */
        void showLoading();

        void hideLoading();

        void showNoResult();

        /**
         * toast
         */
        void showRefreshSuccess();
    }

    interface Presenter extends Startable {
        int getPageSize();

        void deleteMails(List<String> mailIds);

        /**
         * Requests the presenter's current page; the flag asks for the success toast after the
         * response.
         */
        void loadData(boolean showRefreshSuccess);

        /**
         * Records the page as the last requested one, and requests it only if it is not past the
         * current page.
         */
        void loadPage(boolean showRefreshSuccess, int page);

        int getPageForPosition(int position);

        void resetPaging();

        int getMaxPage();

        void nextPage();

        void setAction(String action);
    }
}
