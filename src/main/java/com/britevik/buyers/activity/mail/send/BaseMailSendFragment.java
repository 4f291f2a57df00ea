/*
 * Backs a mail-compose screen: subject and body editors, an attachment list filled from camera,
 * gallery or file picker, and shortcut or inquiry text put into the body at a saved cursor offset.
 * Adding an attachment runs from onAddAttachmentClick through the permission request and the
 * bottom-sheet chooser, then returns through onActivityResult to addAttachment. The presenter
 * reports send outcomes to onSendMailResult or onRateAppResult, which either hand the mail id to
 * the subclass or open SendResultActivity; that screen's result finishes the activity. State is
 * shared outside the fragment through SharedPrefs flags (isAddThumb, isCompanyMail,
 * isNeedToAdddReply) and the mailsShortCutTable rows, which resetShortCutState sets back to false.
 * initViews must run before any shortcut result is applied, because it creates the shortcut lists.
 */
package com.britevik.buyers.activity.mail.send;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.event.IntentKeys;
import com.britevik.buyers.activity.mail.profile.MailPersonalActivity;
import com.britevik.buyers.activity.message.InputKeyListener;
import com.britevik.buyers.activity.message.SessionManager;
import com.britevik.buyers.activity.module.MailSendTarget;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContentFiles;
import com.britevik.common.SharedPrefs;
import com.britevik.common.log.Logger2;
import com.britevik.common.log.MobileUtils;
import com.britevik.common.log.ToastUtil;
import com.britevik.common.permisson.easypermissions.EasyPermissions;
import com.britevik.components.db.BuyerDBManager;
import com.britevik.components.module.db.MailShortCut;
import com.britevik.takephoto.AlbumPicker;
import com.britevik.takephoto.CameraPicker;
import com.britevik.takephoto.PhotoPicker;
import com.britevik.takephoto.TakePhotoCallback;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.module.ActionAnalysis;
import com.britevik.widget.common.module.user.TempUserInfo;
import com.britevik.widget.common.util.ImageLoaderUtil;
import com.britevik.widget.common.util.LanguageUtil;
import com.britevik.widget.common.util.FileUtil;
import com.britevik.widget.dialog.BaseDialog;
import com.britevik.widget.dialog.LoadingDialog;
import com.britevik.widget.dialog.TwoBtnDialog;
import com.britevik.router.Router;
import com.britevik.business.inject.InjectView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract compose fragment; subclasses supply the send type name, the MailSendTarget passed to
 * the result screen, the decision made from the existence-match flag, and what happens when an
 * existing inquiry is chosen.
 */
@Instrumented
public abstract class BaseMailSendFragment extends Fragment implements View.OnClickListener,
        MailSendContract.MailSendView, EasyPermissions.PermissionCallbacks {

    /**
     * Request code for the send confirmation screen; when it returns OK, a missing "isNeedToSend"
     * extra counts as true, so onSendConfirmed runs unless the extra is explicitly false.
     */
    protected static final int REQUEST_SEND_MAIL = 0;

    protected static final int REQUEST_CODE_MAX = 127;

    /**
     * Request code used for every navigation to SendResultActivity; an OK result for it sets
     * RESULT_OK on the host activity and finishes it.
     */
    private static final int REQUEST_SEND_RESULT = 126;

    /**
     * Request code for the system document picker started by openFilePicker; its OK result goes to
     * handleFileResult.
     */
    protected static final int REQUEST_FILE_PICK = 4;

    /**
     * Request code for the shortcut or inquiry picker; dispatchResult picks the handler from the
     * "fragmentIndex" extra.
     */
    protected static final int REQUEST_SHORT_CUT = 5;

    /**
     * Source codes written to operationType and saved in saveState; restoreState rebuilds a picker
     * only for camera and gallery, and 0 means no source chosen yet.
     */
    private static final int OPERATION_CAMERA = 1;
    private static final int OPERATION_GALLERY = 2;
    private static final int OPERATION_FOLDER = 3;

    /**
     * 3145728 bytes is 3 × 1024 × 1024.
     */
    protected static final Long MAX_ATTACHMENT_SIZE = 3145728L;

    private int operationType = 0;

    protected String mailId;

    protected String companyId;

    protected String productId;

    protected MailSendContract.MailSendPresenter presenter;

    @InjectView(R.id.tv_mail_to_value)
    protected TextView toValueView;

    @InjectView(R.id.mail_send_subject_input)
    protected EditText subjectInput;

    @InjectView(R.id.mail_send_rl_edit)
    protected RelativeLayout productInfoLayout;

    @InjectView(R.id.mail_send_subject_clear)
    protected ImageView subjectClearButton;

    @InjectView(R.id.tv_mail_send_content)
    protected EditText contentInput;

    protected PhotoPicker takePhotoManager;

    @InjectView(R.id.mail_send_ll_text_line)
    protected View textLine;

    @InjectView(R.id.mail_send_ll_text)
    protected LinearLayout textLayout;

    @InjectView(R.id.mail_send_iv_thumb)
    protected ImageView thumbView;

    @InjectView(R.id.mail_send_tv_product_name)
    protected TextView productNameView;

    @InjectView(R.id.attachments_view)
    protected AttachmentsView attachmentsView;

    protected ArrayList<MailShortCut> shortCuts;
    protected ArrayList<String> shortCutIds;

    protected ArrayList<String> selectedShortCutIds;
    protected ArrayList<String> cancelledShortCutIds;

    protected String productName;
    protected String extraText;

    /**
     * Offset in the body where shortcut text is inserted; resetEditing copies the current
     * selection into it and applyShortCuts moves it forward past inserted text or back to where
     * removed text began.
     */
    protected int cursorPosition = 0;

    /**
     * Snapshot of the isCompanyMail pref taken in initViews and passed as an extra on every
     * SendResultActivity navigation.
     */
    private boolean isCompanyMail = false;

    protected boolean fromBasket = false;

    /**
     * Set to true once attachmentsView accepts an attachment and never cleared here; onBackClick
     * uses it to decide whether to ask before leaving.
     */
    protected boolean attachmentAdded;

    protected String mailAction;

    protected BaseDialog confirmDialog;

    /**
     * selected shortcuts
     */
    protected List<String> selectedShortCutTypes = new ArrayList<>();

    protected TakePhotoCallback takePhotoListener = new AttachmentPhotoListener(this);

    private TextWatcher subjectWatcher = new SubjectTextWatcher(this);

    private TextWatcher contentWatcher = new ContentTextWatcher(this);

    /**
     * Applies the picker result: inserts the content of newly selected shortcuts at
     * cursorPosition, then strips text for cancelled ones. Ids already in shortCutIds are skipped,
     * so a shortcut inserted in an earlier pass is not inserted twice. If any selected id has no
     * row in the table, the method returns at once and skips both the cancel step and the
     * selection update.
     */
    private void applyShortCuts(Intent data) {
        selectedShortCutIds = data.getStringArrayListExtra("shortCut");
        cancelledShortCutIds.clear();
        cancelledShortCutIds = data.getStringArrayListExtra("cancelShortCut");

        if (selectedShortCutIds != null && !selectedShortCutIds.isEmpty()) {
            shortCuts.clear();
            for (int i = 0; i < selectedShortCutIds.size(); i++) {
                // Each id is looked up on its own in mailsShortCutTable; only the first matching
                // row is used.
                ArrayList<MailShortCut> shortCutsTable = BuyerDBManager.getInstance().
                        selectMailShortCutTable("mailsShortCutTable", "mailsShortCutID = ?", new String[]{selectedShortCutIds.get(i)});
                if (shortCutsTable == null || shortCutsTable.isEmpty()) {
                    return;
                }
                MailShortCut shortCut = shortCutsTable.get(0);
                if (!shortCutIds.contains(shortCut.mailsShortCutID)) {
                    shortCutIds.add(shortCut.mailsShortCutID);
                    shortCuts.add(shortCut);
                }
            }
            if (shortCuts != null && !shortCuts.isEmpty()) {
                // Each shortcut is wrapped in CRLF on both sides; for example body "Hi", cursor 2
                // and one shortcut "X" give "Hi\r\nX\r\n" and a new cursor of 2 + 5 = 7.
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < shortCuts.size(); i++) {
                    sb.append("\r\n");
                    sb.append(shortCuts.get(i).mailsShortCutContent);
                    sb.append("\r\n");
                }
                String textShortcuts = sb.toString();
                StringBuffer text_sb = new StringBuffer(contentInput.getText().toString());
                // StringBuffer.insert throws if cursorPosition is outside 0..body length, so the
                // offset must be valid for the current text.
                text_sb.insert(cursorPosition, textShortcuts);
                contentInput.setText(text_sb.toString());
                cursorPosition = cursorPosition + textShortcuts.length();
            }
        }

        // Cancelled entries are matched as literal text in the body. The CRLF-wrapped form is
        // tried first, then text plus trailing CRLF, then the bare text. String.replace removes
        // every occurrence, and the cursor moves to where the first occurrence began. Example:
        // "A\r\nX\r\nB" with "X" cancelled becomes "AB" and the cursor becomes 1.
        if (!cancelledShortCutIds.isEmpty()) {
            String text = getContent();
            for (int i = 0; i < cancelledShortCutIds.size(); i++) {
                if (text.contains(cancelledShortCutIds.get(i))) {
                    if (text.contains("\r\n" + cancelledShortCutIds.get(i) + "\r\n")) {
                        cursorPosition = text.indexOf("\r\n" + cancelledShortCutIds.get(i) + "\r\n");
                        text = text.replace("\r\n" + cancelledShortCutIds.get(i) + "\r\n", "");
                    } else if (text.contains(cancelledShortCutIds.get(i) + "\r\n")) {
                        cursorPosition = text.indexOf(cancelledShortCutIds.get(i) + "\r\n");
                        text = text.replace(cancelledShortCutIds.get(i) + "\r\n", "");
                    } else {
                        cursorPosition = text.indexOf(cancelledShortCutIds.get(i));
                        text = text.replace(cancelledShortCutIds.get(i), "");
                    }
                }
            }
            contentInput.setText(text);
        }
        // Puts the caret at cursorPosition after either step so the next insertion starts where
        // the last change ended.
        contentInput.setSelection(cursorPosition);
    }

    /**
     * Clears the three shared pref flags and marks every id in selectedShortCutIds as "false" in
     * the shortcut table; selectedShortCutIds must be non-null, so this depends on initViews or a
     * picker result having set it.
     */
    private void resetShortCutState() {
        SharedPrefs.getInstance().putBoolean("isNeedToAdddReply", false);
        SharedPrefs.getInstance().putBoolean("isAddThumb", false);
        SharedPrefs.getInstance().putBoolean("isCompanyMail", false);
        for (int i = 0; i < selectedShortCutIds.size(); i++) {
            BuyerDBManager.getInstance().updateMailShortCutTable("mailsShortCutTable", "mailsShortCutID", selectedShortCutIds.get(i), "false");
        }
    }

    /**
     * An inquiry choice replaces the whole body instead of inserting at the cursor, and first
     * forgets the inserted shortcut ids and resets their table state.
     */
    private void applyInquiry(Intent data) {
        shortCutIds.clear();
        resetShortCutState();
        String content = data.getStringExtra("inquiry");
        contentInput.setText(content);
    }

    BottomSheetDialog fileSelectDialog;

    /**
     * The bottom sheet is built once and reused; its camera, gallery and folder rows go to
     * onClick, while cancel uses its own dismiss listener.
     */
    private void showFileSelectDialog() {
        if (fileSelectDialog == null) {
            fileSelectDialog = new BottomSheetDialog(getContext());
            View content = LayoutInflater.from(getContext()).inflate(R.layout.file_select_layout, null);
            content.findViewById(R.id.camera).setOnClickListener(this);
            content.findViewById(R.id.gallery).setOnClickListener(this);
            content.findViewById(R.id.folder).setOnClickListener(this);
            content.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(this));
            fileSelectDialog.setContentView(content);
            ((View) content.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        // Showing is skipped if the sheet is already visible; the analytics hook then checks which
        // dialog type applies and stops after the first match.
        if (!fileSelectDialog.isShowing()) {
            Dialog dialog = fileSelectDialog;
            dialog.show();
            boolean tracked = false;
            if (VdsAgent.isRightClass("android/support/design/widget/BottomSheetDialog", "show", "()V",
                    "android/app/Dialog")) {
                VdsAgent.showDialog(dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("android/support/design/widget/BottomSheetDialog", "show", "()V",
                    "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("android/support/design/widget/BottomSheetDialog", "show", "()V",
                    "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("android/support/design/widget/BottomSheetDialog", "show", "()V",
                    "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
            }
        }
    }

    private void openFilePicker() {
        Intent chooseFile;
        Intent intent;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
            chooseFile.setType("file/*");
            intent = chooseFile;
        } else {
            chooseFile = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            chooseFile.addCategory(Intent.CATEGORY_OPENABLE);
            chooseFile.setType("*/*");
            intent = chooseFile;
        }
        try {
            startActivityForResult(intent, REQUEST_FILE_PICK);
        } catch (Exception ex) {
            ToastUtil.showShortToastRes(getActivity(), R.string.filemanager_notfound);
        }
    }

    /**
     * Exact, case-sensitive match against the attachment_file_type_limit string array; null or
     * unknown types give false.
     */
    private boolean isAllowedFileType(String fileType) {
        String[] allowedTypes = getResources().getStringArray(R.array.attachment_file_type_limit);
        for (int i = 0; i < allowedTypes.length; i++) {
            if (allowedTypes[i].equals(fileType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Converts the attachments for sending, skipping the "add" placeholder entries that
     * attachmentsView keeps in its data.
     */
    protected List<RFQContentFiles> getAttachmentFiles() {
        List<RFQContentFiles> files = new ArrayList<>();
        List<Attachment> attachments = attachmentsView.getData();
        for (Attachment data : attachments) {
            if (!data.isAdd()) {
                files.add(data.toRfqContentFiles());
            }
        }
        return files;
    }

    /**
     * Both camera and external storage must be held; either one missing counts as not granted.
     */
    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void requestCameraPermissions() {
        // Request code 101 is the value that onPermissionsGranted and onPermissionsDenied test
        // for.
        EasyPermissions.requestPermissions(this, 101, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 101) {
            // Both permissions are checked again because this callback can fire when only part of
            // the requested set was granted.
            if (hasCameraPermission()) {
                showFileSelectDialog();
            } else {
                showPermissionDenied();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 101) {
            ToastUtil.showShortToastResource(getActivity(), R.string.storage_permission_denied);
        }
    }

    /**
     * Storage is checked first, so when both are missing only the storage toast appears.
     */
    private void showPermissionDenied() {
        if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ToastUtil.showShortToastResource(getContext(), R.string.storage_permission_denied);
        } else {
            if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
                ToastUtil.showShortToastResource(getContext(), R.string.camera_permission_denied);
            }
        }
    }

    protected String getContent() {
        return contentInput.getText().toString();
    }

    protected String getSubject() {
        return subjectInput.getText().toString();
    }

    protected boolean isContentEmpty() {
        return TextUtils.isEmpty(getContent());
    }

    protected boolean isSubjectEmpty() {
        return TextUtils.isEmpty(getSubject());
    }

    @Override
    public void showSubjectEmptyTip() {
        ToastUtil.showShortToastRes(getActivity(), R.string.input_inquiry_subject);
    }

    @Override
    public void showBodyEmptyTip() {
        ToastUtil.showShortToastRes(getActivity(), R.string.input_inquiry_body);
    }

    /**
     * Joins selected shortcut labels with newlines after a leading one; for example ["A", "B"]
     * gives "\nA\nB\n", and an empty list gives "".
     */
    protected String buildShortCutText() {
        String selectedShortCutText = "";
        if (selectedShortCutTypes.size() > 0) {
            selectedShortCutText += "\n";
            for (String shortCut : selectedShortCutTypes) {
                selectedShortCutText = selectedShortCutText + shortCut + "\n";
            }
        }
        return selectedShortCutText;
    }

    /**
     * Stops with a toast when attachmentsView reports it is full; otherwise hides the keyboard and
     * asks for permissions, and the chooser opens from onPermissionsGranted.
     */
    public void onAddAttachmentClick() {
        beforeAddAttachment();
        if (attachmentsView.isFull()) {
            ToastUtil.showShortText(getActivity(), getString(R.string.attachment_number_limit, String.valueOf(IntentKeys.ATTACHMENT_NUMBER_LIMIT)));
            return;
        }
        SessionManager.getInstance().hideSoftInput(getActivity());
        requestCameraPermissions();
    }

    /**
     * Hook for subclasses, called before the full check on every attach click.
     */
    protected void beforeAddAttachment() {

    }

    /**
     * Images are stored with kind 2 plus name and size, while folder picks use kind 1 with no
     * size.
     */
    final void addImageAttachment(String fileName, View view, Bitmap bitmap, Long fileSize) {
        addAttachment(new Attachment(fileName, fileSize, 2));
    }

    /**
     * Hook for subclasses, called only after attachmentsView has accepted a new attachment.
     */
    protected void onAttachmentAdded() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-OK result, for any request code, clears the attachments view's dirty state and
        // ends handling, so cancelled pickers add nothing.
        if (resultCode != Activity.RESULT_OK) {
            attachmentsView.clearDirty();
            return;
        }
        switch (requestCode) {
            case REQUEST_FILE_PICK:
                // handle file pick action
                handleFileResult(data);
                break;
            case REQUEST_SHORT_CUT:
                dispatchResult(data);
                break;
            case REQUEST_SEND_MAIL:
                if (data != null && data.getBooleanExtra("isNeedToSend", true)) {
                    onSendConfirmed();
                } else if (data != null && data.getBooleanExtra("iscancel", false)) {
                    getActivity().setResult(Activity.RESULT_OK);
                }
                getActivity().finish();
                break;
            case REQUEST_SEND_RESULT:
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                break;
            default:
                // Remaining codes belong to the camera or album picker, which turns the result
                // into a TakePhotoCallback call on takePhotoListener.
                if (takePhotoManager != null)
                    takePhotoManager.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Routes by the "fragmentIndex" extra: 0 (also the default when absent) applies shortcuts, 1
     * applies an inquiry, and other values are ignored.
     */
    private void dispatchResult(Intent data) {
        int fromPage = data.getIntExtra("fragmentIndex", 0);
        if (fromPage == 0) {
            applyShortCuts(data);
        } else if (fromPage == 1) {
            applyInquiry(data);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleFileResult(Intent data) {
        Uri uri = data.getData();
        // A null or blank URI adds nothing.
        if (uri != null) {
            String uriString = uri.toString();
            if (uriString.isEmpty() || uriString.trim().isEmpty()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Only the read-grant bit of the result flags is kept before asking the resolver
                // to persist access to the chosen document.
                int takeFlags = data.getFlags();
                takeFlags &= Intent.FLAG_GRANT_READ_URI_PERMISSION;
                ContentResolver resolver = getActivity().getContentResolver();
                resolver.takePersistableUriPermission(uri, takeFlags);
            }
            // The resolved file path is URL-decoded and added with no size.
            String path = Uri.decode(FileUtil.getFilePath(getActivity(), uri));
            addAttachment(new Attachment(path, null, 1));
        }
    }

    private void addAttachment(Attachment attachment) {
        // attachmentAdded and the hook change only when attachmentsView accepts the item.
        if (attachmentsView.addAttachment(attachment)) {
            attachmentAdded = true;
            onAttachmentAdded();
        }
    }

    protected void updateSubjectClearButton() {
        subjectClearButton.setVisibility(TextUtils.isEmpty(getSubject()) ? View.GONE : View.VISIBLE);
    }

    protected abstract void onInquirySelected(String mailId);

    /**
     * Saves the current caret as the insertion point, marks as unselected in the table each
     * inserted shortcut whose content no longer appears in the body, then clears shared state and
     * calls onResetDone.
     */
    public void resetEditing() {
        cursorPosition = contentInput.getSelectionStart();
        if (shortCuts != null) {
            for (int i = 0; i < shortCuts.size(); i++) {
                String text = getContent();
                if (!text.contains(shortCuts.get(i).mailsShortCutContent)) {
                    BuyerDBManager.getInstance().updateMailShortCutTable("mailsShortCutTable", "mailsShortCutID", shortCuts.get(i).mailsShortCutID, "false");
                }
            }
        }
        resetShortCutState();
        onResetDone();
    }

    protected void onResetDone() {

    }

    /**
     * Three layouts: thumbnail flag with a non-empty "thumbUri" shows name and image, thumbnail
     * flag without a URL shows the product info block, and company-mail mode hides both; if
     * neither flag is set, visibility is left as is.
     */
    protected void refreshThumbnail() {
        if (SharedPrefs.getInstance().getBoolean("isAddThumb", false)) {
            String url = SharedPrefs.getInstance().getString("thumbUri", "");
            if (!TextUtils.isEmpty(url)) {
                productInfoLayout.setVisibility(View.GONE);
                textLayout.setVisibility(View.VISIBLE);
                textLine.setVisibility(View.VISIBLE);
                productNameView.setText(productName);
                ImageLoaderUtil.INSTANCE.displayImage(getActivity(), url, thumbView);
            } else {
                productInfoLayout.setVisibility(View.VISIBLE);
                textLayout.setVisibility(View.GONE);
                textLine.setVisibility(View.GONE);
            }
        } else if (isCompanyMailMode()) {
            productInfoLayout.setVisibility(View.GONE);
            textLayout.setVisibility(View.GONE);
            textLine.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Must run before any shortcut result is handled, because the shortcut lists are created here;
     * initExtraViews runs first so subclasses can prepare extra views before the listeners are
     * attached.
     */
    protected void initViews() {
        initExtraViews();
        subjectClearButton.setOnClickListener(this);
        subjectInput.addTextChangedListener(subjectWatcher);
        contentInput.addTextChangedListener(subjectWatcher);
        contentInput.addTextChangedListener(contentWatcher);
        // limit the characters that can be typed into subject and body
        if (LanguageUtil.isGbr()) {
            subjectInput.setKeyListener(InputKeyListener.create(IntentKeys.INPUT_ACCEPTED_CHARS));
            contentInput.setKeyListener(InputKeyListener.create(IntentKeys.INPUT_ACCEPTED_CHARS));
        }
        selectedShortCutIds = new ArrayList<>();
        cancelledShortCutIds = new ArrayList<>();
        shortCuts = new ArrayList<>();
        shortCutIds = new ArrayList<>();
        // Refreshing the thumbnail and reading isCompanyMail happen here once, so later pref
        // changes only show after another call.
        refreshThumbnail();
        attachmentsView.setOnAttachmentsViewListener(new AttachmentsChangeListener(this));
        attachmentsView.refreshView();
        isCompanyMail = isCompanyMailMode();
        Logger2.debug(getClass().getSimpleName(),
                "isCompanyMail->" + isCompanyMail + " companyId->" + companyId + " productId->" + productId);
    }

    protected boolean isCompanyMailMode() {
        return SharedPrefs.getInstance().getBoolean("isCompanyMail", false);
    }

    @Override
    public void onSendSuccess() {
        ToastUtil.showShortToastRes(getActivity(), R.string.Sent_Successful);
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * Returns true when the fragment has no activity.
     */
    @Override
    public boolean isDestroyed() {
        // Also reports destroyed while the activity is finishing, so callers can skip UI work
        // during shutdown.
        return getActivity() == null || getActivity().isFinishing();
    }

    @Instrumented
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.mail_send_subject_clear:
                subjectInput.setText("");
                break;
            case R.id.camera:
                if (fileSelectDialog != null && fileSelectDialog.isShowing()) {
                    fileSelectDialog.dismiss();
                }
                // operationType is set before the picker is built so saveState records the source
                // even if the process is recreated mid-capture.
                operationType = OPERATION_CAMERA;
                takePhotoManager = new CameraPicker(this, null, takePhotoListener);
                break;
            case R.id.gallery:
                if (fileSelectDialog != null && fileSelectDialog.isShowing()) {
                    fileSelectDialog.dismiss();
                }
                operationType = OPERATION_GALLERY;
                takePhotoManager = new AlbumPicker(this, null, takePhotoListener);
                break;
            case R.id.folder:
                if (fileSelectDialog != null && fileSelectDialog.isShowing()) {
                    fileSelectDialog.dismiss();
                }
                // The folder option needs external storage; without it a toast is shown and no
                // picker opens.
                if (MobileUtils.isSdCardAvailable()) {
                    operationType = OPERATION_FOLDER;
                    openFilePicker();
                } else {
                    ToastUtil.showShortToastRes(getActivity(), R.string.sdcard_notfound);
                }
                break;
            // This capture button goes straight to the permission request without the
            // attachment-count check that onAddAttachmentClick does.
            case R.id.mic_rfq_capture_image:
                SessionManager.getInstance().hideSoftInput(getActivity());
                requestCameraPermissions();
                break;
            case R.id.tv_mail_to_value:
                // Opens the profile screen for the recipient, passing the current action, company
                // id and mail id.
                Intent i = new Intent(getActivity(),MailPersonalActivity.class);
                i.putExtra("action",mailAction);
                i.putExtra("companyId",companyId);
                i.putExtra("mailId",mailId);
                startActivity(i);
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void onBackClick() {
        // The page event is tracked even when the view is not ready and the method returns early.
        AnalyticsTracker.Analytics.trackPage("130050");
        if (contentInput == null) {
            return;
        }
        // ask before discarding a mail that has content and added attachments
        if (!isContentEmpty() && attachmentAdded) {
            confirmDialog = new TwoBtnDialog(getActivity());
            confirmDialog.setCancelText(getString(R.string.no))
                    .setConfirmText(getString(R.string.yes)).setWidth(285)
                    .setCancelListener(new ReplyDiscardListener(this))
                    .setConfirmListener(new FinishActivityListener(this))
                    .setContentMessage(getString(R.string.replay_mail_change_tip));
        } else {
            getActivity().finish();
        }
    }

    @Override
    public String getSubjectHint() {
        return getString(R.string.input_inquiry_subject);
    }

    @Override
    public String getBodyHint() {
        return getString(R.string.input_inquiry_body);
    }

    @Override
    public void onMailSent(String mailId) {

    }

    public void onSendConfirmed() {

    }

    @Override
    public void onLoginRequired() {

    }

    public void sendWithAction(ActionAnalysis actionAnalysis) {

    }

    /**
     * Maps localized shortcut labels to fixed English values, keeping the selection order; labels
     * matching none of the four strings are dropped.
     */
    @Override
    public List<String> getSelectedShortCuts() {
        List<String> selectedShortCuts = new ArrayList<>();
        if (selectedShortCutTypes.size() > 0) {
            for (int i = 0; i < selectedShortCutTypes.size(); i++) {
                if (selectedShortCutTypes.get(i).equals(getString(R.string.mail_send_shortcut_price))) {
                    selectedShortCuts.add("Need Bulk Price");
                } else if (selectedShortCutTypes.get(i).equals(getString(R.string.mail_send_shortcut_sample))) {
                    selectedShortCuts.add("Need Samples");
                } else if (selectedShortCutTypes.get(i).equals(getString(R.string.mail_send_shortcut_quantity))) {
                    selectedShortCuts.add("Min.Order Quantity");
                } else if (selectedShortCutTypes.get(i).equals(getString(R.string.mail_send_shortcut_catalog))) {
                    selectedShortCuts.add("Need Product Catalogs");
                }
            }
        }
        return selectedShortCuts;
    }

    @Override
    public void onSendFailed() {

    }

    protected abstract String getSendTypeName();

    protected abstract MailSendTarget getMailSendTarget();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, and setPresenter can replace it later.
        presenter = new MailSendPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the screen forgets inserted shortcut ids and resets the shared flags and table
        // rows, so the next compose screen starts clean.
        shortCutIds.clear();
        resetShortCutState();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted and
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        AnalyticsTracker.Analytics.trackPageResume("P0010");
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onRateAppResult(String rateApp, boolean isExistMatch, String mailID) {
        // A rating value of "1" with a signed-in user opens the result screen with the rate-app
        // extra; otherwise the subclass's isExistMatch decides between onInquirySelected and the
        // plain result screen.
        if (UserSession.INSTANCE.getCurrentUser() != null && "1".equals(rateApp)) {
            SharedPrefs.getInstance().putString("show_rating_app_entry", "ok");
            Router.Companion.getInstance().build("SendResultActivity").withString("show_rate_app", rateApp)
                    .withString("mail_send_target", MailSendTarget.getValue(getMailSendTarget()))
                    .withBoolean("is_exist_match", isExistMatch)
                    .withString("inquiry_id", mailID)
                    .withString("companyId", companyId == null?"":companyId)
                    .withString("productId", productId == null?"":productId)
                    .withBoolean("isCompanyMail", isCompanyMail)
                    .navigateForResult(this, REQUEST_SEND_RESULT);
            return;
        } else {
            if (isExistMatch(isExistMatch)) {
                onInquirySelected(mailID);
            } else {
                Router.Companion.getInstance().build("SendResultActivity")
                        .withString("mail_send_target", MailSendTarget.getValue(getMailSendTarget()))
                        .withBoolean("is_exist_match", isExistMatch)
                        .withString("inquiry_id", mailID)
                        .withString("companyId", companyId == null?"":companyId)
                        .withString("productId", productId == null?"":productId)
                        .withBoolean("isCompanyMail", isCompanyMail)
                        .navigateForResult(this, REQUEST_SEND_RESULT);
            }
        }
    }

    protected abstract boolean isExistMatch(boolean isExistMatch);

    @Override
    public void onSendMailResult(String status, boolean isExistMatch, String mailID) {
        // Status "-1" sends the temporary user info, "1" sends the temporary email, and any other
        // status falls back to the same match-based choice as onRateAppResult.
        if ("-1".equals(status)) {
            Router.Companion.getInstance().build("SendResultActivity").withString("account_type", status)
                    .withSerializable("account_info", IntentKeys.tempUserInfo)
                    .withString("mail_send_target", MailSendTarget.getValue(getMailSendTarget()))
                    .withBoolean("is_exist_match", isExistMatch)
                    .withString("inquiry_id", mailID)
                    .withString("companyId", companyId == null?"":companyId)
                    .withString("productId", productId == null?"":productId)
                    .withBoolean("isCompanyMail", isCompanyMail)
                    .navigateForResult(this, REQUEST_SEND_RESULT);
        } else if ("1".equals(status)) {
            TempUserInfo tempUserInfo = IntentKeys.tempUserInfo;
            // The email falls back to "" when there is no temp user or no temp email.
            String emailAddress = tempUserInfo != null && tempUserInfo.tempEmail != null ? tempUserInfo.tempEmail : "";
            Router.Companion.getInstance().build("SendResultActivity").withString("account_type", status)
                    .withString("account_email_address", emailAddress).withString("mail_send_target", MailSendTarget.getValue(getMailSendTarget()))
                    .withBoolean("is_exist_match", isExistMatch)
                    .withString("inquiry_id", mailID)
                    .withString("companyId", companyId == null?"":companyId)
                    .withString("productId", productId == null?"":productId)
                    .withBoolean("isCompanyMail", isCompanyMail)
                    .navigateForResult(this, REQUEST_SEND_RESULT);
        } else {
            if (isExistMatch(isExistMatch)) {
                onInquirySelected(mailID);
            } else {
                Router.Companion.getInstance().build("SendResultActivity")
                        .withString("mail_send_target", MailSendTarget.getValue(getMailSendTarget()))
                        .withBoolean("is_exist_match", isExistMatch)
                        .withString("inquiry_id", mailID)
                        .withString("companyId", companyId == null?"":companyId)
                        .withString("productId", productId == null?"":productId)
                        .withBoolean("isCompanyMail", isCompanyMail)
                        .navigateForResult(this, REQUEST_SEND_RESULT);
            }
        }
    }

    @Override
    public void showLoading() {
        LoadingDialog.getInstance().showNotCancelable(getActivity(), getString(R.string.mic_loading));
    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    protected void initExtraViews() {

    }

    /**
     * Clamps only the upper end: an offset past the text length moves the caret to the end, while
     * a negative value is passed through unchanged.
     */
    protected void setCursorPosition(int cursorPosition) {
        if (contentInput != null) {
            if (cursorPosition > contentInput.getText().toString().length()) {
                contentInput.setSelection(contentInput.getText().toString().length());
            } else {
                contentInput.setSelection(cursorPosition);
            }
        }
    }

    @Override
    public void showMessage(String code, String message) {
        ToastUtil.showShortToast(getActivity(), message);
    }

    /**
     * Stores the source type, the picker's pending URI and the attachment list so restoreState can
     * rebuild them after recreation.
     */
    public void saveState(Bundle outState) {
        outState.putInt("operation", operationType);
        if (takePhotoManager != null && takePhotoManager.getUri() != null) {
            outState.putParcelable("fileUri", takePhotoManager.getUri());
        }
        if (attachmentsView != null && attachmentsView.getData() != null) {
            outState.putParcelableArrayList("attachments", attachmentsView.getData());
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        // A missing "operation" key reads as 0, so no picker is rebuilt; folder picks are not
        // rebuilt either, because their result goes to handleFileResult.
        operationType = savedInstanceState.getInt("operation");
        Uri uri = savedInstanceState.getParcelable("fileUri");
        if (operationType == OPERATION_GALLERY) {
            takePhotoManager = new AlbumPicker(getActivity(), null, takePhotoListener, true);
            takePhotoManager.setUri(uri);
        } else if (operationType == OPERATION_CAMERA) {
            takePhotoManager = new CameraPicker(getActivity(), null, takePhotoListener, true);
            takePhotoManager.setUri(uri);
        }
        // The restored list replaces the view's data before it is redrawn.
        ArrayList<Attachment> attachments = savedInstanceState.getParcelableArrayList("attachments");
        attachmentsView.setData(attachments);
        attachmentsView.refreshView();
    }

    @Override
    public void setPresenter(MailSendContract.MailSendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
