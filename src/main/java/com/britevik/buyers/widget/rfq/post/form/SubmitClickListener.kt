/*
 * Click handler that validates the name, quantity and description inputs of a
 * PostInSearchResultFragment. It then either submits the request or moves focus to a field.
 */
package com.britevik.buyers.widget.rfq.post.form

import android.view.View

import com.britevik.buyers.widget.rfq.module.validator.RfqPostValidationModule
import com.britevik.buyers.widget.rfq.post.validator.DescriptionValidator
import com.britevik.buyers.widget.rfq.post.validator.NameValidator
import com.britevik.buyers.widget.rfq.post.validator.QuantityValidator
import com.britevik.buyers.widget.rfq.post.validator.RfqPostValidator

internal class SubmitClickListener(private val fragment: PostInSearchResultFragment)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        // The module list lives on RfqPostValidator, not on this listener, so it is cleared before
        // this click adds its three input, error view and validator sets.
        RfqPostValidator.clearModules()
        RfqPostValidator.addModules(
                RfqPostValidationModule(
                        fragment.nameView,
                        fragment.nameErrorView,
                        NameValidator()
                ),
                RfqPostValidationModule(
                        fragment.quantityView,
                        fragment.quantityErrorView,
                        QuantityValidator()
                ),
                RfqPostValidationModule(
                        fragment.descriptionView,
                        fragment.descriptionErrorView,
                        DescriptionValidator()
                )
        )
        // Only a passing check submits. A failing one submits nothing and calls focusVisibleField
        // instead.
        if (RfqPostValidator.validate()) {
            fragment.submitRfq()
        } else {
            fragment.focusVisibleField()
        }
    }
}
