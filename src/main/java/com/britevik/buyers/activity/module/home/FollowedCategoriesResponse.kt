/*
 * Wraps followed-category content in the shared base response and checks its selection flag.
 */
package com.britevik.buyers.activity.module.home

import com.britevik.httpclient.modle.BaseResponse

data class FollowedCategoriesResponse(
        var content: FollowedContent? = null
) : BaseResponse() {

    /**
     * 返回是否有关注过的行业
     * @return Boolean
     */
    fun hasFollowedCategories(): Boolean {
        // Null content, or any flag value other than 1, gives false.
        return content != null &&
                content?.selectedFlag == 1
    }
}
