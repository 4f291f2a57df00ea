/*
 * Drives a request form: it reads the name, quantity, unit, description, attachment and valid-date
 * views, wires their listeners in initViews, and gathers their values into an RFQContent through
 * fillRfqContent for the subclasses' buildRfqContent. The presenter is made in onCreate and
 * cleared in onDestroy. submitRfq either opens login, whose OK result under code 102 retries the
 * submission, or shows a loading dialog and passes the built content to presenter.post; showError
 * dismisses that dialog. Picked files, photo results and permission outcomes come back through
 * onActivityResult and the permission callbacks, and reach RfqAttachmentView or the current
 * picker.
 */
package com.britevik.buyers.widget.rfq.post.form

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v4.widget.NestedScrollView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.widget.rfq.R
import com.britevik.buyers.widget.rfq.callback.RfqViewCallback
import com.britevik.buyers.widget.rfq.constant.RfqConstants
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContent
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContentValidateTimeEnd
import com.britevik.buyers.widget.rfq.post.PostSourcingRequestContract
import com.britevik.buyers.widget.rfq.post.PostSourcingRequestPresenter
import com.britevik.buyers.widget.rfq.post.attchment.RfqAttachmentView
import com.britevik.buyers.view.ScrollEditText
import com.britevik.common.SharedPrefs
import com.britevik.common.log.MobileUtils
import com.britevik.common.log.ToastUtil
import com.britevik.common.permisson.easypermissions.EasyPermissions
import com.britevik.router.Router
import com.britevik.takephoto.AlbumPicker
import com.britevik.takephoto.CameraPicker
import com.britevik.takephoto.PhotoPicker
import com.britevik.takephoto.TakePhotoCallback
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.module.LoginTarget
import com.britevik.widget.common.util.CommonUtils
import com.britevik.widget.common.util.FileUtil
import com.britevik.widget.dialog.LoadingDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import java.util.Calendar
import java.util.Locale

@Instrumented
abstract class BaseRfqPostFragment : Fragment(), RfqViewCallback, PostSourcingRequestContract.View2, EasyPermissions.PermissionCallbacks {

    /**
     * Created in onCreate; because it is lateinit, reading it before then throws.
     */
    internal lateinit var presenter: PostSourcingRequestContract.Presenter
    /**
     * Set by setCategory and copied into the content by fillRfqContent; it stays null if
     * setCategory is never called.
     */
    protected var categoryId: String? = null
    internal var pendingFlag = false

    /**
     * Each view is looked up on every read, so a recreated view is used. Reading one while the
     * fragment has no view throws, because null is cast to a non-null type.
     */
    private val parentScrollView get() = view?.findViewById<View>(R.id.widget_rfq_post_parent) as NestedScrollView
    internal val nameView get() = view?.findViewById<View>(R.id.widget_rfq_post_product) as EditText
    internal val nameErrorView get() = view?.findViewById<View>(R.id.widget_rfq_post_product_error) as TextView
    internal val quantityView get() = view?.findViewById<View>(R.id.widget_rfq_post_quantity_required) as EditText
    internal val quantityErrorView get() = view?.findViewById<View>(R.id.widget_rfq_post_quantity_error) as TextView
    /**
     * A new UnitLayoutLookup is built and invoked on each read, so this also throws when the
     * fragment has no view.
     */
    private val selectQuantityUnitView get() = UnitLayoutLookup(this)()
    internal val quantityUnit get() = view?.findViewById<View>(R.id.widget_rfq_post_unit) as TextView
    internal val descriptionView get() = view?.findViewById<View>(R.id.widget_rfq_post_description_required) as ScrollEditText
    internal val descriptionErrorView get() = view?.findViewById<View>(R.id.widget_rfq_post_description_error) as TextView
    internal val attachmentView get() = view?.findViewById<View>(R.id.attachment_view) as RfqAttachmentView
    private val btnValidDate get() = view?.findViewById<View>(R.id.widget_rfq_post_valid_date_layout) as ConstraintLayout
    internal val validDateView get() = ValidDateLookup(this)()

    /**
     * Shared by the album and camera pickers that onReset and onSubmitClick create.
     */
    private var photoListener: TakePhotoCallback = AttachmentCallback(this)
    /**
     * The latest picker. onActivityResult hands it any request code it does not match itself, and
     * each call to onReset or onSubmitClick replaces it.
     */
    private var photoCaptor: PhotoPicker? = null
    private var datePickerDialog: DatePickerDialog? = null

    private val dateSetListener: DatePickerDialog.OnDateSetListener = ValidDateSetListener(this)

    override fun setCategory(category: String?) {
        categoryId = category
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are dropped here, including those meant for the photo
        // picker, so that picker only ever sees RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Code 100 returns a chosen unit, which is saved under latestQuantityUnit and shown;
        // without that extra nothing changes. With null data this check fails and the result falls
        // through to the later branches.
        if (requestCode == 100 && data != null) {
            if (data.hasExtra("latestQuantityUnit")) {
                SharedPrefs.getInstance().put("latestQuantityUnit", data.getStringExtra("latestQuantityUnit"))
                quantityUnit.text = data.getStringExtra("latestQuantityUnit")
            }
        } else if (requestCode == RfqConstants.REQUEST_CODE_UPLOAD) {
            // The file chooser started in chooseFile.
            handlePickedFile(data)
        } else if (requestCode == 102) {
            // The login opened by submitRfq returned OK, so the submission is attempted again.
            submitRfq()
        } else {
            photoCaptor?.let {
                if(photoCaptor != null) {
                    photoCaptor!!.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    private fun chooseFile() {
        // Before KitKat a GET_CONTENT intent is used; otherwise it is OPEN_DOCUMENT with
        // CATEGORY_OPENABLE, whose URI handlePickedFile can keep read access to.
        val intent = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "file/*"
            }
        } else {
            Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"
            }
        }
        // Any exception from starting the chooser, such as no matching activity, becomes a toast
        // instead.
        try {
            startActivityForResult(intent, RfqConstants.REQUEST_CODE_UPLOAD)
        } catch (e: Exception) {
            ToastUtil.showShortToastRes(activity, R.string.filemanager_notfound)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = PostSourcingRequestPresenter().apply {
            setContext(this@BaseRfqPostFragment)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.clear()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Passes this fragment as the receiver, so the outcome comes back through
        // onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Runs each time a view is created. Focus goes to the name field, focus listeners go on the
     * three inputs, and the description is given the parent scroll view.
     */
    open fun initViews() {
        SharedPrefs.getInstance().remove("latestQuantityUnit")
        nameView.requestFocus()
        nameView.onFocusChangeListener = ProductNameFocusListener(this)
        quantityView.onFocusChangeListener = QuantityFocusListener(this)
        descriptionView.onFocusChangeListener = DescriptionFocusListener(this)
        descriptionView.setParentScrollView(parentScrollView)
        selectQuantityUnitView.setOnClickListener(UnitClickListener(this))
        attachmentView.bindRfqFragment(this)
        // The form starts with a valid date VALIDITY_DAYS_LONG days ahead; the date picker can
        // change it later.
        updateValidDate(RfqConstants.VALIDITY_DAYS_LONG)
        btnValidDate.setOnClickListener(DatePickerClickListener(this))
    }

    override fun showError(message: String?) {
        // Dismisses the loading dialog that submitRfq showed, then shows the message.
        LoadingDialog.getInstance().dismiss()
        ToastUtil.showShortText(activity, message)
    }

    /**
     * Focuses the first field whose error view is visible, checking name, then quantity, then
     * description. It does nothing when no error is showing.
     */
    fun focusVisibleField() {
        if (nameErrorView.visibility == View.VISIBLE) {
            nameView.requestFocus()
            return
        }

        if (quantityErrorView.visibility == View.VISIBLE) {
            quantityView.requestFocus()
            return
        }

        if (descriptionErrorView.visibility == View.VISIBLE) {
            descriptionView.requestFocus()
            return
        }
    }

    override fun onCancel() {
        // Opens the system file chooser only when the SD card is available; otherwise it shows a
        // toast.
        if (MobileUtils.isSdCardAvailable()) {
            chooseFile()
        } else {
            ToastUtil.showShortToastRes(activity, R.string.sdcard_notfound)
        }
    }

    override fun onReset() {
        // Records an analytics event, then replaces photoCaptor with an album picker that reports
        // to photoListener.
        AnalyticsTracker.instance.buildRequestFromPairs("140012")
        photoCaptor = AlbumPicker(this, null, photoListener)
    }

    override fun onSubmitClick() {
        AnalyticsTracker.instance.buildRequestFromPairs("140013")
        // Same as onReset, but with a camera picker.
        photoCaptor = CameraPicker(this, null, photoListener)
    }

    override fun onRetry() {
        // Requests storage and camera permissions under code 101; the outcome arrives through
        // onRequestPermissionsResult.
        EasyPermissions.requestPermissions(this, 101, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        attachmentView.onPermissionsGranted(requestCode, perms)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        attachmentView.onPermissionsDenied(requestCode, perms)
    }

    /**
     * submitRfq posts whatever this returns; fillRfqContent can populate it from the form.
     */
    abstract fun buildRfqContent(): RFQContent
    abstract override fun onPostSuccess()

    abstract override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    internal fun showDatePicker() {
        val activityContext = activity ?: return
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        datePickerDialog = DatePickerDialog(activityContext, dateSetListener, year, month, dayOfMonth)
        // The earliest selectable day is VALIDITY_DAYS_SHORT days from now. For example, with a
        // value of 3 on the 10th, the 13th is the first day allowed.
        calendar.add(Calendar.DATE, RfqConstants.VALIDITY_DAYS_SHORT)
        datePickerDialog?.datePicker?.minDate = calendar.timeInMillis
        datePickerDialog?.setCanceledOnTouchOutside(true)
        datePickerDialog?.let { dialog ->
            dialog.show()
            // Report the shown dialog to the GrowingIO agent
            var tracked = false
            // Only the first matching class check reports the dialog, because the tracked flag
            // skips the later ones.
            if (VdsAgent.isRightClass("android/app/DatePickerDialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog(dialog)
                tracked = true
            }
            if (!tracked && VdsAgent.isRightClass("android/app/DatePickerDialog", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast((dialog as Any) as Toast)
                tracked = true
            }
            if (!tracked && VdsAgent.isRightClass("android/app/DatePickerDialog", "show", "()V", "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((dialog as Any) as TimePickerDialog)
                tracked = true
            }
            if (!tracked && VdsAgent.isRightClass("android/app/DatePickerDialog", "show", "()V", "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((dialog as Any) as PopupMenu)
            }
        }
    }

    open fun submitRfq() {
        // Without a logged-in user, this opens LoginActivity for request code 102, and
        // onActivityResult calls submitRfq again when login returns OK.
        if (UserSession.getCurrentUser() == null) {
            Router.getInstance().build("LoginActivity")
                    .withString("loginTarget", LoginTarget.getValue(LoginTarget.PostRFQ))
                    .navigateForResult(this@BaseRfqPostFragment, 102)
        } else {
            AnalyticsTracker.instance.buildRequestFromPairs("140004")
            // The user cannot cancel this dialog; showError dismisses it when posting fails.
            LoadingDialog.getInstance().showNotCancelable(activity, getString(R.string.loading))
            presenter.post(buildRfqContent())
        }
    }

    /**
     * Shows the start of the day validDays after today. Days are added through set and rely on
     * Calendar's default lenient mode to roll into the next month: in a 31-day month, the 30th
     * plus 7 becomes the 6th. The millisecond value is passed as a string with Locale.ENGLISH.
     */
    fun updateValidDate(validDays: Int) {
        val target = Calendar.getInstance()
        target.set(target.get(Calendar.YEAR), target.get(Calendar.MONTH), target.get(Calendar.DATE) + validDays)
        // Each time field is set to its minimum, giving 00:00:00.000 on that day.
        target.set(Calendar.HOUR_OF_DAY, target.getMinimum(Calendar.HOUR_OF_DAY))
        target.set(Calendar.MINUTE, target.getMinimum(Calendar.MINUTE))
        target.set(Calendar.SECOND, target.getMinimum(Calendar.SECOND))
        target.set(Calendar.MILLISECOND, target.getMinimum(Calendar.MILLISECOND))
        validDateView.text = CommonUtils.formatDateWithLocale(target.timeInMillis.toString(), Locale.ENGLISH)
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun handlePickedFile(intent: Intent?) {
        // A missing or empty URI ends the method without adding an attachment.
        val uri = intent?.data
        if (uri == null || uri.toString().isEmpty()) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Only the read grant from the result's flags is kept. The persisted permission then
            // lets the file be read later, even after restarts.
            val takeFlags = intent!!.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION

            activity?.contentResolver?.let { resolver ->
                resolver.takePersistableUriPermission(uri, takeFlags)
            }
        }
        // FileUtil turns the URI into a path, which is percent-decoded before the attachment view
        // receives it.
        attachmentView.onFilePicked(Uri.decode(FileUtil.getFilePath(activity, uri)))
    }

    /**
     * Writes the form's text, categoryId and attachments into submitObj and returns that same
     * object. An existing validateTimeEnd is updated in place; otherwise a new one is attached.
     */
    protected fun fillRfqContent(submitObj: RFQContent): RFQContent {
        submitObj.subject = nameView.text.toString()
        submitObj.estimatedQuantity = quantityView.text.toString()
        submitObj.estimatedQuantityType = quantityUnit.text.toString()
        submitObj.detailDescription = descriptionView.text.toString()
        if (submitObj.validateTimeEnd != null) {
            submitObj.validateTimeEnd.time = validDateView.text.toString()
        } else {
            val validateTimeEnd = RFQContentValidateTimeEnd()
            validateTimeEnd.time = validDateView.text.toString()
            submitObj.validateTimeEnd = validateTimeEnd
        }

        submitObj.categoryId = categoryId
        submitObj.rfqFiles = attachmentView.getAttachments()
        return submitObj
    }

    /**
     * Does nothing here, so a subclass must override it for a back click to have any effect.
     */
    open fun onBackClicked() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        VdsAgent.onFragmentHiddenChanged(this, hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        VdsAgent.onFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        VdsAgent.onFragmentResume(this)
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
