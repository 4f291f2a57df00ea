/*
 * Keeps the selected currency code in SharedPrefs under one key, with USD as the default when none
 * is stored.
 */
package com.britevik.widget.common.util

import com.britevik.common.SharedPrefs
import com.britevik.widget.common.module.CurrencyType
import org.greenrobot.eventbus.EventBus

object CurrencyUtils {

    private const val CURRENCY_KEY = "currency"
    private const val DEFAULT_CURRENCY = "USD"

    /**
     * 设置全局币种，并立即生效
     */
    @JvmStatic
    fun setCurrency(currency: String?) {
        // The new code is written, and a CurrencyType event posted, only when it differs from the
        // stored one. So setting USD when nothing is stored changes nothing and notifies no one.
        if (currency != SharedPrefs.getInstance().getString(CURRENCY_KEY, DEFAULT_CURRENCY)) {
            SharedPrefs.getInstance().putString(CURRENCY_KEY, currency)
            EventBus.getDefault().post(CurrencyType())
        }
    }

    @JvmStatic
    fun isCurrency(type: String?): Boolean {
        return type == SharedPrefs.getInstance().getString(CURRENCY_KEY, DEFAULT_CURRENCY)

    }

    @JvmStatic
    fun getCurrency(): String {
        return SharedPrefs.getInstance().getString(CURRENCY_KEY, DEFAULT_CURRENCY)
    }

}
