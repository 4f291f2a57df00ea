/*
 * Sets up the screen shown after a post. It inflates the layout, gives the back button its icon
 * and the title its text, and wires the back, new-request and manage-list buttons to listener
 * classes that each hold this activity.
 */
package com.britevik.buyers.widget.rfq.post.result

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.britevik.buyers.widget.rfq.R
import com.britevik.widget.common.activity.BaseCompatActivity

/**
 * Shown once a sourcing request is posted: post another one, or manage the buyer's requests.
 */
class PostSourcingRequestResultActivity : BaseCompatActivity() {

    private val btnBack: ImageView by lazy(BackButtonFinder(this))
    private val title: TextView by lazy(TitleNameFinder(this))
    private val btnNew: TextView by lazy(NewButtonFinder(this))
    private val btnManage: TextView by lazy(ManageButtonFinder(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the first use of the lazy views below, which look themselves up in this
        // layout.
        setContentView(R.layout.widget_rfq_activity_post_result)
        btnBack.setImageResource(R.drawable.ic_title_back)
        btnBack.setOnClickListener(BackClickListener(this))
        title.setText(R.string.widget_rfq_post_result_title)
        btnNew.setOnClickListener(CreateClickListener(this))
        btnManage.setOnClickListener(MyListClickListener(this))
    }
}
