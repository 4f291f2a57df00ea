/*
 * A headless platform fragment that starts activities for result and maps each random request code
 * to its Callback2. ActivityLauncher attaches it under a tag and calls startActivityForResult.
 * onActivityResult then looks up, removes and invokes the matching callback.
 */
package com.britevik.components.launcher

import android.app.Fragment
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import java.util.Random

class RouterFragment : Fragment() {
    companion object {
        fun newInstance():RouterFragment = RouterFragment()
    }

    private  val mCallbacks = SparseArray<ActivityLauncher.Callback2>()
    private  val mCodeGenerator = Random()

    // Picks a request code not yet in use, giving up after 10 attempts
    private fun makeRequestCode(): Int {
        var requestCode:Int
        var attempts = 0
        do {
            // nextInt(65535) yields codes from 0 to 65534. After ten collisions the last drawn
            // code is returned anyway.
            requestCode = this.mCodeGenerator.nextInt(65535)
            ++attempts
        } while (this.mCallbacks.indexOfKey(requestCode) >= 0 && attempts < 10)

        return requestCode
    }

    fun startActivityForResult(intent: Intent, callback: ActivityLauncher.Callback2) {
        val requestCode = this.makeRequestCode()
        // The callback is stored before launching, so it is already in the map when the result
        // arrives.
        this.mCallbacks.put(requestCode, callback)
        this.startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val callback = this.mCallbacks.get(requestCode)
        // The entry is removed before the callback runs, so each callback fires at most once.
        // Results carrying an unknown code are ignored.
        this.mCallbacks.remove(requestCode)
        if (callback != null) {
            callback.onActivityResult(resultCode, data)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained fragment survives configuration changes together with mCallbacks, so results
        // that arrive after a rotation still find their callbacks.
        this.retainInstance = true
    }
}
