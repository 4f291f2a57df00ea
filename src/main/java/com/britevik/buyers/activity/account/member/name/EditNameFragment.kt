/*
 * Hosts the name-and-gender edit form and hands loading and saving to an EditNamePresenter that
 * uses this fragment as its view. In onViewCreated the presenter fills the form from the session
 * user before the text watcher is attached, so the filled-in name does not count as an edit. The
 * gender listener stores the chosen gender value in the spinner's tag, which getGender reads back.
 * Small package-level listener classes change the internal fields directly: mIsChanged, the save
 * button's enabled state and the name error.
 */
package com.britevik.buyers.activity.account.member.name

import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.account.member.BaseEditFragment
import com.britevik.buyers.activity.account.member.EditMemberInfoActivity
import com.britevik.common.log.ToastUtil
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.module.user.UserInfo
import com.britevik.widget.dialog.LoadingDialog

/**
 * Edit screen for name and gender; hasUnsavedChanges reports whether the user edited either since the
 * screen loaded.
 */
class EditNameFragment : BaseEditFragment(), EditNameContract.View, EditMemberInfoActivity.BackPressHandler {

    /**
     * Part of the BackPressHandler contract; here it only sends an analytics event built from a
     * fixed code.
     */
    override fun prepareExit() {
        AnalyticsTracker.instance.buildRequestFromPairs("250013")
    }

    companion object {
        fun newInstance() = EditNameFragment()
    }

    private lateinit var mBack: ImageView
    private lateinit var mTitle: TextView
    /**
     * Internal so the listener classes in this package can enable or disable it; like the other
     * lateinit views, it is assigned in onViewCreated and throws if used before.
     */
    internal lateinit var mSave: TextView
    internal lateinit var mGenderSpinner: Spinner

    internal lateinit var mFullName: TextInputLayout


    /**
     * Spinner display labels in position order; GenderSelectListener turns a position into a
     * label, and updateUI turns a label back into a position.
     */
    internal var mGenderArray: Array<String>? = null

    /**
     * Set by NameTextWatcher on any text change and by GenderSelectListener after its first
     * callback; read through hasUnsavedChanges.
     */
    internal var mIsChanged = false

    override fun hasUnsavedChanges(): Boolean {
        return mIsChanged
    }

    override fun showNameError(errorId: Int) {
        mFullName.error = getString(errorId)
    }

    override fun getFullName(): String {
        // Returns the trimmed text, or an empty string when there is no edit text; the presenter
        // validates this value and saveInfo stores it.
        return mFullName.editText?.text?.toString()?.trim() ?: ""
    }

    override fun editSuccess() {
        // The network reply can arrive after the fragment is detached, so finishing is skipped
        // then.
        if (isAdded) {
            activity?.finish()
        }
    }

    /**
     * Created with the fragment, before any view exists; its methods touch the views, so they may
     * only be called after onViewCreated has assigned them.
     */
    internal val mPresenter: EditNameContract.Presenter = EditNamePresenter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_name, container, false)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.instance.trackPageView("P0067")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBack = view.findViewById(R.id.common_title_back_button)
        mTitle = view.findViewById(R.id.common_title_name)
        mSave = view.findViewById(R.id.title_register_button)

        // The title layout's register button is reused as the save button.
        mSave.setText(R.string.save)
        mSave.visibility = View.VISIBLE
        mSave.setOnClickListener(SaveClickListener(this))

        mBack.scaleType = ImageView.ScaleType.CENTER
        mBack.setImageResource(R.drawable.ic_title_back_black)
        mBack.setOnClickListener(BackClickListener(this))

        mTitle.setText(R.string.name)
        mGenderSpinner = view.findViewById(R.id.edit_member_gender_spinner)
        mGenderArray = resources.getStringArray(R.array.gender_order)

        mFullName = view.findViewById(R.id.edit_name_TextInputLayout)
        // Runs before NameTextWatcher is attached, so the setText in updateUI does not mark the
        // form as changed or enable save.
        mPresenter.loadUserInfo()

        mGenderSpinner.onItemSelectedListener = GenderSelectListener(this)

        mFullName.editText?.addTextChangedListener(NameTextWatcher(this))
        // show the keyboard once the input field is laid out
        mFullName.editText?.postDelayed(ShowKeyboardRunnable(this), 100)
    }

    override fun getGender(): String {
        // Requires that GenderSelectListener has set the tag at least once; the cast fails while
        // the tag is still null.
        return mGenderSpinner.tag as String
    }

    override fun showProgress() {
        // The dialog cannot be cancelled, so it stays up until hideProgress is called from
        // saveInfo or SubmitCallback.
        LoadingDialog.getInstance().showNotCancelable(context, getString(R.string.mic_loading))
    }

    override fun hideProgress() {
        LoadingDialog.getInstance().dismiss()
    }

    override fun updateUI(user: UserInfo) {
        mFullName.editText?.setText(user.fullName)
        // Places the cursor using the name length and the max_length_50 limit; for "Ann" it passes
        // 3.
        user.fullName?.let {
            setSelectionClamped(
                mFullName.editText,
                it.length,
                resources.getInteger(R.integer.max_length_50)
            )
        }
        // With no stored gender, position 0 is selected. Otherwise the stored value is turned into
        // a label and looked up in mGenderArray; 0 is used only when the array is null.
        if (TextUtils.isEmpty(user.gender)) {
            mGenderSpinner.setSelection(0)
        } else {
            mGenderSpinner.setSelection(
                mGenderArray?.indexOf(UserSession.getGenderLabel(activity, user.gender)) ?: 0
            )
        }

        // Save stays disabled for an empty name until the user types or changes gender, since
        // those listeners re-enable it.
        if (TextUtils.isEmpty(getFullName())) {
            mSave.isEnabled = false
        }

    }

    override fun showTip(msg: String?) {
        ToastUtil.showShortText(context, msg)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
