/*
 * Drives the subscribed-word screen: onDetach attaches the lazily built adapter, a divider and a
 * vertical layout manager to the RecyclerView and wires the add, delete and select listeners,
 * while onAttach loads words from MemberApi and shows the empty, data or error state. Selecting a
 * word records alertId and alertWord and opens the word dialog. When the entered text is valid,
 * onWordClick sends an add request if both are blank and an update for alertId otherwise.
 */
package com.britevik.buyers.activity.subscription.my

import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils
import com.britevik.buyers.activity.module.subscription.SubscriptionWord
import com.britevik.buyers.activity.module.subscription.SubscriptionWordListResponse
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.dialog.TwoBtnDialog
import com.britevik.widget.dialog.LoadingDialog

/**
 * 我的产品订阅 Presenter
 *
 *
 */
class SubscriptionWordPresenter(val view: MySubscriptionContract.View) : MySubscriptionContract.Presenter {

    /**
     * Refilled in place by each non-empty load, and searched by onWordSelected and by
     * onWordClick's duplicate check.
     */
    internal var words: MutableList<SubscriptionWord> = mutableListOf()
    internal val adapter: MySubscriptionAdapter by lazy(AdapterLazyInitializer(this))

    /**
     * alertId and alertWord name the word being edited; when both are blank, onWordClick adds
     * instead of updating.
     */
    internal var alertId = ""
    internal var alertWord = ""

    /**
     * Logs 270005 and only opens the confirm dialog; the removal request is sent by
     * ConfirmDeleteListener for the captured wordId.
     */
    private val onDeleteClick: (id: String) -> Unit = { wordId ->

        AnalyticsTracker.buildRequestFromPairs("270005")

        TwoBtnDialog(view.getActivity())
                .setCancelTextRes(R.string.cancel)
                .setConfirmTextRes(R.string.delete)
                .setConfirmListener(ConfirmDeleteListener(this@SubscriptionWordPresenter, wordId))
                .setCancelListener(CancelDeleteListener)
                .setContentMessage(view.getActivity().getString(R.string.del_word))
                .show()
    }

    /**
     * If no loaded word has this alertId, alertWord becomes empty but alertId stays set, so
     * onWordClick still sends an update.
     */
    private val onWordSelected: (String) -> Unit = {
        alertWord = words.firstOrNull { word -> word.alertId == it }?.alertWord ?: ""
        alertId = it
        view.showAddWordDialog(alertWord)

        AnalyticsTracker.buildRequestFromPairs("270004")
    }

    /**
     * Wrapped in ClickListenerWrapper in onDetach to handle clicks on the add-word view.
     */
    private val onFooterClick: (view: View) -> Unit = SubmitClickHandler(this)

    override fun onDetach() {
        view.recyclerView.apply {
            // The qualifier is needed because inside apply a bare adapter means the RecyclerView's
            // own property.
            adapter = this@SubscriptionWordPresenter.adapter

            val divider = DividerItemDecoration(view.getActivity(), DividerItemDecoration.VERTICAL)
            divider.setDrawable(resources.getDrawable(R.drawable.bg_subscribed_word_divider))
            addItemDecoration(divider)
            layoutManager = LinearLayoutManager(view.getActivity(), LinearLayoutManager.VERTICAL, false)
        }
        view.addWord.apply {
            setOnClickListener(ClickListenerWrapper(onFooterClick))
        }
        adapter.setOnDeleteClickListener(onDeleteClick)
        adapter.setOnWordSelectedListener(onWordSelected)
    }

    override fun onAttach() {
        view.showProgress()
        MemberApi.getWordList {
            // bind onDataReceived
            setDataListener { data ->
                if (data is SubscriptionWordListResponse) {
                    // Responses of any other type are ignored; an empty list shows the empty state
                    // without clearing words or the adapter.
                    if (data.content.isEmpty()) {
                        view.showEmpty()
                    } else {
                        words.clear()
                        words.addAll(data.content)
                        adapter.notifyDataSetChanged()
                        // The flag is true from three words up: two words give false, three give
                        // true.
                        view.showDatas(words.size >= 3)
                    }
                }
            }
            // bind onErrorListener
            setErrorListener { _, _ ->
                view.showError()
            }
        }
    }

    override fun onWordClick(text: String, line: View, error: TextView) {
        // Checks apply to the trimmed text in order and the first hit wins: blank, rejected by
        // InputUtils, then exact match of a loaded alertWord; an empty errStr means valid.
        val errStr = when {
            text.trim().isBlank() -> view.getActivity().getString(R.string.add_subscribe_word_hint)
            !InputUtils.isValidInput(text.trim()) -> view.getActivity().getString(R.string.inputerrortip)
            // Submitting a word being edited without changing it matches its own entry, so it
            // reports already added.
            words.any { subscriptionWord -> subscriptionWord.alertWord == text.trim() } -> view.getActivity().getString(R.string.already_added)
            else -> ""
        }
        error.text = errStr
        line.setBackgroundColor(
                view.getActivity()
                        .resources
                        .getColor(
                                when {
                                    errStr.isNotBlank() -> R.color.color_e64545
                                    else -> R.color.color_ced3d9
                                }
                        )
        )
        // INVISIBLE rather than GONE keeps the error row's space, so the layout does not shift
        // between states.
        error.visibility = when {
            errStr.isNotBlank() -> View.VISIBLE
            else -> View.INVISIBLE
        }

        if (errStr.isBlank()) {
            LoadingDialog.getInstance().showNotCancelable(
                    view.getActivity(),
                    view.getActivity().getString(R.string.loading)
            )
            val checkWordHandler = CheckWordResponseHandler(this, text.trim())
            val cachedWordSetResultHandler = AlertWordResultHandler(this, error ,line)
            when {
                // 空订阅词id和subscription都是空值，代表为添加状态
                alertId.isBlank() && alertWord.isBlank() -> {
                    MemberApi.addWord(text.trim(), ListBindingBlockOne(checkWordHandler, cachedWordSetResultHandler))
                }
                // 其他为修改状态
                else -> {
                    // The update request sends the text trimmed, as the add request does.
                    MemberApi.updateWord(text.trim(), alertId, ListBindingBlockTwo(checkWordHandler, cachedWordSetResultHandler))
                }
            }
        }
    }
}
