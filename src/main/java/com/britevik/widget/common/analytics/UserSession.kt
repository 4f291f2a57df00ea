/*
 * Keeps a single process-wide user session in memory and persists it in shared preferences as a
 * hex string of Java-serialized bytes. getCurrentUser reads and deserializes the stored "user"
 * entry lazily, once, while the load state is pending, and then keeps returning the in-memory
 * value. setCurrentUser replaces that value and either writes it back through saveUser or blanks
 * the stored entry. The many getters walk the nested user, company and favorite info through
 * getCurrentUser and fall back to fixed default strings, while the base config and the callback
 * are held only in memory here.
 */
package com.britevik.widget.common.analytics

import android.content.Context
import android.text.TextUtils
import com.britevik.business.action.ActionManager
import com.britevik.business.modle.ActionData
import com.britevik.common.SharedPrefs
import com.britevik.common.log.StringUtils2
import com.britevik.widget.common.R
import com.britevik.widget.common.module.CompanyStatus
import com.britevik.widget.common.module.UserGenderType
import com.britevik.widget.common.module.user.BaseConfigContent
import com.britevik.widget.common.module.user.CompanyInfo
import com.britevik.widget.common.module.user.FavoriteInfo
import com.britevik.widget.common.module.user.User
import com.britevik.widget.common.module.user.UserInfo

object UserSession {

    private const val STATE_PENDING = 1
    private const val STATE_LOADED = 2

    private var currentUser: User? = null
    private var baseConfig: BaseConfigContent? = null
    /**
     * Once this is STATE_LOADED, getCurrentUser never reads preferences again, and nothing here
     * sets it back to STATE_PENDING.
     */
    private var loadState = STATE_PENDING           // guards lazy load from prefs
    private var callback: () -> Unit = {}

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    private fun isUserCachePending(): Boolean = loadState == STATE_PENDING

    /**
     * Calling this before the first getCurrentUser skips the disk read entirely, so the session
     * starts empty unless setCurrentUser is called.
     */
    fun markLoaded() { loadState = STATE_LOADED }

    /**
     * Reads the currentUser field directly rather than getCurrentUser, so it does not trigger the
     * lazy load and can report false before the first read.
     */
    fun hasCompleteInfo(): Boolean =
        currentUser?.content?.userInfo != null && currentUser?.content?.companyInfo != null

    // ── Public API ────────────────────────────────────────────────────────────

    fun getUserInfo(): UserInfo?       = getCurrentUser()?.content?.userInfo
    fun getCompanyInfo(): CompanyInfo? = getCurrentUser()?.content?.companyInfo

    /**
     * Returns the cached user, loading from disk prefs on first call.
     */
    fun getCurrentUser(): User? {
        // Both conditions are needed: a user already set via setCurrentUser skips the read, and
        // after one attempt, successful or not, the read is not repeated.
        if (currentUser == null && isUserCachePending()) {
            val txt = SharedPrefs.getInstance().getString("user", "")
            if (!StringUtils2.isEmpty(txt)) {
                // Every two hex characters become one byte, e.g. "0aff" gives 0x0a and 0xff, which
                // toByte wraps to -1. An odd length drops the last character, and a non-hex
                // character throws an uncaught NumberFormatException.
                val bytes = ByteArray(txt.length / 2)
                for (i in bytes.indices) {
                    bytes[i] = txt.substring(i * 2, i * 2 + 2).toInt(16).toByte()
                }
                val bios = java.io.ByteArrayInputStream(bytes)
                try {
                    val ins = java.io.ObjectInputStream(bios)
                    // A deserialized object that is not a User is ignored, leaving currentUser
                    // null.
                    ins.readObject().let { if (it is User) currentUser = it }
                    ins.close()
                } catch (e: java.io.StreamCorruptedException) {
                    e.printStackTrace()
                } catch (e: java.io.IOException) {
                    e.printStackTrace()
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                }
            }
            // Marked loaded whether or not deserialization succeeded, so a broken stored value
            // yields null for the rest of the process.
            markLoaded()
            return currentUser  // may be null after failed load
        }
        return currentUser
    }

    fun saveUser(user: User?) {
        // The guard checks the currentUser field, not the user argument. If that field lacks user
        // or company info, an error is recorded through ActionManager and the stored entry is left
        // unchanged.
        if (!hasCompleteInfo()) {
            val actionData = ActionData()
            actionData.err = "user info or company info is null"
            ActionManager.getInstance().record(actionData)
            return
        }
        val bios = java.io.ByteArrayOutputStream()
        try {
            val oos = java.io.ObjectOutputStream(bios)
            oos.writeObject(user)
            // Each byte is written as two lowercase hex digits, e.g. -1 becomes "ff", which is the
            // format decoded in getCurrentUser.
            val serStr = bios.toByteArray().joinToString("") { java.lang.String.format("%02x", it) }
            SharedPrefs.getInstance().putString("user", serStr)
            oos.close()
        } catch (e: java.io.IOException) {
            e.printStackTrace()
        }
    }

    // ── Scalar getters — all return safe defaults on null ─────────────────────

    fun getSessionId(): String     = getCurrentUser()?.sessionid ?: "0"
    /**
     * "1" when a user is present, "0" otherwise. Like the other getters here, it may trigger the
     * first lazy load.
     */
    fun getLoginStatus(): String   = if (getCurrentUser() == null) "0" else "1"
    /**
     * Defaults to "00", unlike the "0" and "" defaults used by the other getters.
     */
    fun getOperatorId(): String    = getCurrentUser()?.content?.userInfo?.operatorId ?: "00"
    fun getCompanyId(): String     = getCurrentUser()?.content?.companyInfo?.companyId ?: "0"
    fun getProdFavoriteNum(): String = getFavoriteInfo()?.prodFavoriteNum ?: "0"
    fun getCompFavoriteNum(): String = getFavoriteInfo()?.compFavoriteNum ?: "0"
    fun getCataFavoriteNum(): String = getFavoriteInfo()?.cataFavoriteNum ?: "0"
    fun getFavoriteInfo(): FavoriteInfo? = getCurrentUser()?.content?.favoriteInfo

    fun isLoggedOut(): Boolean = getCurrentUser() == null
    /**
     * Comparing with true maps a missing company or a null flag to false.
     */
    fun isStarBuyer(): Boolean = getCurrentUser()?.content?.companyInfo?.starBuyer == true

    fun isCompanySuspended(): Boolean =
        CompanyStatus.getValueByTag(getCurrentUser()?.content?.companyInfo?.companyStat) ==
            CompanyStatus.Suspended

    /**
     * True unless the flag is exactly "0", so a null config or a null flag counts as enabled.
     */
    fun isBatchMailEnabled(): Boolean = baseConfig?.showBatchMailTemplate != "0"
    /**
     * Requires exactly "1", so a null config or a null flag counts as disabled.
     */
    fun isBuyerVoiceEnabled(): Boolean = baseConfig?.buyerVoiceFlag == "1"

    // ── Delegated String getters — thin wrapper around nullable sub-objects ────

    // User info helpers
    private inline fun userInfo(block: (UserInfo) -> String?): String =
        getUserInfo()?.let { block(it) } ?: ""

    // Company info helpers
    private inline fun companyInfo(block: (CompanyInfo) -> String?): String =
        getCompanyInfo()?.let { block(it) } ?: ""

    fun getFullName(): String        = userInfo { it.fullName }
    fun getGender(): String          = userInfo { it.gender }
    fun getEmail(): String           = userInfo { it.email }
    fun getBackEmail(): String       = userInfo { it.backEmail }
    /**
     * Gives the same "" fallback as the userInfo helper, via the full chain.
     */
    fun getCustomerServiceLoginId(): String =
        getCurrentUser()?.content?.userInfo?.customerServiceLoginId ?: ""
    fun getUserRole(): String        = userInfo { it.userRole }
    fun getUnreadQuotation(): String = userInfo { it.unreadQuotation }
    fun getUnreadMail(): String      = userInfo { it.unreadMail }

    fun getTelephone(): String        = companyInfo { it.telephone }
    fun getTrademark(): String        = companyInfo { it.trademark }
    fun getZipCode(): String          = companyInfo { it.zipCode }
    fun getCompanyName(): String      = companyInfo { it.companyName }
    fun getCompanyIdentity(): String  = companyInfo { it.companyIdentity }
    fun getCountry(): String          = companyInfo { it.country }
    fun getProvince(): String         = companyInfo { it.province }
    fun getCity(): String             = companyInfo { it.city }
    fun getFax(): String              = companyInfo { it.fax }
    fun getDescription(): String      = companyInfo { it.description }
    fun getAnnualTurnover(): String   = companyInfo { it.annualTurnover }
    fun getCompanyAddress(): String   = companyInfo { it.companyAddress }
    fun getEmployeeNumber(): String   = companyInfo { it.employeeNumber }
    fun getIsBeforePremium(): String  = companyInfo { it.isBeforePremium }
    fun getChinaMember(): String      = companyInfo { it.chinaMember }
    /**
     * Defaults to "-1" rather than the "" used by the other company getters.
     */
    fun getMemberType(): String       = getCompanyInfo()?.memberType ?: "-1"
    fun getMemberLevel(): String      = companyInfo { it.memberLevel }
    fun getHomepage(): String         = companyInfo { it.homepage }
    fun getBusinessType(): String     = companyInfo { it.businessType }
    fun getCountryKey(): String       = companyInfo { it.countryKey }
    fun getReturnAdvise(): String     = companyInfo { it.returnAdvise }
    fun getStatusInfo(): String       = companyInfo { it.statusInfo }

    /**
     * A missing value parses as 0, and a non-numeric value throws NumberFormatException.
     */
    fun getLastCheckTime(): Long =
        (getCompanyInfo()?.lastCheckTime ?: "0").toLong()

    // ── Composite helpers ─────────────────────────────────────────────────────

    /** Join non-empty address parts with a single comma. */
    fun getFullAddress(): String {
        // A comma is added only between non-empty parts, e.g. address "", city "A", province "",
        // country "B" gives "A,B".
        fun StringBuilder.appendPart(value: String) {
            if (!TextUtils.isEmpty(value)) {
                if (isNotEmpty()) append(",")
                append(value)
            }
        }
        return buildString {
        appendPart(getCompanyAddress())
        appendPart(getCity())
        appendPart(getProvince())
        appendPart(getCountry())
        }
    }
    // ── Localization helpers ──────────────────────────────────────────────────

    fun mapGenderName(context: Context?, gender: String): String = when {
        // With no context the localized strings cannot be compared, so the result is "".
        context == null                                      -> ""
        // Maps a localized display label back to the UserGenderType tag string. Any label that
        // matches none of the four resources falls back to Mr.
        gender == context.getString(R.string.gender_ms)     -> UserGenderType.Ms.toString()
        gender == context.getString(R.string.gender_mr)     -> UserGenderType.Mr.toString()
        gender == context.getString(R.string.gender_misss)  -> UserGenderType.Miss.toString()
        gender == context.getString(R.string.gender_mrs)    -> UserGenderType.Mrs.toString()
        else                                                 -> UserGenderType.Mr.toString()
    }

    /**
     * Goes the other way from mapGenderName: it turns the stored gender tag into the localized
     * label.
     */
    fun getLocalizedGender(context: Context?): String =
        getGenderLabel(context, getGender())

    fun getGenderLabel(context: Context?, gender: String): String {
        if (context == null) return ""
        return when (UserGenderType.getValueByTag(gender)) {
            UserGenderType.Ms    -> context.getString(R.string.gender_ms)
            UserGenderType.Miss  -> context.getString(R.string.gender_misss)
            UserGenderType.Mrs   -> context.getString(R.string.gender_mrs)
            else                 -> context.getString(R.string.gender_mr)  // Mr + unknown fallback
        }
    }

    // ── Callbacks ─────────────────────────────────────────────────────────────

    fun setCallback(f: () -> Unit) { callback = f }
    /**
     * The default is an empty lambda, so runCallback does nothing until setCallback has been
     * called.
     */
    fun getCallback(): () -> Unit  = callback

    // ── Mutators ──────────────────────────────────────────────────────────────

    fun setBaseConfig(config: BaseConfigContent?) { baseConfig = config }
    /**
     * Only set explicitly. The two flag checks above read this field as it stands.
     */
    fun getBaseConfig(): BaseConfigContent? = baseConfig

    fun setCurrentUser(user: User?) {
        currentUser = user
        // Clearing writes "" to preferences, which getCurrentUser would skip as empty. loadState
        // is not reset, though.
        if (currentUser == null) {
            SharedPrefs.getInstance().putString("user", "")
        } else {
            // The assignment above comes first, so saveUser's completeness check applies to the
            // user just passed in.
            saveUser(currentUser)
        }
    }
    /**
     * Invokes whichever callback was last set, on the caller's thread.
     */
    fun runCallback() = callback()
}
