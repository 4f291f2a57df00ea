/*
 * Handles a tapped port by hiding the keyboard, then finishing the activity with RESULT_OK and the
 * port's English name under the port_name key.
 */
package com.britevik.buyers.widget.rfq.my.send.portname

import android.app.Activity
import android.content.Intent

import com.britevik.buyers.widget.rfq.module.http.port.PortName

class PortSelectListener(private val fragment: PortNameSearchFragment): (PortName) -> Unit {
    override fun invoke(port: PortName) {
        val activity = fragment.activity
        // Does nothing if the fragment is no longer attached.
        if (activity != null) {
            fragment.hideSoftInput()
            val intent = Intent()
            intent.putExtra(PortNameSearchFragment.portNameKey, port.nameEn)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
