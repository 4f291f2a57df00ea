/*
 * Fragment for posting a new sourcing request or editing one, built on BaseRfqPostFragment.
 * Arguments read in onCreate decide the title and what gets prefilled: a product name, a request
 * to edit (rfqDetail), one whose values only seed the form (appendDetail), and an optional image
 * path. Once the view exists, initViews wires the back and submit buttons and bindData fills the
 * fields, so both need the inflated layout. Going back either finishes at once or asks first,
 * depending on the inherited pendingFlag, and a successful post opens the result screen and closes
 * this one.
 */
package com.britevik.buyers.widget.rfq.post.form

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.britevik.buyers.widget.rfq.R
import com.britevik.buyers.widget.rfq.constant.RfqConstants
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContent
import com.britevik.buyers.widget.rfq.post.result.PostSourcingRequestResultActivity
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.util.CommonUtils
import com.britevik.widget.common.util.FileSizeFormatter
import com.britevik.widget.dialog.BaseDialog
import com.britevik.widget.dialog.LoadingDialog
import com.britevik.widget.dialog.TwoBtnDialog

class PostFragment : BaseRfqPostFragment() {

    /**
     * Looked up on each access, so a recreated view is used; touched without a view, the cast
     * throws.
     */
    private val btnBack get() = view?.findViewById<View>(R.id.widget_rfq_back_btn) as ImageView
    private val title get() = view?.findViewById<View>(R.id.common_title_name) as TextView
    private val btnSubmit get() = view?.findViewById<View>(R.id.common_complete_btn) as TextView
    private var productName: String? = null
    private var activityTitle: String? = null
    private var rfqDetail: RFQContent? = null
    private var appendDetail: RFQContent? = null
    private var dialog: TwoBtnDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productName = arguments?.getString("productName")
        activityTitle = arguments?.getString("activitytitle")
        // The null check comes first because casting a missing value with as RFQContent would
        // throw, and an absent key leaves the field null.
        if (arguments?.get("rfqDetail") != null) {
            rfqDetail = arguments?.getSerializable("rfqDetail") as RFQContent
        }
        if (arguments?.get("appendDetail") != null) {
            appendDetail = arguments?.getSerializable("appendDetail") as RFQContent
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.widget_rfq_fragment_post, container, false)
    }

    override fun onResume() {
        super.onResume()
        // This is tracked on every resume, not only the first, so returning from another screen
        // counts again.
        AnalyticsTracker.trackPage("P0015")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bindData()
    }

    /**
     * Loads a saved request into the inputs and the inherited categoryId. Validity is reset with
     * VALIDITY_DAYS_LONG rather than taken from the content, and then each cursor is moved past
     * the loaded text.
     */
    private fun fillForm(content: RFQContent) {
        categoryId = content.categoryId
        nameView.setText(content.subject)
        quantityView.setText(content.estimatedQuantity)
        quantityUnit.text = content.estimatedQuantityType
        descriptionView.setText(content.detailDescription)
        attachmentView.setAttachments(content.rfqFiles)
        updateValidDate(RfqConstants.VALIDITY_DAYS_LONG)

        CommonUtils.moveCursorToEnd(nameView)
        CommonUtils.moveCursorToEnd(quantityView)
        CommonUtils.moveCursorToEnd(descriptionView)
    }

    private fun bindData() {
        // A non-empty passed title always wins. Otherwise the title reads as edit when rfqDetail
        // is present and as post when it is not.
        if (TextUtils.isEmpty(activityTitle)) {
            if (rfqDetail == null) {
                title.setText(R.string.widget_rfq_post_title)
            } else {
                title.setText(R.string.widget_rfq_edit_title)
            }
        } else {
            title.text = activityTitle
        }

        if (!TextUtils.isEmpty(productName)) {
            nameView.setText(productName)
            CommonUtils.moveCursorToEnd(nameView)
        }

        // apply returns its non-null receiver, so appendDetail is used only when rfqDetail is
        // null. Either one overwrites the product name set above.
        rfqDetail?.apply {
            fillForm(this)
        } ?: appendDetail?.apply {
            fillForm(this)
        }

        val filePath = arguments?.getString("imgPath")
        val fileId = arguments?.getString("imgId") ?: ""
        // A blank or missing path adds nothing, and an absent imgId goes on as an empty string.
        // View.post runs PendingCallback later on the UI thread, not during this call.
        if (!filePath.isNullOrBlank()) {
            attachmentView.post(PendingCallback(this, filePath, fileId))
        }
    }

    /**
     * This runs from onViewCreated because the button getters cast a null view and throw before
     * the layout exists.
     */
    override fun initViews() {
        btnBack.setImageResource(R.drawable.ic_title_back)
        btnBack.setOnClickListener(BackClickListener(this))
        btnSubmit.visibility = View.VISIBLE
        btnSubmit.setText(R.string.submit)
        btnSubmit.setOnClickListener(PostSubmitClickListener(this))
        super.initViews()
    }

    /**
     * With no pending input, the event is tracked and the activity closes at once. Confirming the
     * dialog does the same.
     */
    override fun onBackClicked() {
        if (!pendingFlag) {
            AnalyticsTracker.trackEvent("140003")
            activity?.finish()
            return
        }

        // Ask for confirmation before leaving a form that has input
        if (dialog == null) {
            // The dialog is built once and kept. Later presses reuse it and show it only when it
            // is not already showing.
            dialog = TwoBtnDialog(activity)
            dialog?.setCancelText(getString(R.string.no))?.setConfirmText(getString(R.string.yes))?.setConfirmListener(object : BaseDialog.OnButtonClickListener {
                override fun onClick() {
                    AnalyticsTracker.trackEvent("140003")
                    activity?.finish()
                }
            })?.setContentMessage(getString(R.string.exit_tips))
        } else if (dialog != null && !dialog!!.isShowing) {
            dialog?.show()
        }
    }

    /**
     * Appends a file as an attachment, with its size read from the path by FileSizeFormatter.
     */
    fun uploadImage(path: String, fileId: String) {
        attachmentView.addAttachment(path, null, null, FileSizeFormatter.getFileSize(path), fileId)
    }

    /**
     * When editing, the form values go through fillRfqContent onto the passed rfqDetail object.
     * Otherwise they go onto a new RFQContent, so appendDetail is never the base.
     */
    override fun buildRfqContent(): RFQContent {
        return rfqDetail?.let {
            fillRfqContent(it)
        } ?: fillRfqContent(RFQContent())
    }

    /**
     * Finishing after starting the result screen drops the form from the back stack, so Back does
     * not return to it.
     */
    override fun onPostSuccess() {
        LoadingDialog.getInstance().dismiss()
        val intent = Intent(activity, PostSourcingRequestResultActivity::class.java)
        startActivity(intent)
        activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
