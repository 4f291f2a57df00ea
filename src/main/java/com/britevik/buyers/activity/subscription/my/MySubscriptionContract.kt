package com.britevik.buyers.activity.subscription.my

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.FrameLayout
import android.widget.TextView
import com.britevik.widget.dialog.BaseDialog

/**
 * Presenter and View roles for the subscription word screen; the presenter reaches the screen only
 * through these members.
 */
interface MySubscriptionContract {
    interface Presenter {

        fun onWordClick(word: String, wordContainer: android.view.View, errorInfo: TextView)

        fun onAttach()

        fun onDetach()
    }

    interface View {

        val emptyContainer: FrameLayout

        fun showEmpty()

        fun hideLoading()

        fun setEmptyVisible(visibility: Boolean)

        fun setLoadMoreVisible(isVisible: Boolean)

        fun setDialog(dialog: BaseDialog?)

        fun dismissDialog()

        val activity: Activity

        val recyclerView: RecyclerView

        /**
         * Nullable, so callers must cope with no dialog being held.
         */
        val dialog: BaseDialog?

        fun openLink(url: String)
    }
}
