/*
 * Bottom-navigation tabs, each keyed by a numeric string that toString returns.
 */
package com.britevik.components.launcher

import android.text.TextUtils

enum class HomeBottomNavigationType(private var value: String)  {
    MAIN("1"),

    VIDEO("2"),

    GET_QUOTATION("3"),

    MY_ACCOUNT("4");

    override fun toString(): String {
        return value
    }

    companion object {

        /**
         * Null, empty or unmatched values all fall back to MAIN; for example, "3" gives
         * GET_QUOTATION and "9" gives MAIN.
         */
        fun fromValue(value: String?) = if (TextUtils.isEmpty(value)) {
            MAIN
        } else {
            values().firstOrNull { (it.value == value) } ?: MAIN
        }

    }
}
