package com.britevik.buyers.activity.home.home.popularproducts

import com.senierr.adapter.a.e_2
import com.senierr.adapter.a.j_2

class ProductClickListener(private val fragment: MostPopularProductsFragment) : j_2.b_2() {
    /**
     * Passes the clicked position on to the fragment, which opens that product.
     */
    override fun a(holder: e_2?, position: Int) {
        fragment.onItemClick(position)
    }
}
