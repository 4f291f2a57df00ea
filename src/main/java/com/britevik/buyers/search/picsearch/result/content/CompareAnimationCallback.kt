/*
 * Runs once an item has been added to compare. It sets the item's compared flag, reads the clicked
 * view's position in the window, passes that point and the item to the adapter, and redraws the
 * list.
 */
package com.britevik.buyers.search.picsearch.result.content

import android.view.View
import com.britevik.components.launcher.CompareConfig

class CompareAnimationCallback internal constructor(private val parent: CompareClickListener,
                                                    private val view: View) : CompareConfig.CompareCallback {
    override fun onCompareChanged() {
        // The flag is the string "1"; UncompareAnimationCallback sets "0".
        parent.item.compared = "1"
        val point = intArrayOf(0, 0)
        view.getLocationInWindow(point)
        parent.adapter.compareClickListener(point, parent.item)
        parent.adapter.notifyDataSetChanged()
    }
}
