/*
 * Hosts two favorite tabs, products then suppliers, in a ViewPager linked to a tab strip, and owns
 * the title-bar button that shows either a select or a cancel label. initView must run after
 * setContentView because every view field is found lazily in the inflated layout. The titles and
 * fragments lists are filled in the same order, so index i of each describes the same page. A
 * fragment can call hideSelect to hide the button, which only takes effect while that fragment is
 * the page on screen.
 */
package com.britevik.buyers.activity.favorite

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.favorite.adapter.FavoriteCompanyFragment
import com.britevik.buyers.activity.favorite.list.FavoriteProductFragment
import com.britevik.widget.PagerSlidingTabStrip
import com.britevik.widget.common.activity.BaseCompatActivity
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.pager.TabPagerAdapter
import org.jetbrains.anko.find
import org.jetbrains.anko.support.v4.onPageChangeListener

class MyFavoriteActivity : BaseCompatActivity() {
    private val back by lazy { find<ImageView>(R.id.back) }
    private val title by lazy { find<TextView>(R.id.common_title_name) }
    private val select by lazy { find<TextView>(R.id.title_register_button) }
    val fm: FragmentManager = supportFragmentManager
    internal val fragments = mutableListOf<Fragment>()
    private val tabs by lazy { find<PagerSlidingTabStrip>(R.id.pager_tab) }
    internal val pager by lazy { find<ViewPager>(R.id.find_fragment_supplier_view_pager) }
    private val titles = mutableListOf<String>()
    private fun initView() {
        title.text = getString(R.string.my_favorites)
        tabs.setCurrentTabTextColorResource(R.color.color_222222)
        back.setImageResource(R.drawable.ic_title_back)
        back.setOnClickListener(BackClickListener(this))
        titles.add(getString(R.string.vo_product))
        titles.add(getString(R.string.vo_supplier))
        System.nanoTime()
        fragments.add(FavoriteProductFragment())
        fragments.add(FavoriteCompanyFragment())
        // The adapter gets titles and fragments in matching order: index 0 is products, index 1
        // suppliers.
        pager.adapter = TabPagerAdapter(titles, fragments, fm)
        tabs.setViewPager(pager)

        // 切换页面时刷新当前页面的数据
        pager.onPageChangeListener(ViewPagerSetup(this))
        // The button starts out showing its select label.
        showSelect()
        // 切换当前页面的编辑状态
        select.setOnClickListener(ToggleEditClickListener(this))
    }

    fun showCancel() {
        select.visibility = View.VISIBLE
        select.text = getString(R.string.cancel)
    }

    fun showSelect() {
        select.visibility = View.VISIBLE
        select.text = getString(R.string.favorite_select)
    }

    override fun onBackPressed() {
        // Back presses go through the back icon's click listener, so the key and the icon behave
        // the same.
        back.callOnClick()
    }

    /**
     * 判断某个fragment是否在当前页面显示
     * @param fragment 与当前显示的fragment判断，如果相同则隐藏选择按钮
     */
    fun hideSelect(fragment: Fragment) {
        // pager.currentItem indexes fragments directly, which relies on fragments being kept in
        // page order.
        if (fragments[pager.currentItem] == fragment) {
            select.visibility = View.GONE
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_favorite)
        initView()

    }

    override fun onResume() {
        super.onResume()
        // Tracks a page view on every resume, including returns from other screens.
        AnalyticsTracker.instance.trackPage("P0049")
    }
}
