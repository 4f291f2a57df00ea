/*
 * Long-press handler for SearchHistoryFragment2 history rows. It passes the SearchRecord held in
 * the pressed view's tag to the fragment's delete dialog.
 */
package com.britevik.buyers.activity.search.history;

import android.view.View;

import com.britevik.components.module.db.SearchRecord;

class CompanyHistoryLongClickListener implements View.OnLongClickListener
{
    final SearchHistoryFragment2 presenter;

    CompanyHistoryLongClickListener(SearchHistoryFragment2 presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public boolean onLongClick( View v )
    {
        SearchRecord record = (SearchRecord) v.getTag();
        presenter.showDeleteDialog(record);
        // Returning true consumes the long press.
        return true;
    }
}
