/*
 * Confirm action of the product history delete dialog. It deletes the record's keyword under the
 * record's own search type, reloads what SearchHistoryFragment shows, and then resumes the
 * presenter of a hosting SearchEntryActivity. The deletion must come before the reload, or the
 * removed keyword would still be listed.
 */
package com.britevik.buyers.activity.search.history;

import android.support.v4.app.FragmentActivity;

import com.britevik.buyers.activity.search.SearchEntryActivity;
import com.britevik.components.db.BuyerDBManager;
import com.britevik.components.module.db.SearchRecord;
import com.britevik.widget.dialog.BaseDialog;

class DeleteRecordConfirmListener implements BaseDialog.OnButtonClickListener
{
    final SearchHistoryFragment fragment;
    final SearchRecord record;

    DeleteRecordConfirmListener( SearchHistoryFragment fragment,
                                         SearchRecord record )
    {
        this.fragment = fragment;
        this.record = record;
    }

    @Override
    public void onClick()
    {
        BuyerDBManager.getInstance().deleteRecentKeyWord(record.recentKeywords, record.searchType);
        fragment.presenter.loadRecords();
        FragmentActivity activity = fragment.getActivity();
        if ( activity != null && activity instanceof SearchEntryActivity )
        {
            ((SearchEntryActivity) activity).resumePresenter();
        }
    }
}
