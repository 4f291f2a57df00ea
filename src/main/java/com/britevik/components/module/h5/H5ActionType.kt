/*
 * Maps action tag strings to enum constants, with UNKNOWN as the fallback.
 */
package com.britevik.components.module.h5

import android.text.TextUtils

enum class H5ActionType(private val value: String) {
    UNKNOWN("unknown"),
    PRODUCT_SEARCH_RESULT("ProductSearchResult");

    companion object {

        fun getValue(target: H5ActionType): String {
            return target.value
        }


        /**
         * Matches case-sensitively by linear scan; an empty or unmatched tag gives UNKNOWN, so
         * "productsearchresult" maps to UNKNOWN.
         */
        fun getValueByTag(type: String): H5ActionType {
            if (TextUtils.isEmpty(type)) {
                return UNKNOWN
            }
            val values = values()
            for (item in values) {
                if (item.value == type) {
                    return item
                }
            }
            return UNKNOWN
        }
    }

}
