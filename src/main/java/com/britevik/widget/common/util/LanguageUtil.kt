/*
 * Keeps the app's chosen language and the device language in SharedPrefs and derives locale data
 * from them. setLanguage stores a choice and restarts the UI. getLanguageType, getLocale,
 * getLanguagePrefix and getLanguageId read that choice back, with GBR as the default, and
 * wrapContext applies a Locale to a Context. isChinese, isSwitchableLanguage and
 * getLocalizedString read the device language instead, which only saveSystemDefaultLanguage
 * stores.
 */
package com.britevik.widget.common.util

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import com.britevik.business.base.ActivityStack
import com.britevik.common.SharedPrefs
import com.britevik.router.Router
import com.britevik.widget.common.module.LanguageType
import java.util.Locale

object LanguageUtil {

    private const val KEY_LANGUAGE = "language"
    private const val KEY_SHOW_SWITCH_LANGUAGE = "isShowSwitchLanguage"
    private const val KEY_SYSTEM_DEFAULT_LANGUAGE = "systemDefaultLanguage"

    @JvmStatic
    fun setLanguage(context: Context, languageType: LanguageType) {
        // Stores the type's string form; getLanguageType and getLocale parse this same value back.
        SharedPrefs.getInstance().putString(KEY_LANGUAGE, languageType.toString())
        // Every tracked activity is finished and HomeActivity starts in a fresh task, so no screen
        // keeps the old language; NEW_TASK also lets a non-activity context start it.
        ActivityStack.instance.finishAll()
        Router.getInstance()
            .build("HomeActivity")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigate(context)
    }

    /**
     * Changes the locale on the context's existing Resources; wrapContext calls this only below
     * API 24, where updateConfiguration applies the change.
     */
    private fun updateResourcesLocale(context: Context, locale: Locale) {
        val resources = context.resources
        val configuration = resources.configuration
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale)
        } else {
            configuration.locale = locale
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }

    /**
     * Builds a new Context with a one-locale list and also replaces the process-wide default
     * LocaleList, so a later saveSystemDefaultLanguage would read this locale rather than the
     * device's.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private fun createLocaleContext(context: Context, locale: Locale): Context {
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        val localeList = LocaleList(locale)
        LocaleList.setDefault(localeList)
        configuration.setLocales(localeList)
        return context.createConfigurationContext(configuration)
    }

    @JvmStatic
    fun getLanguagePrefix(): String {
        // GBR and any other unlisted type give an empty prefix; the four listed types give their
        // string form plus an underscore.
        return when (getLanguageType()) {
            LanguageType.ESP -> "${LanguageType.ESP}_"
            LanguageType.POR -> "${LanguageType.POR}_"
            LanguageType.FRA -> "${LanguageType.FRA}_"
            LanguageType.RUS -> "${LanguageType.RUS}_"
            else -> ""
        }
    }

    @JvmStatic
    fun getSystemDefaultLanguage(): String {
        // Returns an empty string until saveSystemDefaultLanguage has stored a value.
        return SharedPrefs.getInstance().getString(KEY_SYSTEM_DEFAULT_LANGUAGE, "")
    }

    @JvmStatic
    fun isChinese(): Boolean {
        // Compares the device language, not the choice saved by setLanguage.
        return LanguageType.getValueByTag(getSystemDefaultLanguage()) == LanguageType.CHN
    }

    @JvmStatic
    fun isGbr(): Boolean {
        return getLanguageType() == LanguageType.GBR
    }

    @JvmStatic
    fun isShowSwitchLanguage(): Boolean {
        return SharedPrefs.getInstance().getBoolean(KEY_SHOW_SWITCH_LANGUAGE, true)
    }

    @JvmStatic
    fun isSwitchableLanguage(): Boolean {
        // True only when the device language maps to one of the four listed types.
        return when (LanguageType.getValueByTag(getSystemDefaultLanguage())) {
            LanguageType.ESP -> true
            LanguageType.POR -> true
            LanguageType.FRA -> true
            LanguageType.RUS -> true
            else -> false
        }
    }

    @JvmStatic
    fun saveSystemDefaultLanguage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val languageList = LocaleList.getDefault()
            // Only the first, highest-priority locale is kept, and only its language code, so
            // en-US is stored as en.
            val curLanguage = languageList[0]
            SharedPrefs.getInstance().putString(KEY_SYSTEM_DEFAULT_LANGUAGE, curLanguage.language)
        } else {
            val curLanguage = Locale.getDefault()
            SharedPrefs.getInstance().putString(KEY_SYSTEM_DEFAULT_LANGUAGE, curLanguage.language)
        }
    }

    @JvmStatic
    fun wrapContext(context: Context, newLocale: Locale): Context {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            createLocaleContext(context, newLocale)
        } else {
            updateResourcesLocale(context, newLocale)
            context
        }
    }

    @JvmStatic
    fun getLanguageId(): String {
        // Ids 2 to 5 follow the same four types as getLanguagePrefix; anything else, GBR included,
        // gives 1.
        return when (getLanguageType()) {
            LanguageType.ESP -> "2"
            LanguageType.POR -> "3"
            LanguageType.FRA -> "4"
            LanguageType.RUS -> "5"
            else -> "1"
        }
    }

    @JvmStatic
    fun getLocale(): Locale {
        val language = SharedPrefs.getInstance().getString(KEY_LANGUAGE, LanguageType.GBR.toString())
        // The stored string serves as both the language and the upper-cased country, so a stored
        // "ab" gives language "ab" with country "AB".
        return Locale(language, language.toUpperCase())
    }

    @JvmStatic
    fun getLanguageType(): LanguageType {
        // Falls back to GBR when no choice has been saved.
        return LanguageType.getValueByTag(SharedPrefs.getInstance().getString(KEY_LANGUAGE, LanguageType.GBR.toString()))
    }

    @JvmStatic
    fun setShowSwitchLanguage(isShow: Boolean) {
        SharedPrefs.getInstance().putBoolean(KEY_SHOW_SWITCH_LANGUAGE, isShow)
    }

    /**
     * Looks up resId in the saved device language rather than the app's chosen one, and returns
     * null for a null context.
     */
    fun getLocalizedString(resId: Int, context: Context?): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //Android 4.2以上
            val configuration = Configuration(context?.resources?.configuration ?: return null)
            configuration.setLocale(Locale(getSystemDefaultLanguage()))
            context?.createConfigurationContext(configuration)?.getText(resId)?.toString()
        } else {
            val resources = context?.resources
            val config = resources?.configuration ?: return null
            // The older path changes the shared Resources in place, so the previous locale is
            // saved and restored after the lookup; without the restore the app would keep showing
            // the device language.
            val preLocale = config.locale
            config.locale = Locale(getSystemDefaultLanguage())
            resources.updateConfiguration(config, null)
            val str = resources.getString(resId)
            config.locale = preLocale
            resources.updateConfiguration(config, null)
            str
        }
    }
}
