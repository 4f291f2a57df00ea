/*
 * Wraps an id in single quotes, so abc becomes 'abc', with no escaping.
 */
package com.britevik.buyers.activity.favorite.list

internal object QuoteIdFunction : (String) -> String {
    override fun invoke(id: String): String {
        return "'$id'"
    }
}
