/*
 * Declares the view and presenter types for the hot products by categories page. The view switches
 * between progress, content and empty states and receives the product list, while the abstract
 * presenter adds no members beyond ContextHolder.
 */
package com.britevik.buyers.activity.home.home.hotproducts

import com.britevik.buyers.home.module.HotProducts
import com.britevik.common.context.ContextHolder
import com.britevik.common.context.ContextSource
import com.britevik.widget.common.view.BuyerPageEmptyView

class HotProductsByCategoriesContract {
  /**
   * showHotProductsList takes null, so implementations must handle a missing list.
   */
  interface View : ContextSource {
    fun showHotProductsList(list: MutableList<HotProducts>?)
    fun showProgressView()
    fun showContentView()
    fun showEmptyView(status: BuyerPageEmptyView.Status)
  }

  abstract class Presenter : ContextHolder()
}
