/*
 * Looks up btn_contact_supplier as a FrameLayout on every call; a null fragment view makes the
 * cast throw.
 */
package com.britevik.buyers.widget.product.detail.active

import android.view.View
import android.widget.FrameLayout
import com.britevik.buyers.widget.product.R

internal class ContactSupplierButtonLoader(private val fragment: ProductDetailActiveFragment) : () -> FrameLayout {

    override fun invoke() = fragment.view?.findViewById<View>(R.id.btn_contact_supplier) as FrameLayout

}
