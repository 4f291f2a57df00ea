/*
 * Contact form that sends a subject, comment, email, full name and gender to the server through
 * MemberApi.submitContactUs. The email, gender and title widgets are inherited fields, not
 * declared here. initViews injects views, adds email domain suggestions, attaches one shared focus
 * listener and one shared text watcher to all four text fields, and prefills the user's details
 * when a user is signed in. Pressing the title's right button runs validateInput and then
 * submitContact, which shows a blocking loading dialog; the response goes to
 * ContactUsHttpCallback.
 */
package com.britevik.buyers.activity.account.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.business.inject.InjectView;
import com.britevik.business.inject.ViewInjector;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.account.login.UserBaseActivity;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.message.SessionManager;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.common.log.ToastUtil;
import com.britevik.httpclient.HttpCallback;
import com.britevik.widget.associatemail.MailTokenizer;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.util.CommonUtils;
import com.britevik.widget.dialog.LoadingDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ContactUsActivity extends UserBaseActivity {
    @InjectView(R.id.edit_subject)
    protected EditText subjectEdit;
    @InjectView(R.id.edit_comment)
    protected EditText commentEdit;
    @InjectView(R.id.edit_name)
    protected EditText nameEdit;
    @InjectView(R.id.message_layout)
    protected LinearLayout messageLayout;
    @InjectView(R.id.ll_submitted_layout)
    protected LinearLayout submittedLayout;
    /**
     * Injected like the protected fields above even though it is private.
     */
    @InjectView(R.id.copy)
    private View copyButton;
    /**
     * One instance of each listener serves all four text fields and is built when the field is
     * initialized, with a reference to this activity.
     */
    private View.OnFocusChangeListener focusListener = new ContactUsFocusListener(this);
    private TextWatcher textWatcher = new ContactUsTextWatcher(this);
    private HttpCallback submitCallback = new ContactUsHttpCallback(this, this);

    /**
     * Checks run in a fixed order on trimmed text, and only the first failure shows a toast before
     * returning false. For example, a filled subject and comment with the email "a@b" stops at
     * whichever email check fails first and shows the valid_email message.
     */
    private boolean validateInput() {
        if (subjectEdit.getText().toString().trim()
            .equals("")) {
            ToastUtil.showShortToastRes(this, R.string.subject_input);
            return false;
        } else if (!CommonUtils.INSTANCE
            .isAscii(subjectEdit.getText().toString().trim())) {
            ToastUtil.showShortToastRes(this, R.string.subject_in_english);
            return false;
        } else if (commentEdit.getText().toString().trim().equals("")) {
            ToastUtil.showShortToastRes(this, R.string.comment_input);
            return false;
        } else if (!CommonUtils.INSTANCE
            .isAscii(commentEdit.getText().toString().trim())) {
            ToastUtil.showShortToastRes(this, R.string.comment_in_english);
            return false;
        } else if (emailInput.getText().toString().trim().equals("")) {
            ToastUtil.showShortToastRes(this, R.string.valid_email);
            return false;
        } else if (!InputUtils
            .isValidEmail(emailInput.getText().toString().trim())) {
            ToastUtil.showShortToastRes(this, R.string.valid_email);
            return false;
        } else if (emailInput.getText().toString().trim().length() < 5
            || emailInput.getText().toString().trim().length()
            > 160) {
            ToastUtil.showShortToastRes(this, R.string.valid_email);
            return false;
        } else if (nameEdit.getText().toString().trim().equals("")) {
            ToastUtil.showShortToastRes(this, R.string.full_name_input);
            return false;
        } else if (!CommonUtils.INSTANCE
            .isAscii(nameEdit.getText().toString().trim())) {
            ToastUtil.showShortToastRes(this, R.string.full_name_in_english);
            return false;
        } else if (nameEdit.getText().toString().trim().length() > 50) {
            ToastUtil.showShortToastRes(this, R.string.full_name_length);
            return false;
        }

        return true;
    }

    private void submitContact() {
        String subject = subjectEdit.getText().toString().trim();
        String comment = commentEdit.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        // The gender text shown on screen is mapped by UserSession.mapGenderName before sending,
        // so the request does not carry the displayed label as is.
        String gender =
            UserSession.INSTANCE.mapGenderName(this,
                genderText.getText().toString().trim());
        String fullName = nameEdit.getText().toString().trim();

        // The dialog can't be dismissed by the user, so it stays up until something else hides it.
        LoadingDialog.getInstance()
            .showNotCancelable(this, getString(R.string.mic_loading));
        // The keyboard is hidden before the request starts.
        SessionManager.getInstance().hideSoftInput(this);
        MemberApi
            .submitContactUs(submitCallback, comment, email,
                fullName, gender, subject);
    }

    protected void initViews() {
        ViewInjector.inject(this);
        backButton.setImageResource(R.drawable.ic_title_back);
        titleName.setText(R.string.email_us);

        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(this);
        rightButton.setImageResource(R.drawable.ic_post_gray);
        // The post button starts disabled.
        rightButton.setEnabled(false);

        String[] array = getResources().getStringArray(R.array.recommend_mailbox);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
                R.layout.associate_mail_list_item, R.id.tv_recommend_mail, array);
        // The recommended mailbox list feeds the email field's suggestions, and MailTokenizer
        // decides which part of the typed text is completed.
        emailInput.setAdapter(arrayAdapter);
        emailInput.setTokenizer(new MailTokenizer());

        backButton.setOnClickListener(this);
        genderText.setOnClickListener(this);

        subjectEdit.setOnFocusChangeListener(focusListener);
        subjectEdit.addTextChangedListener(textWatcher);

        commentEdit.setOnFocusChangeListener(focusListener);
        commentEdit.addTextChangedListener(textWatcher);

        emailInput.setOnFocusChangeListener(focusListener);
        emailInput.addTextChangedListener(textWatcher);

        nameEdit.setOnFocusChangeListener(focusListener);
        nameEdit.addTextChangedListener(textWatcher);
        // The listeners are attached before these setText calls, so the text watcher also sees the
        // prefilled values.
        if (UserSession.INSTANCE.getCurrentUser() != null) {
            emailInput.setText(UserSession.INSTANCE.getEmail());
            nameEdit.setText(UserSession.INSTANCE.getFullName());
            genderText.setText(UserSession.INSTANCE.getLocalizedGender(this));
        }

        copyButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        AnalyticsTracker.instance.trackClick("240015");
        super.onBackPressed();
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.common_title_back_button) {
            this.onBackPressed();
        } else if (id == R.id.common_title_right_button3) {
            // Nothing is sent unless every check in validateInput passes.
            if (validateInput()) {
                submitContact();
            }
        } else if (id == R.id.copy) {
            // Puts the text of R.string.mic_social_number on the clipboard as plain text, then
            // logs the event and shows a toast.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(
                ClipData.newPlainText("Label", getString(R.string.mic_social_number)));
            AnalyticsTracker.instance.trackView("130056");
            ToastUtil.showShortText(this, getString(R.string.copy_success));
        } else if (id == R.id.tv_gender) {
            AnalyticsTracker.instance.trackClick("220003");
            // Opens the inherited gender picker after logging the click.
            showGenderPicker();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.instance.trackView("P0053");
    }
}
