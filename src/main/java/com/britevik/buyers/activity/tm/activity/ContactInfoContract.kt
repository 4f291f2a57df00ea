package com.britevik.buyers.activity.tm.activity

import android.app.Activity

import com.britevik.buyers.activity.module.contact.ContactInfo

/**
 * 联系人信息页契约接口定义。
 * 定义了 View 与 Presenter 之间的交互。
 */
interface ContactInfoContract {

    /**
     * getActivity may return null; the presenter treats a null or finishing activity as gone.
     */
    interface BaseView {
        /** 展示加载状态 */
        fun showLoading()

        /** 隐藏加载状态 */
        fun hideLoading()

        /** 展示联系人信息 */
        fun showContactInfo(contactInfo: ContactInfo?)

        /** 展示空页面 */
        fun showEmptyPage()

        /** 展示加载失败 */
        fun showLoadError()

        /** 获取当前 Activity 实例 */
        fun getActivity(): Activity?
    }

    /**
     * The getters expose presenter state to the view and return null until it has been set.
     */
    interface Presenter {
        /** 处理页面创建初始化 */
        fun handleOnCreate()

        /** 处理空页面点击重试 */
        fun handleEmptyPageClick()

        /** Ends the TM friend-info subscription when the page is destroyed */
        fun handleOnDestroy()

        /** 获取联系人信息模型 */
        fun getContactInfo(): ContactInfo?

        /** 获取当前联系人所在的地区标识 */
        fun getRegion(): String?

        /** 获取 TM SDK 用户 ID */
        fun getTmUserId(): String?

        fun checkRegionFromVerifyMessagePage(): Boolean

    }
}
