/*
 * A progress listener usable as a three-argument function that ignores every call; invoke only
 * delegates to the empty onProgress.
 */
package com.britevik.httpclient.callback

internal object EmptyProgressFunction : Function3<String?, Long, Long, Unit> {
    /**
     * Invoke the function.
     */
    override fun invoke(keyCode: String?, current: Long, total: Long) = onProgress(keyCode, current, total)

    fun onProgress(keyCode: String?, current: Long, total: Long) {}
}
