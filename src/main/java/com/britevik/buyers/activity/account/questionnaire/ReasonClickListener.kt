/*
 * Toggles one questionnaire option when its row is tapped, notifies the adapter's listener, then
 * redraws the list. The flag is flipped before the listener runs, so onSourceTypeClicked sees the
 * new state. notifyDataSetChanged rebinds every row, not only the tapped one.
 */
package com.britevik.buyers.activity.account.questionnaire

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.activity.module.Questionnaire
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class ReasonClickListener(private val adapter: QuestionnaireAdapter,
                          private val questionnaire: Questionnaire, private val holder: BaseViewHolder)
    : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        questionnaire.setSelected(!questionnaire.isSelected)
        // When no listener is set, only the toggle and the redraw happen.
        adapter.onAdapterClickListener?.onSourceTypeClicked(holder, questionnaire)
        adapter.notifyDataSetChanged()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
