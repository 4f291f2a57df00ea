/*
 * Handles taps on the left tile of the special block by opening the left content of the first
 * dMiss entry; does nothing when no special or no dMiss entries are loaded.
 */
package com.britevik.buyers.activity.home.fragment

import android.view.View
import com.senierr.adapter.internal.ViewHolder
import com.senierr.adapter.internal.ViewHolderWrapper.OnChildClickListener

class NotMissLeftClickListener(private val fragment: HomeFragment) : OnChildClickListener() {
    override fun onClick(holder: ViewHolder?, view: View?, position: Int) {
        fragment.special?.let {
            if (!it.dMiss.isNullOrEmpty()) {
                val special = it.dMiss[0].left
                fragment.openSpecial(special)
            }
        }
    }
}
