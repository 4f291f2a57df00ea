/*
 * A no-op over two nullable strings, used as DelegatingResponseListener's default error listener.
 */
package com.britevik.components.api

internal object NoOpStringPairCallback : (String?, String?) -> Unit {
    override fun invoke(
        first: String?,
        second: String?,
    ) {
    }
}
