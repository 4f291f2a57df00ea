/*
 * Binds the "most popular" block of a home-screen list item from one MostPopularDataContent. When
 * there are no items, it only hides the "more" link. Otherwise it sets the country flag and title
 * from a country lookup and lays out a horizontal list with one divider and a fresh adapter. It
 * also wires the link and item clicks to tracking and the HomeNavigator. Views are looked up in
 * the constructor, so bind() can run right after construction.
 */
package com.britevik.buyers.home.main.content.mostpopular

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.home.R
import com.britevik.buyers.home.util.ShapeDrawableFactory
import com.britevik.buyers.home.module.MostPopular
import com.britevik.buyers.home.module.MostPopularDataContent
import com.britevik.buyers.home.navigation.HomeNavigator
import com.britevik.components.action.SensorsTracker
import com.britevik.components.db.CountryDBManager
import com.britevik.widget.common.analytics.ExpandListenerRegistry

import org.jetbrains.anko.backgroundDrawable

class MostPopularHolder(private val context: Context, private val helper: BaseViewHolder, private val data: MostPopularDataContent) {
    private val moreView: TextView = helper.getView(R.id.main_mostpopular_more)
    private val countryLogo: ImageView = helper.getView(R.id.main_mostpopular_country_logo)
    private val titleView: TextView = helper.getView(R.id.main_mostpopular_title)
    private val listView: RecyclerView = helper.getView(R.id.main_mostpopular_list)
    private var adapter: MostPopularListAdapter? = null

    fun bind() {
        // Only the "more" link is hidden here, so the logo, title and list keep whatever a
        // recycled item view last showed.
        if (data.items.isNullOrEmpty()) {
            moreView.visibility = View.GONE
        } else {
            moreView.visibility = View.VISIBLE
            // The link passes a null position to openMostPopular, while an item click passes the
            // clicked position.
            moreView.setOnClickListener {
                SensorsTracker.trackKeyClick("More","首页")
                ExpandListenerRegistry.instance.findListener(HomeNavigator::class.java).openMostPopular(context, data, null)
            }
            // If the country key finds no country, the flag and title are left unchanged.
            CountryDBManager.getCountryByKey(context, data.countryKey)?.also {
                countryLogo.setImageDrawable(it.getFlagDrawable())
                titleView.text = context.getString(R.string.widget_home_mostpopular_title, it.countryName)
            }
            listView.backgroundDrawable = ShapeDrawableFactory.createItemDrawable(context, R.color.white)
            listView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL).also {
                ContextCompat.getDrawable(context, R.drawable.widget_home_mostpopular_item_divider)?.apply {
                    it.setDrawable(this)
                }
                // Dropping the decoration at index 0 before adding keeps a rebound item view from
                // stacking one more divider on each bind.
                if (listView.itemDecorationCount > 0) {
                    listView.removeItemDecorationAt(0)
                }
                listView.addItemDecoration(it)
            }
            // The non-empty check above guarantees items is non-null here.
            adapter = MostPopularListAdapter(data.items!!)
            listView.adapter = adapter
            adapter?.setOnItemClickListener { quickAdapter, _, position ->
                val item = quickAdapter.getItem(position)
                // Only MostPopular rows trigger tracking and navigation, and the same position
                // goes to both.
                if (item is MostPopular) {
                    SensorsTracker.trackContentClick("产品集合","首页","","","","","","","Most Popular in your country",position,item.cateCode)
                    ExpandListenerRegistry.instance.findListener(HomeNavigator::class.java).openMostPopular(context, data, position)
                }
            }
        }
    }
}
