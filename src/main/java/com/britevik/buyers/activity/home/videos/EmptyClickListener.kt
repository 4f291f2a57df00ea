package com.britevik.buyers.activity.home.videos

import android.view.View

/**
 * A listener that prevents clicks from propagating to its parent view.
 */

object EmptyClickListener : View.OnClickListener {

    /**
     * Doing nothing is intended: setting any listener makes the view clickable, so it consumes
     * taps.
     */
    override fun onClick(v: View) {
        // Intercept the click event for the dialog so the event does not get passed to the
        // view behind.
    }
}
