/*
 * Handles a tap on a top category. It moves the highlight to the tapped item and shows that item's
 * children in the drawer, loading them the first time. It then passes the view to the presenter
 * and opens the drawer from the end edge.
 */
package com.britevik.buyers.activity.home.videos.choosecategories

import android.view.Gravity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.activity.message.CategoryRepository

internal class TopCategoryItemClickListener(private val owner: ChooseCategoriesPresenter) :
        BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        owner.topCategories.firstOrNull { it.chooseFlag }?.chooseFlag = false
        owner.topCategories[position].run {
            chooseFlag = true
            // An empty child list is the signal to load, so children are fetched only until a load
            // stores a non-empty list.
            if (childCategories.isEmpty()) {
                CategoryRepository.loadChildCategories(this, position) { categories, _ ->
                    owner.topCategories[position].childCategories = ArrayList(categories.filter {
                        // Keeps only level-2 entries whose parent is this top category, then marks
                        // each as chosen if its code is already in subSelectedCategories.
                        it.catLevel == "2" && it.parentCatCode == owner.topCategories[position].catCode
                    })
                    owner.topCategories[position].subCateNum = owner.topCategories[position].childCategories.size
                    owner.topCategories[position].childCategories.forEach {
                        it.chooseFlag = owner.topCategories[position].subSelectedCategories.any { cat -> cat == it.catCode }
                    }
                    owner.showSubCategoriesOf(position)
                }
                // Redraws the highlight now; the load callback shows the children separately when
                // it runs.
                owner.topCatAdapter.notifyDataSetChanged()
            } else {
                owner.showSubCategoriesOf(position)
            }
        }
        owner.onViewClicked(view)
        owner.view.drawerLayout.openDrawer(Gravity.END)
    }

}
