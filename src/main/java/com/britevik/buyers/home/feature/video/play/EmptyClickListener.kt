/*
 * A single shared click listener that does nothing and also accepts a null view.
 */
package com.britevik.buyers.home.feature.video.play

import android.view.View

private object EmptyClickListener: View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
