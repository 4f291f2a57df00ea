/*
 * Maps sourceTag strings to share kinds, falling back to UNKNOWN, and turns each kind back into
 * its string.
 */
package com.britevik.components.share

import android.text.TextUtils

enum class ShareType(private var value: String) {
    UNKNOWN("unknown"),
    SHOWROOM("showRoom"), PRODUCT("productMessage"), AD("AD"), APP("app");

    companion object {
        fun fromValue(type: String): ShareType {
            // Matching is exact and case-sensitive: "showRoom" gives SHOWROOM, but "showroom"
            // gives UNKNOWN.
            if (TextUtils.isEmpty(type)) return ShareType.UNKNOWN
            for (t in ShareType.values()) {
                if (t.value == type)
                    return t
            }
            return UNKNOWN
        }
    }

    override fun toString(): String {
        return value
    }
}
