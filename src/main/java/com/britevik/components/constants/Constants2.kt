/*
 * Shared constants; TIMEOUT_MILLIS is the 10-second delay before ChatPresenter's timeout message
 * fires.
 */
package com.britevik.components.constants

object Constants2 {
    const val JAVA_BRIDGE_PREFIX = "searchBoxJavaBridge_"

    const val CODE_A = 99
    const val CODE_B = 98
    const val CODE_C = 97

    const val VERSION = 1

    var loaded = false

    /**
     * 超时时间
     */
    const val TIMEOUT_MILLIS = 10000L

}
