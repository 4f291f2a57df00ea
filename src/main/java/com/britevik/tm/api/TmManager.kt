package com.britevik.tm.api

import android.text.TextUtils
import com.britevik.business.security.SecurityManager
import com.britevik.common.CommonConfig
import com.britevik.common.log.MobileUtils
import com.britevik.httpclient.HttpCallHelper
import com.britevik.httpclient.HttpCallback
import com.britevik.httpclient.HttpClientFactory
import com.britevik.httpclient.ResponseCallback
import retrofit2.Retrofit
import com.britevik.tm.AppEnvironment
import com.britevik.tm.module.FriendInfoResponse
import com.britevik.tm.module.TokenResponse

object TmManager {

    /**
     * Created on first read and then reused by every Api call.
     */
    private var client: Retrofit? = null
        get() {
            if (field == null) {
                field = HttpClientFactory.Builder()
                        .build()
            }
            return field
        }

    /**
     * Each access creates a new service proxy from the shared client.
     */
    private val Api: TmApi get() = client!!.create(TmApi::class.java)

    // Built anew on every access, bound to the current base URL
    private val configApi: TmApi
        get() = HttpClientFactory.Builder()
                .setBaseUrl(getBaseUrl())
                .build()
                .create(TmApi::class.java)

    /**
     * The web IM server, the setting tmBaseUrl of the app's properties; only configApi reads it,
     * the client behind Api is built without it.
     */
    fun getBaseUrl(): String = CommonConfig.getInstance().getProperty("tmBaseUrl")

    /**
     * Update IP to IMServer
     *
     * @param userId the user whose IP is updated, sent as the userId query parameter
     */
    fun updateIp(userId: String?) {
        // A null userId is sent as an empty string, not left out.
        HttpCallHelper.execute(configApi.updateIp(userId
                ?: ""), ResponseCallback(), FriendInfoResponse::class.java)
    }

    /**
     * Get buyer info by domain user ids
     *
     * @param domainUserIds domain user ids
     */
    fun getBuyerInfo(domainUserIds: String, listener: HttpCallback) {
        // An empty id string returns at once, and the listener is never called.
        if (TextUtils.isEmpty(domainUserIds)) return
        val map = hashMapOf<String, String>()
        map["domainUserIds"] = domainUserIds
        HttpCallHelper.execute(Api.getBuyerInfo(map), listener, FriendInfoResponse::class.java)
    }


    /**
     * 获取游客token
     * token 本地加密获取。加密规则：{"id":用户唯一标识,"v":App版本号,"t":服务器时间}
     * @param serverTime 服务器时间
     */
    fun getVisitorToken(serverTime: String, listener: HttpCallback) {
        val map = hashMapOf<String, String>()
        // The same device id and version code are sent in clear here and again inside the
        // encrypted token.
        map["userPkId"] = MobileUtils.getDeviceId()
        map["versionCode"] = AppEnvironment.getInstance().versionCode
        // With serverTime "1700", the plaintext is
        // {"id":"<deviceId>","v":"<versionCode>","t":"1700"}.
        val token = SecurityManager.encrypt("{\"id\":\"" + MobileUtils.getDeviceId() + "\",\"v\":\"" + AppEnvironment.getInstance().versionCode + "\",\"t\":\"" + serverTime + "\"}")
        map["token"] = token
        HttpCallHelper.execute(Api.getVisitorToken(map), listener, TokenResponse::class.java)
    }

    /**
     * The ids are passed through without checks, and the app version code is added to the request.
     */
    fun getToken(companyId: String, operatorId: String, sessionId: String, listener: HttpCallback) {
        val map = hashMapOf<String, String>()
        map["companyId"] = companyId
        map["operatorId"] = operatorId
        map["sessionId"] = sessionId
        map["versionCode"] = AppEnvironment.getInstance().versionCode
        HttpCallHelper.execute(Api.getToken(map), listener, TokenResponse::class.java)
    }
}
