/*
 * The presenter checks a group password, and the view then shows either an error or the product
 * group.
 */
package com.britevik.buyers.activity.company.filter

import com.britevik.buyers.activity.module.showroom.ProductGroup

interface ProductRefineContact {
    interface View {
        fun showError(err: String?)
        fun showProductGroup(group: ProductGroup, isGroup: Boolean)
    }

    interface Presenter {
        fun checkPassword(group: ProductGroup, password: String)
    }
}
