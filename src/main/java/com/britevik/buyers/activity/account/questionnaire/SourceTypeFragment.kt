/*
 * Shows the source-type step of the questionnaire as a four-column grid of Questionnaire items. It
 * caps the selection at 10 and reports the current selection to the hosting QuestionnaireActivity.
 * onCreate builds a MailAddressPresenter and hands it selectedResponse; onViewCreated then hands
 * it questionnaireList, so the host must set both fields before those callbacks run. The contract
 * methods showSourceTypeList and showSourceTypes fill the grid and pre-select categories. Clicks
 * come back through onSourceTypeClicked, which recounts the selection, locks or unlocks the
 * unselected items and updates the activity's bottom button. Views are looked up through a per-id
 * cache that is cleared in onDestroyView.
 */
package com.britevik.buyers.activity.account.questionnaire

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.Questionnaire
import com.britevik.buyers.activity.module.QuestionnaireSelectedResponse
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.util.CommonUtils
import com.britevik.widget.common.view.decoration.SpacingItemDecoration

@Instrumented
class SourceTypeFragment : Fragment(), QuestionnaireContract.SourceTypeView, QuestionnaireAdapter.OnAdapterClickListener {
    /**
     * Maps view ids to views found in the current root; it is cleared when the view is destroyed
     * so views from an old layout are not returned.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Each getter casts with as, so reading one before onCreateView or after onDestroyView, when
     * findCachedView returns null, throws.
     */
    private val mSourceTypeRv: RecyclerView get() = findCachedView(R.id.source_type_rv) as RecyclerView
    private val mTitleTv: TextView get() = findCachedView(R.id.title_tv) as TextView
    private val mTipTv: TextView get() = findCachedView(R.id.tip_tv) as TextView
    /**
     * Replaced in showSourceTypeList; until then an empty adapter, so refreshSelectedState and
     * showSourceTypes find no items when no list was shown.
     */
    private var mSourceTypeAdapter = QuestionnaireAdapter(ArrayList())

    /**
     * Created in onCreate and cleared in onDestroy.
     */
    var presenter: MailAddressPresenter? = null
        private set

    var questionnaireList: ArrayList<Questionnaire>? = null

    /**
     * Copied into the presenter only in onCreate, so assignments made later do not reach it.
     */
    var selectedResponse: QuestionnaireSelectedResponse? = null

    override fun showSourceTypeList(sourceTypeList: List<Questionnaire>) {
        // Each call installs a new layout manager and a new adapter, replacing the placeholder
        // adapter.
        mSourceTypeRv.layoutManager = GridLayoutManager(context, 4)
        mSourceTypeAdapter = QuestionnaireAdapter(sourceTypeList)
        // Registers this fragment as the adapter's click listener so refreshSelectedState runs.
        mSourceTypeAdapter.onAdapterClickListener = this
        mSourceTypeRv.adapter = mSourceTypeAdapter
        // Spacing for four columns, with 16dp and 20dp converted to pixels for the current
        // display.
        mSourceTypeRv.addItemDecoration(SpacingItemDecoration(4, CommonUtils.dpToPx(context, 16f), CommonUtils.dpToPx(context, 20f)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = MailAddressPresenter()
        presenter?.setContext(this)
        presenter?.selectedResponse = selectedResponse
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_questionnaire_source_type, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.clear()
    }

    override fun onResume() {
        super.onResume()
        // The page id depends on whether the host activity reports questionnaire B.
        AnalyticsTracker.trackPage(if ((activity as? QuestionnaireActivity)?.isQuestionnaireB() == true) "10028" else "P0095")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the fourth argument carries data here; the other three are passed as null.
        presenter?.saveSelectedLists(null, null, null, questionnaireList)
        // Type 2 left-aligns the title and tip, recolors and bolds the title, and swaps in the
        // second tip text.
        if ((activity as? QuestionnaireActivity)?.mQuestionnaireType == 2) {
            mTitleTv.gravity = Gravity.LEFT
            mTitleTv.setTextColor(resources.getColor(R.color.color_ffff6a4d))
            mTitleTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            mTipTv.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            mTipTv.gravity = Gravity.LEFT
            mTipTv.text = resources.getText(R.string.questionnaire_source_type_tip_02)
        }
    }

    override fun onSourceTypeClicked(helper: BaseViewHolder, item: Questionnaire) {
        refreshSelectedState()
    }

    /**
     * Example: with 10 items selected, every unselected item gets canClicked=false and is drawn
     * disabled. With 9 selected, they are re-enabled. The list is redrawn only when at least one
     * item is selected.
     */
    private fun refreshSelectedState() {
        val selectedData = mSourceTypeAdapter.getSelectedList()
        val hasSelectedData = selectedData.isNotEmpty()
        if (hasSelectedData) {
            if (selectedData.size == 10) {
                mSourceTypeAdapter.setSourceTypeItemUnClicked(false)
            } else {
                mSourceTypeAdapter.setSourceTypeItemUnClicked(true)
            }
            mSourceTypeAdapter.notifyDataSetChanged()
        }

        // The cast is unchecked, so a host other than QuestionnaireActivity throws here.
        activity?.let {
            if (hasSelectedData) {
                (it as QuestionnaireActivity).updateBottomBtn(true)
            } else {
                (it as QuestionnaireActivity).updateBottomBtn(false)
            }
            // Sends a fresh snapshot of the selection, taken after any canClicked changes.
            it.updateSelectedSourceType(mSourceTypeAdapter.getSelectedList())
        }
    }

    /**
     * Marks every item whose catCode equals any given code; for example, codes ["A","B"] select
     * the items coded A and B, and repeated codes do no harm. The 10-item cap is not applied here,
     * and with null codes nothing is marked but the list is still redrawn and reported.
     */
    override fun showSourceTypes(sourcingReasons: ArrayList<String>?, categoryCodes: ArrayList<String>?) {
        categoryCodes?.forEach {
            if (mSourceTypeAdapter.data.isNotEmpty()) {
                mSourceTypeAdapter.data.forEach { value ->
                    if (TextUtils.equals(value.catCode, it)) {
                        value.isSelected = true
                    }
                }
            }
        }
        mSourceTypeAdapter.notifyDataSetChanged()
        (activity as? QuestionnaireActivity)?.let {
            it.updateSelectedSourceType(mSourceTypeAdapter.getSelectedList())
        }
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Creates the map lazily; on a miss it looks the view up in the root view and stores the
     * result. A stored null is looked up again on the next call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            // Before onCreateView or after the view is destroyed there is no root, so this returns
            // null without caching.
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
