/*
 * Hosts LeafletsFragment in the fl_content frame of its layout. The companion helpers start it
 * from an Activity or any Context, and do nothing when given null. On a first creation the
 * fragment is added under the tag "leaflets". After recreation the fragment manager restores it
 * instead.
 */
package com.britevik.buyers.widget.rfq.leaflets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import com.britevik.buyers.widget.rfq.R
import com.britevik.widget.common.activity.BaseCompatActivity

class LeafletsActivity : BaseCompatActivity() {

    companion object {
        fun startFromActivity(activity: Activity?) {
            activity ?: return
            val intent = Intent(activity, LeafletsActivity::class.java)
            activity.startActivity(intent)
        }

        fun startFromContext(context: Context?) {
            context ?: return
            val intent = Intent(context, LeafletsActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val mContentFl by lazy {
        findViewById<FrameLayout>(R.id.fl_content)
    }

    private val mLeafletsFragment = LeafletsFragment()


    private fun initView() {
        supportFragmentManager
                .beginTransaction()
                .add(R.id.fl_content, mLeafletsFragment, "leaflets")
                .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.widget_rfq_activity_leaflets)
        // Only on a fresh start: a restored state already brings back the tagged fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            initView()
        }
    }
}
