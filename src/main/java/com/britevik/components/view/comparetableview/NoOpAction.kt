/*
 * An action that does nothing when invoked.
 */
package com.britevik.components.view.comparetableview

internal object NoOpAction : Function0<Unit> {
  override fun invoke() { }
}
