/*
 * Base for product detail fragments. Subclasses supply handling for forwarded activity results and
 * for the connection state. The lifecycle overrides below call the superclass first. They then
 * report pause, resume, visibility and view creation to the GrowingIO VdsAgent and Sensors Data
 * tracking helpers.
 */
package com.britevik.buyers.widget.product.detail

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 通用方法
 */
@Instrumented
abstract class ProductDetailBaseFragment : Fragment() {

    /**
     * ProductDetailActivity calls this with every result it receives, whatever the request code.
     */
    abstract fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    /**
     * Receives the activity's expanded flag from onExpandedChanged as isConnected.
     */
    abstract fun setConnected(isConnected: Boolean)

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
     * Only VdsAgent is told about pauses; Sensors Data gets no pause event here.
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
