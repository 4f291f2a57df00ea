/*
 * Shows hot products as a paged special-detail screen, with one menu per page. The launch
 * overloads serialize a SpecialDetailContent into the intent. initData reads it back, and loadData
 * wraps it in a SpecialDetail, hands it to updateUI and then selects the requested page.
 * getFragmentPagerAdapter builds a HotProductsPagerAdapter once from that content. Page changes,
 * back presses and resumes each send an analytics event.
 */
package com.britevik.buyers.activity.home.home.hotproducts

import android.content.Context
import android.content.Intent
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.special.detail.SpecialDetail
import com.britevik.buyers.activity.module.special.detail.SpecialDetailContent
import com.britevik.buyers.activity.module.special.detail.SpecialDetailMenu
import com.britevik.buyers.activity.special.home.BaseHomeSpecialActivity
import com.britevik.buyers.activity.special.home.HomeSpecialFragmentPagerAdapter
import com.britevik.buyers.home.module.HotProducts
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.util.CommonUtils


class HotProductsSpecialActivity : BaseHomeSpecialActivity() {

    override fun dealWithPageSelected(position: Int, menu: SpecialDetailMenu?) {
        super.dealWithPageSelected(position, menu)
        // Only a non-null menu name replaces the title, so a nameless menu keeps the previous
        // title.
        menu?.menuName?.let { tvTitle.text = it }
        // A null menu, id or name is logged as an empty string.
        AnalyticsTracker.instance.buildRequestFromPairs("300004",
                "T0002", menu?.menuId ?: "",
                "T0003", menu?.menuName ?: "")
    }

    private var mSpecialDetailContent: SpecialDetailContent? = null
    private var topCateCode: String? = null
    private var topCateName: String? = null
    override fun updateUI(detail: SpecialDetail?) {
        super.updateUI(detail)
    }

    override fun isShowBannerImageView() = false

    override fun initView() {
        super.initView()
        backButton.setImageResource(R.drawable.ic_title_back)
    }

    /**
     * Relies on initData having stored mSpecialDetailContent; without it the detail carries null
     * content.
     */
    override fun loadData() {
        val specialDetail = SpecialDetail()
        specialDetail.detailContent = mSpecialDetailContent
        updateUI(specialDetail)
        selectPage(toPosition)
    }

    override fun setListener() {
        super.setListener()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticsTracker.instance.buildRequestFromPairs("300003")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.instance.trackPage("P0097")
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
        // The safe cast yields null when the extra is missing or is not a SpecialDetailContent.
        mSpecialDetailContent = intent?.getSerializableExtra("specialDetailContent") as? SpecialDetailContent
        // Both keys must be present, so the list-based launch, which sets neither, leaves both
        // fields null.
        if (intent!= null && intent.hasExtra("topCateCode") && intent.hasExtra("topCateName")) {
            topCateCode = intent.getStringExtra("topCateCode")
            topCateName = intent.getStringExtra("topCateName")
        }
    }

    override fun getFragmentPagerAdapter(detail: SpecialDetail?): HomeSpecialFragmentPagerAdapter {
        // The adapter is created only on the first call, so any detail passed on later calls is
        // ignored.
        if (mFragmentPagerAdapter == null) {
            mFragmentPagerAdapter = HotProductsPagerAdapter(supportFragmentManager, detail?.detailContent)
        }
        return mFragmentPagerAdapter!!
    }

    companion object {
        /** Opens the page with one menu per sub-category of the given hot products. */
        fun launch(context: Context?, toPosition: Int, activityName: String?, hotProducts: HotProducts?) {
            if (context != null) {
                val detailContent = SpecialDetailContent()
                detailContent.activityName = activityName

                // For example, three sub-categories give three menus, and toPosition 1 then opens
                // the second one. A null product or sub-category list still launches, but with no
                // menus.
                hotProducts?.subCates?.let { list ->
                    (0 until list.size).forEach { index ->
                        detailContent.activityMenuList.add(SpecialDetailMenu().copyHotProductsSubCategory(list[index]))
                    }
                }

                val intent = Intent(context, HotProductsSpecialActivity::class.java)
                intent.putExtra("specialDetailContent", detailContent)
                intent.putExtra("toPosition", toPosition)
                // These extras are written even when the values are null, so the keys still exist
                // for initData's hasExtra check.
                intent.putExtra("topCateCode", hotProducts?.cateCode)
                intent.putExtra("topCateName", hotProducts?.cateName)
                CommonUtils.startActivitySafely(context, intent)
            }
        }

        /** Opens the page with one menu per entry of the given hot products list. */
        fun launch(context: Context?, toPosition: Int, activityName: String?, hotProductsList: ArrayList<HotProducts>?) {
            if (context != null) {
                val detailContent = SpecialDetailContent()
                detailContent.activityName = activityName
                // A null or empty list still launches the screen, with an empty menu list.
                if (hotProductsList != null && hotProductsList.isNotEmpty()) {
                    (0 until hotProductsList.size).forEach { index ->
                        detailContent.activityMenuList.add(SpecialDetailMenu().copyHotProducts(hotProductsList[index]))
                    }
                }


                val intent = Intent(context, HotProductsSpecialActivity::class.java)
                intent.putExtra("specialDetailContent", detailContent)
                intent.putExtra("toPosition", toPosition)
                CommonUtils.startActivitySafely(context, intent)
            }
        }
    }

}
