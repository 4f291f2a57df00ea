/*
 * Accepts a checked-change event and does nothing with it.
 */
package com.britevik.buyers.activity.search.result

import android.widget.CompoundButton

/**
 * 空实现
 */
internal object NoOpCheckedChangeHandler {
    fun handleCheckedChange(button: CompoundButton?, isChecked: Boolean) {

    }
}
