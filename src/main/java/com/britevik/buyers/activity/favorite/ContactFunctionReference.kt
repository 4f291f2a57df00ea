/*
 * Forwards a single item to the fragment's contact method as a plain function value.
 */
package com.britevik.buyers.activity.favorite

internal class ContactFunctionReference(private val receiver: BaseFavoriteFragment<*, *>) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (receiver as BaseFavoriteFragment<*, Any?>).contact(p1)
    }
}
