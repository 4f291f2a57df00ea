/*
 * Supplies the plain View with id touch_view from the activity and looks it up again on every
 * invocation.
 */
package com.britevik.buyers.home.feature.video.play

import android.view.View
import com.britevik.buyers.home.R
import org.jetbrains.anko.find

private class TouchViewProvider(private val activity: VideoPlayActivity): () -> View {
    override fun invoke(): View {
        return activity.find<View>(R.id.touch_view)
    }
}
