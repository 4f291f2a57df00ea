/*
 * Takes a string and ignores it, and can stand wherever a string callback is required.
 */
package com.britevik.buyers.activity.subscription.my

internal object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
