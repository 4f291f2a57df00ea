package com.britevik.httpclient.callback

/**
 * A progress listener that ignores every update, for places that expect a (String?, Long, Long) ->
 * Unit.
 */
internal object EmptyProgressFunction : Function3<String?, Long, Long, Unit> {
    /**
     * Invoke the function.
     */
    override fun invoke(p1: String?, p2: Long, p3: Long) = onProgress(p1, p2, p3)

    fun onProgress(keyCode: String?, current: Long, total: Long) {}
}
