package com.britevik.components.launcher

import android.content.Context
import com.britevik.components.api.RequestApi
import com.britevik.components.view.comparetableview.CompareTableActivity

/**
 * The buyer's compare basket: which products are compared, how many, and whether comparing is on.
 * Changes go to the server first; the callbacks update this state from its answer.
 */
object CompareConfig {

    /** Callers reach the object as `instance`, `config` and, from Java, `Companion`. */
    @JvmField
    val instance = this

    @JvmField
    val Companion = this

    val config get() = this

    interface CompareCallback {
        fun onCompareChanged()
    }

    private val compareProductIds = mutableSetOf<String?>()
    private var compareCount = 0
    private var compareFlag = "0"
    private var countChangeListener: ((Int) -> Unit)? = null
    private val changeCallbacks = mutableListOf<() -> Unit>()

    /** Whether a search result shows its "added to compare" state: while comparing is on. */
    val showAddCompared get() = isCompareEnabled()

    val IS_COMPARE_ENABLED get() = isCompareEnabled()

    @JvmStatic
    fun getInstance() = this

    fun getCompareProductIds(): MutableSet<String?> = compareProductIds

    fun getCompareCount(): Int = compareCount

    fun getCount(): Int = compareCount

    fun setCompareCount(count: Int) {
        compareCount = count
        countChangeListener?.invoke(count)
        changeCallbacks.forEach { it() }
    }

    fun setCompareFlag(flag: String) {
        compareFlag = flag
    }

    fun isCompareEnabled() = compareFlag == "1"

    fun isEnabled() = isCompareEnabled()

    fun setOnCountChangeListener(listener: ((Int) -> Unit)?) {
        countChangeListener = listener
    }

    fun addCallback(callback: () -> Unit) {
        changeCallbacks.add(callback)
    }

    fun removeCallback(callback: () -> Unit) {
        changeCallbacks.remove(callback)
    }

    /**
     * The id when the product is compared, else null.
     */
    fun getCompareItem(productId: String?): String? = productId?.takeIf { compareProductIds.contains(it) }

    fun findComparedProduct(productId: String?) = getCompareItem(productId)

    fun findCompareProduct(productId: String?) = getCompareItem(productId)

    fun setCompareIds(ids: List<String?>?) {
        compareProductIds.clear()
        ids?.let { compareProductIds.addAll(it) }
    }

    fun addProducts(products: List<String?>?) {
        products?.let { compareProductIds.addAll(it) }
    }

    fun addToCompare(context: Context?, productId: String?, callback: CompareCallback?) {
        RequestApi.fetchCompareProduct(productId, CompareAddCallback(productId, callback))
    }

    fun removeFromCompare(context: Context?, productId: String?, callback: CompareCallback?) {
        RequestApi.fetchProductById(productId, CompareDeleteCallback(productId, context, callback))
    }

    fun cancelCompare(context: Context?, productId: String?, callback: CompareCallback?) = removeFromCompare(context, productId, callback)

    fun removeProduct(context: Context?, productId: String?, callback: CompareCallback?) = removeFromCompare(context, productId, callback)

    /**
     * Asks the server for the compare switch and count.
     */
    fun refresh() {
        RequestApi.fetchChangeCompare(CompareRefreshCallback())
    }

    fun checkCompareConfig() = refresh()

    fun compare() = refresh()

    fun reset() {
        compareProductIds.clear()
        compareFlag = "0"
        setCompareCount(0)
    }

    fun jumpToCompareTable(context: Context?) {
        CompareTableActivity.start(context)
    }
}
