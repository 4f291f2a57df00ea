package com.britevik.buyers.activity.module.home

/**
 * The categories the buyer follows; selectedFlag is 1 when there are any.
 */
data class FollowedContent(
        var selectedFlag: Int = 0,
        var categoryList: List<FollowedCategory> = ArrayList()
) {
    /**
     * One followed top category with the codes chosen under it.
     */
    data class FollowedCategory(
            var topCategoryCode: String? = null,
            var secondCategoryNum: Int = 0,
            var selectedCategoryCodes: List<String> = ArrayList()
    )
}
