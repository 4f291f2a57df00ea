/*
 * Shows one advice message passed in through an Intent extra, with a close button that leaves the
 * screen. start puts the text under the adviseKey extra and launches the activity. onCreate
 * inflates the layout, binds the text and close views and wires AdviseCloseListener. It then calls
 * showAdvise, which reads the same extra back.
 */
package com.britevik.buyers.activity.account.member

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.widget.common.activity.BaseCompatActivity

class AdviseActivity : BaseCompatActivity() {
    companion object {
        /**
         * Extra name shared by start and showAdvise; it can be read from outside but only set
         * inside this class.
         */
        var adviseKey = "advise"
            private set

        @JvmStatic
        fun start(context: Context, advise: String?) {
            Intent(context, AdviseActivity::class.java)
                .apply {
                    putExtra(adviseKey, advise)
                }
                .also {
                    context.startActivity(it)
                }
        }
    }

    private lateinit var mAdvise: TextView
    private lateinit var mClose: ImageView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advise)
        mAdvise = findViewById(R.id.advise_text) as TextView
        mClose = findViewById(R.id.close) as ImageView
        mClose.setOnClickListener(AdviseCloseListener(this))
        showAdvise()
    }

    override fun onPause() {
        // Passing zero for both animation resources turns off the transition when the screen
        // pauses or closes.
        overridePendingTransition(0, 0)
        super.onPause()
    }

    private fun showAdvise() {
        val advise = intent.getStringExtra(adviseKey)
        if (!TextUtils.isEmpty(advise)) {
            // Any message that contains "click here" is replaced by the visit_pc_site string
            // resource rather than shown as sent.
            if (advise!!.contains("click here")) {
                mAdvise!!.setText(R.string.visit_pc_site)
                return
            }
        }
        // Reached for empty, null or ordinary messages; a missing extra gives null, which leaves
        // the TextView blank.
        mAdvise!!.text = advise
    }
}
