/*
 * Shows one text field for the company profile, fills it from the presenter, and saves it through
 * the title bar's save button. The fragment builds its own presenter and serves as its view. The
 * presenter reads the trimmed text through getProfile and calls back with errors, progress, tips
 * and success. A text watcher records edits so the hosting activity can ask hasUnsavedChanges. A
 * touch listener lets the field scroll inside the outer ScrollView.
 */
package com.britevik.buyers.activity.account.member.editprofile

import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.account.member.BaseEditFragment
import com.britevik.buyers.activity.account.member.EditMemberInfoActivity
import com.britevik.buyers.activity.customerservice.InputUtils
import com.britevik.common.log.ToastUtil
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.module.user.CompanyInfo
import com.britevik.widget.dialog.LoadingDialog

class EditProfileFragment : BaseEditFragment(), EditProfileContract.View2, EditMemberInfoActivity.BackPressHandler {

    private lateinit var mBack: ImageView
    private lateinit var mTitle: TextView
    private lateinit var mSave: TextView

    private lateinit var mScrollView: ScrollView
    private lateinit var mProfileInput: TextInputLayout
    /**
     * Set by the text watcher on any edit after loading and never cleared here.
     */
    private var isChanged = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_company_profile, container, false)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackPage("P0073")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBack = view.findViewById(R.id.common_title_back_button)
        mTitle = view.findViewById(R.id.common_title_name)
        mBack.scaleType = ImageView.ScaleType.CENTER
        mBack.setImageResource(R.drawable.ic_title_back_black)
        mBack.setOnClickListener { activity?.onBackPressed() }
        mTitle.setText(R.string.profile)

        mSave = view.findViewById(R.id.title_register_button)
        mSave.setText(R.string.save)
        mSave.visibility = View.VISIBLE
        mSave.setOnClickListener {
            AnalyticsTracker.buildRequestFromPairs("250024")
            presenter.submit()
        }
        mScrollView = view.findViewById(R.id.edit_profile_scrollview)
        mProfileInput = view.findViewById(R.id.edit_profile_TextInputLayout)

        // Runs before the text watcher is attached, so the setText in updateUI does not mark the
        // screen changed or re-enable save.
        presenter.loadProfile()

        mProfileInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Any edit re-enables save, which updateUI may have disabled, and clears an error
                // from showProfileError.
                mSave.isEnabled = true
                mProfileInput.error = null
                mProfileInput.isErrorEnabled = false
                isChanged = true
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        })

        // While the input can scroll itself, keep the outer ScrollView from taking the gesture
        mProfileInput.editText?.setOnTouchListener { v, event ->
            if (canVerticalScroll(v as EditText)) {
                mScrollView.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    // Releasing on lift lets the outer ScrollView intercept later gestures again.
                    mScrollView.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Returning false leaves the touch to the EditText, so its own scrolling and cursor
            // handling still run.
            false
        }

        mProfileInput.editText?.postDelayed({
            InputUtils.showKeyboard(context, mProfileInput.editText)
        }, 100)
    }

    override fun prepareExit() {
        AnalyticsTracker.buildRequestFromPairs("250025")
    }

    override fun hasUnsavedChanges(): Boolean {
        return isChanged
    }

    override fun showProgress() {
        LoadingDialog.getInstance().showNotCancelable(context, getString(R.string.mic_loading))
    }

    override fun hideProgress() {
        LoadingDialog.getInstance().dismiss()
    }

    override fun getProfile(): String {
        // Gives an empty string when there is no EditText; the presenter validates this value and
        // stores it again after saving.
        return mProfileInput.editText?.text?.toString()?.trim() ?: ""
    }

    override fun showProfileError(errorId: Int) {
        mProfileInput.error = getString(errorId)
    }

    /**
     * Created at construction with this fragment as view, so it exists before onViewCreated calls
     * loadProfile.
     */
    private val presenter: EditProfileContract.Presenter = EditProfilePresenter(this)

    override fun updateUI(user: CompanyInfo) {
        mProfileInput.editText?.setText(user.description)
        user.description
                ?.let { setSelectionClamped(mProfileInput.editText, it.length, resources.getInteger(R.integer.max_length_4000)) }

        // Checks the trimmed text, so an all-space description also leaves save disabled.
        if (TextUtils.isEmpty(getProfile())) {
            mSave.isEnabled = false
        }
    }

    override fun showTip(msg: String?) {
        ToastUtil.showShortText(context, msg)
    }

    override fun editSuccess() {
        // The network callback can arrive after the fragment was removed, so finish only while it
        // is attached.
        if (isAdded) {
            activity?.finish()
        }
    }

    private fun canVerticalScroll(text: EditText): Boolean {
        val scrollY = text.scrollY
        val layout = text.layout
        // Text layout height minus the inner box height; with layout 600, view 400 and padding 20
        // and 20, the range is 240.
        val range = layout.height - (text.height - text.compoundPaddingTop - text.compoundPaddingBottom)

        if (range == 0)
            return false

        // With range 240 and scrollY 0, 0 < 239 gives true; a negative range, from text shorter
        // than the box, with scrollY 0 gives false.
        return if (scrollY > 0 || scrollY < range - 1)
            true
        else
            false
    }

    companion object {

        fun create(): EditProfileFragment {
            return EditProfileFragment()
        }
    }
}
