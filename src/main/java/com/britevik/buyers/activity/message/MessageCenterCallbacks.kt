/*
 * Groups the callbacks that receive unread message counts for each category and a status list.
 * Each one defaults to UnreadCounter's default handler, and allClose defaults to the no-op
 * EmptyAction. @JvmOverloads lets Java callers omit trailing arguments.
 */
package com.britevik.buyers.activity.message

import com.britevik.business.modle.response.PersonalMessageStatus

class MessageCenterCallbacks @JvmOverloads constructor(
        var allNumCallback: (Int) -> Unit = UnreadCounter.getDefaultHandler(),
        var inquiryNumCallback: (Int) -> Unit = UnreadCounter.getDefaultHandler(),
        var quotationNumCallback: (Int) -> Unit = UnreadCounter.getDefaultHandler(),
        var eventNumCallback: (Int) -> Unit = UnreadCounter.getDefaultHandler(),
        var subscriptionNumCallback: (Int) -> Unit = UnreadCounter.getDefaultHandler(),
        var allClose: () -> Unit = EmptyAction,
        var statusCallback: (List<PersonalMessageStatus>) -> Unit = UnreadCounter.getDefaultHandler()
) {

}
