/*
 * Shows the employee-count options as a vertical group of radio buttons and lets the user pick
 * one. Once the view exists it wires the back and retry buttons, then asks the presenter to load
 * options. The presenter then moves the page through showLoading, showItems, showCompanyInfo or
 * one of the error states. Each radio keeps its SimpleItem as its tag, and showCompanyInfo reads
 * it back, so that method finds nothing to mark until showItems has run. The fragment always tells
 * the host activity's back handling that it has no unsaved changes.
 */
package com.britevik.buyers.activity.account.member.employee

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.account.member.BaseEditFragment
import com.britevik.buyers.activity.account.member.EditMemberInfoActivity
import com.britevik.buyers.activity.widget.MemberInfoRadioButton
import com.britevik.common.log.ToastUtil
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.module.user.CompanyInfo
import com.britevik.widget.common.module.user.SimpleItem
import com.britevik.widget.common.view.BuyerPageEmptyView
import com.britevik.widget.common.view.BuyerProgressBar
import com.britevik.widget.dialog.LoadingDialog

class EditEmployeeFragment : BaseEditFragment(), EditEmployeeContract.View2, EditMemberInfoActivity.BackPressHandler {

    private lateinit var mBack: ImageView
    private lateinit var mTitle: TextView
    private lateinit var progressBar: BuyerProgressBar
    private lateinit var pageStateView: BuyerPageEmptyView
    internal lateinit var mEmployeeGroup: LinearLayout
    internal var radio: View? = null

    /**
     * Created at construction with this fragment as its view, while the lateinit view fields are
     * only assigned in onViewCreated.
     */
    internal val presenter: EditEmployeeContract.Presenter = EmployeeNumberPresenterImpl(this)
    /**
     * One listener instance is shared by every radio button added in showItems.
     */
    private val checkListener = EmployeeRadioListener(this)


    override fun prepareExit() {
        AnalyticsTracker.trackEvent("250026")
    }

    /**
     * Always false: this screen never reports pending edits to the host activity.
     */
    override fun hasUnsavedChanges(): Boolean {
        return false
    }

    companion object {
        fun newInstance(): EditEmployeeFragment {
            return EditEmployeeFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_employee, container, false)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackPageView("P0074")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBack = view.findViewById(R.id.common_title_back_button)
        mTitle = view.findViewById(R.id.common_title_name)
        mBack.setScaleType(ImageView.ScaleType.CENTER)
        mBack.setImageResource(R.drawable.ic_title_back_black)
        mBack.setOnClickListener(BackClickListener(this))

        mTitle.setText(R.string.no_of_employees)

        progressBar = view.findViewById(R.id.progress_bar)
        pageStateView = view.findViewById(R.id.broadcast_page_status)
        mEmployeeGroup = view.findViewById(R.id.edit_employee_linearLayout)

        pageStateView.setButtonOnClickListener(EmptyPageRetryListener(this))
        // Loading starts only after every view field is bound, since the view methods the
        // presenter calls use progressBar, pageStateView and mEmployeeGroup.
        presenter.loadOptions()
    }

    /**
     * Uses the shared non-cancelable dialog, unlike showLoading, which shows the inline progress
     * bar.
     */
    override fun showProgress() {
        LoadingDialog.getInstance().showNotCancelable(context, getString(R.string.mic_loading))
    }

    /**
     * Hides the loading and state views, then appends to the group without removing children
     * already there.
     */
    override fun showItems(list: List<SimpleItem>) {
        progressBar.visibility = View.GONE
        pageStateView.visibility = View.GONE

        list.forEach {
            // An item is skipped when context is null, as when the fragment is detached.
            context?.let { innerCtx ->
                // Items after the first are separated by a thin divider line
                if (mEmployeeGroup.childCount > 0) {
                    val divider = View(context)
                    divider.setBackgroundColor(ContextCompat.getColor(innerCtx, R.color.color_e0e0e0))
                    val height = innerCtx.resources.getDimensionPixelSize(R.dimen.line_height)
                    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
                    val margin = innerCtx.resources.getDimensionPixelSize(R.dimen.info_padding_left)
                    // Only a left margin is set, so the divider is indented on the left and
                    // reaches the right edge.
                    layoutParams.setMargins(margin, 0, 0, 0)
                    divider.layoutParams = layoutParams
                    mEmployeeGroup.addView(divider)
                }

                val radio = MemberInfoRadioButton(context)
                radio.setText(it.value)
                // The whole item is stored as the tag so it can be recovered from the view later.
                // With three items the group becomes radio, divider, radio, divider, radio: five
                // children.
                radio.tag = it
                radio.setOnCheckedChangeListener(checkListener)
                mEmployeeGroup.addView(radio)
            }
        }
    }

    override fun hideProgress() {
        LoadingDialog.getInstance().dismiss()
    }

    override fun finish() {
        // Does nothing when the fragment is no longer attached to its activity.
        if (isAdded) {
            activity?.finish()
        }
    }

    override fun showNoInternet() {
        progressBar.visibility = View.GONE
        pageStateView.visibility = View.VISIBLE
        pageStateView.setMode(BuyerPageEmptyView.Status.NoInternet)
    }

    override fun showNetworkError() {
        progressBar.visibility = View.GONE
        pageStateView.visibility = View.VISIBLE
        pageStateView.setMode(BuyerPageEmptyView.Status.NetworkError)
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
        pageStateView.visibility = View.GONE
    }

    override fun showCompanyInfo(user: CompanyInfo) {
        val childCount = mEmployeeGroup.childCount
        for (i in 0 until childCount) {
            val view = mEmployeeGroup.getChildAt(i)
            // The type test skips the divider views that showItems puts between radios.
            if (view is MemberInfoRadioButton) {
                // Matching is by the item's display value, the same text set on the radio, against
                // the stored employeeNumber. Every radio that matches is checked.
                if ((view.tag as SimpleItem).value == user.employeeNumber) {
                    view.isChecked = true
                }
            }
        }
    }

    override fun showError(msg: String?) {
        // Errors appear as a short toast and leave the page state view unchanged.
        ToastUtil.showShortText(context, msg)
    }
}
