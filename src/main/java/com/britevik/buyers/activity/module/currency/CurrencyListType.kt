/*
 * Gives multi-item list entries two view type codes, one for currency rows and one for disclaimer
 * rows.
 */
package com.britevik.buyers.activity.module.currency

import com.chad.library.adapter.base.entity.MultiItemEntity

interface CurrencyListType : MultiItemEntity {
    companion object {
        const val CURRENCY = 1
        const val DISCLAIMER = 2
    }
}
