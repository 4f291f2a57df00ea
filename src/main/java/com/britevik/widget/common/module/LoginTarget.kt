package com.britevik.widget.common.module

/**
 * Where the login screen goes once the user has logged in; passed as the "loginTarget" extra by name.
 */
enum class LoginTarget {
    None, Quotation, Discover, RecentInquires, Member, Message, Notifications, NotificationsLink, Sourcing,
    ClickForFavorite, Favorate_Product, Favorite_Home, Favorite_Special, Favorate_Supplier, ChatNow, SentInquiry,
    SampleApplication, PostRFQ, SendMailResult, NotificationList, ConversationList, TMMessage, KickOut;

    companion object {
        @JvmStatic
        fun getValue(target: LoginTarget?): String = (target ?: None).name

        /**
         * Names match ignoring case; an unknown or missing one gives None.
         */
        @JvmStatic
        fun getValueByTag(tag: String?): LoginTarget = values().firstOrNull { it.name.equals(tag, true) } ?: None
    }
}
