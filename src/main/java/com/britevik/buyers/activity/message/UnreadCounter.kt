package com.britevik.buyers.activity.message

import com.britevik.business.BusinessApi
import com.britevik.business.modle.response.PersonalMessage
import com.britevik.business.modle.response.PersonalMessageStatus
import com.britevik.buyers.activity.module.NotifyType
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.common.SharedPrefs
import com.britevik.httpclient.HttpCallback
import com.britevik.widget.common.analytics.UserSession
import java.util.EnumMap

/**
 * The buyer's unread counts by kind of notice (inquiries and quotations as the server counts them
 * in the member info, lowered here as the buyer reads them) and the push switches, for the badges
 * of the message centre, the account page and the home tab.
 */
object UnreadCounter {

    private const val SWITCH_STATE = "notify_switch_state"

    /** The push switches, one a type, as the server last answered. */
    @JvmStatic
    val statuses = ArrayList<PersonalMessageStatus>()

    private val counts = EnumMap<NotifyType, Int>(NotifyType::class.java)

    /** A callback that ignores what it gets. */
    @JvmStatic
    fun <T> getDefaultHandler(): (T) -> Unit = {}

    /**
     * Asks the server for the user's unread counts and push switches and hands them to the
     * callbacks; allClose runs when every switch is off.
     */
    @JvmStatic
    fun refreshBadges(callbacks: MessageCenterCallbacks) {
        MemberApi.requestMemberInfo(object : HttpCallback() {
            override fun onSuccess(data: Any?) {
                counts[NotifyType.Inquiry] = UserSession.getUnreadMail().toIntOrNull() ?: 0
                counts[NotifyType.Purchase] = UserSession.getUnreadQuotation().toIntOrNull() ?: 0
                publish(callbacks)
            }

            override fun onFailure(code: String?, msg: String?) = publish(callbacks)
        }, true)
        BusinessApi.getPersonalMessage(UserSession.getCompanyId(), UserSession.getOperatorId(), object : HttpCallback() {
            override fun onSuccess(data: Any?) {
                (data as? PersonalMessage)?.content?.let {
                    statuses.clear()
                    statuses.addAll(it)
                }
                callbacks.statusCallback(statuses)
                if (statuses.isNotEmpty() && statuses.all { it.status == "0" }) {
                    callbacks.allClose()
                }
            }
        })
    }

    private fun publish(callbacks: MessageCenterCallbacks) {
        callbacks.inquiryNumCallback(count(NotifyType.Inquiry))
        callbacks.quotationNumCallback(count(NotifyType.Purchase))
        callbacks.eventNumCallback(count(NotifyType.Service))
        callbacks.subscriptionNumCallback(count(NotifyType.Subscription))
        callbacks.allNumCallback(NotifyType.values().sumBy { count(it) })
    }

    private fun count(type: NotifyType): Int = counts[type] ?: 0

    /** One notice of the type was read: its count goes down by one, never below zero. */
    @JvmStatic
    fun markRead(type: NotifyType) {
        counts[type] = maxOf(count(type) - 1, 0)
    }

    /** Keeps the notification switch ("1" on, "0" off). */
    @JvmStatic
    fun setSwitchState(state: String) {
        SharedPrefs.getInstance().putString(SWITCH_STATE, state)
    }

    /** Whether an incoming chat message may show a notification: unless the switch was turned off. */
    @JvmStatic
    fun shouldNotify(): Boolean = SharedPrefs.getInstance().getString(SWITCH_STATE, "1") != "0"
}
