/*
 * Maps string codes "1" to "4" to video kinds. fromValue returns NORMAL for null, empty or
 * unmatched input such as "0", so a missing code and "1" give the same result.
 */
package com.britevik.components.video

import android.text.TextUtils

enum class VideoType constructor(var value: String) {
    NORMAL("1"),
    OPERATE("2"),
    EXPO("3"),
    SHOWROOM("4");

    companion object {
        fun fromValue(stringValue: String?): VideoType {
            if (TextUtils.isEmpty(stringValue)) {
                return NORMAL
            }
            return values().find { it.value == stringValue } ?: NORMAL
        }

        fun toValueString(target: VideoType): String {
            return target.value
        }
    }


    override fun toString(): String {
        return value
    }
}
