/*
 * Captures the currency returned by CurrencyUtils.getCurrency once, when each instance is built.
 */
package com.britevik.widget.common.module

import com.britevik.widget.common.util.CurrencyUtils

class CurrencyType {
    val currentCurrency = CurrencyUtils.getCurrency()
}
