/*
 * A shared do-nothing (Int) -> Unit, used as CompareRefreshCallback's default listener.
 */
package com.britevik.components.launcher

object EmptyIntAction : (Int) -> Unit {
    override fun invoke(count: Int) {

    }
}
