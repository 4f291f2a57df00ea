/*
 * Tells the paging adapter how to compare supplier rows. Two rows are the same item when
 * sameCompany says so, and their content is unchanged only when the two objects are equal.
 */
package com.britevik.buyers.home.click

import android.support.v7.util.DiffUtil
import com.britevik.buyers.home.module.discover.SupplierInfo

/**
 * Companies DiffCallback
 */
internal class DiscoverDiffCallback : DiffUtil.ItemCallback<SupplierInfo>() {

    override fun areItemsTheSame(oldItem: SupplierInfo, newItem: SupplierInfo): Boolean {
        return oldItem.sameCompany(newItem)
    }

    override fun areContentsTheSame(oldItem: SupplierInfo, newItem: SupplierInfo): Boolean {
        return oldItem == newItem
    }

    /**
     * Returning null means changed items get no partial payload, so they are fully rebound.
     */
    override fun getChangePayload(oldItem: SupplierInfo, newItem: SupplierInfo): Any? {
        return null
    }
}
