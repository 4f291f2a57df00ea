/*
 * Starts and configures the chat SDK and wraps its account calls. init loads a server config file,
 * starts the SDK with the settings from createConfig, can also set up device and analytics info,
 * and then resets the event hub subscription. Login and logout start the SDK's async call and
 * return the shared RxBus stream of the matching result type.
 */
package com.britevik.tm

import android.app.Application
import com.zennoza.tm.tminner.SdkConfig
import com.zennoza.tm.tminner.device.DeviceInfo
import com.zennoza.tm.tminner.android.pojo.sdkbean.account.LoginoutModel
import com.zennoza.tm.tminner.android.pojo.sdkbean.account.UserInfoModel
import com.zennoza.tm.tminner.mtcore.MTSDKCore
import com.zennoza.tm.tminner.util.EventListener
import com.zennoza.tm.tminner.util2.RxBus
import com.prirator.android.lib.util.device.AppAnalytics
import com.talvino.tm_mid_transform_lib.MidViewModels
import com.tm.support.mic.tmsupmicsdk.util.RxEventHub
import com.tm.support.mic.tmsupmicsdk.util.UrlHelper
import io.reactivex.Observable

object PelmeLixManager {

    /**
     * createConfig reads this when init runs, so set it before init, because a later assignment is
     * not passed to the SDK that has already started.
     */
    var listener: EventListener = EmptyListener
    private val debugMode = false
    private val devConfigFile = "mt-sdk-dev.conf"
    private val preConfigFile = "mt-sdk-pre.conf"
    private var testConfigFile = "mt-sdk-test.conf"
    private var publishConfigFile = "mt-sdk-publish.conf"
    private var testModeKey = "isTestMode"

    fun login(username: String, password: String): Observable<UserInfoModel> {
        MTSDKCore.getDefault().asyncLogin(username, password)
        // The result arrives on the bus instead of from the call, and subscribers pick it out by
        // the UserInfoModel type.
        return RxBus.getInstance().toObservable(UserInfoModel::class.java)
    }

    fun loginWithToken(token: String): Observable<UserInfoModel> {
        MTSDKCore.getDefault().asyncLoginWithToken(token)
        return RxBus.getInstance().toObservable(UserInfoModel::class.java)
    }

    fun logout(): Observable<LoginoutModel> {
        MTSDKCore.getDefault().asyncLoginOut()
        return RxBus.getInstance().toObservable(LoginoutModel::class.java)
    }

    fun createConfig(): SdkConfig {
        val sdkConfig = SdkConfig()
        sdkConfig.enableLog = false
        sdkConfig.debug = false
        sdkConfig.enableCrashReport = false
        sdkConfig.enableNotification = false
        sdkConfig.enableSsl = false
        // the contacts, friend requests and chat settings need the friend groups, which only
        // union mode fetches at login
        sdkConfig.openBusiness = true
        sdkConfig.unionMode = true
        val midConfig = MidViewModels.getInstance()
        sdkConfig.setBizNotice(midConfig.bizNotice)
        sdkConfig.setEventListener(listener)
        return sdkConfig
    }

    @JvmOverloads
    fun init(application: Application, initAnalytics: Boolean = false) {
        // the "isTestMode" system property picks the test or the publish config file
        val testMode: Boolean = java.lang.Boolean.parseBoolean(System.getProperty(testModeKey))
        // If the property is unset, parseBoolean gets null and returns false, so the publish file
        // is loaded.
        if (testMode) {
            UrlHelper.loadConfigFile(application, testConfigFile)
        } else {
            UrlHelper.loadConfigFile(application, publishConfigFile)
        }
        MTSDKCore.getDefault().startSDK(application.applicationContext, createConfig())
        if (initAnalytics) {
            DeviceInfo.getInstance().init(application, "1.0", "")
            AppAnalytics.getInstance().init(application, "1.0", "")
        }
        // This ends any earlier hub subscription before subscribing again.
        RxEventHub.getInstance().unsubscribe()
        RxEventHub.getInstance().subscribe()
    }

}
