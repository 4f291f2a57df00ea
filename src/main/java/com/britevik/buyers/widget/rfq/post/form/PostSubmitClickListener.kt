/*
 * Runs when the submit button is clicked. It registers validation modules for the name, quantity
 * and description fields with the shared RfqPostValidator, then validates them. On success the
 * fragment submits the RFQ. On failure it moves focus to a field and reports a failed post event,
 * carrying the visible error texts and the current form values.
 */
package com.britevik.buyers.widget.rfq.post.form

import android.view.View

import com.britevik.buyers.widget.rfq.module.validator.RfqPostValidationModule
import com.britevik.buyers.widget.rfq.post.validator.DescriptionValidator
import com.britevik.buyers.widget.rfq.post.validator.NameValidator
import com.britevik.buyers.widget.rfq.post.validator.QuantityValidator
import com.britevik.buyers.widget.rfq.post.validator.RfqPostValidator
import com.britevik.components.action.SensorsTracker

/**
 * 校验表单，通过则提交RFQ，否则上报失败原因
 */
internal class PostSubmitClickListener(private val postFragment: PostFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // Modules are added again on every click, so clearing first stops earlier sets from piling
        // up in the shared validator.
        RfqPostValidator.clearModules()
        RfqPostValidator.addModules(
            RfqPostValidationModule(postFragment.nameView, postFragment.nameErrorView, NameValidator()),
            RfqPostValidationModule(postFragment.quantityView, postFragment.quantityErrorView, QuantityValidator()),
            RfqPostValidationModule(postFragment.descriptionView, postFragment.descriptionErrorView, DescriptionValidator())
        )
        if (RfqPostValidator.validate()) {
            postFragment.submitRfq()
        } else {
            postFragment.focusVisibleField()
            val views = listOf(postFragment.nameErrorView, postFragment.quantityErrorView, postFragment.descriptionErrorView)
            SensorsTracker.trackPostRFQ(
                    isSuccess = false,
                    failReason = views.filter { it.visibility == View.VISIBLE }.joinToString(separator = ",") { it.text.toString() },
                    productName = postFragment.nameView.text.toString(),
                    quantity = postFragment.quantityView.text.toString(),
                    unit = postFragment.quantityUnit.text.toString(),
                    validTo = postFragment.validDateView.text.toString()
            )
        }
    }
}
