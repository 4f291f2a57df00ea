/*
 * Pairs the compare table screen's view operations with a presenter that has a single load method
 * taking a flag; the presenter reaches the view through the context it holds.
 */
package com.britevik.components.view.comparetableview

import com.britevik.common.context.ContextHolder
import com.britevik.common.context.ContextSource
import com.britevik.components.module.comparetable.CompareTableResonse

class CompareTableContract {
  interface View: ContextSource {
    fun hideLoading()
    fun showLoading()
    fun showContent(bean: CompareTableResonse.ContentBean)
    fun showEmpty()
  }

  abstract class Presenter : ContextHolder() {
    abstract fun loadCompareTable(showProgresBar: Boolean)
  }
}
