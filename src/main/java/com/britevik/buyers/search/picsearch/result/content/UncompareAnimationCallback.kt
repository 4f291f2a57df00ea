/*
 * Runs once an item has been removed from compare. It clears the item's compared flag, reads the
 * clicked view's position in the window, passes that point and the item to the adapter, and
 * redraws the list.
 */
package com.britevik.buyers.search.picsearch.result.content

import android.view.View
import com.britevik.components.launcher.CompareConfig

class UncompareAnimationCallback internal constructor(private val parent: CompareClickListener,
                                                      private val view: View) : CompareConfig.CompareCallback {
    override fun onCompareChanged() {
        // The flag is the string "0"; CompareAnimationCallback sets "1".
        parent.item.compared = "0"
        val point = intArrayOf(0, 0)
        view.getLocationInWindow(point)
        parent.adapter.compareClickListener(point, parent.item)
        parent.adapter.notifyDataSetChanged()
    }
}
