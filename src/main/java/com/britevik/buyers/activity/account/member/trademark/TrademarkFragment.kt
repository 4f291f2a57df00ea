/*
 * Lets the member edit the company trademark in one field, as the view of a
 * TrademarkPresenterImpl. onViewCreated sets up the title bar, has the presenter load the stored
 * company info, then attaches the watcher and posts the keyboard task. The presenter reads the
 * trimmed value through trademark and reports through an inline error, a toast, the loading dialog
 * or close.
 */
package com.britevik.buyers.activity.account.member.trademark

import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.account.member.BaseEditFragment
import com.britevik.buyers.activity.account.member.EditMemberInfoActivity
import com.britevik.common.log.ToastUtil
import com.britevik.widget.common.module.user.CompanyInfo
import com.britevik.widget.dialog.LoadingDialog

/**
 * Edits the company's trademark.
 */
class TrademarkFragment : BaseEditFragment(), TrademarkContract.TrademarkView, EditMemberInfoActivity.BackPressHandler {

    lateinit var submitButton: TextView
    lateinit var inputLayout: TextInputLayout
    /**
     * Backs hasUnsavedChanges; starts false and this class only reads it.
     */
    internal var isInputChanged = false

    /**
     * Built with this fragment at construction; the lateinit views it reaches through this view
     * throw if touched before onViewCreated assigns them.
     */
    val presenter: TrademarkContract.TrademarkPresenter = TrademarkPresenterImpl(this)

    /**
     * Empty string when the layout has no EditText; surrounding spaces are dropped, so blanks read
     * as empty.
     */
    override val trademark: String
        get() = inputLayout.editText?.text?.toString()?.trim() ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_trademark, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val back: ImageView = view.findViewById(R.id.common_title_back_button)
        back.setImageResource(R.drawable.ic_title_back_black)
        back.setOnClickListener(TrademarkBackListener(this))
        view.findViewById<TextView>(R.id.common_title_name).setText(R.string.memberinfo_trademark)
        submitButton = view.findViewById(R.id.title_register_button)
        submitButton.setText(R.string.save)
        submitButton.visibility = View.VISIBLE
        submitButton.setOnClickListener(TrademarkSubmitListener(this))
        inputLayout = view.findViewById(R.id.edit_trademark_TextInputLayout)
        // Filled before the watcher is attached, so the saved value is no change.
        presenter.loadCompanyInfo()
        inputLayout.editText?.addTextChangedListener(TrademarkTextWatcher(this))
        // TrademarkShowKeyboardTask runs 100 ms later on the UI thread.
        inputLayout.postDelayed(TrademarkShowKeyboardTask(this), 100)
    }

    override fun showCompanyInfo(info: CompanyInfo) {
        inputLayout.editText?.setText(info.trademark)
        // Save starts disabled once the stored trademark is shown.
        submitButton.isEnabled = false
    }

    /**
     * showErrorResId writes under the field; showError toasts a free message.
     */
    override fun showErrorResId(resId: Int) {
        inputLayout.error = getString(resId)
    }

    override fun showError(message: String?) {
        ToastUtil.showShortText(context, message)
    }

    override fun showLoading() {
        // Not cancelable; hideLoading dismisses through getInstance again.
        LoadingDialog.getInstance().showNotCancelable(context, getString(R.string.mic_loading))
    }

    override fun hideLoading() {
        LoadingDialog.getInstance().dismiss()
    }

    override fun close() {
        // Only an attached fragment closes its host activity.
        if (isAdded) {
            activity?.finish()
        }
    }

    override fun prepareExit() {
    }

    override fun hasUnsavedChanges(): Boolean = isInputChanged

    companion object {
        fun newInstance() = TrademarkFragment()
    }
}
