/*
 * Lists the settings rows and sends each tap to its screen or action. onCreate wires one click
 * handler to every row. onResume sets the rows' visibility again each time the screen comes back,
 * based on whether UserSession has a current user and whether NotificationChecker reports that the
 * app permission is needed. Because of that, coming back from login, logout or the system settings
 * updates the rows without rebuilding the screen. Sign-out stops the TM service, logs out through
 * SessionManager and then closes settings.
 */
package com.britevik.buyers.activity.account.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.account.login.LoginActivity
import com.britevik.buyers.activity.account.setting.currency.ChangeCurrencyActivity
import com.britevik.buyers.activity.account.setting.language.ChangeLanguageActivity
import com.britevik.buyers.activity.account.setting.password.EditPasswordActivity
import com.britevik.buyers.activity.customerservice.CustomerServiceUtil
import com.britevik.buyers.activity.customerservice.NotificationChecker
import com.britevik.buyers.activity.message.SessionManager
import com.britevik.widget.common.activity.BaseCompatActivity
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.module.LoginTarget

/**
 * Settings: notifications, language, currency, password, about us, terms, feedback, contact us, guide and
 * log out. The rows that need an account show only while someone is logged in.
 */
class SettingActivity : BaseCompatActivity(), View.OnClickListener {

    /**
     * Each of these delegated rows is resolved on first read, which happens in onCreate when the
     * click-listener list is built.
     */
    private val aboutUsRow by lazy(AboutUsRowLazy(this))
    private val allowNotificationText by lazy(AllowNotificationTextLazy(this))
    private val changePasswordRow by lazy(ChangePasswordRowLazy(this))
    private val contactUsPreRow by lazy(ContactUsPreRowLazy(this))
    private val contactUsRow by lazy(ContactUsRowLazy(this))
    private val currencyRow by lazy(CurrencyRowLazy(this))
    private val languageRow by lazy(LanguageRowLazy(this))
    /**
     * These two are assigned in onCreate. Reading them before onCreate throws.
     */
    private lateinit var notificationsRow: RelativeLayout
    private lateinit var signOutButton: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        val back: ImageView = findViewById(R.id.common_title_back_button)
        back.setImageResource(R.drawable.ic_title_back)
        back.setOnClickListener(this)
        findViewById<TextView>(R.id.common_title_name).setText(R.string.mic_setting)
        notificationsRow = findViewById(R.id.rl_setting_notifications)
        signOutButton = findViewById(R.id.tv_signout_button)
        // The back arrow is wired on its own just above. Every view in this list sends its clicks
        // to onClick, where only ids that match a branch do anything.
        listOf(notificationsRow, languageRow, currencyRow, changePasswordRow, aboutUsRow, contactUsRow, contactUsPreRow,
            findViewById<View>(R.id.rl_setting_terms_condition), findViewById<View>(R.id.rl_setting_feedback),
            findViewById<View>(R.id.rl_setting_guide), allowNotificationText, signOutButton)
            .forEach { it.setOnClickListener(this) }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume and not only in onCreate, so that logging in or out on another
        // screen is reflected when the user comes back.
        val loggedIn = UserSession.getCurrentUser() != null
        val visibleWhenLoggedIn = if (loggedIn) View.VISIBLE else View.GONE
        changePasswordRow.visibility = visibleWhenLoggedIn
        signOutButton.visibility = visibleWhenLoggedIn
        contactUsRow.visibility = visibleWhenLoggedIn
        // This is the opposite of contactUsRow's rule, so exactly one of the two contact rows is
        // visible: the pre row when logged out and the normal row when logged in.
        contactUsPreRow.visibility = if (loggedIn) View.GONE else View.VISIBLE
        allowNotificationText.visibility = if (NotificationChecker.needsAppPermission()) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.common_title_back_button -> finish()
            // A logged-out tap opens login and passes the Notifications target in the
            // "loginTarget" extra. A logged-in tap goes straight to the switch screen.
            R.id.rl_setting_notifications -> if (UserSession.getCurrentUser() == null) {
                startActivity(Intent(this, LoginActivity::class.java)
                    .putExtra("loginTarget", LoginTarget.getValue(LoginTarget.Notifications)))
            } else {
                startActivity(Intent(this, NotifyMessageActivity::class.java))
            }
            R.id.rl_setting_language -> startActivity(Intent(this, ChangeLanguageActivity::class.java))
            R.id.rl_setting_currency -> startActivity(Intent(this, ChangeCurrencyActivity::class.java))
            R.id.rl_setting_change_password -> EditPasswordActivity.start(this)
            R.id.rl_setting_aboutus -> startActivity(Intent(this, AboutUsActivity::class.java))
            R.id.rl_setting_terms_condition -> startActivity(Intent(this, TermsConditionActivity::class.java))
            R.id.rl_setting_feedback -> startActivity(Intent(this, FeedBackActivity::class.java))
            R.id.rl_setting_contactus -> startActivity(Intent(this, ContactUsActivity::class.java))
            R.id.rl_setting_contactus_pre -> startActivity(Intent(this, ContactUsDetailActivity::class.java))
            R.id.rl_setting_guide -> startActivity(Intent(this, GuideActivity::class.java))
            R.id.tv_allow_system_notification -> CustomerServiceUtil.openAppSettings(this)
            // The steps run in this order: stop the TM service, log out the session, then close
            // settings.
            R.id.tv_signout_button -> {
                SessionManager.stopTmService()
                SessionManager.getInstance().logout()
                finish()
            }
        }
    }
}
