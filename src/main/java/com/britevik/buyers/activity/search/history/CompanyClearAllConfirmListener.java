/*
 * Confirm action of SearchHistoryFragment2's clear-all dialog. It logs event 10007 and calls
 * clearAll on that fragment's presenter field; unlike ClearAllConfirmListener, it resumes no
 * activity presenter.
 */
package com.britevik.buyers.activity.search.history;

import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.dialog.BaseDialog;

class CompanyClearAllConfirmListener implements BaseDialog.OnButtonClickListener
{
    final SearchHistoryFragment2 presenter;

    CompanyClearAllConfirmListener(SearchHistoryFragment2 presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onClick()
    {
        AnalyticsTracker.instance.buildRequestFromPairs("10007");
        presenter.presenter.clearAll();
    }
}
