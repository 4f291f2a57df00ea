/*
 * Calls the fragment's onSelectChange as a no-argument function value.
 */
package com.britevik.buyers.activity.favorite

internal class SelectChangeReference(private val receiver: BaseFavoriteFragment<*, *>) : () -> Unit {
    override fun invoke() {
        receiver.onSelectChange()
    }
}
