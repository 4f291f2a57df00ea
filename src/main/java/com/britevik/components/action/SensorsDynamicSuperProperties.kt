/*
 * Builds the dynamic super properties the SensorsData SDK attaches to tracked events: a fixed
 * platform_type, the language id, the login source and the login state.
 */
package com.britevik.components.action

import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.util.LanguageUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties
import org.json.JSONObject

internal object SensorsDynamicSuperProperties : SensorsDataDynamicSuperProperties {
    override fun getDynamicSuperProperties(): JSONObject? {
        return try {
            JSONObject().apply {
                put("platform_type", "5")
                put("language", LanguageUtil.getLanguageId())
                val user = UserSession.getCurrentUser()
                // Falls back to "0" when there is no current user or its source is null or blank.
                put("login_source", if (user == null || user.loginSource.isNullOrBlank()) "0" else UserSession.getCurrentUser()?.loginSource)
                put("login_state", if (UserSession.isLoggedOut()) "0" else "1")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
