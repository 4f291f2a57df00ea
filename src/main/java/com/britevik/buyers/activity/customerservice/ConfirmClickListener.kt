/*
 * Wraps a no-argument lambda as a dialog button listener that runs it on each click.
 */
package com.britevik.buyers.activity.customerservice

import com.britevik.widget.dialog.BaseDialog

internal class ConfirmClickListener(
  private val onConfirm: () -> Unit
) : BaseDialog.OnButtonClickListener {

  override fun onClick() = onConfirm()
}
