/*
 * Drives the contact info page. It reads the user ids and region from the launch intent, resolves
 * a missing domain user id through the TM friend cache or an async TM friend request, and then
 * fetches contact details over HTTP. ContactInfoCallback and ContactMessageSubscriber call back
 * into this presenter to set its fields and update the view. handleOnCreate must run first so that
 * the intent fields exist, and handleOnDestroy ends the TM subscription.
 */
package com.britevik.buyers.activity.tm.activity

import android.app.Activity
import android.os.RemoteException
import android.text.TextUtils

import com.zennoza.tm.tminner.mtcore.MTCoreData
import com.zennoza.tm.tminner.mtcore.MTSDKCore
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel
import com.zennoza.tm.tminner.util2.RxBus
import com.britevik.buyers.activity.module.contact.ContactInfo
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.common.log.StringUtils2
import com.britevik.httpclient.HttpCallback
import io.reactivex.disposables.Disposable

/**
 * 联系人信息页 Presenter。
 * 负责加载联系人数据、读取 TM 好友缓存、监听 TM 消息等业务逻辑。
 */
class ContactInfoPresenter(view: ContactInfoContract.BaseView) :
    ContactInfoContract.Presenter {

    companion object {
        private const val TM_USER_ID_EXTRA = "tmUserId"
        private const val DOMAIN_USER_ID_EXTRA = "domainUserId"
        private const val REGION_EXTRA = "region"
    }

    private var mBaseView: ContactInfoContract.BaseView = view
    private var domainUserId: String? = null
    private var tmUserId: String? = null
    private var region: String? = null
    private var contactInfo: ContactInfo? = null
    private var tmDisposable: Disposable? = null

    /**
     * Returns null when the view has no activity or the activity is finishing, and the callbacks
     * use this to drop late results.
     */
    internal fun getLiveActivity(): Activity? {
        val activity = mBaseView.getActivity()
        if (activity == null || activity.isFinishing) return null
        return activity
    }

    // 供回调类访问的内部方法
    internal fun getBaseViewOf(): ContactInfoContract.BaseView = mBaseView

    internal fun setContactInfo(contactInfo: ContactInfo?) {
        this.contactInfo = contactInfo
    }

    internal fun setDomainUserId(domainUserId: String?) {
        this.domainUserId = domainUserId
    }

    /**
     * Subscribes at most once, so repeated retries through the TM path add no duplicate
     * subscribers, and the subscription lives until handleOnDestroy.
     */
    private fun initDisposable() {
        if (tmDisposable == null) {
            tmDisposable = RxBus.getInstance().toObservable(MessageModel::class.java)
                .subscribe(ContactMessageSubscriber(this))
        }
    }

    /**
     * 从 TM SDK 好友缓存中获取 domainUserId。
     * 好友不在缓存中时展示空页面；好友信息中没有 domainUserId 时向 TM 请求用户信息。
     */
    private fun initDomainUserId() {
        // An uncached friend ends at the empty page, while a cached friend without a domain user
        // id falls back to asking TM.
        val friend = MTCoreData.getDefault().getFriendModelByfid(tmUserId)
        if (friend == null) {
            mBaseView.showEmptyPage()
        } else {
            val domainUserId = friend.friend.domainUserId
            if (TextUtils.isEmpty(domainUserId)) {
                reqUserInfoFromTM()
            } else {
                this.domainUserId = domainUserId
                MemberApi.getContactDetail(getContactDetailListener(), this.domainUserId, region)
            }
        }
    }

    private fun initIntent() {
        // If the activity is already gone, the fields stay null and initReq then shows the empty
        // page.
        val activity = getLiveActivity() ?: return
        val i = activity.intent
        domainUserId = i.getStringExtra(DOMAIN_USER_ID_EXTRA)
        tmUserId = i.getStringExtra(TM_USER_ID_EXTRA)
        region = i.getStringExtra(REGION_EXTRA)
    }

    internal fun initReq() {
        // With a domain user id the details are fetched directly, and with only a TM user id that
        // id is resolved first. With neither, for example when both extras are absent, the empty
        // page shows.
        if (TextUtils.isEmpty(domainUserId)) {
            if (!TextUtils.isEmpty(tmUserId)) {
                mBaseView.showLoading()
                initDomainUserId()
            } else {
                mBaseView.showEmptyPage()
            }
        } else {
            mBaseView.showLoading()
            MemberApi.getContactDetail(getContactDetailListener(), domainUserId, region)
        }
    }

    private fun reqUserInfoFromTM() {
        if (!StringUtils2.isEmpty(tmUserId)) {
            try {
                // The subscriber is set up before the async request so that the friend-info reply
                // reaches this presenter.
                initDisposable()
                MTSDKCore.getDefault().asyncGetFriendInfo(tmUserId)
            } catch (e: RemoteException) {
                e.printStackTrace()
                mBaseView.showEmptyPage()
            }
        }
    }

    override fun getRegion() = region

    /**
     * Builds a fresh callback for each request, bound to this presenter.
     */
    fun getContactDetailListener(): HttpCallback = ContactInfoCallback(this)

    // ── ContactInfoContract.Presenter 接口实现 ─────────────

    override fun handleOnCreate() {
        initIntent()
        initReq()
    }

    override fun handleEmptyPageClick() {
        // Without a resolved id the whole lookup is retried, otherwise only the HTTP request is
        // repeated.
        if (TextUtils.isEmpty(domainUserId)) {
            initReq()
            return
        }
        mBaseView.showLoading()
        MemberApi.getContactDetail(getContactDetailListener(), domainUserId, region)
    }

    override fun handleOnDestroy() {
        // Stops TM messages from reaching the subscriber, which would otherwise keep calling into
        // this presenter.
        tmDisposable?.dispose()
    }

    override fun getContactInfo(): ContactInfo? = contactInfo

    override fun getTmUserId() = tmUserId

    override fun checkRegionFromVerifyMessagePage(): Boolean {
        // Returns false when the region is null or holds any value other than "2".
        return TextUtils.equals("2", region)
    }
}
