/*
 * Base fragment for edit screens that forwards lifecycle and visibility events to two analytics
 * libraries, GrowingIO's VdsAgent and the Sensors Data auto-track helper. Subclasses get tracking
 * of resume, pause, hidden changes, view creation and user-visible hints as long as their
 * overrides call super. It also offers a helper that caps the cursor position.
 */
package com.britevik.buyers.activity.account.member

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.EditText
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

@Instrumented
open class BaseEditFragment : Fragment() {

    // Moves the cursor to position, but never past limit
    fun setSelectionClamped(text: EditText?, position: Int, limit: Int) {
        // Only the upper bound is checked. Position 12 with limit 10 puts the cursor at 10, while
        // position 5 stays at 5; a negative position is passed through unchanged, and a null
        // EditText is ignored.
        if (position > limit) {
            text?.setSelection(limit)
        } else {
            text?.setSelection(position)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        VdsAgent.onFragmentHiddenChanged(this, hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    /**
     * Pause is reported only to VdsAgent, while resume below goes to both libraries.
     */
    override fun onPause() {
        super.onPause()
        VdsAgent.onFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        VdsAgent.onFragmentResume(this)
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
