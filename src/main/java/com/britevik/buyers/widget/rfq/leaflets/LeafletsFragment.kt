/*
 * Shows a vertically swiped stack of three leaflet pages, each with a post button that opens
 * PostSourcingRequestActivity and an animated down arrow. onCreateView inflates the root, then
 * bindViews finds the title bar views and calls setupPages, which builds the pages and attaches
 * them through VerticalPagerAdapter. Whether the host is LeafletsActivity decides the look. In
 * another host it uses alternate backgrounds, a centered title, a hidden back button, a status bar
 * top margin and fixed bottom margins. The page listener restarts a page's arrow animation when it
 * is selected and hides the arrow on the last page.
 */
package com.britevik.buyers.widget.rfq.leaflets

import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.britevik.buyers.widget.rfq.R
import com.britevik.buyers.widget.rfq.post.PostSourcingRequestActivity
import com.britevik.components.launcher.StatusBarUtils
import com.britevik.components.view.SlideVertical.VerticalPagerAdapter
import com.britevik.components.view.SlideVertical.VerticalViewPager
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.util.CommonUtils

/**
 * 这个 Fragment 可能被 LeafletsActivity 和其他页面使用
 */
class LeafletsFragment : Fragment() {

    private lateinit var mParentRl : RelativeLayout
    private lateinit var mTitleCl : ConstraintLayout
    private lateinit var mBackIv : ImageView
    private lateinit var mTitleTv : TextView
    private lateinit var mContentVp : VerticalViewPager
    private lateinit var mVerticalPagerAdapter : VerticalPagerAdapter
    /**
     * One layout per page, so its size sets the page count, three here.
     */
    private val backgroundLayouts = intArrayOf(R.layout.widget_rfq_leaflets_bg01, R.layout.widget_rfq_leaflets_bg02, R.layout.widget_rfq_leaflets_bg03)
    private lateinit var root: View
    /**
     * Two arrow animations shared by index with pages 0 and 1; the last page gets none.
     */
    private lateinit var mAnimationList : MutableList<Animation>

    /**
     * Must run after root is inflated; it fills the lateinit view fields that setupPages and
     * bindListeners rely on.
     */
    private fun bindViews() {
        mParentRl = root.findViewById(R.id.rl_leaflets_fragment)
        mTitleCl = root.findViewById(R.id.cl_common_title)
        mBackIv = root.findViewById(R.id.common_title_back_button)
        mTitleTv = root.findViewById(R.id.common_title_name)
        mContentVp = root.findViewById(R.id.vp_leaflets_picture)

        mBackIv.setImageResource(R.drawable.ic_title_back)

        mTitleTv.setText(R.string.widget_rfq_leaflets_title)

        // 如果不是在 Activity 里，上边距就是状态栏高度
        activity?.let {
            if (it !is LeafletsActivity) {
                StatusBarUtils.setStatusBarColor(it, it.resources.getColor(R.color.black))
                // The cast assumes the fragment's root sits in a FrameLayout; any other parent
                // type would throw ClassCastException.
                val params = mParentRl.layoutParams as FrameLayout.LayoutParams
                params.topMargin = StatusBarUtils.getStatusBarHeight(it)
            }
        }

        setupPages()
    }

    private fun setupPages() {
        // 初始化向下的箭头动画，方便后面绑定
        mAnimationList = ArrayList<Animation>()
        for (i in 1..2) {
            mAnimationList.add(AnimationUtils.loadAnimation(context, R.anim.anim_arrow_vertical_translate))
        }

        val pageList : MutableList<View> = ArrayList()
        for (i in backgroundLayouts.indices) {
            val layoutRes = backgroundLayouts[i]
            // Inflated without a parent, so layout params on each page's root element are not read
            // here.
            val view = LayoutInflater.from(context).inflate(layoutRes, null)

            // A null activity also counts as embedded here, since null is not a LeafletsActivity;
            // index 0 to 2 picks the matching alternate background.
            if (activity !is LeafletsActivity) {
                when (i) {
                    0 -> view.findViewById<ImageView>(R.id.iv_bg).setImageResource(R.drawable.bg_leaflets_04)
                    1 -> view.findViewById<ImageView>(R.id.iv_bg).setImageResource(R.drawable.bg_leaflets_05)
                    2 -> view.findViewById<ImageView>(R.id.iv_bg).setImageResource(R.drawable.bg_leaflets_06)
                }

                // Recenters the title between the parent's left and right edges with zero left
                // margin; this runs once per page with the same outcome each time.
                val constraintSet = ConstraintSet()
                constraintSet.clone(mTitleCl)
                constraintSet.setMargin(R.id.common_title_name, ConstraintSet.LEFT, 0)
                constraintSet.center(R.id.common_title_name, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0,
                        ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0, 0.5f)
                mTitleTv.gravity = Gravity.CENTER
                constraintSet.applyTo(mTitleCl)
            }


            val postTv = view.findViewById<TextView>(R.id.tv_leaflets_post)
            val downArrowIv = view.findViewById<ImageView>(R.id.iv_leaflets_down_arrow)
            // 绑定上面生成的动画到向下的箭头
            if (i < mAnimationList.size) downArrowIv.startAnimation(mAnimationList[i])
            postTv.setOnClickListener {
                startActivity(Intent(activity, PostSourcingRequestActivity::class.java))
            }

            // Embedded hosts hide the back button and set the post button and arrow bottom margins
            // to 51dp and 17dp.
            if (activity !is LeafletsActivity) {
                mBackIv.visibility = View.INVISIBLE
                CommonUtils.setViewMargins(postTv,0, 0, 0, CommonUtils.dpToPx(context, 51f))
                CommonUtils.setViewMargins(downArrowIv, 0, 0, 0, CommonUtils.dpToPx(context, 17f))
            }
            pageList.add(view)
        }
        // mVerticalPagerAdapter must be assigned here before any page selection, since the
        // listener reads its pages.
        mVerticalPagerAdapter = VerticalPagerAdapter()
        mVerticalPagerAdapter.setPages(pageList)
        mContentVp.setOnPageChangeListener(pageChangeListener)
        mContentVp.setAdapter(mVerticalPagerAdapter)
    }

    private fun bindListeners() {
        mBackIv.setOnClickListener {
            activity?.finish()
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        // With three pages, positions 0 and 1 show the arrow and restart animations 0 and 1, and
        // position 2 hides its arrow; out-of-range positions are ignored.
        override fun onPageSelected(position: Int) {
            // 每个页面的箭头
            if (position >= 0 && position < mVerticalPagerAdapter.getPages().size) {
                val downImage = mVerticalPagerAdapter.getPages()[position].findViewById<ImageView>(R.id.iv_leaflets_down_arrow)
                if (position < mVerticalPagerAdapter.getPages().size - 1) {
                    downImage.visibility = View.VISIBLE
                    if (position < mAnimationList.size) downImage.startAnimation(mAnimationList[position])
                } else {
                    downImage.visibility = View.GONE
                }
            }
        }

    }

    fun getFragmentName(): String {
        return LeafletsFragment::class.java.name
    }

    /**
     * Order matters: root is assigned first because bindViews reads it, and bindListeners needs
     * the mBackIv that bindViews finds.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.widget_rfq_fragment_leaflets, container, false)
        bindViews()
        bindListeners()
        return root
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
        // Logs a page view on every resume, not only on the first display.
        AnalyticsTracker.trackPageView("P0032")// leaflet页面
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
