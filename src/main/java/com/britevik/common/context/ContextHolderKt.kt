/*
 * Returns the held source cast to T, or null when it is absent or of another type.
 */
package com.britevik.common.context

private inline fun <reified T : ContextSource?> ContextHolder.requireContext(): T? {
    return this.getContext() as? T
}
