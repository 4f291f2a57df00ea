/*
 * Confirm action for deleting one record shown by SearchHistoryFragment2. It removes the record's
 * keyword under the record's own search type, then reloads through the fragment's presenter;
 * deleting first keeps the removed keyword out of the reloaded list.
 */
package com.britevik.buyers.activity.search.history;

import com.britevik.components.db.BuyerDBManager;
import com.britevik.components.module.db.SearchRecord;
import com.britevik.widget.dialog.BaseDialog;

class CompanyDeleteConfirmListener implements BaseDialog.OnButtonClickListener
{
    final SearchRecord record;
    final SearchHistoryFragment2 presenter;

    CompanyDeleteConfirmListener( SearchHistoryFragment2 presenter,
                                  SearchRecord record )
    {
        this.presenter = presenter;
        this.record = record;
    }

    @Override
    public void onClick()
    {
        BuyerDBManager.getInstance().deleteRecentKeyWord(record.recentKeywords, record.searchType);
        presenter.presenter.loadRecords();
    }
}
