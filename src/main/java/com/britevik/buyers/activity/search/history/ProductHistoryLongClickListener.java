/*
 * Long-press handler for product history chips. It passes the SearchRecord held in the pressed
 * view's tag to the fragment's delete dialog.
 */
package com.britevik.buyers.activity.search.history;

import android.view.View;

import com.britevik.components.module.db.SearchRecord;

class ProductHistoryLongClickListener implements View.OnLongClickListener
{

    final SearchHistoryFragment fragment;

    ProductHistoryLongClickListener( SearchHistoryFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick( View v )
    {
        SearchRecord record = (SearchRecord) v.getTag();
        fragment.showDeleteDialog(record);
        // Returning true consumes the long press.
        return true;
    }
}
