package com.britevik.buyers.activity.home.videos.choosecategories

import android.support.v4.content.ContextCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.LinearLayout
import com.alibaba.fastjson.JSON
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.category.Category
import com.britevik.buyers.activity.module.home.SimpleCategory
import com.britevik.buyers.activity.message.CategoryRepository
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.components.api.ApiCallbacks
import org.jetbrains.anko.textColor

// Presenter of the choose-categories screen
class ChooseCategoriesPresenter(var view: ChooseCategoriesContract.View) : ChooseCategoriesContract.Presenter{
    /**
     * Written only through setLoading and returned by hasChosenCategories.
     */
    private var dataChanged = false // Whether user has chosen any available categories
    var topCategories = mutableListOf<Category>() // Store top level categories
    private val onDoneClick: (View) -> Unit = DoneClickHandler(this)
    private var onSubmitSuccess: (Any?) -> Unit = FollowedCategoriesMerger(this)
    private var onSubmitError: (String?, String?) -> Unit = CategoryToastShower(this)
    private var selectedCategories = mutableListOf<SimpleCategory>()
    var subCategories = mutableListOf<Category>()
    private val drawerListener = CategoryDrawerListener(this)
    private val topItemClickListener = TopCategoryItemClickListener(this)
    private val secItemClickListener = CategoryItemClickListener(this)
    lateinit var topCatAdapter: CategoriesAdapter
    lateinit var secCatAdapter: CategoriesAdapter

    // Initialize available categories list
    override fun onStart() {
        // If intent has put categories, handle them in list, add data into presenter
        if (view.activity.intent.hasExtra("selected")) {
            val selected = view.activity.intent.getStringExtra("selected")
            // The "selected" extra is parsed as a JSON array of SimpleCategory.
            selectedCategories.addAll(JSON.parseArray(selected, SimpleCategory::class.java))
        }

        // Get category data from the cache, loaded first if no screen has loaded it yet
        CategoryRepository.getCategories()?.apply {
            // Add copies of the top categories: the choices made here must not stay on the cached ones
            topCategories.addAll(JSON.parseArray(JSON.toJSONString(content), Category::class.java))
        }

        // Find all selected parent categories and assign them to correspond top-categories
        if (selectedCategories.isNotEmpty()) {
            // Each selected code goes to the top category whose catCode equals its
            // topCategoryCode; codes with no matching top category are dropped.
            topCategories.forEach {
                for (category in selectedCategories) {
                    if (it.catCode == category.topCategoryCode) {
                        // Add sub-categories to top categories
                        it.subSelectedCategories.add(category.categoryCode)
                    }
                }
            }
        }

        // Set up view categories list
        topCatAdapter = CategoriesAdapter(topCategories)
        // showSubCategories refills subCategories in place and then notifies, so this list must
        // not be replaced by a new instance.
        secCatAdapter = CategoriesAdapter(subCategories)

        //Set up divider style
        val topDividerItem = DividerItemDecoration(view.activity, DividerItemDecoration.VERTICAL)
        val topDivider = ContextCompat.getDrawable(view.activity, R.drawable.bg_top_divider)
        // Throws if the drawable resource cannot be loaded.
        topDividerItem.setDrawable(topDivider!!)

        val secDividerItem = DividerItemDecoration(view.activity, DividerItemDecoration.VERTICAL)
        val secDivider = ContextCompat.getDrawable(view.activity, R.drawable.bg_sec_divider)
        secDividerItem.setDrawable(secDivider!!)

        // categoryRecycler shows the top categories and topCategoryRecycler the sub-categories, so
        // each gets the divider matching its adapter.
        view.categoryRecycler.addItemDecoration(topDividerItem)
        view.topCategoryRecycler.addItemDecoration(secDividerItem)

        // Setup layout managers
        view.categoryRecycler.layoutManager = LinearLayoutManager(view.activity, LinearLayoutManager.VERTICAL, false)
        view.topCategoryRecycler.layoutManager = LinearLayoutManager(view.activity, LinearLayoutManager.VERTICAL, false)

        // Setup view adapters
        topCatAdapter.onItemClickListener = topItemClickListener
        secCatAdapter.onItemClickListener = secItemClickListener

        view.categoryRecycler.adapter = topCatAdapter
        view.topCategoryRecycler.adapter = secCatAdapter

        // Setup drawerLayout
        view.drawerLayout.addDrawerListener(drawerListener)
        // Locked closed, so the drawer cannot be opened by swiping.
        view.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        // Set click event for done button
        view.done.setOnClickListener(onDoneClick)

        // The button state is set after the click listener is attached, which makes it clickable.
        updateDoneButton()

        // Setup scroll listener for the top category list
        view.categoryRecycler.addOnScrollListener(CategoryScrollListener(this))
    }

    // Fetch the categories again
    override fun onBackPressed() {
        // Uses the merger and toast handlers created with the presenter, not the submit handlers
        // of the done button.
        MemberApi.fetchCategories(ApiCallbacks<Any>(
                success = onSubmitSuccess,
                error = onSubmitError
        ))
    }

    override fun hasChosenCategories(): Boolean = dataChanged

    /**
     * Whatever is passed here is what hasChosenCategories later reports.
     */
    override fun setLoading(loading: Boolean) {
        dataChanged = loading
    }

    /**
     * Clickability and text colour change together; the button stays visible either way.
     */
    internal fun updateDoneButton() {
        // Enable done button when there is at least one sub-category is selected
        if (hasAnySelected(topCategories)) {
            // Enable done button
            view.done.isClickable = true
            view.done.textColor = view.done.context.resources.getColor(R.color.color_e64545)
        } else {
            // Disable done button
            view.done.isClickable = false
            view.done.textColor = view.done.context.resources.getColor(R.color.color_f3b1b1)
        }
    }

    /**
     * Check that at least one sub-category is chosen or already selected
     */
    private fun hasAnySelected(categories: List<Category>): Boolean = categories.any {
        // A chosen child or a selection carried over from the intent both count.
        it.childCategories.any { sub ->
            sub.chooseFlag
        } || it.subSelectedCategories.isNotEmpty()
    }

    // Display sub-categories
    internal fun showSubCategoriesOf(position: Int) {
        // position must be a valid index into topCategories. The shown list is first written back
        // to the parent found by its first item's parentCatCode; if none matches, it is dropped.
        if (subCategories.size > 0) {
            // Update children list after switch categories
            topCategories.firstOrNull { it.catCode == subCategories[0].parentCatCode }?.let {
                val childCategoryList: MutableList<Category> = mutableListOf()
                childCategoryList.addAll(subCategories)
                it.childCategories.clear()
                it.childCategories.addAll(childCategoryList)
            }
        }

        // Clear the shown sub-categories
        subCategories.clear()

        // Add all sub-categories under parent category
        subCategories.addAll(topCategories[position].childCategories)

        // Scroll recycler view to index 0
        view.topCategoryRecycler.scrollToPosition(0)

        // Both lists are refreshed after every switch.
        secCatAdapter.notifyDataSetChanged()
        topCatAdapter.notifyDataSetChanged()
    }

    /**
     * Align sub-category arrow with parent category button
     */
    internal fun onViewClicked(target: View) {
        val drawerLocation = IntArray(2)
        // Throws ClassCastException if the target's parent is not a View.
        val parent = target.parent as View
        parent.getLocationInWindow(drawerLocation)

        val circle = target.findViewById<View>(R.id.catogory_icon)
        val circleLocation = IntArray(2)
        circle.getLocationInWindow(circleLocation)

        // Vertically center the arrow on the circle icon
        val params = view.indicateView.layoutParams as LinearLayout.LayoutParams
        // Window offsets, integer division: circle top 300, circle height 80, arrow height 20,
        // parent top 100 gives 300 + 30 - 100 = 230.
        params.topMargin = circleLocation[1] + ((circle.height - view.indicateView.height) / 2) - drawerLocation[1]
        view.indicateView.layoutParams = params
    }

}
