/*
 * Shows two selectable questionnaire lists, a three-column grid and a single-column list, and
 * reports the picks to the hosting QuestionnaireActivity. The two show methods of
 * QuestionnaireContract.SourceReasonView each install a fresh adapter, and showSourceReasons
 * pre-marks saved items. Each click or restore rebuilds the combined selection from both adapters,
 * enables the bottom button when either has a pick, and pushes the merged list to the activity.
 * The selected response must be set before onCreate, and the lists before onViewCreated, for the
 * presenter to receive them.
 */
package com.britevik.buyers.activity.account.questionnaire

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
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
import com.britevik.widget.common.view.decoration.SpacingItemDecoration
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

@Instrumented
class QuestionnaireSourceReasonFragment : Fragment(), QuestionnaireContract.SourceReasonView,
    QuestionnaireAdapter.OnAdapterClickListener {

    /**
     * Each view is looked up in the fragment's current view on every read, which must come after
     * onCreateView, so a recreated view gets its lists.
     */
    private val multipleChoiceRv get() = MultipleChoiceRvLazy(this)()
    private val personalUseRv get() = PersonalUseRvLazy(this)()
    private val multipleChoiceTv get() = MultipleChoiceTvLazy(this)()

    /**
     * Created in onCreate and cleared in onDestroy, so getPresenter returns null before onCreate.
     */
    private var presenter: MailAddressPresenter? = null

    /**
     * Both adapters are replaced by the two show methods; until then each is an empty adapter, so
     * a list that was not shown has no items.
     */
    private var multipleChoiceAdapter = QuestionnaireAdapter(ArrayList())
    private var personalUseAdapter = QuestionnaireAdapter(ArrayList())
    /**
     * Copied into the presenter only in onCreate; a value set after that is kept here, but the
     * presenter is not updated.
     */
    private var selectedResponse: QuestionnaireSelectedResponse? = null
    /**
     * Both lists are handed to the presenter in onViewCreated, so they must be set before the view
     * is created.
     */
    private var multipleChoiceList: ArrayList<Questionnaire>? = null
    private var personalUseList: ArrayList<Questionnaire>? = null

    /**
     * Puts the grid's picks before the single-column list's, so 2 and 1 picks give 3 items in that
     * order; a null activity skips the update.
     */
    private fun syncSelectedToActivity(activity: QuestionnaireActivity?) {
        activity?.updateSelectedSourceReason(multipleChoiceAdapter.getSelectedList() + personalUseAdapter.getSelectedList())
    }

    /**
     * Does nothing while detached; otherwise the host must be a QuestionnaireActivity for the
     * cast, and the button is enabled when either adapter has at least one pick.
     */
    private fun updateSubmitButton() {
        activity?.let {
            val act = it as QuestionnaireActivity
            act.updateBottomBtn(CommonUtils.isListNotEmpty(multipleChoiceAdapter.getSelectedList()) || CommonUtils.isListNotEmpty(personalUseAdapter.getSelectedList()))
            syncSelectedToActivity(act)
        }
    }

    /**
     * The clicked item is not read; both selections are recomputed in full on every click.
     */
    override fun onSourceTypeClicked(helper: BaseViewHolder, questionnaire: Questionnaire) {
        updateSubmitButton()
    }

    fun getMultipleChoiceList() = multipleChoiceList
    fun getPersonalUseList() = personalUseList
    fun getPresenter() = presenter
    fun getSelectedResponse() = selectedResponse
    fun setSelectedResponse(reasonInfo: QuestionnaireSelectedResponse?) {
        selectedResponse = reasonInfo
    }

    fun setMultipleChoiceList(multipleChoiceList: ArrayList<Questionnaire>?) {
        this.multipleChoiceList = multipleChoiceList
    }

    fun setPersonalUseList(personalUseList: ArrayList<Questionnaire>?) {
        this.personalUseList = personalUseList
    }

    override fun showSourceReasonList(sourceReasonList: List<Questionnaire>) {
        // Fills rv_personal_use with one column and swaps in a new adapter, so selection reads and
        // showSourceReasons then use these items.
        personalUseRv.layoutManager = GridLayoutManager(context, 1)
        personalUseAdapter = QuestionnaireAdapter(sourceReasonList)
        personalUseAdapter.onAdapterClickListener = this@QuestionnaireSourceReasonFragment
        personalUseRv.adapter = personalUseAdapter
    }

    override fun showPersonalUseList(personalUseList: List<Questionnaire>) {
        // Fills the three-column grid with this list and swaps in the adapter that later selection
        // reads and showSourceReasons use.
        multipleChoiceRv.layoutManager = GridLayoutManager(context, 3)
        multipleChoiceAdapter = QuestionnaireAdapter(personalUseList)
        multipleChoiceAdapter.onAdapterClickListener = this@QuestionnaireSourceReasonFragment
        multipleChoiceRv.adapter = multipleChoiceAdapter
        // The spacing is set for three columns to match the grid; 18 and 15 dp are converted to
        // pixels for the current display.
        multipleChoiceRv.addItemDecoration(SpacingItemDecoration(3, CommonUtils.dpToPx(context, 18f), CommonUtils.dpToPx(context, 15f)))
    }

    /**
     * Only sets selected to true, never clears it; for example, saved "a" marks every item whose
     * analyticsId is "a" in both lists. A null list changes nothing and skips the button update.
     */
    override fun showSourceReasons(sourcingReasons: ArrayList<String>?, categoryCodes: ArrayList<String>?) {
        if (sourcingReasons != null) {
            for (mcString in sourcingReasons) {
                // multiple choice list
                if (CommonUtils.isListNotEmpty(multipleChoiceAdapter.data)) {
                    for (multipleChoice in multipleChoiceAdapter.data) {
                        if (TextUtils.equals(multipleChoice.analyticsId, mcString)) {
                            multipleChoice.selected = true
                        }
                    }
                }
                // personal use list
                if (CommonUtils.isListNotEmpty(personalUseAdapter.data)) {
                    for (personalUseChoice in personalUseAdapter.data) {
                        if (TextUtils.equals(personalUseChoice.analyticsId, mcString)) {
                            personalUseChoice.selected = true
                        }
                    }
                }
            }
            // The lists redraw once after all items are marked, and then the button and the
            // activity receive the restored selection.
            multipleChoiceAdapter.notifyDataSetChanged()
            personalUseAdapter.notifyDataSetChanged()
            updateSubmitButton()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = MailAddressPresenter()
        presenter?.setContext(this)
        presenter?.selectedResponse = selectedResponse
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_questionnaire_source_reason, container, false)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        multipleChoiceTv.text = "(" + resources.getString(R.string.questionnaire_source_reason_multiple_choice) + ")"
        // Gives the presenter the lists set earlier; the last two arguments are passed as null.
        presenter?.saveSelectedLists(multipleChoiceList, personalUseList, null, null)
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.clear()
    }

    @SensorsDataInstrumented
    override fun onResume() {
        VdsAgent.onFragmentResume(this)
        super.onResume()
        // A page view is recorded on every resume, not only the first one.
        AnalyticsTracker.instance.trackPage("P0094")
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
