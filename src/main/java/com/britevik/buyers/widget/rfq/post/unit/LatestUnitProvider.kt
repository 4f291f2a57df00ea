package com.britevik.buyers.widget.rfq.post.unit

/**
 * Provide Latest Selected Unit
 */
internal class LatestUnitProvider(private val activity: QuantityUnitActivity) : () -> String {
    /**
     * Same key the item click returns; empty when the extra is absent.
     */
    override fun invoke(): String = activity.intent.getStringExtra("latestQuantityUnit") ?: ""
}
