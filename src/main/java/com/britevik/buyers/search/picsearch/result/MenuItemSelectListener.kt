/*
 * Selects the child of the expand-title layout whose index matches the given page position as the
 * current menu.
 */
package com.britevik.buyers.search.picsearch.result

import com.britevik.components.view.SpecialMenuView

/**
 * 页面切换时选中对应位置的菜单
 */
internal class MenuItemSelectListener(private val presenter: PageSelectedSetup) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        selectMenuItem(position)
    }

    fun selectMenuItem(index: Int) {
        val activity = presenter.activity
        // Out-of-range positions are ignored: with 3 children, index 3 does nothing. Each child
        // must be a SpecialMenuView, or the cast throws.
        if (activity.expandTitleLayout.childCount > index) {
            val childAt = activity.expandTitleLayout.getChildAt(index)
            activity.selectMenu(childAt as SpecialMenuView)
        }
    }
}
