/*
 * When the description field loses focus, text in it marks the form as having pending input. The
 * listener then validates only that field, rebuilding the shared validator around a single module.
 */
package com.britevik.buyers.widget.rfq.post.form

import android.text.TextUtils
import android.view.View
import com.britevik.buyers.widget.rfq.module.validator.RfqPostValidationModule
import com.britevik.buyers.widget.rfq.post.validator.DescriptionValidator
import com.britevik.buyers.widget.rfq.post.validator.RfqPostValidator

internal class DescriptionFocusListener(private val fragment: BaseRfqPostFragment) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            if (!TextUtils.isEmpty(fragment.descriptionView.text.toString())) {
                fragment.pendingFlag = true
            }
            // RfqPostValidator holds shared static modules; clearing first keeps modules added by
            // another field's listener out of this check.
            RfqPostValidator.clearModules()
            RfqPostValidator.addModules(
                RfqPostValidationModule(
                    fragment.descriptionView,
                    fragment.descriptionErrorView,
                    DescriptionValidator()
                )
            )
            RfqPostValidator.validate()
        }
    }
}
