/*
 * A shared singleton function that accepts any single value and does nothing.
 */
package com.britevik.components.api

internal object NoOpAction : (Any?) -> Unit {
    override fun invoke(value: Any?) {}
}
