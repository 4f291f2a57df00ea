/*
 * Handles a tap on a supplier's favorite control. With no signed-in user it opens the login screen
 * for a result and stores the supplier's comId, which SupplierDataSource.loadInitial later sends
 * and then clears. Otherwise it calls the holder's doFavoriteClick.
 */
package com.britevik.buyers.home.click

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.router.Router
import com.britevik.widget.common.analytics.UserSession
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 收藏点击：未登录时先跳转登录页，并记下当前供应商
 */
internal class FavoriteClickListener(private val presenter: DiscoverItemViewHolder) : View.OnClickListener {

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        if (UserSession.getCurrentUser() == null) {
            // Request code 98 returns to presenter.fragment; the comId stored afterwards is null
            // when the holder has no supplier.
            Router.getInstance().build("LoginActivity")
                .putExtra("loginTarget", "clickForFavorite")
                .startForResult(presenter.fragment, 98)
            DiscoverFragment.userSessionStore.save(presenter.supplier?.comId)
        } else
            presenter.doFavoriteClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
