/*
 * When the compare list changes, this reloads the table through the activity's presenter with
 * true, which skips the loading overlay.
 */
package com.britevik.components.view.comparetableview

import com.britevik.components.launcher.CompareConfig

class CompareTableCallback internal constructor(private val outer: RemoveProductAction) : CompareConfig.CompareCallback {
    override fun onCompareChanged() {
        outer.activity.mPresenter.loadCompareTable(true)
    }
}
