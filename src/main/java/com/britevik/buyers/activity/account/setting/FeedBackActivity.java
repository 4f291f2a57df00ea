/*
 * Feedback screen that gathers checkbox reasons, a contact email and free text, then posts them on
 * the title's right button. initViews wires shared listeners to all six checkboxes and to the two
 * text fields, and prefills the email from the signed-in user or else from the saved visitor
 * email. updateSubmitState decides whether the post button is clickable and which icon it shows;
 * onCreate calls it once after the prefill so the starting state matches the loaded email.
 * Submitting shows a loading dialog and hands the result to FeedBackHttpCallback.
 */
package com.britevik.buyers.activity.account.setting;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.business.BusinessApi;
import com.britevik.business.inject.InjectView;
import com.britevik.business.inject.ViewInjector;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.account.login.UserBaseActivity;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.common.SharedPrefs;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.dialog.LoadingDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Feedback form. The checked reason labels, the email and the free text are joined into one HTML
 * string and posted with BusinessApi.submitMessage.
 */
public class FeedBackActivity extends UserBaseActivity {
    @InjectView(R.id.cb_feedback_reason_enhancement)
    protected CheckBox enhancementCheck;

    @InjectView(R.id.cb_feedback_reason_bugs)
    protected CheckBox bugsCheck;

    @InjectView(R.id.cb_feedback_reason_compatibility)
    protected CheckBox compatibilityCheck;

    @InjectView(R.id.cb_feedback_reason_feature)
    protected CheckBox featureCheck;

    @InjectView(R.id.cb_feedback_reason_design)
    protected CheckBox designCheck;

    @InjectView(R.id.cb_feedback_reason_other)
    protected CheckBox otherCheck;

    @InjectView(R.id.et_feedback_email)
    protected EditText emailEdit;

    @InjectView(R.id.et_feedback_content)
    protected EditText contentEdit;
    /**
     * One shared instance of each listener serves every view it is attached to in initViews.
     */
    private CompoundButton.OnCheckedChangeListener checkChangeListener = new FeedBackCheckedListener(this);
    private View.OnFocusChangeListener focusListener = new FeedBackFocusListener(this);
    private TextWatcher textWatcher = new FeedBackTextWatcher(this);

    private String buildFeedbackContent() {
        StringBuffer feedbackContent = new StringBuffer();

        if (enhancementCheck.isChecked()) {
            feedbackContent.append(enhancementCheck.getText().toString());
            feedbackContent.append(" ");
        }

        if (bugsCheck.isChecked()) {
            feedbackContent.append(bugsCheck.getText().toString());
            feedbackContent.append(" ");
        }

        if (compatibilityCheck.isChecked()) {
            feedbackContent.append(compatibilityCheck.getText().toString());
            feedbackContent.append(" ");
        }

        if (featureCheck.isChecked()) {
            feedbackContent.append(featureCheck.getText().toString());
            feedbackContent.append(" ");
        }

        if (designCheck.isChecked()) {
            feedbackContent.append(designCheck.getText().toString());
            feedbackContent.append(" ");
        }

        if (otherCheck.isChecked()) {
            feedbackContent.append(otherCheck.getText().toString());
        }

        // When no box is checked, the Other label is used as the reason, so the reason line is
        // never empty.
        if (feedbackContent.length() > 0) {
            feedbackContent.append("<br/>");
        } else {
            feedbackContent.append(otherCheck.getText().toString());
            feedbackContent.append("<br/>");
        }

        if (!"".equals(emailEdit.getText().toString().trim())) {
            feedbackContent.append(emailEdit.getText().toString());
            feedbackContent.append("<br/>");
        }
        if (!"".equals(contentEdit.getText().toString().trim())) {
            feedbackContent.append(contentEdit.getText().toString());
        }
        return feedbackContent.toString();
    }

    protected void initViews() {
        ViewInjector.inject(this);
        backButton.setImageResource(R.drawable.ic_title_back);
        backButton.setOnClickListener(this);
        titleName.setText(R.string.mic_home_meun_text10);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.ic_post);
        rightButton.setOnClickListener(this);
        enhancementCheck.setOnCheckedChangeListener(checkChangeListener);
        bugsCheck.setOnCheckedChangeListener(checkChangeListener);
        compatibilityCheck.setOnCheckedChangeListener(checkChangeListener);
        featureCheck.setOnCheckedChangeListener(checkChangeListener);
        designCheck.setOnCheckedChangeListener(checkChangeListener);
        otherCheck.setOnCheckedChangeListener(checkChangeListener);
        // Unlike the content field, the email field gets a text watcher but no focus listener.
        contentEdit.setOnFocusChangeListener(focusListener);
        contentEdit.addTextChangedListener(textWatcher);
        emailEdit.addTextChangedListener(textWatcher);
        if (UserSession.INSTANCE.getCurrentUser() != null) {
            emailEdit.setText(UserSession.INSTANCE.getEmail());
        } else {
            // Visitors get the email saved under "visitorEmail", or an empty field when none is
            // stored.
            String email = SharedPrefs.getInstance().getString("visitorEmail", "");
            emailEdit.setText(email);
        }
    }

    /**
     * The post button is only clickable when the trimmed text is not blank and the trimmed email
     * passes isValidEmail. For example, text "hi" with email "abc" leaves it unclickable with the
     * gray icon.
     */
    protected void updateSubmitState() {
        if (!"".equals(contentEdit.getText().toString().trim()) &&
            InputUtils.isValidEmail(emailEdit.getText().toString().trim())) {
            rightButton.setClickable(true);
            rightButton.setImageResource(R.drawable.ic_post);
        } else {
            rightButton.setClickable(false);
            rightButton.setImageResource(R.drawable.ic_post_gray);
        }
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.common_title_back_button) {
            // The back button finishes directly and logs the click; it does not go through
            // onBackPressed.
            finish();
            AnalyticsTracker.instance.trackClick("240012");
        } else if (id == R.id.common_title_right_button3) {
            // The loading dialog can't be cancelled by the user while the request runs.
            LoadingDialog.getInstance()
                .showNotCancelable(this, getString(R.string.loading));
            BusinessApi.submitMessage(buildFeedbackContent(),
                new FeedBackHttpCallback(this, this));
            AnalyticsTracker.instance.trackClick("240011");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initViews();
        // Runs after the email prefill, so a saved valid email alone is not enough to enable
        // posting without some text.
        updateSubmitState();

    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.instance.trackView("P0052");
    }
}
