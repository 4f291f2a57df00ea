package com.britevik.buyers.activity.home.fragment

import android.view.View
import com.senierr.adapter.a.e_2
import com.senierr.adapter.a.j_2.a_2

class SourcingClickListener(private val fragment: HomeFragment) : a_2(){
    /**
     * The position is ignored, so any click on the sourcing button opens the leaflets screen.
     */
    override fun a(holder: e_2?, view: View?, position: Int) {
        fragment.showLeaflets()
    }
}
