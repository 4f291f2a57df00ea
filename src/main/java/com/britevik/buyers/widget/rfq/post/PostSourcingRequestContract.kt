/*
 * Declares the view and presenter contract for posting a sourcing request. The presenter, a
 * ContextHolder, sends the request or looks up a category, and the view receives errors, success
 * and the assigned category back.
 */
package com.britevik.buyers.widget.rfq.post

import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContent
import com.britevik.common.context.ContextHolder
import com.britevik.common.context.ContextSource

interface PostSourcingRequestContract {

    interface View2 : ContextSource {

        /**
         * 显示错误
         */
        fun showError(error: String?)

        /**
         * rfq post成功
         */
        fun onPostSuccess()

        /**
         * 服务分配到的分类Id
         */
        fun setCategory(categoryId: String?)
    }

    abstract class Presenter : ContextHolder() {

        /**
         * 提交发布信息
         */
        abstract fun post(postObj: RFQContent)

        /**
         * 获取服务器分配的category
         */
        abstract fun getCategory(productName: String?)
    }

}
