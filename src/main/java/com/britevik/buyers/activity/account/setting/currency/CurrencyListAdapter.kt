/*
 * Binds a mixed list of currency rows and a disclaimer row. Each item type is registered with its
 * layout in init. Only Currency items have their two names filled in and get a check mark, which
 * is shown when CurrencyUtils reports that short name as the current currency. Other items keep
 * their layout exactly as inflated.
 */
package com.britevik.buyers.activity.account.setting.currency

import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.currency.Currency
import com.britevik.buyers.activity.module.currency.CurrencyListType
import com.britevik.widget.common.util.CurrencyUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The currencies, the one in use marked, and the disclaimer row at the end.
 */
class CurrencyListAdapter(data: List<CurrencyListType>) :
    BaseMultiItemQuickAdapter<CurrencyListType, BaseViewHolder>(data) {

    init {
        // The type constant of each item picks its layout. An item whose type is not registered
        // here has no layout to use.
        addItemType(CurrencyListType.CURRENCY, R.layout.item_currency)
        addItemType(CurrencyListType.DISCLAIMER, R.layout.item_currency_disclaimer)
    }

    fun setData(data: List<CurrencyListType>) {
        // Replaces the whole list with the given one instead of merging it.
        setNewData(data)
    }

    override fun convert(helper: BaseViewHolder, item: CurrencyListType) {
        if (item is Currency) {
            helper.setText(R.id.tv_currency_short_name, item.currecyShortName)
            helper.setText(R.id.tv_currency_name, item.currencyName)
            // This is evaluated at each bind, so the check mark follows the current currency after
            // a rebind.
            helper.setVisible(R.id.iv_currency_selected, CurrencyUtils.isCurrency(item.currecyShortName))
        }
    }
}
