/*
 * Stateless zero-argument action that does nothing, for callers that need a () -> Unit.
 */
package com.britevik.buyers.search.picsearch.result.content

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
