/*
 * Handles a click on a result row. It passes the item to the adapter, then sends a search-result
 * click event with the adapter's imgId and total count, the item's product and company ids, the
 * page number, the page size and the item's zero-based index.
 */
package com.britevik.buyers.search.picsearch.result.content

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.search.module.pic.PicSearchResultItem
import com.britevik.buyers.search.picsearch.result.PicSearchResultPresenter
import com.britevik.components.action.SensorsTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class PicSearchItemClickListener(private val adapter: PicSearchResultContentAdapter, private val item: PicSearchResultItem) :
        View.OnClickListener {

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        // The page sent is index / PAGE_SIZE + 1, so with PAGE_SIZE 20, index 45 gives page 3. An
        // item missing from data has index -1, which is sent as page 1 and index -1.
        adapter.onItemClick(item)
        // results are paged 20 at a time
        SensorsTracker.trackClickSearchResult("2", "products", "",
                adapter.imgId, "", "", adapter.totalNum.toInt(), "",
                item.productId, item.comId, (adapter.data.indexOf(item) / PicSearchResultPresenter.PAGE_SIZE.toInt()) + 1,
                PicSearchResultPresenter.PAGE_SIZE.toInt(), (adapter.data.indexOf(item)))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
