/*
 * Shows the picture, asks the presenter to search it and handles the three outcomes. showContent
 * fills the pager, the tab strip and a flow layout of category chips, while showHint and showError
 * open dialogs. Every attempt goes through search(), which resets the screen first. Views are
 * looked up lazily, so none may be read before setContentView. toggleMenu and menuClick share the
 * expanded flag that tracks the category panel, and the compare badge is re-read on each resume.
 */
package com.britevik.buyers.search.picsearch.result

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.britevik.buyers.search.R
import com.britevik.buyers.search.module.pic.PicSearchResultContent
import com.britevik.buyers.search.view.PicSearchProgressView
import com.britevik.components.launcher.CompareConfig
import com.britevik.components.view.SpecialMenuView
import com.britevik.widget.PagerSlidingTabStrip
import com.britevik.widget.common.activity.BaseCompatActivity
import com.britevik.widget.common.util.ImageLoaderUtil
import com.britevik.widget.common.view.flowlayout.FlowLayout
import com.britevik.widget.dialog.BaseDialog
import com.britevik.widget.dialog.OneBtnDialog
import com.britevik.widget.dialog.TwoBtnDialog
import org.jetbrains.anko.support.v4.onPageChangeListener

/**
 * Search by picture, second step: the picture is sent, then a drawer rises over it with one tab
 * per category found; each tab pages that category's products by the picture's feature.
 */
class PicSearchResultActivity : BaseCompatActivity(), PicSearchResultContact.View {

    /**
     * A null path is still searched, sent as an empty string.
     */
    private val picPath: String? by lazy(PicPathProvider(this))
    private val picPreview: ImageView by lazy(PicPreviewLazy(this))
    private val searchProgress: PicSearchProgressView by lazy(SearchProgressLazy(this))
    private val cancelButton: ImageView by lazy(CancelButtonLazy(this))
    private val statusLayout: View by lazy(StatusLayoutFinder(this))
    private val drawerShadow: View by lazy(ResultDrawerShadowLazy(this))
    private val topBar: RelativeLayout by lazy(TopBarFinder(this))
    private val tabs: PagerSlidingTabStrip by lazy(TabStripFinder(this))
    private val pager: ViewPager by lazy(ViewPagerFinder(this))
    private val specialTabLayout: RelativeLayout by lazy(SpecialTabLayoutFinder(this))
    private val specialExpandImage: ImageView by lazy(SpecialExpandImageLazy(this))
    private val pleaseSelect: TextView by lazy(PleaseSelectLazy(this))
    private val allTitleFlowLayout: FlowLayout by lazy(AllTitleFlowLayoutLazy(this))
    private val compareNumLayout: RelativeLayout by lazy(CompareNumLayoutLazy(this))
    private val compareNum: TextView by lazy(CompareNumLazy(this))
    val closeButton: ImageView by lazy(CloseButtonLazy(this))
    /**
     * Hidden as INVISIBLE during each search and made visible only when content arrives.
     */
    val resultDrawer: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.search_result_content) }
    val expandTitleLayout: LinearLayout by lazy(ExpandTitleLayoutLazy(this))

    /**
     * It gets this activity through setContext before the first startSearch and is detached in
     * onDestroy.
     */
    private val presenter = PicSearchResultPresenter()
    private var expanded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before every lazy view below, since each lookup searches this layout.
        setContentView(R.layout.widget_search_activity_pic_search_result)
        presenter.setContext(this)
        ImageLoaderUtil.displaySafeImage(this, picPath, picPreview)
        cancelButton.setOnClickListener(BackClickListener(this))
        closeButton.setOnClickListener(CloseClickListener(this))
        compareNumLayout.setOnClickListener(CompareClickListener(this))
        statusLayout.setOnClickListener(RetryClickListener(this))
        specialExpandImage.setOnClickListener { toggleMenu() }
        pager.onPageChangeListener(PageSelectedSetup(this))
        PicSearchResultDrawerTracker().track(drawerShadow, topBar)
        // Posted, so it runs on the main thread after onCreate returns.
        expandTitleLayout.post(HideViewRunnable(this))
        search()
    }

    override fun onResume() {
        super.onResume()
        // Re-read on each resume so changes made in other screens show up.
        updateCompareCount()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    private fun search() {
        // Each attempt clears the error overlay. INVISIBLE, unlike GONE, keeps the drawer laid out
        // while the progress view runs.
        statusLayout.visibility = View.GONE
        resultDrawer.visibility = View.INVISIBLE
        searchProgress.start()
        presenter.startSearch(picPath ?: "")
    }

    fun reload() = search()

    fun retry() = search()

    fun refresh() = search()

    override fun getContext() = this

    override fun showContent(content: PicSearchResultContent) {
        searchProgress.stop()
        resultDrawer.visibility = View.VISIBLE
        closeButton.visibility = View.VISIBLE
        // A fresh adapter replaces any earlier result's pages, and the tab strip is rebound to it.
        pager.adapter = PicSearchResultPagerAdapter(content, supportFragmentManager)
        tabs.setViewPager(pager)
        // Cleared so a repeated result doesn't add a second set of chips.
        allTitleFlowLayout.removeAllViews()
        content.category.forEachIndexed { index, category ->
            val menuView = SpecialMenuView(this)
            menuView.setText(category.name)
            // The chip's index in content.category becomes its tag, which menuClick uses as the
            // page index, so chips and pages must keep one order.
            menuView.tag = index
            menuView.setOnClickListener(CallbackClickListener(MenuClickFunction(this)))
            allTitleFlowLayout.addView(menuView)
        }
        // The first chip starts selected; with no categories, none is.
        if (allTitleFlowLayout.childCount > 0) {
            selectMenu(allTitleFlowLayout.getChildAt(0) as SpecialMenuView)
        }
    }

    /**
     * The server found nothing to show: the message is shown and the screen closes.
     */
    override fun showHint(message: String?) {
        searchProgress.stop()
        val dialog: BaseDialog = OneBtnDialog(this)
        dialog.setConfirmTextRes(R.string.widget_search_ok)
        dialog.setConfirmListener(FinishListener(this))
        dialog.setContentMessage(message)
    }

    /**
     * The request failed: try again, or leave.
     */
    override fun showError(message: String?) {
        searchProgress.stop()
        // The overlay stays up under the dialog, so tapping it retries later too.
        statusLayout.visibility = View.VISIBLE
        val dialog: BaseDialog = TwoBtnDialog(this)
        dialog.setConfirmTextRes(R.string.widget_home_refresh)
        dialog.setConfirmListener(RetryListener(this))
        dialog.setCancelListener(CloseListener(this))
        // A null message falls back to the no-internet text.
        dialog.setContentMessage(message ?: getString(R.string.request_no_internet))
    }

    fun menuClick(v: View) {
        // The tag must be the Int set in showContent, or the cast throws.
        pager.currentItem = v.tag as Int
        if (expanded) {
            toggleMenu()
        }
    }

    fun selectMenu(menuView: SpecialMenuView) {
        for (i in 0 until allTitleFlowLayout.childCount) {
            // Exactly the given chip ends up selected; every other child is cleared.
            allTitleFlowLayout.getChildAt(i).isSelected = allTitleFlowLayout.getChildAt(i) == menuView
        }
    }

    /**
     * Opens or closes the list of all categories under the tabs.
     */
    private fun toggleMenu() {
        expanded = !expanded
        // Starting from the current offset lets a second tap mid-slide reverse from where the
        // panel is.
        val from = expandTitleLayout.translationY
        // Open rests at 0 and closed sits one height higher; for example, a 240 px panel ends at
        // -240.
        val to = if (expanded) 0f else -expandTitleLayout.height.toFloat()
        expandTitleLayout.visibility = View.VISIBLE
        pleaseSelect.visibility = if (expanded) View.VISIBLE else View.GONE
        // INVISIBLE keeps the tab strip's space, so nothing below shifts while the panel is open.
        tabs.visibility = if (expanded) View.INVISIBLE else View.VISIBLE
        specialExpandImage.rotation = if (expanded) 180f else 0f
        val animator = ValueAnimator.ofObject(AnimationEvaluator<Float>(this), from, to)
        animator.addUpdateListener { expandTitleLayout.translationY = it.animatedValue as Float }
        animator.start()
        // Opening fades the tab area's background from transparent to 0x66000000.
        val colors = ValueAnimator.ofObject(ColorEvaluator(this), 0x00000000, if (expanded) 0x66000000 else 0x00000000)
        colors.addUpdateListener { specialTabLayout.setBackgroundColor(it.animatedValue as Int) }
        colors.start()
    }

    fun evaluateAnimatedValue(fraction: Float, startValue: Any, endValue: Any): Any {
        val start = (startValue as Number).toFloat()
        // A linear blend: from -240 to 0 at fraction 0.25 gives -240 + 240 * 0.25 = -180.
        return start + ((endValue as Number).toFloat() - start) * fraction
    }

    fun computeColor(fraction: Float, startValue: Any, endValue: Any): Int {
        // Blends each channel: halfway from 0x00000000 to 0x66000000 gives alpha 0x33, so the
        // result is 0x33000000.
        return ArgbEvaluator().evaluate(fraction, startValue, endValue) as Int
    }

    fun updateCompareCount() {
        val count = CompareConfig.getCompareCount()
        compareNum.text = count.toString()
        // Hidden at zero, and shown with the number when above zero.
        compareNum.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    fun getCompareTargetView(): View = compareNumLayout

    fun getAnimationContainer(): ViewGroup = findViewById(R.id.root)

    fun getImgPath(): String? = picPath
}
