/*
 * Ignores its Int argument and only hides the fragment's loading indicator.
 */
package com.britevik.buyers.widget.product.detail.active

internal class ReloadClickHandler(private val fragment: ProductDetailActiveFragment) :
    Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        fragment.hideLoading()
    }

}
