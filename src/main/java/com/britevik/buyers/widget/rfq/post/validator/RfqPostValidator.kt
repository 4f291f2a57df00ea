/*
 * Keeps a process-wide list of validation modules and runs each module's executor against its
 * input text, recording any failure without stopping early.
 */
package com.britevik.buyers.widget.rfq.post.validator

import com.britevik.buyers.widget.rfq.module.validator.RfqPostValidationModule

object RfqPostValidator {

    private val modules = ArrayList<RfqPostValidationModule>()

    fun addModules(vararg modules:RfqPostValidationModule) {
        // Modules, including duplicates, keep accumulating across calls until clearModules.
        this.modules.addAll(modules)
    }

    fun clearModules(){
        modules.clear()
    }

    fun validate():Boolean {
        var success = true
        // Every module runs even after a failure, so each error view is updated, and an empty list
        // returns true.
        modules.forEach{
            // a module without a target view or executor is skipped
            val targetView = it.targetEditText ?: return@forEach
            val validValidator = it.validationExecutor ?: return@forEach
            if (!validValidator.validateText(it.errorTipsView,targetView.text.toString())){
                success = false
            }
        }
        return success
    }
}
