/*
 * A singleton function taking a nullable string and two longs that ignores all three.
 */
package com.britevik.components.api

internal object NoOpStringLongLongAction : (String?, Long, Long) -> Unit {
    override fun invoke(
        first: String?,
        second: Long,
        third: Long,
    ) {
    }
}
