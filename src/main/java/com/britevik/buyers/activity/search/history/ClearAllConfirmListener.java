/*
 * Confirm action of the clear-all dialog. It logs event 10007 and calls the fragment presenter's
 * clearAll, which deletes product recent keywords and shows an empty list. It then resumes the
 * hosting SearchEntryActivity's presenter.
 */
package com.britevik.buyers.activity.search.history;

import android.support.v4.app.FragmentActivity;

import com.britevik.buyers.activity.search.SearchEntryActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.dialog.BaseDialog;

class ClearAllConfirmListener implements BaseDialog.OnButtonClickListener
{
    final SearchHistoryFragment fragment;

    ClearAllConfirmListener( SearchHistoryFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick()
    {
        AnalyticsTracker.instance.buildRequestFromPairs("10007");
        fragment.presenter.clearAll();
        FragmentActivity activity = fragment.getActivity();
        // The fragment may be detached or hosted by another activity, so the resume happens only
        // for a SearchEntryActivity.
        if ( activity != null && activity instanceof SearchEntryActivity )
        {
            ((SearchEntryActivity) activity).resumePresenter();
        }
    }
}
