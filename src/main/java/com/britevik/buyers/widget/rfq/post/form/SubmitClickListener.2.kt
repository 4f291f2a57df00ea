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
internal class SubmitClickListener(private val postFragment: PostFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // The validator is a shared instance, so modules left from an earlier click are cleared
        // before the three current fields are registered again.
        RfqPostValidator.instance.clearModules()
        RfqPostValidator.instance.addModules(
            RfqPostValidationModule(postFragment.nameView2, postFragment.nameErrorView2, NameValidator()),
            RfqPostValidationModule(postFragment.quantityView2, postFragment.quantityErrorView2, QuantityValidator()),
            RfqPostValidationModule(postFragment.descriptionView2, postFragment.descriptionErrorView2, DescriptionValidator())
        )
        if (RfqPostValidator.instance.validate()) {
            postFragment.submitRfq()
        } else {
            postFragment.focusVisibleField()
            // The failure reason is the text of each error view that is visible at this point,
            // joined with commas. Hidden error views add nothing.
            val views = listOf(postFragment.nameErrorView2, postFragment.quantityErrorView2, postFragment.descriptionErrorView2)
            SensorsTracker.trackPostRFQ(
                    isSuccess = false,
                    reason = views.filter { it.visibility == View.VISIBLE }.joinToString(separator = ",") { it.text.toString() },
                    productName = postFragment.nameView2.text.toString(),
                    quantity = postFragment.quantityView2.text.toString(),
                    unit = postFragment.quantityUnitView.text.toString(),
                    expectDate = postFragment.validDateView2.text.toString()
            )
        }
    }
}
