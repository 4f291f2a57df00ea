/*
 * A single shared no-op that can stand wherever a () -> Unit callback is required.
 */
package com.britevik.buyers.home.feature.video.play

private object EmptyAction: () -> Unit {
    override fun invoke() {
    }
}
