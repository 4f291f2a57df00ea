package com.britevik.buyers.activity.home.adapter

import android.view.ViewGroup
import com.britevik.buyers.activity.R
import com.senierr.adapter.a.e_2
import com.senierr.adapter.a.j_2

class RfqAdapter : j_2<String>() {
    override fun b(parent: ViewGroup): e_2 {
        val holder: e_2 = e_2.a(parent, R.layout.item_home_rfq)
        return holder
    }

    override fun b(item: String?): Int {
        return Int.MAX_VALUE
    }

    /**
     * Nothing is bound, so item_home_rfq is shown exactly as inflated.
     */
    override fun a(holder: e_2, item: String) {
    }
}
