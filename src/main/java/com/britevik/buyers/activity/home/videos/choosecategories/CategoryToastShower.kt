/*
 * Callback that shows only the second string as a short toast on the presenter's activity and
 * ignores the first.
 */
package com.britevik.buyers.activity.home.videos.choosecategories

import com.britevik.common.log.ToastUtil

internal class CategoryToastShower(private val owner: ChooseCategoriesPresenter) :
    (String?, String?) -> Unit {

    override fun invoke(tip: String?, text: String?) {
        ToastUtil.showShortText(owner.view.activity, text)
    }

}
