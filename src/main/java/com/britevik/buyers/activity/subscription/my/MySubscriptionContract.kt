/*
 * Declares both sides of the subscribed-words screen. The presenter receives word clicks and
 * attach and detach calls. The view exposes its widgets, its activity and its dialogs, and
 * switches between the empty, progress, error and content states.
 */
package com.britevik.buyers.activity.subscription.my

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.FrameLayout
import android.widget.TextView
import com.britevik.widget.dialog.BaseDialog

interface MySubscriptionContract {
    interface Presenter {

        fun onWordClick(word: String, wordContainer: android.view.View, errorInfo: TextView)

        fun onAttach()

        fun onDetach()
    }

    interface View {

        val addWord: FrameLayout

        fun showEmpty()

        fun showProgress()

        fun showError()

        /**
         * Shows the list and content; the flag hides the add button (the word limit is reached).
         */
        fun showDatas(addWord: Boolean)

        /**
         * RemoveWordHandler passes true once three or more words remain, matching the flag given
         * to showDatas.
         */
        fun checkAddBtnShow(visibility: Boolean)

        fun getActivity(): Activity

        val recyclerView: RecyclerView

        /**
         * It is nullable, so callers such as CheckWordResponseHandler dismiss it with a safe call.
         */
        val dialog: BaseDialog?

        fun showAddWordDialog(editWord: String)
    }
}
