/*
 * Shows the low-MOQ categories as a paged special-topic screen whose tabs come only from the
 * launching intent. start turns each LowMOQ entry into a SpecialDetailMenu inside one
 * SpecialDetailContent and puts it in the intent with the wanted position. initData reads that
 * content back, loadData wraps it in a SpecialDetail for updateUI and then selects the page, and
 * getFragmentPagerAdapter builds a LowMoqPagerAdapter from the same content. Each page change also
 * sets the title to that page's menu name.
 */
package com.britevik.buyers.activity.home.home.lowmoq

import android.content.Context
import android.content.Intent
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.special.detail.SpecialDetail
import com.britevik.buyers.activity.module.special.detail.SpecialDetailContent
import com.britevik.buyers.activity.module.special.detail.SpecialDetailMenu
import com.britevik.buyers.activity.special.home.BaseHomeSpecialActivity
import com.britevik.buyers.activity.special.home.HomeSpecialFragmentPagerAdapter
import com.britevik.buyers.home.module.LowMOQ
import com.britevik.widget.common.util.CommonUtils

/**
 * Special-topic page for the low-MOQ categories: one tab per category, its menus from the
 * launching intent.
 */
class LowMoqSpecialActivity : BaseHomeSpecialActivity() {

    /**
     * Set by initData and read by loadData; it stays null if the intent has no such extra.
     */
    private var mSpecialDetailContent: SpecialDetailContent? = null

    companion object {
        /** Opens the page with one menu per low-MOQ category, showing the one at toPosition. */
        fun start(context: Context?, toPosition: Int, list: ArrayList<LowMOQ>?) {
            // With a null context nothing is built or started.
            if (context != null) {
                val detailContent = SpecialDetailContent()
                // The first title is the category at toPosition; it is null when the list is null
                // or the index is out of range, for example 5 in a list of 3.
                detailContent.activityName = list?.getOrNull(toPosition)?.cateName
                // One menu per category, in list order, so menu index n is the tab for list entry
                // n and toPosition points at the same category.
                list?.forEach { lowMOQ ->
                    detailContent.activityMenuList.add(SpecialDetailMenu().apply {
                        menuId = lowMOQ.cateCode
                        menuName = lowMOQ.cateName
                        fromOld = lowMOQ.fromOld
                    })
                }
                val intent = Intent(context, LowMoqSpecialActivity::class.java)
                // initData reads the content back under this key.
                intent.putExtra("specialDetailContent", detailContent)
                intent.putExtra("toPosition", toPosition)
                CommonUtils.startActivitySafely(context, intent)
            }
        }
    }

    override fun dealWithPageSelected(position: Int, menu: SpecialDetailMenu?) {
        super.dealWithPageSelected(position, menu)
        // A menu with no name leaves the current title as it is.
        menu?.menuName?.let { tvTitle.text = it }
    }

    override fun isShowBannerImageView() = false

    override fun initView() {
        super.initView()
        backButton.setImageResource(R.drawable.ic_title_back)
    }

    /**
     * The detail comes from the intent; the page is selected once the menus are in.
     */
    override fun loadData() {
        val specialDetail = SpecialDetail()
        specialDetail.detailContent = mSpecialDetailContent
        updateUI(specialDetail)
        // Runs after updateUI so that the menus, and the pages built from them, exist before one
        // is selected.
        selectPage(toPosition)
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
        // The safe cast yields null when the extra is missing or of another type.
        mSpecialDetailContent = intent?.getSerializableExtra("specialDetailContent") as? SpecialDetailContent
    }

    override fun getFragmentPagerAdapter(detail: SpecialDetail?): HomeSpecialFragmentPagerAdapter {
        // The adapter is built once; later calls return it unchanged even if a different detail is
        // passed.
        if (mFragmentPagerAdapter == null) {
            mFragmentPagerAdapter = LowMoqPagerAdapter(supportFragmentManager, detail?.detailContent)
        }
        return mFragmentPagerAdapter!!
    }
}
