/*
 * Stateless helpers for the push code: tagged logging, reading the app icon and manifest
 * meta-data, checking Google Play services, and flattening objects and map lists into plain maps.
 */
package com.britevik.push.utils

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.britevik.common.log.Logger2
import java.util.HashMap

object PushUtils {

    /** Callers reach the object as `instance`. */
    @JvmField
    val instance = this

    private const val TAG = "MIC_PUSH"

    fun log(key: String?, msg: String?) {
        if (!TextUtils.isEmpty(msg)) {
            // The tag is MIC_PUSH plus "_key" when key is non-null, so key "BasePushReceiver"
            // gives "MIC_PUSH_BasePushReceiver". Null or empty messages are not logged.
            Logger2.log("$TAG${key?.let { "_$it" } ?: ""}", msg)
        }
    }

    fun getAppIcon(context: Context): Int {
        return try {
            val appInfo = context.packageManager.getApplicationInfo(context.packageName, 0)
            appInfo.icon
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    fun getMetaData(context: Context, key: String): String? {
        try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val metaData = info.metaData
            // Returns null when there is no meta-data bundle, the key is absent, or the package
            // lookup fails. getString also yields null when the stored value is not a string.
            if (metaData != null && metaData.containsKey(key)) {
                return info.metaData.getString(key)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    fun isPlayServicesAvailable(context: Context): Boolean {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    fun mergeMaps(mapList: List<Map<String, Any>>?): Map<String, Any> {
        val result = HashMap<String, Any>()
        if (mapList.isNullOrEmpty()) {
            return result
        }

        for (map in mapList) {
            // Later maps overwrite earlier ones on duplicate keys, so [{a=1},{a=2}] gives {a=2}.
            result.putAll(map)
        }

        return result
    }


    fun toFieldMap(source: Any?): Map<String, Any>? {
        if (source == null) {
            return null
        }

        val result = HashMap<String, Any>()
        // Only fields declared on the source's own class are read, not inherited ones. Null values
        // are skipped, and the others are stored as their toString text.
        val fields = source.javaClass.declaredFields

        for (i in fields.indices) {
            val fieldName = fields[i].name
            try {
                val isAccessible = fields[i].isAccessible
                fields[i].isAccessible = true
                val value = fields[i].get(source)
                if (value != null) {
                    result[fieldName] = value.toString()
                }
                fields[i].isAccessible = isAccessible
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }

        return result
    }
}
