/*
 * When the quantity field loses focus, text in it marks the form as having pending input. The
 * listener then validates only the quantity through the shared validator.
 */
package com.britevik.buyers.widget.rfq.post.form

import android.text.TextUtils
import android.view.View
import com.britevik.buyers.widget.rfq.module.validator.RfqPostValidationModule
import com.britevik.buyers.widget.rfq.post.validator.QuantityValidator
import com.britevik.buyers.widget.rfq.post.validator.RfqPostValidator

internal class QuantityFocusListener(private val fragment: BaseRfqPostFragment) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            if (!TextUtils.isEmpty(fragment.quantityView.text.toString())) {
                fragment.pendingFlag = true
            }
            // Clearing first matters because RfqPostValidator is shared static state, so modules
            // left by other fields would otherwise be validated again.
            RfqPostValidator.clearModules()
            RfqPostValidator.addModules(
                RfqPostValidationModule(
                    fragment.quantityView,
                    fragment.quantityErrorView,
                    QuantityValidator()
                )
            )
            RfqPostValidator.validate()
        }
    }
}
