/*
 * Tracks the resumed activity and whether the app is in the background, and uses both to route
 * chat and session events. Activities are registered with EventBus while they are started. This
 * object also subscribes to login-failure, chat and message-model events. Session events from
 * RxBus, plus any event left in RxEventHub, go to processTMEvent against the current activity.
 * Chat text either starts CustomerServiceMsgService, which a Handler stops 3000 ms later, or first
 * asks for overlay permission; while in the background, chat messages become notification
 * broadcasts.
 */
package com.britevik.buyers.activity.application

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings

import cn.pelmelix.model.TMMessageCacheData
import cn.pelmelix.model.TMXyzMessage
import cn.pelmelix.utils.TMXyzMessageUtils

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel
import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent
import com.zennoza.tm.tminner.android.pojo.viewmodel.network.NetworkEvent
import com.zennoza.tm.tminner.android.pojo.sdkbean.account.UserInfoModel
import com.zennoza.tm.tminner.mtcore.MTCoreData
import com.zennoza.tm.tminner.mtcore.MTSDKCore
import com.zennoza.tm.tminner.util2.RxBus
import com.google.analytics.tracking.android.EasyTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.company.CompanyDetailActivity
import com.britevik.buyers.activity.customerservice.CustomerServiceHelper
import com.britevik.buyers.activity.customerservice.InputMethodUtil
import com.britevik.buyers.activity.customerservice.InputUtils
import com.britevik.buyers.activity.home.HomeActivity
import com.britevik.buyers.activity.message.SessionManager
import com.britevik.buyers.activity.message.UnreadCounter
import com.britevik.buyers.widget.product.detail.ProductDetailActivity
import com.britevik.common.CommonConfig
import com.britevik.common.SharedPrefs
import com.britevik.common.log.ToastUtil
import com.britevik.components.launcher.ActivityLauncher
import com.britevik.httpclient.cookie.CookieUtils
import com.britevik.push.PushManager
import com.britevik.push.flags.PushState
import com.britevik.push.support.model.MessageType
import com.britevik.tm.login.ChatMessageSender
import com.britevik.tm.module.LoginFailedHandleEvent
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.util.ImageLoaderUtil
import com.tencent.android.tpush.XGPushManager
import com.tm.support.mic.tmsupmicsdk.util.RxEventHub
import com.umeng.facebook.FacebookActivity
import com.umeng.socialize.handler.TwitterWebActivity

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import stats.page.agent.PageAgent

class BaseActivityGlobalEventHandler : Application.ActivityLifecycleCallbacks {
    /**
     * True for the social login activities, which are never registered with or unregistered from
     * EventBus.
     */
    private fun isExcludeActivity(activity: Activity): Boolean {
        return activity is TwitterWebActivity
                || activity is FacebookActivity
                || activity is com.facebook.FacebookActivity

    }

    /**
     * The most recently resumed activity; it is null before the first resume and after that
     * activity is destroyed.
     */
    var activity: Activity? = null
    private var tmEventDisposable: Disposable? = null

    /**
     * Starts true, so messages before any resume count as background. Switching from A to B sets
     * it true on A's pause and false again on B's resume; only the tracked activity's pause sets
     * it.
     */
    private var inBackground = true

    override fun onActivityPaused(activity: Activity?) {
        if (this.activity == activity) {
            //lifecycle of the app now is in background
            this.inBackground = true
        }
        PushState.activityResumed = false
        ImageLoaderUtil.clearMemory(activity)
        PageAgent.onPause(activity)
        XGPushManager.onActivityStoped(activity)
    }

    override fun onActivityDestroyed(activity: Activity?) {
        InputMethodUtil.clearInputMethodLeak(activity)
        if (activity == this.activity) {
            // Dropping the reference keeps a destroyed activity from being used by later dialogs
            // and events.
            this.activity = null
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
    }

    override fun onActivityStopped(activity: Activity?) {
        // EventBus throws EventBusException for a class without @Subscribe methods or a bad
        // register or unregister, so the error is printed and the lifecycle callback continues.
        try {
            if (activity != null && !isExcludeActivity(activity)) {
                EventBus.getDefault().unregister(activity)
            }
        } catch (e: EventBusException) {
            e.printStackTrace()
        }
        // True only when this stop follows the tracked activity's pause with no newer resume. The
        // message has no Intent in obj, so ServiceStopHandler stops nothing for it.
        if (inBackground) {
            val msg = Message.obtain()
            msg.what = removeMsg
            msgHandler.sendMessage(msg)
        }
        EasyTracker.getInstance(activity).activityStop(activity)
    }

    override fun onActivityStarted(activity: Activity?) {
        try {
            if (activity != null && !isExcludeActivity(activity)) {
                EventBus.getDefault().register(activity)
            }
        } catch (e: EventBusException) {
            e.printStackTrace()
        }
        EasyTracker.getInstance(activity).activityStart(activity)
    }

    override fun onActivityResumed(activity: Activity?) {
        this.activity = activity
        PushState.activityResumed = true
        inBackground = false
        PageAgent.onResume(activity)
        XGPushManager.onActivityStarted(activity)
        // A buffered event is taken once and cleared. It is handled here only before the RxBus
        // subscription exists, which is the first resume, so it is not processed twice.
        val lastEvent = RxEventHub.getInstance().lastEvent
        activity?.apply {
            if (lastEvent != null) {
                RxEventHub.getInstance().clearLastEvent()
                //不是null说明还没有处理， tmEventDisposable 做了二次处理保证
                if (tmEventDisposable == null) {
                    processTMEvent(this, lastEvent)
                }
            }
        }
        if (tmEventDisposable == null) {
            tmEventDisposable = initDisposable()
        }
    }

    /**
     * Hands each TMessageEvent to processTMEvent with the activity current at delivery; with no
     * activity it is dropped. On error it prints the trace and subscribes again, and the new
     * Disposable is not stored.
     */
    private fun initDisposable(): Disposable {
        return RxBus.getInstance().toObservable(TMessageEvent::class.java)
                .subscribe({ tMessageEvent ->
                    tMessageEvent?.apply {
                        activity?.apply {
                            processTMEvent(this, tMessageEvent)
                        }
                    }
                }, {
                    it.printStackTrace()
                    initDisposable()
                })
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        activity?.let {
            FirebaseAnalytics.getInstance(it).setAnalyticsCollectionEnabled(true)
        }
    }

    init {
        // Registration must happen before any login-failed, chat or message-model event can reach
        // this object's @Subscribe methods.
        EventBus.getDefault().register(this)
        UserSession.setCallback(ConfigLoadAction)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LoginFailedHandleEvent) {
        when (event.mHandle) {
            LoginFailedHandleEvent.LoginFailedHandle.NOTIFY_CONFIRM_COMMON -> {
                //收藏、分享、联系等操作错误处理,收起输入法
                activity?.let { InputUtils.dismissKeyboard(it) }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMsgRecived(msg: TMXyzMessage) {
        showMsgDialog(TMXyzMessageUtils.showMsgContent(msg))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageRecive(msg: MessageModel) {
        // Type 103 may become a notification; type 302 refreshes the unread count only when
        // HomeActivity is current. Other types are ignored.
        when (msg.type) {
            103 -> {
                checkShowNotify(msg)
            }
            302 -> {
                (activity as? HomeActivity)?.updateUnReadNum()
            }
        }
    }

    /**
     * Settings.canDrawOverlays exists from API 23; below that false is returned. The application
     * context is used when no activity is tracked.
     */
    private fun noOverlayPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= 23) {
            !Settings.canDrawOverlays(activity?.applicationContext ?: BuyerApplication.getAppContext())
        } else {
            false
        }
    }

    /**
     * While a stop message is pending, this returns at once, so a second message within 3000 ms of
     * the first is dropped, not queued. Otherwise the service gets the text as msg_content and its
     * stop is scheduled with the same Intent.
     */
    private fun startMessageDialogService(msg: String) {
        if (msgHandler.hasMessages(removeMsg)) {
            return
        }
        val intent = Intent(BuyerApplication.getAppContext(), CustomerServiceMsgService::class.java)
        intent.putExtra("msg_content", msg)
        msgHandler.removeMessages(removeMsg)
        BuyerApplication.getAppContext()?.startService(intent)
        msgHandler.sendMessageDelayed(Message.obtain().apply {
            what = removeMsg
            obj = intent
        }, 3000)
    }

    /**
     * 3004 and 3006 log out in this order: stop the chat service, clear cookies, log out the
     * session, then send code 10003. 3005 and 3008 call onExpandedChanged(true) on product or
     * company detail screens. 3009 sends a UserInfoModel's code. Other types are ignored.
     */
    private fun processTMEvent(activity: Activity, tMessageEvent: TMessageEvent) {
        when (tMessageEvent.type) {
            3000 -> {
                val networkEvent = tMessageEvent.data as? NetworkEvent
                networkEvent?.apply {
                    when (eventType) {
                        NetworkEvent.EVENTTYPE.LOST_CONNECT -> {
                        }
                        else -> Unit
                    }
                }
            }
            3004, 3006 -> {
                //退出登录处理
                SessionManager.stopTmService()
                CookieUtils.clearCookies()
                SessionManager.getInstance().logout()
                ChatMessageSender.getInstance().sendLoginInfo(activity, 10003)
            }
            3005, 3008 -> {
                if (activity is ProductDetailActivity){
                    activity.onExpandedChanged(true)
                }
                if (activity is CompanyDetailActivity){
                    activity.onExpandedChanged(true)
                }
            }
            3009 -> {
                (tMessageEvent.data as? UserInfoModel)?.let {
                    ChatMessageSender.getInstance()
                            .sendLoginInfo(activity, it.code)
                }
                (tMessageEvent.data as? NetworkEvent)?.apply {
                    when (eventType) {
                        NetworkEvent.EVENTTYPE.LOST_CONNECT -> {
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Without overlay permission and with an activity, the permission dialog opens only if the
     * user never refused and none is open. With permission, below API 23, or with no activity, the
     * service starts directly. After a stored refusal, messages without permission are neither
     * shown nor prompted for.
     */
    fun showMsgDialog(msg: String) {
        if (noOverlayPermission() && activity != null) {
            if (!SharedPrefs.getInstance().getBoolean(HAS_REFUSED_OVERLAY_PERMISSION_KEY, false)
                    && !dialogShowing) {
                CustomerServiceHelper.showPermissionDialog(activity!!, {
                    // On return, if granted, the latest cached message is shown rather than msg;
                    // otherwise a toast explains the permission is missing.
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    intent.data = Uri.parse("package:${activity!!.packageName}")
                    ActivityLauncher.getLauncher(activity!!).startActivityForResult(intent, object : ActivityLauncher.Callback2 {
                        override fun onActivityResult(resultCode: Int, data: Intent?) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (Settings.canDrawOverlays(activity)) {
                                    TMMessageCacheData.getInstance().lastRecentMsg?.apply {
                                        startMessageDialogService(TMXyzMessageUtils.showMsgContent(this))
                                    }
                                } else {
                                    ToastUtil.showLongToastRes(activity, R.string.customer_service_permission_unable_tips)
                                }
                            }
                        }
                    })
                    dialogShowing = false
                }, {
                    // The refusal is stored permanently, so the dialog is never offered again.
                    SharedPrefs.getInstance().putBoolean(HAS_REFUSED_OVERLAY_PERMISSION_KEY, true)
                    ToastUtil.showLongToastRes(activity, R.string.refuse_setting_tips)
                    dialogShowing = false
                })
                // Set after the dialog is requested; either button resets it, so messages arriving
                // meanwhile open no second dialog.
                dialogShowing = true
            }
        } else {
            startMessageDialogService(msg)
        }
    }

    private fun checkShowNotify(msg: MessageModel) {
        // Notifies only with no activity or in the background, with the chat connected, the
        // message addressed to this user, and UnreadCounter allowing it.
        if ((activity == null || inBackground) && isValidTMUser(msg)) {
            if (UnreadCounter.shouldNotify()) {
                val context = BuyerApplication.getAppContext()
                val pushdata: MutableMap<String, String> = HashMap()
                val title: String = context.getString(R.string.app_name)
                //get format content
                val content: String = msg.message.fromUserName + ":" +
                        MTCoreData.getDefault().dealWithConversationLastMsg(msg.message)

                // Content is sender, colon, formatted text: sender buyer01 with text Hi gives
                // buyer01:Hi.
                pushdata["title"] = title
                pushdata["content"] = content
                pushdata["link"] = MessageType.TM_CHAT.toString()
                //通知栏消息传递参数与xg保持一致
                pushdata["mId"] = msg.message.svrMsgId
                pushdata["userId"] = msg.message.toUserId
                pushdata["chatName"] = msg.message.fromUserName
                pushdata["prod"] = CommonConfig.getInstance().productName

                PushManager.sendMessageBroadcast(context, title, content, pushdata, false)
            }
        }
    }

    private fun isValidTMUser(msg: MessageModel): Boolean {
        // True only while the TCP connection is up and the logged-in user id equals the message's
        // toUserId.
        return MTSDKCore.getDefault().onTcpConnectStatus() //is connected
                && MTCoreData.getDefault().getUserid() == msg.message.toUserId
    }

    companion object {
        const val OVERLAY_PERMISSION_REQUEST_CODE = 10301
        const val HAS_REFUSED_OVERLAY_PERMISSION_KEY = "has_refused_overlay_permission"
    }

    internal val removeMsg = 1001
    /**
     * Handler() binds to the Looper of the thread that constructs this object.
     */
    private val msgHandler: Handler = ServiceStopHandler(this)
    private var dialogShowing = false
}
