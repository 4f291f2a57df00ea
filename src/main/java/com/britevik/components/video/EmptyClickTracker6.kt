/*
 * Singleton click listener whose onClick ignores the clicked view entirely.
 */
package com.britevik.components.video

import android.view.View

object EmptyClickTracker6 : View.OnClickListener {
    // Intentionally does nothing.
    override fun onClick(v: View) {}
}
