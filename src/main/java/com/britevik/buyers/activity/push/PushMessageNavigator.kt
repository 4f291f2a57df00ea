/*
 * Maps the key/value extras of a push message to a screen and opens it. autoIntent is the entry
 * point. After checkCommonParams passes, it logs an analytics event and reports the click for
 * "mId". It then either opens the chat screen at once, sends a signed-out user to LoginActivity
 * with the whole map, or hands "link", "mId" and "param" to startTargetActivity.
 * startTargetActivity turns "link" into a MessageType and builds the intent for that type.
 * Depending on the type, "param" is read as a mail id, RFQ id, URL, special id, recommend id or
 * JSON object.
 */
package com.britevik.buyers.activity.push

import android.content.Context
import android.content.Intent
import com.alibaba.fastjson.JSON
import com.zennoza.tm.tminner.mtcore.MTSDKCore
import com.britevik.buyers.activity.account.login.LoginActivity
import com.britevik.buyers.activity.account.login.RegisterActivity
import com.britevik.buyers.activity.account.setting.ContactUsActivity
import com.britevik.buyers.activity.customerservice.CustomerServiceHelper
import com.britevik.buyers.activity.home.HomeActivity
import com.britevik.buyers.activity.mail.detail.MailDetailActivity
import com.britevik.buyers.activity.module.push.MessageType
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.buyers.activity.notification.NotificationDetailActivity
import com.britevik.buyers.activity.special.home.HomeSpecialActivity
import com.britevik.buyers.activity.subscription.detail.SubscriptionDetailActivity
import com.britevik.buyers.activity.tm.activity.TMMessageActivity
import com.britevik.buyers.activity.tm.verify.TMVerificationListActivity
import com.britevik.buyers.widget.rfq.my.detail.rfq.MyQuotationListActivity
import com.britevik.components.launcher.HomeBottomNavigationType
import com.britevik.components.view.webview.WebViewActivity
import com.britevik.push.internal.BaseMessageIntentHelper
import com.britevik.router.Router
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.module.LoginTarget
import com.britevik.widget.common.util.ParcelUtil
import com.britevik.common.log.MobileUtils

/**
 * A Kotlin object, so there is exactly one navigator, shared by the receiver,
 * MessageHandleActivity and any other caller of instance.
 */
object PushMessageNavigator : BaseMessageIntentHelper() {

    /** The navigator itself, under the name its callers use. */
    @JvmField
    val instance: PushMessageNavigator = this

    /**
     * A null context returns at once, and params that fail checkCommonParams do nothing. The order
     * of the checks matters: the chat shortcut runs before the login check. TM_CHAT is not in
     * isAllowedWithoutLogin, so without the early return a signed-out user would be sent to login
     * instead of chat.
     */
    override fun autoIntent(context: Context?, params: Map<String, String>?) {
        context ?: return
        if (checkCommonParams(params)) {
            // If checkCommonParams ever accepts a null map, this throws NullPointerException
            // instead of continuing.
            params ?: throw NullPointerException()
            val paramLink = params["link"] // link 跳转类型
            val paramMId = params["mId"]
            val paramContent = params["param"] // param 跳转内容
            // The analytics event is built from alternating key/value strings. An absent "mId" or
            // "link" is sent as an empty string.
            AnalyticsTracker.buildRequestFromPairs("310001", "T0058",
                    paramMId.orEmpty(), "T0059", MobileUtils.getDeviceToken(),
                    "T0060", "1", "T0062", paramLink.orEmpty())

            // The click is reported before any routing, so it counts even when the user ends at
            // the login screen or the link matches no type.
            MemberApi.reportPushMessageClick(paramMId)

            // Both conditions must hold. With TCP not connected, a TM_CHAT link falls through to
            // the login check and then to the TM_CHAT branch of startTargetActivity.
            if (MTSDKCore.getDefault().onTcpConnectStatus()
                    && MessageType.TM_CHAT == MessageType.getValueByTag(paramLink)) {
                openTmMessage(Intent(), context)
                return
            }

            // A signed-out user reaches the target only for types listed in isAllowedWithoutLogin.
            // Every other type goes to LoginActivity with the NotificationsLink target and the
            // full map attached under "messageParam". That includes mail detail, RFQ,
            // subscription, friend requests and an unrecognised link. For example, a signed-out
            // HOME link opens the home screen, while a MAIL_DETAIL link opens login.
            if (UserSession.getCurrentUser() == null && !isAllowedWithoutLogin(MessageType.getValueByTag(paramLink))) {
                val intent = Intent(context, LoginActivity::class.java)
                intent.putExtra("loginTarget", LoginTarget.getValue(LoginTarget.NotificationsLink))
                MessageParamsMap().apply {
                    map = params
                    intent.putExtra("messageParam", ParcelUtil.marshall(this))
                }
                context.startActivity(intent)
                return
            }

            // Reached only when signed in, or when the type is allowed without login.
            startTargetActivity(context, paramLink, paramMId, paramContent)
        }
    }

    /**
     * Does no login check of its own, so a direct caller decides whether the type may be opened. A
     * null context does nothing.
     */
    fun startTargetActivity(context: Context?, paramLink: String?, paramMId: String?, paramContent: String?) {
        if (context != null) {
            val intent = Intent()
            // The when has no else branch, so a type not listed below, or a null result, starts
            // nothing.
            val target = MessageType.getValueByTag(paramLink)
            when (target) {

                // The mail id comes from "param" and the message id from "mId". The action extra
                // is always "0".
                MessageType.MAIL_DETAIL -> { // 邮件详情
                    intent.setClass(context, MailDetailActivity::class.java)
                    intent.putExtra("isFromBroadcast", true)
                    intent.putExtra("messageId", paramMId)
                    intent.putExtra("isNotification", true)
                    intent.putExtra("action", "0")
                    intent.putExtra("mailId", paramContent)
                    context.startActivity(intent)
                }
                // Both RFQ types open the same quotation list, with "param" as the RFQ id.
                MessageType.RFQ_REEDIT, MessageType.QUOTATION_LIST -> {
                    intent.setClass(context, MyQuotationListActivity::class.java)
                    intent.putExtra("rfqid", paramContent)
                    context.startActivity(intent)
                }
                // "param" is passed as the page address.
                MessageType.WEB_URL -> { // H5页
                    intent.setClass(context, WebViewActivity::class.java)
                    intent.putExtra("isFromBroadcast", true)
                    intent.putExtra("messageId", paramMId)
                    intent.putExtra("targetUri", paramContent)
                    context.startActivity(intent)
                }
                MessageType.HOME -> { // 首页
                    intent.setClass(context, HomeActivity::class.java)
                    // Tab targets reuse HomeActivity and pick the tab through the enum name in
                    // "targetBottomNavType".
                    intent.putExtra("targetBottomNavType", HomeBottomNavigationType.MAIN.toString())
                    context.startActivity(intent)
                }
                MessageType.SPECIAL_DETAIL -> { // 专题详情
                    intent.setClass(context, HomeSpecialActivity::class.java)
                    intent.putExtra("specialId", paramContent)
                    context.startActivity(intent)
                }
                MessageType.MESSAGE_NOTIFICATION_DETAIL -> { // 消息通知详情
                    intent.setClass(context, NotificationDetailActivity::class.java)
                    intent.putExtra("messageId", paramMId)
                    intent.putExtra("isFromBroadcast", true)
                    context.startActivity(intent)
                }
                // This is the same chat launch as the shortcut in autoIntent, but reached only
                // after the login check has passed.
                MessageType.TM_CHAT -> openTmMessage(intent, context) // 聊天
                MessageType.TM_APPLY_ADDRESS_LIST -> { // 请求加好友
                    intent.setClass(context, TMVerificationListActivity::class.java)
                    context.startActivity(intent)
                }
                MessageType.SUBSCRIPTION -> { // 订阅详情
                    intent.setClass(context, SubscriptionDetailActivity::class.java)
                    // For subscription links, "param" is the recommend id.
                    intent.putExtra("recommendId", paramContent)
                    context.startActivity(intent)
                }
                // 以下type为切换TAB页
                MessageType.GET_QUOTATION -> { // 获取报价
                    intent.setClass(context, HomeActivity::class.java)
                    intent.putExtra("targetBottomNavType", HomeBottomNavigationType.GET_QUOTATION.toString())
                    context.startActivity(intent)
                }
                MessageType.MY_ACCOUNT -> { // 我的账号（个人信息）
                    intent.setClass(context, HomeActivity::class.java)
                    intent.putExtra("targetBottomNavType", HomeBottomNavigationType.MY_ACCOUNT.toString())
                    context.startActivity(intent)
                }
                // 以下type为页面跳转
                MessageType.BUYER_REGISTER -> { // 注册
                    // The register form opens only for a signed-out user. A signed-in user lands
                    // on the My Account tab instead.
                    if (UserSession.getCurrentUser() == null) {
                        intent.setClass(context, RegisterActivity::class.java)
                    } else {
                        // setting页面
                        intent.setClass(context, HomeActivity::class.java)
                        intent.putExtra("targetBottomNavType", HomeBottomNavigationType.MY_ACCOUNT.toString())
                    }
                    context.startActivity(intent)
                }
                MessageType.BUYER_LOGIN -> { // 登录
                    // Login follows the same rule as register: the form opens only when signed
                    // out, otherwise the My Account tab.
                    if (UserSession.getCurrentUser() == null) {
                        intent.setClass(context, LoginActivity::class.java)
                    } else {
                        // setting页面
                        intent.setClass(context, HomeActivity::class.java)
                        intent.putExtra("targetBottomNavType", HomeBottomNavigationType.MY_ACCOUNT.toString())
                    }
                    context.startActivity(intent)
                }
                MessageType.BUYER_POST_RFQ -> {
                    // Opened through Router by route name, not by an intent built here.
                    Router.getInstance().build("PostSourcingRequestActivity").open(context)
                }
                MessageType.BUYER_VIDEOS -> { // 视频
                    intent.setClass(context, HomeActivity::class.java)
                    intent.putExtra("targetBottomNavType", HomeBottomNavigationType.VIDEO.toString())
                    context.startActivity(intent)
                }
                MessageType.BUYER_CONTACT_US -> { // contact us
                    intent.setClass(context, ContactUsActivity::class.java)
                    context.startActivity(intent)
                }
                MessageType.BUYER_PERSONAL_RECOMMEND -> { // 个性推荐
                    // Here "param" holds a JSON object. "pId" becomes specialId, while "bId" and
                    // "cId" become adsDiyId and tagCategoryCode and may be null. For example,
                    // {"pId":"12","cId":"A"} opens special "12" with tagCategoryCode "A" and
                    // adsDiyId null.
                    val jsonObj = JSON.parseObject(paramContent)
                    // 没有pId参数时不启动
                    if (jsonObj != null && jsonObj["pId"] != null) {
                        intent.setClass(context, HomeSpecialActivity::class.java)
                        intent.putExtra("specialId", jsonObj.getString("pId"))
                        intent.putExtra("adsDiyId", jsonObj.getString("bId"))
                        intent.putExtra("tagCategoryCode", jsonObj.getString("cId"))
                        context.startActivity(intent)
                    }
                }
                // Customer service is started by its helper, so the prepared intent is unused in
                // this branch.
                MessageType.CUSTOMER_SERVICE ->
                    CustomerServiceHelper.startCustomerService(context)
            }
        }
    }

    /**
     * Used by both the connected-chat shortcut and the TM_CHAT branch. The "loginTarget" extra
     * here is the LoginTarget value itself, while the login redirect in autoIntent passes
     * LoginTarget.getValue(...).
     */
    private fun openTmMessage(intent: Intent, context: Context) {
        intent.setClass(context, TMMessageActivity::class.java)
        intent.putExtra("loginTarget", LoginTarget.TMMessage)
        context.startActivity(intent)
    }

    /**
     * 以下这些被请允许在没有登录的情况下直接启动
     */
    private fun isAllowedWithoutLogin(type: MessageType?) = type == MessageType.HOME || type == MessageType.SPECIAL_DETAIL || type == MessageType.WEB_URL || type == MessageType.MESSAGE_NOTIFICATION_DETAIL || type == MessageType.GET_QUOTATION || type == MessageType.MY_ACCOUNT || type == MessageType.BUYER_REGISTER || type == MessageType.BUYER_LOGIN || type == MessageType.BUYER_POST_RFQ || type == MessageType.BUYER_VIDEOS || type == MessageType.BUYER_CONTACT_US || type == MessageType.BUYER_PERSONAL_RECOMMEND || type == MessageType.CUSTOMER_SERVICE

}
