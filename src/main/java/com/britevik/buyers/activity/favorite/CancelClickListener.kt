package com.britevik.buyers.activity.favorite

import android.view.View

internal class CancelClickListener(private val fragment: BaseFavoriteFragment<*, *>) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Deletes every id selected in the adapter, passing the adapter's own list.
        fragment.deleteItems(fragment.adapter.selectedIds)
    }
}
