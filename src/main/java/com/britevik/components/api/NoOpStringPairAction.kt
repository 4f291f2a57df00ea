/*
 * A singleton no-op function over two nullable strings that ignores both arguments.
 */
package com.britevik.components.api

internal object NoOpStringPairAction : (String?, String?) -> Unit {
    override fun invoke(
        first: String?,
        second: String?,
    ) {
    }
}
