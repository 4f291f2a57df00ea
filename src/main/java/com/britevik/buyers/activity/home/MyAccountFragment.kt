/*
 * Fragment for the account tab. Each time it resumes while visible, loadUserData shows the stored
 * user and, when signed in, asks HomeDataRepository and UnreadCounter for fresh data. The answers
 * come back to UserInfoCallback and BadgeCountCallback, which hold this fragment. The entry rows
 * all go through open, which sends signed-out users to the login with a LoginTarget in place of
 * the screen itself.
 */
package com.britevik.buyers.activity.home

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.account.MemberInfoActivity
import com.britevik.buyers.activity.account.setting.SettingActivity
import com.britevik.buyers.activity.favorite.MyFavoriteActivity
import com.britevik.buyers.activity.history.ProductHistoryActivity
import com.britevik.buyers.activity.mail.list.MailListActivity
import com.britevik.buyers.activity.message.MessageCenterCallbacks
import com.britevik.buyers.activity.message.UnreadCounter
import com.britevik.buyers.activity.notification.NotificationListActivity
import com.britevik.buyers.activity.subscription.SubscriptionActivity
import com.britevik.buyers.home.data.HomeDataRepository
import com.britevik.buyers.widget.rfq.my.list.MySourcingRequestListActivity
import com.britevik.router.Router
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.module.LoginTarget

/**
 * Tab 4: the user's name and mail (or a sign-in entry), the trade-message badge, and the entries
 * to the account screens. Pulling down reloads the user from the server.
 */
class MyAccountFragment : Fragment() {

    /**
     * Internal so the callbacks holding this fragment can reach the pull-to-refresh layout and the
     * badge.
     */
    internal var refreshLayout: SwipeRefreshLayout? = null
    internal var tradeMessageBadge: TextView? = null
    private var userName: TextView? = null
    private var userMail: TextView? = null
    /**
     * Lazy because requireActivity only works once the fragment is attached. It is first read in
     * loadUserData, after the view exists.
     */
    internal val homeCallback by lazy { UserInfoCallback(this, requireActivity()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        refreshLayout = view.findViewById(R.id.my_account_refresh)
        tradeMessageBadge = view.findViewById(R.id.my_account_message_badge)
        userName = view.findViewById(R.id.my_account_user_name)
        userMail = view.findViewById(R.id.my_account_user_mail)
        refreshLayout?.setOnRefreshListener(RefreshListener(this))
        // Only acts when signed out. A signed-in user tapping the name area gets no response.
        view.findViewById<View>(R.id.my_account_user_layout).setOnClickListener(ClickListenerWrapper { login(LoginTarget.None) })
        view.findViewById<View>(R.id.my_account_member).setOnClickListener(ClickListenerWrapper { open(MemberInfoActivity::class.java, LoginTarget.Member) })
        view.findViewById<View>(R.id.my_account_messages).setOnClickListener(ClickListenerWrapper { open(MailListActivity::class.java, LoginTarget.Message) })
        view.findViewById<View>(R.id.my_account_favorite).setOnClickListener(ClickListenerWrapper(FavoriteClickHandler(this)))
        view.findViewById<View>(R.id.my_account_history).setOnClickListener(ClickListenerWrapper(HistoryClickHandler(this)))
        view.findViewById<View>(R.id.my_account_subscription).setOnClickListener(ClickListenerWrapper(SubscriptionClickHandler(this)))
        view.findViewById<View>(R.id.my_account_sourcing_requests).setOnClickListener(ClickListenerWrapper { open(MySourcingRequestListActivity::class.java, LoginTarget.Quotation) })
        view.findViewById<View>(R.id.my_account_notifications).setOnClickListener(ClickListenerWrapper { open(NotificationListActivity::class.java, LoginTarget.NotificationList) })
        // Settings opens signed out too: its own rows ask for a login where they need one.
        view.findViewById<View>(R.id.my_account_settings).setOnClickListener(ClickListenerWrapper { startActivity(Intent(requireContext(), SettingActivity::class.java)) })
    }

    /**
     * Back from the login (or any screen the tab opened), the tab shows who is signed in now.
     */
    override fun onResume() {
        super.onResume()
        // A fragment hidden by a transaction still resumes, so a hidden tab does not reload the
        // user.
        if (!isHidden) {
            loadUserData()
        }
    }

    /**
     * Shows the stored user at once, then asks the server for a fresh copy and the unread count.
     */
    fun loadUserData() {
        // Returns before onCreateView and after the view is destroyed, so no requests start
        // without views to show the answers.
        if (view == null) {
            return
        }
        // The stored session is shown first, so the name appears before the server replies.
        updateLoginStateBridge()
        if (UserSession.getCurrentUser() != null) {
            refreshLayout?.isRefreshing = true
            HomeDataRepository.getCompanyUser(homeCallback)
            // Only the inquiry count callback is passed, and it feeds the trade-message badge.
            UnreadCounter.refreshBadges(MessageCenterCallbacks(inquiryNumCallback = BadgeCountCallback(this)))
        } else {
            // Signed out, nothing is requested, and the badge is set straight to 0.
            BadgeCountCallback(this).updateBadge(0)
        }
    }

    fun updateLoginStateBridge() {
        if (UserSession.getCurrentUser() != null) {
            userName?.text = UserSession.getFullName()
            userMail?.text = UserSession.getEmail()
        } else {
            userName?.setText(R.string.my_account_sign_in)
            // The mail is cleared so the previous user's address does not stay on screen after
            // signing out.
            userMail?.text = ""
        }
    }

    fun favoriteClick(view: View) {
        open(MyFavoriteActivity::class.java, LoginTarget.Favorate_Product)
    }

    fun historyClick(view: View) {
        // LoginTarget.None still means a signed-out user goes to the login, because open checks
        // the session whatever the target. After the login, no screen follows.
        open(ProductHistoryActivity::class.java, LoginTarget.None)
    }

    fun subscriptionClick(view: View) {
        open(SubscriptionActivity::class.java, LoginTarget.None)
    }

    private fun login(target: LoginTarget) {
        if (UserSession.getCurrentUser() == null) {
            // The login is opened by its route name, with the target passed as the "loginTarget"
            // string extra.
            Router.getInstance().build("LoginActivity").withString("loginTarget", LoginTarget.getValue(target)).navigate(requireContext())
        }
    }

    /**
     * Signed-out users go to sign in first; the login then opens the screen its target names.
     */
    private fun open(screen: Class<*>, target: LoginTarget) {
        if (UserSession.getCurrentUser() == null) {
            login(target)
        } else {
            startActivity(Intent(requireContext(), screen))
        }
    }
}
