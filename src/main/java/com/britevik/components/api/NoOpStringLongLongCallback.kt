/*
 * A no-op of the same shape, used by DelegatingResponseListener as its default progress listener.
 */
package com.britevik.components.api

internal object NoOpStringLongLongCallback : (String?, Long, Long) -> Unit {
    override fun invoke(
        first: String?,
        second: Long,
        third: Long,
    ) {
    }
}
