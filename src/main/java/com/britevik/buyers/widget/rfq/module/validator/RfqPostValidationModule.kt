package com.britevik.buyers.widget.rfq.module.validator

import android.widget.EditText
import android.widget.TextView
import com.britevik.buyers.widget.rfq.callback.InputValidator

/**
 * One field of the sourcing request form: the input, the view that shows its error and the
 * validator that checks it.
 */
class RfqPostValidationModule(
        val targetEditText: EditText?,
        val errorTipsView: TextView?,
        val validationExecutor: InputValidator?
)
