/*
 * On a click, opens the product detail route for the product bound when the listener was built,
 * passing its prodId as the "productId" extra. It then builds an analytics request with that id
 * and the page index from the presenter's shared currentPosition. The product is fixed at
 * construction, so the listener has to be recreated when the shown product changes.
 */
package com.britevik.buyers.home.feature.discover.viewimage

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.home.module.discover.Product
import com.britevik.router.Router
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class ProductDetailClickListener(private val product: Product, private val activity: DiscoverViewImageActivity) :
    View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        // A null prodId goes to the router as it is, but it is given to analytics as an empty
        // string.
        product.run {
            // The route is resolved by its name, and navigation starts from the activity's
            // context.
            Router.getInstance().build("ProductDetailActivity")
                .putExtra("productId", this.prodId)
                .navigate(activity.context)

            // 埋点代码
            AnalyticsTracker.buildRequestFromPairs(
                "160002",
                "T0017",
                this.prodId ?: "",
                "T0022",
                DiscoverViewImagePresenter.currentPosition.toString(),
                "T0045",
                "1"
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
