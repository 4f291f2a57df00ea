/*
 * Handles a tap on a low-MOQ list item. It ignores items that are not LowMOQ, reports the position
 * and cateCode to SensorsTracker, and opens the low-MOQ list at the tapped position through
 * HomeNavigator.
 */
package com.britevik.buyers.home.main.content.lowmoq

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.home.module.LowMOQ
import com.britevik.buyers.home.navigation.HomeNavigator
import com.britevik.components.action.SensorsTracker
import com.britevik.widget.common.analytics.ExpandListenerRegistry

class LowMOQItemClickListener(private val section: LowMOQSection) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder?>?, view: View?, position: Int) {
        val item = adapter!!.getItem(position)
        // A null item or an item of another type returns before tracking or navigation.
        if (item == null || item !is LowMOQ) {
            return
        }

        SensorsTracker.trackContentClick("\u4ea7\u54c1\u96c6\u5408", "\u9996\u9875", "", "","","","","","Low MOQ Products",position,item.cateCode)
        // The section's list is cast, not copied, so the list stored in data must be an ArrayList.
        // Otherwise the cast throws a ClassCastException.
        ExpandListenerRegistry.instance.findListener(HomeNavigator::class.java)
                .openLowMoqList(section.context, section.data.lowMOQ as ArrayList<LowMOQ>, position)
    }
}
