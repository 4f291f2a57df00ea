/*
 * Wraps NotifyMessageActivity.applyStatus as a one-argument function, passing the received status
 * list and the held activity straight through.
 */
package com.britevik.buyers.activity.account.setting

import com.britevik.business.modle.response.PersonalMessageStatus

class NotifyStatusReference(private val activity: NotifyMessageActivity) : Function1<List<PersonalMessageStatus>, Unit> {

    override operator fun invoke(it: List<PersonalMessageStatus>) {
        NotifyMessageActivity.applyStatus(activity, it)
    }
}
