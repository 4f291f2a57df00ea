/*
 * Runs when the user confirms the delete dialog. It sends the selected company ids to the
 * favorites delete API. On success it shows a toast, removes those companies from the adapter's
 * loaded items, lowers the leading count entry, hands the result to the data source's cache and
 * leaves edit mode. On failure it shows the returned message as a toast.
 */
package com.britevik.buyers.activity.favorite.adapter

import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.favorite.paging.replaceCachedFavorites
import com.britevik.buyers.activity.module.search.SearchCompany
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.common.log.ToastUtil
import com.britevik.components.module.FavouriteType
import com.britevik.widget.dialog.BaseDialog

/**
 * 说明： 删除 Favorite 的点击监听
 */
class DeleteConfirmListener(
        private val owner: FavoriteCompanyFragment,
        private val ids: List<String>
) : BaseDialog.OnButtonClickListener {

    /**
     * 确定删除
     * */
    override fun onClick() {
        // Ids go out as one comma-joined string, so ["a","b"] is sent as "a,b".
        MemberApi.deleteFavorites(
                ids.joinToString(separator = ","),
                FavouriteType.Company.toString(),
                DeleteRequestCallback(
                        this,
                        null,
                        {
                            ToastUtil.showShortToastRes(owner.context, R.string.Delete_Successful)
                            // Filters a snapshot of the loaded items, so non-company entries such
                            // as the count header stay in place.
                            val list = owner.adapter.currentList?.snapshot()?.filterNot {
                                it is SearchCompany && ids.contains(it.companyId)
                            }?.toMutableList()
                            if (list != null) {
                                owner.adapter.currentList?.dataSource?.let {
                                    // A leading Int is the count header, and it drops by the
                                    // number of ids sent; for example, 5 with 2 ids becomes 3.
                                    if (list[0] is Int) {
                                        list[0] = (list[0] as Int) - ids.size
                                    }
                                    it.replaceCachedFavorites(list.toList())
                                }
                            }
                            // Edit mode is left only after a successful delete, so after an error
                            // the selection stays available.
                            owner.setEditMode(false)
                        },
                        { _, message ->
                            ToastUtil.showShortText(owner.context, message)

                        }
                )
        )
    }
}
