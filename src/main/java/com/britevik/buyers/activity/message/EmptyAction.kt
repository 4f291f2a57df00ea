/*
 * Does nothing when invoked; it is the default no-op action.
 */
package com.britevik.buyers.activity.message

internal object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
