/*
 * Shows the annual-turnover options as a vertical list of custom radio buttons and sends the
 * user's pick to a presenter. When the view is created, it wires the title bar and the retry
 * button, then asks the presenter to load. The presenter answers with showLoading, then either
 * showItems or an error page, and updateUI checks the button whose option value matches the cached
 * company info. Checking a button goes through TurnoverCheckListener, which clears the other
 * buttons and starts the save. The blocking dialog from showProgress is closed by hideProgress,
 * and editSuccess finishes the activity.
 */
package com.britevik.buyers.activity.account.member.annualturnover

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

class EditAnnualTurnoverFragment : BaseEditFragment(), EditAnnualTurnoverContract.View,
    EditMemberInfoActivity.BackPressHandler {

    /**
     * Built with the fragment itself so callbacks reach this instance; loadData must wait until
     * the lateinit views below are bound in onViewCreated.
     */
    internal val mPresenter: EditAnnualTurnoverContract.Presenter = EditAnnualTurnoverPresenter(this)
    /**
     * Scratch slot written by TurnoverCheckListener while it walks the children; afterwards it
     * holds the last child visited.
     */
    internal var radio: View? = null
    /**
     * Holds both divider views and radio buttons, so any code walking its children must check each
     * child's type.
     */
    internal lateinit var mAnnualTurnoverGroup: LinearLayout
    private lateinit var progressBar: BuyerProgressBar
    private lateinit var pageStateView: BuyerPageEmptyView
    private lateinit var mBack: ImageView
    private lateinit var mTitle: TextView
    /**
     * One shared listener serves every radio button added in showItems.
     */
    private val mCheckListener = TurnoverCheckListener(this)

    companion object {

        fun newInstance() = EditAnnualTurnoverFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_edit_annual_turnover, container, false)


    override fun onResume() {
        super.onResume()
        AnalyticsTracker.instance.trackPage("P0075")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBack = view.findViewById(R.id.common_title_back_button)
        mTitle = view.findViewById(R.id.common_title_name)
        mBack.scaleType = ImageView.ScaleType.CENTER
        mBack.setImageResource(R.drawable.ic_title_back_black)
        mBack.setOnClickListener(BackClickListener(this))
        mTitle.setText(R.string.annual_turnover)

        progressBar = view.findViewById(R.id.progress_bar)
        pageStateView = view.findViewById(R.id.broadcast_page_status)
        mAnnualTurnoverGroup = view.findViewById(R.id.edit_annual_turnover_linearLayout)
        pageStateView.setButtonOnClickListener(RetryClickListener(this))

        // Loading starts only after every view field above is assigned, because the presenter's
        // callbacks touch them.
        mPresenter.loadData()
    }

    /**
     * Each pick is saved as soon as it is made, so there is no pending input to warn about on
     * exit.
     */
    override fun hasUnsavedChanges(): Boolean = false

    override fun prepareExit() {
        AnalyticsTracker.instance.trackEvent("250027")
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
        pageStateView.visibility = View.GONE
    }

    /**
     * Runs after showItems has filled the group; it checks every button whose item value equals
     * the cached annualTurnover, and the SimpleItem cast holds because showItems tags each button
     * with its item.
     */
    override fun updateUI(info: CompanyInfo) {
        var i = 0
        val childCount = mAnnualTurnoverGroup.childCount
        while (i < childCount) {
            val childAt = mAnnualTurnoverGroup.getChildAt(i)
            if (childAt is MemberInfoRadioButton) {
                val item = childAt.tag as SimpleItem
                if (item.value == info.annualTurnover) {
                    childAt.isChecked = true
                }
            }
            i++
        }
    }

    override fun showNoInternet() {
        progressBar.visibility = View.GONE
        pageStateView.visibility = View.VISIBLE
        pageStateView.setMode(BuyerPageEmptyView.Status.NoInternet)
    }

    override fun showError() {
        progressBar.visibility = View.GONE
        pageStateView.visibility = View.VISIBLE
        pageStateView.setMode(BuyerPageEmptyView.Status.NetworkError)
    }

    override fun showTip(msg: String?) {
        ToastUtil.showShortText(context, msg)
    }

    override fun showProgress() {
        LoadingDialog.getInstance().showNotCancelable(context, getString(R.string.mic_loading))
    }

    override fun hideProgress() {
        LoadingDialog.getInstance().dismiss()
    }

    /**
     * The isAdded check stops a late network reply from finishing the activity after the fragment
     * has been removed.
     */
    override fun editSuccess() {
        if (isAdded)
            activity?.finish()
    }

    /**
     * Starting from an empty group, n items give n buttons and n-1 dividers, because a divider
     * goes before every button but the first; for three items the order is button, divider,
     * button, divider, button.
     */
    override fun showItems(list: List<SimpleItem>) {
        progressBar.visibility = View.GONE
        pageStateView.visibility = View.GONE
        list?.forEach {
            // Nothing is added when the fragment has no context, for example after it is detached.
            context?.let { context ->
                if (mAnnualTurnoverGroup.childCount > 0) {
                    val view = View(context)
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_e0e0e0))
                    val height =
                        context.resources.getDimensionPixelSize(R.dimen.line_height)
                    // A width of -1 is MATCH_PARENT; the divider is indented on the left side
                    // only.
                    val layoutParam = LinearLayout.LayoutParams(-1, height)
                    layoutParam.setMargins(
                        context.resources.getDimensionPixelSize(R.dimen.info_padding_left),
                        0, 0, 0
                    )
                    view.layoutParams = layoutParam
                    mAnnualTurnoverGroup.addView(view)
                }
                val radioBtn = MemberInfoRadioButton(context)
                radioBtn.setText(it.value)
                // The tag carries the whole item so updateUI and the check listener can read its
                // value and key back.
                radioBtn.tag = it
                radioBtn.setOnCheckedChangeListener(mCheckListener)
                mAnnualTurnoverGroup.addView(radioBtn)
            }
        }
    }
}
