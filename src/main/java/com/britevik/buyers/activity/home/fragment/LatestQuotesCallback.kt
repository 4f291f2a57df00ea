/*
 * Stores a latest-quotes HTTP reply on the application object only when its code is "0" and its
 * content is non-empty.
 */
package com.britevik.buyers.activity.home.fragment

import com.britevik.buyers.activity.application.BuyerApplication
import com.britevik.buyers.activity.module.easysourcing.LatestQuotes
import com.britevik.httpclient.HttpCallback

class LatestQuotesCallback : HttpCallback() {
    override fun onFailure(error: String?) {
    }

    override fun onSuccess(response: Any?) {
        (response as LatestQuotes).let {
            if ("0" == it.code) {
                if (it.content.size > 0) {
                    BuyerApplication.getInstance().setLatestQuotes(it)
                }
            }
        }
    }
}
