/*
 * Carries favorites content inside the shared base response, and the content defaults to null.
 */
package com.britevik.buyers.activity.module.favorite

import com.britevik.httpclient.modle.BaseResponse

data class FavoritesResponse(
        var content: FavoritesContent? = null
) : BaseResponse()
