/*
 * Shows one push switch for each message type and keeps each box in step with the server. On start
 * it asks for the current switch states through a status callback that holds this activity. A tap
 * on a row works out the opposite of its box's state, shows a blocking loading dialog and sends
 * the new value as "1" or "0". The success callback receives the type and the wanted value, and
 * the error callback receives only the activity. The companion object maps each NotifyType to its
 * box and writes server states into the boxes.
 */
package com.britevik.buyers.activity.account.setting

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import com.britevik.business.modle.response.PersonalMessageStatus
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.message.MessageCenterCallbacks
import com.britevik.buyers.activity.message.UnreadCounter
import com.britevik.buyers.activity.module.NotifyType
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.components.api.ApiCallbacks
import com.britevik.widget.common.activity.BaseCompatActivity
import com.britevik.widget.dialog.LoadingDialog

/**
 * The push switches, one a message type: inquiries, sourcing, service, subscriptions and chats. A tap asks
 * the server to switch the type; the box follows once it has (NotifyTypeUpdater).
 */
class NotifyMessageActivity : BaseCompatActivity(), View.OnClickListener {

    /**
     * Each view here is fetched through its delegate the first time it is read, which is no
     * earlier than the reads in onCreate after setContentView.
     */
    private val backButton by lazy(TitleBackButtonLazy(this))
    private val titleName by lazy(TitleNameLazy(this))
    private val inquiryCheckBox by lazy(InquiryCheckBoxLazy(this))
    private val purchaseCheckBox by lazy(PurchaseCheckBoxLazy(this))
    private val serviceCheckBox by lazy(ServiceCheckBoxLazy(this))
    private val subscriptionCheckBox by lazy(SubscriptionCheckBoxLazy(this))
    private val chatsCheckBox by lazy(ChatsCheckBoxLazy(this))
    private val disturbCheckBox by lazy(DisturbCheckBoxLazy(this))
    private val inquiryRow by lazy(NotifyInquiryView(this))
    private val purchaseRow by lazy(NotifyPurchaseView(this))
    private val serviceRow by lazy(NotifyServiceView(this))
    private val subscriptionRow by lazy(NotifySubscriptionRowLazy(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notify_message)
        backButton.setImageResource(R.drawable.ic_title_back)
        backButton.setOnClickListener(this)
        titleName.setText(R.string.notify_message_title)
        // The chats row is looked up directly, while the other four rows come from their lazy
        // delegates; all five share the onClick below.
        listOf(inquiryRow, purchaseRow, serviceRow, subscriptionRow, findViewById<View>(R.id.rl_setting_notify_chats)).forEach { it.setOnClickListener(this) }
        UnreadCounter.refreshBadges(MessageCenterCallbacks(statusCallback = NotifyStatusReference(this)))
    }

    override fun onClick(v: View) {
        // A view id that matches none of the five rows, such as the back button, closes the screen
        // and sends no request.
        val type = when (v.id) {
            R.id.rl_setting_notify_inquiry -> NotifyType.Inquiry
            R.id.rl_setting_notify_purchase -> NotifyType.Purchase
            R.id.rl_setting_notify_service -> NotifyType.Service
            R.id.rl_setting_notify_subscription -> NotifyType.Subscription
            R.id.rl_setting_notify_chats -> NotifyType.TM
            else -> {
                finish()
                return
            }
        }
        // The box is not flipped here. Only the wanted value is computed, so a box that is checked
        // now asks for "0". The box changes only if the success callback changes it.
        val checked = !checkBoxOf(this, type).isChecked
        LoadingDialog.getInstance().showNotCancelable(this, getString(R.string.mic_loading))
        MemberApi.updateNotifySetting(type.value, if (checked) "1" else "0",
            ApiCallbacks<Any>(success = NotifyTypeUpdater(this, type, checked), error = ErrorToastCallback(this)))
    }

    companion object {
        fun getInquiryCheckBox(activity: NotifyMessageActivity): CheckBox = activity.inquiryCheckBox
        fun getPurchaseCheckBox(activity: NotifyMessageActivity): CheckBox = activity.purchaseCheckBox
        fun getServiceCheckBox(activity: NotifyMessageActivity): CheckBox = activity.serviceCheckBox
        fun getSubscriptionCheckBox(activity: NotifyMessageActivity): CheckBox = activity.subscriptionCheckBox
        fun getTmCheckBox(activity: NotifyMessageActivity): CheckBox = activity.chatsCheckBox
        fun getDefaultCheckBox(activity: NotifyMessageActivity): CheckBox = activity.disturbCheckBox

        /**
         * The five listed types have their own boxes, and any other NotifyType value falls through
         * to the disturb box.
         */
        private fun checkBoxOf(activity: NotifyMessageActivity, type: NotifyType): CheckBox = when (type) {
            NotifyType.Inquiry -> getInquiryCheckBox(activity)
            NotifyType.Purchase -> getPurchaseCheckBox(activity)
            NotifyType.Service -> getServiceCheckBox(activity)
            NotifyType.Subscription -> getSubscriptionCheckBox(activity)
            NotifyType.TM -> getTmCheckBox(activity)
            else -> getDefaultCheckBox(activity)
        }

        /** The switch of one type as the server now has it. */
        fun updateStatus(activity: NotifyMessageActivity, status: PersonalMessageStatus, checked: Boolean) {
            // Only the status object is changed here; no box is touched.
            status.status = if (checked) "1" else "0"
        }

        /** Shows the switches as the server has them. */
        fun applyStatus(activity: NotifyMessageActivity, statuses: List<PersonalMessageStatus>) {
            for (status in statuses) {
                // A pushType that matches no NotifyType value is skipped. If one type appears
                // twice, the last entry sets the box. The comparison is written "1" == status, so
                // a null status leaves the box unchecked instead of throwing.
                NotifyType.values().find { it.value == status.pushType }?.let {
                    checkBoxOf(activity, it).isChecked = "1" == status.status
                }
            }
        }
    }
}
