/*
 * Screen that lists subscribed words and acts as the view side of MySubscriptionContract. The
 * presenter is built with this activity and switches the screen between its progress, data, empty
 * and error states through the show methods. User actions go back to it: the dialog's confirm
 * passes the typed word to onWordClick, and the error page's retry calls onAttach. Every view is
 * looked up lazily, so none may be touched before onCreate has called setContentView.
 */
package com.britevik.buyers.activity.subscription.my

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils
import com.britevik.widget.common.activity.BaseCompatActivity
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.view.BuyerPageEmptyView
import com.britevik.widget.common.view.BuyerProgressBar
import com.britevik.widget.dialog.BaseDialog
import com.britevik.widget.dialog.TwoBtnDialog
import org.jetbrains.anko.find

class MySubscriptionActivity : BaseCompatActivity(), MySubscriptionContract.View {
    /**
     * Latest add-word dialog, exposed through the contract rather than kept private.
     */
    override var dialog: BaseDialog? = null

    /**
     * The lazy find runs on first access, so it must come after setContentView.
     */
    override val recyclerView: RecyclerView by lazy { find<RecyclerView>(R.id.rv_subscribed_words) }
    private val back by lazy { find<ImageView>(R.id.common_title_back_button) }
    private val title by lazy { find<TextView>(R.id.common_title_name) }
    private val contentView by lazy { find<LinearLayout>(R.id.ll_content) }
    private val emptyPageView by lazy { find<BuyerPageEmptyView>(R.id.empty_page_view) }
    private val progressView by lazy { find<BuyerProgressBar>(R.id.progressbar_layout) }
    override val addWord: FrameLayout by lazy { find<FrameLayout>(R.id.fl_add_subscription) }

    /**
     * Created on first use in initView, with this activity as its view.
     */
    private val presenter: MySubscriptionContract.Presenter by lazy { SubscriptionWordPresenter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_subscription)
        initView()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.instance.trackPage("P0088")
    }

    /**
     * Routes system back through the title button's handler, so both paths record the same event
     * before finishing.
     */
    override fun onBackPressed() {
        back.callOnClick()
    }

    private fun initView() {
        recyclerView.visibility = View.VISIBLE
        back.setImageResource(R.drawable.ic_title_back)
        back.setOnClickListener {
            AnalyticsTracker.instance.trackEvent("270006")
            finish()
        }
        title.text = getString(R.string.my_subscription)
        // onAttach is the same call the error page's retry button makes, so the first load and a
        // retry follow one path.
        presenter.onDetach()
        presenter.onAttach()
    }

    override fun showAddWordDialog(editWord: String) {
        // With no parent, the inflated root is attached later by addContentView in the builder
        // chain.
        val content = LayoutInflater.from(this).inflate(R.layout.dialog_add_word, null)

        val editText = content.find<EditText>(R.id.edit_subscribe_word)
        val lineView = content.find<View>(R.id.line)
        val errorText = content.find<TextView>(R.id.tv_error)

        // Prefills the field, so the dialog can reopen showing the word passed in.
        editText.setText(editWord)

        // Outside taps are disabled here, and cancelling is disabled below with
        // setCancelable(false).
        dialog = TwoBtnDialog(this)
                .setCancelTextRes(R.string.cancel)
                .setConfirmTextRes(R.string.subscribe)
                .setConfirmBold(true)
                .setConfirmTextColor(resources.getColor(R.color.color_0080ff))
                .setCanceledOnTouchOutside2(false)
                .setConfirmListener(object : BaseDialog.OnButtonClickListener {
                    override fun onClick() {
                        AnalyticsTracker.instance.trackEvent("270007")
                        // The text is read at click time, not when the dialog is built; the line
                        // and error views let the presenter mark bad input inside the dialog.
                        presenter.onWordClick(editText.text.toString(), lineView, errorText)
                    }
                }).setCancelListener(CancelWordListener).addContentView(content).showDialog()

        dialog?.setCancelable(false)
        dialog?.show()

        // Bring up the keyboard once the dialog is on screen
        editText.postDelayed({
            InputUtils.showSoftInput(this, editText)
        }, 100)
    }

    // Hides the add button when true
    override fun checkAddBtnShow(visibility: Boolean) {
        // For example, showEmpty passes false, which makes the button VISIBLE.
        addWord.visibility = if (visibility) View.GONE else View.VISIBLE
    }

    /**
     * The flag goes straight to checkAddBtnShow, so true hides the add button; the list and
     * content are shown, and progress and the empty page are hidden.
     */
    override fun showDatas(addWord: Boolean) {
        checkAddBtnShow(addWord)
        recyclerView.visibility = View.VISIBLE
        contentView.visibility = View.VISIBLE
        progressView.visibility = View.GONE
        emptyPageView.visibility = View.GONE
    }

    override fun showEmpty() {
        // Reuses showDatas(false) to show the content area and the add button, then hides only the
        // list.
        showDatas(false)
        recyclerView.visibility = View.GONE
    }

    override fun showProgress() {
        contentView.visibility = View.GONE
        progressView.visibility = View.VISIBLE
        emptyPageView.visibility = View.GONE
    }

    override fun showError() {
        contentView.visibility = View.GONE
        progressView.visibility = View.GONE
        // The retry listener is set again on each call and only reruns presenter.onAttach.
        emptyPageView.setMode(BuyerPageEmptyView.Status.NoInternet)
        emptyPageView.setButtonOnClickListener(object : BuyerPageEmptyView.OnButtonClickListener {
            override fun onButtonClick() {
                presenter.onAttach()
            }
        })
        emptyPageView.visibility = View.VISIBLE
    }
}
