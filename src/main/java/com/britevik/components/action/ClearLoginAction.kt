/*
 * No-op action LoginResultConsumer installs after running the pending login.
 */
package com.britevik.components.action

internal object ClearLoginAction : () -> Unit {
    override fun invoke() {
    }
}
