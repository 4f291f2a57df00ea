/*
 * Exposes one SharedPreferences entry as a Kotlin delegated property: reading or assigning a
 * property declared `by PreferenceProperty(key, default)` calls getValue or setValue. Those pick
 * the typed getter or putter from the runtime type of the default or the new value. Only Long,
 * String, Int, Boolean and Float are handled, and any other type throws IllegalArgumentException.
 */
package com.britevik.components.action

import android.content.Context
import android.content.SharedPreferences
import com.britevik.common.CommonConfig
import com.britevik.widget.common.base.ApplicationContextHolder
import kotlin.reflect.KProperty

class PreferenceProperty<T> constructor(
    private val key: String,
    private val defaultValue: T,
) {
    /**
     * Resolved once per delegate at construction, from the application context and the file name
     * in CommonConfig, so every instance reads and writes the same preferences file.
     */
    private val preferences: SharedPreferences =
        ApplicationContextHolder.getApplication().getSharedPreferences(
            CommonConfig.getInstance().sharedPreferencesName,
            Context.MODE_PRIVATE,
        )

    operator fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): T = readValue(key, defaultValue)

    operator fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: T,
    ) {
        writeValue(key, value)
    }

    @Suppress("UNCHECKED_CAST")
    private fun readValue(
        name: String,
        defaultValue: T,
    ): T =
        with(preferences) {
            // The branch follows the default's type, not the stored one; for example, a default of
            // 0 calls getInt(key, 0). A null default falls to else and throws.
            val res: Any =
                when (defaultValue) {
                    is Long -> getLong(name, defaultValue)
                    is String -> getString(name, defaultValue)
                    is Int -> getInt(name, defaultValue)
                    is Boolean -> getBoolean(name, defaultValue)
                    is Float -> getFloat(name, defaultValue)
                    else -> throw IllegalArgumentException("Type Error, cannot be saved!")
                }
            res as T
        }

    private fun writeValue(
        name: String,
        value: T,
    ) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        with(preferences.edit()) {
            when (value) {
                is Long -> putLong(name, value)
                is String -> putString(name, value)
                is Int -> putInt(name, value)
                is Boolean -> putBoolean(name, value)
                is Float -> putFloat(name, value)
                else -> throw IllegalArgumentException("Type Error, cannot be saved!")
            }.apply()
        }
    }
}
