package com.britevik.buyers.activity.home.home.hotproducts

import com.britevik.buyers.home.module.HotProducts
import com.britevik.common.context.ContextHolder
import com.britevik.common.context.ContextSource
import com.britevik.widget.common.view.BuyerPageEmptyView

class HotProductsByCategoriesContract {
  /**
   * showProducts takes null, so implementations must handle a missing list.
   */
  interface View : ContextSource {
    fun showProducts(products: List<HotProducts>?)
    fun showProgress()
    fun hideProgress()
    fun showEmptyView(status: BuyerPageEmptyView.Status)
  }

  abstract class Presenter : ContextHolder()
}
