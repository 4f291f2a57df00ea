/*
 * No-op action loginVisitor installs after running the action directly.
 */
package com.britevik.components.action

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
