/*
 * Dialog button listener that runs the supplied refusal lambda each time its button is clicked.
 */
package com.britevik.buyers.activity.customerservice

import com.britevik.widget.dialog.BaseDialog

internal class RefuseClickListener(
  private val onRefuse: () -> Unit
) : BaseDialog.OnButtonClickListener {

  override fun onClick() = onRefuse()
}
