/*
 * Pull-to-refresh listener for the search list. Only the pull-up gesture does work: it advances
 * the presenter's page and searches again.
 */
package com.britevik.buyers.activity.mail.search;

import android.widget.ListView;

import com.britevik.widget.pulltorefresh.PullToRefreshBase;

class MailListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MailSearchActivity activity;

    MailListRefreshListener(MailSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is raised before doSearch, so the request asks for the following page.
        activity.presenter.nextPage();
        activity.doSearch();
    }
}
