/*
 * Maps any string to the same do-nothing action, ignoring the string.
 */
package com.britevik.components.view.comparetableview

internal object NoOpActionFactory : Function1<String, Function0<Unit>> {
  override fun invoke(value: String): Function0<Unit> = NoOpAction
}
