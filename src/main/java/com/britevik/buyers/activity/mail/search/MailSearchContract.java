/*
 * Contract between the mail search screen and its presenter. The view exposes list, empty-state,
 * progress and error updates plus a destroyed check. The presenter exposes paging, the search type
 * and the search call.
 */
package com.britevik.buyers.activity.mail.search;

import com.britevik.buyers.activity.base.MvpView;
import com.britevik.buyers.activity.base.Startable;
import com.britevik.buyers.activity.module.mail.Mail;

import java.util.ArrayList;

/**
 * 搜索邮件的页面.
 */
public interface MailSearchContract {

    /**
     * 搜索邮件界面的 MVP 中的 View 层.
     */
    interface View2 extends MvpView<Presenter> {

        /**
         * 更新邮件列表.
         *
         * @param mailList 邮件列表.
         */
        void showMailList(ArrayList<Mail> mailList);

        /**
         * MailSearchCallback calls this when a reply carries no mails.
         */
        void updateEmptyState();

        void finishRefresh();

        void hideProgress();

        void showProgress();

        void showError(String code, String message);

        /**
         * The callback checks this before any view update and returns early when it is true.
         */
        boolean isViewDestroyed();
    }

    /**
     * 搜索邮件界面的 MVP 中的 Presenter 层.
     */
    interface Presenter extends Startable {

        int getPage();

        void resetPage();

        void nextPage();

        void search(String keyword);

        int getPageSize();

        void setSearchType(int type);
    }
}
