/*
 * Sends a group password check to the member API and hands the reply to a PasswordCheckCallback,
 * which updates this presenter's view.
 */
package com.britevik.buyers.activity.company.filter

import com.britevik.buyers.activity.module.showroom.ProductGroup
import com.britevik.buyers.activity.network.MemberApi

class ProductRefinePresenter(var view: ProductRefineContact.View) : ProductRefineContact.Presenter {
    override fun checkPassword(group: ProductGroup, password: String) {
        MemberApi.checkGroupPassword(group.groupId, password, PasswordCheckCallback(this, group))
    }
}
