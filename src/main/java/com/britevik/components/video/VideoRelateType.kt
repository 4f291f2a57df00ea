/*
 * Maps string codes "0" to "2" to relation kinds. fromValue falls back to NONE for null, empty or
 * unknown input, so "7" gives NONE, and toString returns the raw code.
 */
package com.britevik.components.video

import android.text.TextUtils

enum class VideoRelateType constructor(var value: String) {
    NONE("0"),
    PRODUCT("1"),
    COMPANY("2");

    companion object {
        fun fromValue(stringValue: String?): VideoRelateType {
            if (TextUtils.isEmpty(stringValue)) {
                return NONE
            }
            return values().find { it.value == stringValue } ?: NONE
        }

        fun toValueString(target: VideoRelateType): String {
            return target.value
        }
    }


    override fun toString(): String {
        return value
    }
}
