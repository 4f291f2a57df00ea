/*
 * Shows the most-popular products as pages, one menu per category, under a fixed title with a
 * country flag. `initData` takes the content, start position and country key from the launching
 * intent, or falls back to `MainDataContainer.mostPopular`, then shows the flag. Tapping the flag
 * opens the picker. `onActivityResult` stores the new key, asks `mPresenter` to load categories
 * for it and refreshes the flag. When the `MainContract.View` callback `hideLoading` runs, the
 * menus are rebuilt from the shared most-popular items, the country is broadcast locally, and
 * `loadData` redraws and reselects `toPosition`.
 */
package com.britevik.buyers.activity.home.home.popularproducts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.special.detail.SpecialDetail
import com.britevik.buyers.activity.module.special.detail.SpecialDetailContent
import com.britevik.buyers.activity.module.special.detail.SpecialDetailMenu
import com.britevik.buyers.activity.special.home.BaseHomeSpecialActivity
import com.britevik.buyers.activity.special.home.HomeSpecialFragmentPagerAdapter
import com.britevik.buyers.home.main.MainContract
import com.britevik.buyers.home.main.MainPresenter
import com.britevik.buyers.home.module.MainDataContainer
import com.britevik.buyers.home.module.MostPopular
import com.britevik.buyers.home.module.MostPopularDataContent
import com.britevik.buyers.home.module.adapter.Banner
import com.britevik.components.db.CountryDBManager
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.util.CommonUtils

/**
 * MostPopularProductsActivity
 *
 *
 * 最热产品专区
 */
class MostPopularProductsActivity : BaseHomeSpecialActivity(), MainContract.View {
    /**
     * Looked up lazily on first use, so the title view must exist before anything touches
     * mCountryIv.
     */
    private val countryIvLazy = lazy(TitleRightImageViewProvider(this))
    private lateinit var mPresenter: MainPresenter
    private var mSpecialDetailContent: SpecialDetailContent? = null
    /**
     * Replaced in `initData` from the intent or the shared data, and later by picker results;
     * nullable because `getStringExtra` can return null.
     */
    var countryKey: String? = ""
    var countryName: String? = ""

    /**
     * On a null lookup result the flag is hidden and `countryName` keeps whatever it held before.
     */
    private fun updateCountryImage() {
        val country = CountryDBManager.getCountryByKey(this, countryKey)
        country?.let {
            mCountryIv.setImageDrawable(it.flagDrawable)
            mCountryIv.visibility = View.VISIBLE
            countryName = it.countryName
        } ?: run {
            mCountryIv.visibility = View.GONE
        }
    }

    companion object {

        /**
         * A null context makes this a no-op. Only a title and one placeholder menu are sent, not
         * the items themselves; the real menus appear when `hideLoading` rebuilds them.
         */
        fun start(context: Context?, position: Int, cateName: String?, content: MostPopularDataContent?) {
            context?.let {
                val specialDetailContent = buildDetailContent(content, cateName)

                val intent = Intent(context, MostPopularProductsActivity::class.java)
                intent.putExtra("specialDetailContent", specialDetailContent)
                intent.putExtra("toPosition", position)
                intent.putExtra("countryKey", content?.countryKey)
                CommonUtils.startActivitySafely(context, intent)
            }
        }

        private fun buildDetailContent(content: MostPopularDataContent?, cateName: String? = null): SpecialDetailContent {
            val specialDetailContent = SpecialDetailContent()
            // An explicit `cateName` wins, then the first item's `cateName`, then empty. For
            // example, with `cateName` null and items [A, B], the title becomes A's `cateName`.
            specialDetailContent.activityName = cateName ?: content?.items?.let {
                it.getOrNull(0)?.cateName
            } ?: ""
            // Single placeholder menu built from an empty MostPopular
            specialDetailContent.activityMenuList.add(SpecialDetailMenu().copyMostPopular(MostPopular()))
            return specialDetailContent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mPresenter = MainPresenter()
        mPresenter.setContext(this)
    }

    override fun dealWithPageSelected(position: Int, menu: SpecialDetailMenu?) {
        super.dealWithPageSelected(position, menu)

        // Reports the selected page's menu id and name, sending empty strings when `menu` is null.
        AnalyticsTracker.buildRequestFromPairs("150004",
                "T0002", menu?.menuId ?: "",
                "T0003", menu?.menuName ?: "")
    }

    override fun onDestroy() {
        super.onDestroy()

        mPresenter.detachView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            data?.let {
                countryKey = it.getStringExtra("countrycodevalue")
                // The flag is refreshed right after this call rather than after loading finishes,
                // so it shows the new country even while the old menus are still on screen.
                mPresenter.loadCategory(countryKey)
                updateCountryImage()
            }
        }
    }

    override fun isShowBannerImageView() = false

    override fun showBanner(banner: Banner?) {}

    override fun updateUI(detail: SpecialDetail?) {
        super.updateUI(detail)

        // The tab strip and expanding header are hidden and the pager's top margin is zeroed, so
        // the pages sit directly under the title.
        tabRelativeLayout.visibility = View.GONE
        expandTitleLayout.visibility = View.GONE
        (viewPager.layoutParams as FrameLayout.LayoutParams).topMargin = 0
        // Set after `super.updateUI`, so this screen keeps the most-popular title whatever the
        // detail carries.
        tvTitle.text = resources.getString(R.string.special_title_most_popular_products)
    }

    /**
     * Bind and init views
     */
    override fun initView() {
        super.initView()

        tvTitle.text = resources.getString(R.string.special_title_most_popular_products)
        backButton.setImageResource(R.drawable.ic_title_back)
        // Allow customer select country
        val layoutParams = LinearLayout.LayoutParams(CommonUtils.dpToPx(this, 20f), CommonUtils.dpToPx(this, 13f))
        layoutParams.rightMargin = CommonUtils.dpToPx(this, 10f)
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        mCountryIv.layoutParams = layoutParams
    }

    override fun loadData() {
        // Each call wraps the current `mSpecialDetailContent` in a fresh `SpecialDetail`, so
        // changes made in `hideLoading` show up on redraw.
        updateUI(SpecialDetail().apply { detailContent = mSpecialDetailContent })
        selectPage(toPosition)
    }

    override fun setListener() {
        super.setListener()

        mCountryIv.setOnClickListener(CountryPickerClickListener(this))
    }

    override fun showMessage(message: String) {}

    override fun getContext(): Context? = this

    override fun hideLoading() {
        // If `items` is null, nothing here runs and no redraw happens. A null `toPosition` reads
        // as 0, and an out-of-range position leaves the title null.
        MainDataContainer.mostPopular.items?.let { items ->
            mSpecialDetailContent?.activityName = items.getOrNull(toPosition ?: 0)?.cateName
            // One menu per item replaces the old list. With an empty list the menus stay empty and
            // nothing is broadcast, but `loadData` still redraws.
            mSpecialDetailContent?.activityMenuList?.clear()
            if (items.isNotEmpty()) {
                for (item in items) {
                    mSpecialDetailContent?.activityMenuList?.add(SpecialDetailMenu().copyMostPopular(item))
                }
                // Broadcast the selected country
                val intent = Intent("action_change_country")
                intent.putExtra("countrycodevalue", countryKey)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            }
            loadData()
        }
    }

    override fun showError(message: String?) {}

    override fun initData(intent: Intent?) {
        super.initData(intent)

        // The safe cast yields null when the extra is missing or of another type, which triggers
        // the fallback below.
        mSpecialDetailContent = intent?.getSerializableExtra("specialDetailContent") as? SpecialDetailContent
        countryKey = intent?.getStringExtra("countryKey")

        // Fall back to the shared most-popular data
        if (mSpecialDetailContent == null) {
            mSpecialDetailContent = buildDetailContent(MainDataContainer.mostPopular)
            // The fallback also overrides any `countryKey` that came with the intent.
            countryKey = MainDataContainer.mostPopular?.countryKey
        }

        // This is the first read of `mCountryIv` here, so the title view must already be in the
        // layout.
        updateCountryImage()
    }

    override fun getFragmentPagerAdapter(detail: SpecialDetail?): HomeSpecialFragmentPagerAdapter {
        // The adapter is built once from the first detail's content; later calls ignore `detail`
        // and return the same adapter.
        if (mFragmentPagerAdapter == null) {
            mFragmentPagerAdapter = MostPopularPagerAdapter(supportFragmentManager, detail?.detailContent)
        }
        return mFragmentPagerAdapter
    }

    override fun onResume() {
        super.onResume()

        // Logs a page view on every resume, not just on first display.
        AnalyticsTracker.trackPage("P0089")
    }

    private val mCountryIv: ImageView
        get() = countryIvLazy.value
}
