/*
 * Holds one optional ContextSource that can be set, read, checked and cleared. detachView and
 * clear both drop it, and the two setters assign it the same way.
 */
package com.britevik.common.context

/**
 * A general ContextHolder
 */
abstract class ContextHolder {

    private var contextSource: ContextSource? = null

    fun <T : ContextSource?> setContext(source: T) {
        this.contextSource = source
    }

    fun getContext() = this.contextSource

    fun hasContext() = this.contextSource != null

    fun clear() {
        this.contextSource = null
    }

    fun detachView() = clear()

    fun setContextSource(source: ContextSource?) {
        this.contextSource = source
    }

}
