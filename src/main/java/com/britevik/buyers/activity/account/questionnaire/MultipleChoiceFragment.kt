/*
 * Shows the questionnaire's multiple-choice items in a RecyclerView and keeps the host
 * QuestionnaireActivity in step with what is selected. onCreate builds a MailAddressPresenter
 * bound to this fragment and hands it selectedResponse, and onViewCreated passes questionnaireList
 * to the presenter's saveSelectedLists. The contract callbacks showSourceReasonBList and
 * showSourceReasonBs install the adapter and pre-select items. Each adapter click and each
 * non-null pre-selection ends in refreshActivitySelection, which toggles the activity's bottom
 * button and sends it the selected list. The remaining lifecycle overrides forward events to
 * analytics helpers.
 */
package com.britevik.buyers.activity.account.questionnaire

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.Questionnaire
import com.britevik.buyers.activity.module.QuestionnaireSelectedResponse
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.util.CommonUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

@Instrumented
class MultipleChoiceFragment : Fragment(), QuestionnaireContract.SourceReasonBView, QuestionnaireAdapter.OnAdapterClickListener {

    /**
     * Looked up in the fragment's current view on each use, so a recreated view gets the list;
     * reading it before the fragment has a view throws.
     */
    private val mMultipleChoiceRv get() = view!!.findViewById<RecyclerView>(R.id.rv_multiple_choice)

    //data in
    var questionnaireList: ArrayList<Questionnaire>? = null
    /**
     * Both inputs are read once by the lifecycle: selectedResponse in onCreate and
     * questionnaireList in onViewCreated. Set them before the fragment reaches those steps.
     */
    var selectedResponse: QuestionnaireSelectedResponse? = null

    /**
     * Null until onCreate; other code can read it, but only this class assigns it.
     */
    var presenter: MailAddressPresenter? = null
        private set

    /**
     * Replaced in showSourceReasonBList; until then an empty adapter, so showSourceReasonBs marks
     * nothing when no list was shown.
     */
    private var mMultipleChoiceAdapter = QuestionnaireAdapter(ArrayList())

    /**
     * Enables the bottom button only when the adapter reports a non-empty selection, then sends
     * that list on. Nothing happens while the fragment is detached, and a host other than
     * QuestionnaireActivity fails the cast.
     */
    private fun refreshActivitySelection() {
        activity?.apply {
            if (CommonUtils.isListNotEmpty((mMultipleChoiceAdapter.getSelectedList()))) {
                (this as QuestionnaireActivity).updateBottomBtn(true)
            } else {
                (this as QuestionnaireActivity).updateBottomBtn(false)
            }
            // Both branches cast this, so it is already a QuestionnaireActivity here.
            pushSelectionToActivity(this)
        }
    }

    private fun pushSelectionToActivity(activity: QuestionnaireActivity?) {
        activity?.updateSelectedSourceReasonB(mMultipleChoiceAdapter.getSelectedList())
    }

    /**
     * Each call replaces the adapter, which drops the selection state held by the previous one. It
     * also registers this fragment so that item clicks reach onSourceTypeClicked. The view must
     * already exist.
     */
    override fun showSourceReasonBList(QuestionnaireList: List<Questionnaire>) {
        mMultipleChoiceRv.layoutManager = LinearLayoutManager(context)
        mMultipleChoiceAdapter = QuestionnaireAdapter(QuestionnaireList)
        mMultipleChoiceAdapter.onAdapterClickListener = this
        mMultipleChoiceRv.adapter = mMultipleChoiceAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = MailAddressPresenter()
        presenter?.setContext(this@MultipleChoiceFragment)
        presenter?.selectedResponse = this@MultipleChoiceFragment.selectedResponse
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_questionnaire_source_reason_b, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter but keeps the reference, so the field stays non-null after destroy.
        presenter?.clear()
    }

    /**
     * Runs after onCreate, so the presenter exists here. Only the third argument of
     * saveSelectedLists is filled, and it is null if questionnaireList was never set.
     */
    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //初始化保存已选列表
        presenter?.saveSelectedLists(null, null, questionnaireList, null)
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * The clicked row and item are ignored; the state is re-read from the adapter's whole selected
     * list.
     */
    override fun onSourceTypeClicked(helper: BaseViewHolder, item: Questionnaire) {
        refreshActivitySelection()
    }

    /**
     * Only marks items selected and never clears any; categoryCodes is ignored. Example: sourcingReasons ["a","c"]
     * over items a, b, c selects a and c and leaves b as it was. A null list skips the refresh
     * too.
     */
    override fun showSourceReasonBs(sourcingReasons: ArrayList<String>?, categoryCodes: ArrayList<String>?) {
        sourcingReasons?.let {
            it.forEach {
                // Checked once per code, so an adapter with no items lets every code pass without
                // effect.
                if (CommonUtils.isListNotEmpty(mMultipleChoiceAdapter.data)) {
                    (mMultipleChoiceAdapter.data as List<Questionnaire>).forEach { questionnaire ->
                        if (TextUtils.equals(questionnaire.analyticsId, it)) {
                            // Matching is by analyticsId; for two codes over three items, the
                            // loops make six comparisons.
                            questionnaire.isSelected = true
                        }
                    }
                }
            }
            // Redraws once, after all codes are applied, rather than once per item.
            mMultipleChoiceAdapter.notifyDataSetChanged()
            // push current selection to activity
            refreshActivitySelection()
        }
    }

    @SensorsDataInstrumented
    override fun onResume() {
        // Here VdsAgent runs before super, while onPause and the other overrides call super first.
        VdsAgent.onFragmentResume(this)
        super.onResume()
        AnalyticsTracker.instance.trackPage("10027")
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        VdsAgent.onFragmentHiddenChanged(this, hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        VdsAgent.onFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
