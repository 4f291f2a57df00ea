/*
 * Removes the row whose position is stored in the clicked view's tag. It then restores an empty
 * add slot if one is needed.
 */
package com.britevik.buyers.widget.rfq.post.attchment

import android.view.View

internal class DeleteClickListener(private val adapter: RfqAttachmentListAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = v.tag as Int
        adapter.remove(position)
        adapter.addEmptyData()
    }
}
