/*
 * Starts activities for a result on behalf of a host and delivers each result to the callback that
 * asked for it. Launch stores the callback under a fresh random request code, and onActivityResult
 * looks that code up again and hands over the result. The fragment also keeps a lazily built cache
 * of looked-up views, emptied when its view is destroyed, and forwards its lifecycle events to the
 * GrowingIO and Sensors Data trackers.
 */
package com.britevik.components.launcher

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.SparseArray
import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.HashMap
import java.util.Random

@Instrumented
class RouterFragmentV4 : Fragment() {

    /**
     * Holds each pending callback from launch until the result carrying its request code arrives.
     */
    private val callbacks = SparseArray<ActivityLauncher.Callback2>()
    private val requestCodeGenerator = Random()

    // Picks a random request code, retrying at most 10 times while it is already in use
    private fun generateRequestCode(): Int {
        var result: Int
        var time = 0
        do {
            // Codes stay between 0 and 65534, within the 16 bits the support library allows for
            // fragment request codes.
            result = requestCodeGenerator.nextInt(0xffff)
            time++
        } while (callbacks.indexOfKey(result) >= 0 && time < 10)

        return result
    }

    fun launch(intent: Intent, callback: ActivityLauncher.Callback2) {
        val newRequestCode = generateRequestCode()
        // The callback is stored before the activity starts, so the returning result can always
        // find it.
        callbacks.put(newRequestCode, callback)
        startActivityForResult(intent, newRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val callback = callbacks[requestCode]
        // The entry is removed before the callback runs, so each callback fires at most once; an
        // unknown code finds null and nothing runs.
        callbacks.remove(requestCode)
        callback?.onActivityResult(resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained fragment survives its activity being recreated, so pending callbacks are
        // still there when results come back.
        retainInstance = true
    }

    fun clearViewCache(){
        viewCache?.clear()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the old hierarchy, so they are dropped here and looked up again
        // from the next view.
        clearViewCache()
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

    private var viewCache : HashMap<Int, View?>? = null

    /**
     * Builds the map on first use and returns null without caching while there is no view; a
     * lookup that finds null is stored as null, so it is tried again on the next call.
     */
    fun findCachedView(id: Int) : View? = viewCache.let {
        if (it == null) viewCache = HashMap()
        val cache = viewCache!!
        var cached = cache[id]
        if (cached == null) {
            cached = (view ?: return null).findViewById(id)
            cache[id] = cached
        }
        cached
    }

    companion object {
        fun newInstance(): RouterFragmentV4 {
            return RouterFragmentV4()
        }
    }

}
