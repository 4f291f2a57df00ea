/*
 * Wraps the low-MOQ categories so they fill one home-feed row.
 */
package com.britevik.buyers.home.module.adapter

import com.britevik.buyers.home.module.LowMOQ

class LowMOQAdapterData(var lowMOQ: ArrayList<LowMOQ>? = null) : MainAdapterType {
    override fun getItemType() = MainAdapterType.LOW_MOQ
}
