/*
 * When focus leaves a non-empty product name, the form is marked as having pending input and the
 * presenter is asked for a category matching that text. Only the name field is then validated.
 */
package com.britevik.buyers.widget.rfq.post.form

import android.text.TextUtils
import android.view.View
import com.britevik.buyers.widget.rfq.module.validator.RfqPostValidationModule
import com.britevik.buyers.widget.rfq.post.validator.NameValidator
import com.britevik.buyers.widget.rfq.post.validator.RfqPostValidator

internal class ProductNameFocusListener(private val fragment: BaseRfqPostFragment) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            if (!TextUtils.isEmpty(fragment.nameView.text.toString())) {
                fragment.pendingFlag = true
                // The category request runs on every blur with text, even when the name has not
                // changed.
                fragment.presenter.getCategory(fragment.nameView.text.toString())
            }
            // Clearing the shared static validator keeps modules left by other fields out of this
            // name-only check.
            RfqPostValidator.clearModules()
            RfqPostValidator.addModules(
                RfqPostValidationModule(
                    fragment.nameView,
                    fragment.nameErrorView,
                    NameValidator()
                )
            )
            RfqPostValidator.validate()
        }
    }
}
