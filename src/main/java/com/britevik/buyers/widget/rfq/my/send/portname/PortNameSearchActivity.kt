/*
 * Hosts PortNameSearchFragment. The caller's port name text travels in the launch intent and is
 * handed to the fragment, and the result comes back to the launching activity under its request
 * code.
 */
package com.britevik.buyers.widget.rfq.my.send.portname

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.britevik.buyers.widget.rfq.R
import com.britevik.widget.common.activity.BaseCompatActivity

class PortNameSearchActivity : BaseCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.widget_rfq_activity_port_name_search)
        // Reuses a fragment the fragment manager has already restored, so recreating the activity
        // does not add a second one.
        if (supportFragmentManager.findFragmentById(R.id.contentFrame) as PortNameSearchFragment? == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.contentFrame, PortNameSearchFragment.newInstance(intent.getStringExtra(PortNameSearchFragment.portNameKey)))
                .commit()
        }
    }

    companion object {
        /**
         * s may be null; it is stored under the fragment's key, which is the key onCreate reads
         * back.
         */
        fun start(s: String?, activity: Activity, requestCode: Int) {
            val intent = Intent(activity, PortNameSearchActivity::class.java)
            intent.putExtra(PortNameSearchFragment.portNameKey, s)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
