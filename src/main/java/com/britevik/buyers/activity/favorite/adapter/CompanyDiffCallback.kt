/*
 * Decides, for the paged favorites list that mixes count entries with companies, when two entries
 * are the same item and when their content is unchanged.
 */
package com.britevik.buyers.activity.favorite.adapter

import android.support.v7.util.DiffUtil
import com.britevik.buyers.activity.module.search.SearchCompany

/**
 * 说明： 品牌商的 DiffUtil.Callback
 */
class CompanyDiffCallback internal constructor() : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Identity is based on toString text, so two entries match only when their string forms
        // are equal.
        return oldItem.toString() == newItem.toString()
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Only two companies can be judged unchanged, so an Int count entry always reports changed
        // content.
        return oldItem is SearchCompany && newItem is SearchCompany && oldItem == newItem
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        return null
    }

}
