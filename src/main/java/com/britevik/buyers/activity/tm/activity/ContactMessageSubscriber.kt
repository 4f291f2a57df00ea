package com.britevik.buyers.activity.tm.activity

import android.text.TextUtils
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel
import greendao.gen.Friend
import io.reactivex.functions.Consumer

/**
 * 监听 TM SDK 消息事件。
 * 处理好友信息返回（3011）和空页面（3012）消息。
 */
class ContactMessageSubscriber(private val presenter: ContactInfoPresenter) :
    Consumer<MessageModel> {

    /**
     * Receives every MessageModel posted on the RxBus; only types 3011 and 3012 are handled.
     */
    override fun accept(messageModel: MessageModel?) {
        val type = messageModel?.type ?: return
        if (type == 3011) {
            // A 3011 message without friend data, or with another friend's, is ignored.
            (messageModel.param as? Friend)?.takeIf { it.friendUserId == presenter.getTmUserId() }?.let {
                presenter.setDomainUserId(it.domainUserId)
                // Reruns initReq, which takes the contact-detail branch once domainUserId is
                // non-empty. A reply without one shows the empty page, as asking again gets the same.
                if (TextUtils.isEmpty(it.domainUserId)) presenter.getBaseViewOf().showEmptyPage() else presenter.initReq()
            }
        } else if (type == 3012) {
            presenter.getBaseViewOf().showEmptyPage()
        }
    }
}
