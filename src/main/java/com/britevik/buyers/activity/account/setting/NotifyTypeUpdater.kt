/*
 * Success callback for switching one notification type on or off; its argument is ignored. It
 * dismisses the loading dialog, sets the check box for notifyType to checked, updates the matching
 * UnreadCounter status through NotifyMessageActivity.updateStatus, and stores the switch state.
 */
package com.britevik.buyers.activity.account.setting

import com.britevik.buyers.activity.message.UnreadCounter
import com.britevik.buyers.activity.module.NotifyType
import com.britevik.widget.dialog.LoadingDialog

class NotifyTypeUpdater(
    private val activity: NotifyMessageActivity,
    private val notifyType: NotifyType,
    private val checked: Boolean
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        LoadingDialog.getInstance().dismiss()
        val box = activity.run {
            when (notifyType) {
                NotifyType.Inquiry -> NotifyMessageActivity.getInquiryCheckBox(this)
                NotifyType.Purchase -> NotifyMessageActivity.getPurchaseCheckBox(this)
                NotifyType.Service -> NotifyMessageActivity.getServiceCheckBox(this)
                NotifyType.Subscription -> NotifyMessageActivity.getSubscriptionCheckBox(this)
                NotifyType.TM -> NotifyMessageActivity.getTmCheckBox(this)
                else -> NotifyMessageActivity.getDefaultCheckBox(this)
            }
        }
        box.isChecked = checked
        // Only the first status whose pushType equals notifyType.value is updated. With no match,
        // updateStatus is skipped, but the switch state below is still set.
        UnreadCounter.statuses.find {
            it.pushType == notifyType.value
        }?.apply {
            NotifyMessageActivity.updateStatus(activity, this, checked)
        }
        // For example, checked true stores "1" and false stores "0".
        UnreadCounter.setSwitchState(
            if (checked) {
                "1"
            } else {
                "0"
            }
        )
    }
}
