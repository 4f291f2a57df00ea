package com.britevik.buyers.widget.rfq.post.unit

import android.view.View
import com.britevik.buyers.widget.rfq.module.multitype.unit.QuantityUnit
import com.britevik.widget.dialog.BaseDialog
import com.britevik.widget.dialog.TwoBtnDialog

/**
 * Adds a valid custom unit to the list and closes the dialog, else shows the input error
 */
internal class ConfirmClickListener(private val activity: QuantityUnitActivity, private val dialog: TwoBtnDialog) : BaseDialog.OnButtonClickListener {
    override fun onClick() {
        if (activity.checkCustomUnitInput()) {
            activity.adapter?.run {
                // The typed text is both name and value, so selecting it returns exactly what was
                // typed.
                addCustomUnit(QuantityUnit(activity.customUnitEditView?.text.toString(), activity.customUnitEditView?.text.toString()))
            }
            // Dismissed only after a valid entry; otherwise the dialog stays open with the error
            // shown.
            dialog.dismiss()
        } else {
            activity.customUnitEditError?.run {
                visibility = View.VISIBLE
            }
        }
    }

}
