/*
 * Formats a count as badge text for the presenter's view, and can be passed directly as an (Int)
 * -> Unit lambda.
 */
package com.britevik.buyers.activity.home.fragment

class BadgeCountUpdater(private val presenter: HomePresenter) : (Int) -> Unit {
    fun updateBadgeCount(it: Int) {
        // Zero or a negative count clears the badge, and 150 shows "99+".
        if (1 <= it && 99 >= it) {
            presenter.view.setBadgeCount(it.toString())
        } else if (it > 99) {
            presenter.view.setBadgeCount("99+")
        } else {
            presenter.view.setBadgeCount("")
        }
    }

    override fun invoke(count: Int) = updateBadgeCount(count)
}
