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
import com.britevik.buyers.activity.favorite.MyFavoriteActivity
import com.britevik.buyers.activity.history.ProductHistoryActivity
import com.britevik.buyers.activity.mail.list.MailListActivity
import com.britevik.buyers.activity.message.MessageCenterCallbacks
import com.britevik.buyers.activity.message.UnreadCounter
import com.britevik.buyers.activity.subscription.SubscriptionActivity
import com.britevik.buyers.home.data.HomeDataRepository
import com.britevik.buyers.widget.rfq.my.list.MySourcingRequestListActivity
import com.britevik.router.Router
import com.britevik.widget.common.analytics.UserSession

/**
 * Tab 4: the user's name and mail (or a sign-in entry), the trade-message badge, and the entries
 * to the account screens. Pulling down reloads the user from the server.
 */
class MyAccountFragment : Fragment() {

    internal var refreshLayout: SwipeRefreshLayout? = null
    internal var tradeMessageBadge: TextView? = null
    private var userName: TextView? = null
    private var userMail: TextView? = null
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
        view.findViewById<View>(R.id.my_account_user_layout).setOnClickListener(ClickListenerWrapper { login() })
        view.findViewById<View>(R.id.my_account_messages).setOnClickListener(ClickListenerWrapper { open(MailListActivity::class.java) })
        view.findViewById<View>(R.id.my_account_favorite).setOnClickListener(ClickListenerWrapper(FavoriteClickHandler(this)))
        view.findViewById<View>(R.id.my_account_history).setOnClickListener(ClickListenerWrapper(HistoryClickHandler(this)))
        view.findViewById<View>(R.id.my_account_subscription).setOnClickListener(ClickListenerWrapper(SubscriptionClickHandler(this)))
        view.findViewById<View>(R.id.my_account_sourcing_requests).setOnClickListener(ClickListenerWrapper { open(MySourcingRequestListActivity::class.java) })
        loadUserData()
    }

    /**
     * Shows the stored user at once, then asks the server for a fresh copy and the unread count.
     */
    fun loadUserData() {
        if (view == null) {
            return
        }
        updateLoginStateBridge()
        if (UserSession.getCurrentUser() != null) {
            refreshLayout?.isRefreshing = true
            HomeDataRepository.getCompanyUser(homeCallback)
            UnreadCounter.refreshBadges(MessageCenterCallbacks(inquiryNumCallback = BadgeCountCallback(this)))
        } else {
            BadgeCountCallback(this).updateBadge(0)
        }
    }

    fun updateLoginStateBridge() {
        if (UserSession.getCurrentUser() != null) {
            userName?.text = UserSession.getFullName()
            userMail?.text = UserSession.getEmail()
        } else {
            userName?.setText(R.string.my_account_sign_in)
            userMail?.text = ""
        }
    }

    fun favoriteClick(view: View) {
        open(MyFavoriteActivity::class.java)
    }

    fun historyClick(view: View) {
        open(ProductHistoryActivity::class.java)
    }

    fun subscriptionClick(view: View) {
        open(SubscriptionActivity::class.java)
    }

    private fun login() {
        if (UserSession.getCurrentUser() == null) {
            Router.getInstance().build("LoginActivity").navigate(requireContext())
        }
    }

    /**
     * Signed-out users go to sign in first.
     */
    private fun open(screen: Class<*>) {
        if (UserSession.getCurrentUser() == null) {
            login()
        } else {
            startActivity(Intent(requireContext(), screen))
        }
    }
}
