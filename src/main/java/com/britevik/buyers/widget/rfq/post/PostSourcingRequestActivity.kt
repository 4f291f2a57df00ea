/*
 * Hosts the form for posting a sourcing request. onCreate puts a PostFragment into the post
 * container and hands it selected intent extras as arguments, and the back key is routed to that
 * fragment.
 */
package com.britevik.buyers.widget.rfq.post

import android.os.Bundle
import android.view.KeyEvent
import com.britevik.buyers.widget.rfq.R
import com.britevik.buyers.widget.rfq.post.form.BaseRfqPostFragment
import com.britevik.buyers.widget.rfq.post.form.PostFragment
import com.britevik.widget.common.activity.BaseCompatActivity
import com.britevik.widget.common.util.FragmentSwitcher

class PostSourcingRequestActivity : BaseCompatActivity() {

    private lateinit var fragmentUtils: FragmentSwitcher
    private var fragment: BaseRfqPostFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.widget_rfq_activity_post)

        fragmentUtils = FragmentSwitcher(R.id.widget_rfq_post_container, supportFragmentManager)
        fragment = PostFragment()
        // The four string extras are always copied, as null when absent, while rfqDetail and
        // appendDetail are added only if the intent has them.
        val bundle = Bundle()
        bundle.putString("productName", intent.getStringExtra("productName"))
        bundle.putString("activitytitle", intent.getStringExtra("activitytitle"))
        bundle.putString("imgPath", intent.getStringExtra("imgPath"))
        bundle.putString("imgId", intent.getStringExtra("imgId"))
        if (intent.hasExtra("rfqDetail")) {
            bundle.putSerializable("rfqDetail", intent.getSerializableExtra("rfqDetail"))
        }
        if (intent.hasExtra("appendDetail")) {
            bundle.putSerializable("appendDetail", intent.getSerializableExtra("appendDetail"))
        }

        fragment?.arguments = bundle
        // Arguments must be set before the fragment is attached.
        fragmentUtils.setFragment(fragment)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed here and handed to the fragment's onBackClicked; every other key
        // returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment?.onBackClicked()
            return true
        }
        return false
    }
}
