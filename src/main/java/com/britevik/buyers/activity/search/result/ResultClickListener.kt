/*
 * Forwards any click to the adapter's postSourcingRequetListener, doing nothing when that listener
 * is unset.
 */
package com.britevik.buyers.activity.search.result

import android.view.View

/**
 * 点击时回调适配器的点击监听
 */
internal class ResultClickListener(private val adapter: ProductResultBaseAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.postSourcingRequetListener?.invoke()
    }
}
