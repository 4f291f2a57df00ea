/*
 * Reads the int extra position from the activity's intent and returns 0 when it is absent.
 */
package com.britevik.buyers.home.feature.video.play

private class PositionProvider(private val activity: VideoPlayActivity): () -> Int  {
    override fun invoke(): Int {
        return activity.intent.getIntExtra("position", 0)
    }
}
