/*
 * Contract between the category-choosing screen and its presenter. The view exposes both lists,
 * the drawer, the indicator, the done button and the host activity. The presenter exposes start,
 * back handling, loading state and a check for chosen categories.
 */
package com.britevik.buyers.activity.home.videos.choosecategories

import android.app.Activity
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.britevik.buyers.activity.view.LeftTriangleIndicateView

interface ChooseCategoriesContract {

    interface View {
        val categoryRecycler: RecyclerView
        val indicateView: LeftTriangleIndicateView
        val drawerLayout: DrawerLayout
        val done: TextView
        val activity: Activity
        val topCategoryRecycler: RecyclerView
    }

    interface Presenter {
        fun onStart()
        fun hasChosenCategories(): Boolean
        fun onBackPressed()
        fun setLoading(isLoading: Boolean)
    }

}
