/*
 * Removes one product from the compare list; when the list changes, the callback reloads the table
 * through this activity.
 */
package com.britevik.components.view.comparetableview

import com.britevik.components.launcher.CompareConfig

internal class RemoveProductAction(val activity: CompareTableActivity, private val productId: String) : Function0<Unit> {
  override fun invoke() {
    CompareConfig.removeProduct(activity,productId, CompareTableCallback(this@RemoveProductAction))
  }

}
