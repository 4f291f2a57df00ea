package com.britevik.buyers.activity.home.videos.choosecategories

import android.app.Activity
import android.os.Bundle
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.view.LeftTriangleIndicateView
import android.support.v7.app.AppCompatActivity
import com.britevik.widget.dialog.TwoBtnDialog

/**
 * The categories a buyer follows: top categories on the left; a tap opens a drawer with their
 * sub-categories to tick, at most ten in all. Done sends the choice and closes with RESULT_OK.
 * An AppCompatActivity: BaseCompatActivity's getActivity() would clash with the contract's activity.
 */
class ChooseCategoriesActivity : AppCompatActivity(), ChooseCategoriesContract.View {

    override val categoryRecycler: RecyclerView by lazy(TopCategoryRecyclerProvider(this))
    override val topCategoryRecycler: RecyclerView by lazy(SecCatRecyclerFinder(this))
    override val indicateView: LeftTriangleIndicateView by lazy(ArrowViewFinder(this))
    override val drawerLayout: DrawerLayout by lazy(DrawerLayoutFinder(this))
    override val done: TextView by lazy(DoneViewFinder(this))
    override val activity: Activity by lazy(ActivityProvider(this))
    private val backButton: ImageView by lazy(BackButtonFinder(this))
    private val titleView: TextView by lazy(CommonTitleViewProvider(this))
    private lateinit var presenter: ChooseCategoriesPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_categories)
        titleView.setText(R.string.choose_category)
        backButton.setOnClickListener(BackClickListener(this))
        presenter = ChooseCategoriesPresenter(this)
        presenter.onStart()
        refreshCategories()
    }

    /**
     * Asks the server which sub-categories are followed already.
     */
    fun refreshCategories() {
        presenter.onBackPressed()
    }

    override fun onBackPressed() {
        BackClickListener(this).onClick(backButton)
    }

    /**
     * A changed choice is confirmed before it is dropped; otherwise the action runs at once.
     */
    fun confirmBeforeLeaving(action: () -> Unit) {
        if (presenter.hasChosenCategories()) {
            TwoBtnDialog(this).setCancelText(getString(R.string.no))
                    .setConfirmText(getString(R.string.yes))
                    .setConfirmListener(ConfirmTrackingCallback(action))
                    .setCancelListener(CancelTrackingCallback)
                    .setContentMessage(getString(R.string.choose_categories_leave))
        } else {
            action()
        }
    }
}
