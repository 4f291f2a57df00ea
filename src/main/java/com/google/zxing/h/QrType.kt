package com.google.zxing.h

/**
 * The kinds of the app's own QR codes: a JSON text {"isMIC": key of isMIC, "action": key of the
 * kind, "param": {...}}.
 */
enum class QrType(val key: String) {
    isMIC("1"),
    Uri("openUrl"),
    Sign("sign");

    companion object {
        @JvmStatic
        fun keyOf(type: QrType): String = type.key

        @JvmStatic
        fun fromAction(action: String?): QrType? = values().firstOrNull { it.key == action }
    }
}
