/*
 * Reply screen fragment that fills in the recipient and a "re"-tagged subject, then builds a
 * quoted header and original body in the content field. The view-binding order in initViews
 * matters. Its keyboard, focus, scroll and voice listeners share the injected voice bar and scroll
 * view.
 */
package com.britevik.buyers.activity.mail.send;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britevik.business.inject.InjectView;
import com.britevik.business.inject.ViewInjector;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.customerservice.KeyboardHeightObserver;
import com.britevik.buyers.activity.event.IntentKeys;
import com.britevik.buyers.activity.mail.shortcut.MailShortCutActivity;
import com.britevik.buyers.activity.module.MailSendTarget;
import com.britevik.common.log.StringUtils2;
import com.britevik.common.log.ToastUtil;
import com.britevik.components.voice.VoiceInput;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.analytics.UserSession;

/**
 * Reply screen. It prefills the subject and a quoted copy of the original message, validates the
 * body, then sends through presenter.setInquirySendParams.
 */
public class ReplyFragment extends BaseMailSendFragment {

    /**
     * Intent extras read in initExtraViews and used to build the quoted text and the send call.
     */
    private String subject;
    private String senderCompany;
    private String senderFullName;
    private String mailContent;
    private String mailDate;

    private String memberType;

    private View rootView;

    @InjectView(R.id.vi_input)
    protected VoiceInput voiceInput;

    @InjectView(R.id.mail_send_scrollview)
    protected MailScrollView scrollView;

    /**
     * Checks run in order, and the first failure shows its toast and stops: empty body, invalid
     * content, under 10 characters, then body plus shortcut text over maxLenMailContent. A
     * 9-character body fails the third check.
     */
    private boolean validateReplyContent() {
        if (isContentEmpty()) {
            ToastUtil.showShortToastRes(getActivity(), R.string.mail_send_content_empty);
            return false;
        }

        if (InputUtils.isInvalidContent(contentInput.getText().toString().trim())) {
            ToastUtil.showShortToastRes(getActivity(), R.string.mail_send_content_error);
            return false;
        }

        if (getContent().length() < 10) {
            ToastUtil.showShortToastRes(getActivity(), R.string.mail_send_content_less_than_10);
            return false;
        }

        if (getContent().length() + buildShortCutText().length() > IntentKeys.maxLenMailContent) {
            ToastUtil.showShortToastRes(getActivity(), R.string.mail_replay_more_than_4000);
            return false;
        }
        return true;
    }

    /**
     * Compares the top of the cursor's line with the scroll view's bottom edge less the voice
     * bar's height. Layout ascent is negative, so baseline 500 and ascent -30 give a top of 470.
     * With scroll y 100, height 600 and bar 80, the limit is 620, so the result is false.
     */
    final Boolean isCursorBelowKeyboard() {
        int cursorPos = contentInput.getSelectionStart();
        Layout layout = contentInput.getLayout();
        int line = layout.getLineForOffset(cursorPos);
        int baseline = layout.getLineBaseline(line);
        int ascent = layout.getLineAscent(line);
        layout.getPrimaryHorizontal(cursorPos);
        return baseline + ascent > scrollView.getY() + scrollView.getHeight() - voiceInput.getHeight();
    }

    /**
     * Action "0" maps to "1". Any other action, null included, maps to "2".
     */
    private String getActionType() {
        return "0".equals(mailAction)
                ? "1"
                : "2";
    }

    private String getLocalizedSalutation() {
        return UserSession.INSTANCE.getLocalizedGender(getActivity());
    }

    /**
     * The result is the reply text capped at MAX_MAIL_CONTENT_LENGTH characters, counting from its
     * start.
     */
    private String truncateContent(String content) {
        return mailContent.length() > IntentKeys.MAX_MAIL_CONTENT_LENGTH
                ? mailContent.substring(0, IntentKeys.MAX_MAIL_CONTENT_LENGTH) : content;
    }

    @Override
    public MailSendTarget getMailSendTarget() {
        return MailSendTarget.Reply;
    }

    @Override
    public String getInitialContent() {
        return extraText;
    }

    @Override
    public String getSendTypeName() {
        // A missing memberType extra is reported as an empty string.
        return null == memberType ? "" : memberType;
    }

    @Override
    protected void initExtraViews() {
        // mailId, mailAction, companyId and productId are inherited fields. They are filled here
        // so later send and analytics calls can use them.
        final Intent intent = getActivity().getIntent();
        subject = intent.getStringExtra("subject");
        senderCompany = intent.getStringExtra("senderCompany");
        senderFullName = intent.getStringExtra("senderFullName");
        mailId = intent.getStringExtra("mailId");
        mailContent = intent.getStringExtra("mailContent");
        mailDate = intent.getStringExtra("mailDate");
        mailAction = intent.getStringExtra("action");
        companyId = intent.getStringExtra("companyId");
        productId = intent.getStringExtra("productId");
        memberType = intent.getStringExtra("memberType");
    }

    @Override
    protected void initViews() {
        // Injection has to run first, because scrollView and voiceInput are set by it and are used
        // just below.
        ViewInjector.inject(this, rootView);

        super.initViews();

        scrollView.setExtraScrollY(getResources().getDimensionPixelSize(R.dimen.dp_64));
        scrollView.setSizeChangeListener(new ReplyScrollChecker(this));

        toValueView.setText(senderFullName);
        toValueView.setOnClickListener(this);

        subjectInput.setText(getString(R.string.mail_reply_tag, subject));
        StringUtils2.boldText(subjectInput);

        // With no original message, the body stays empty and extraText keeps its earlier value.
        if (!TextUtils.isEmpty(mailContent)) {
            extraText = "\r\n\r\n---------" + getString(R.string.mail_reply_original_message_title) +
                    "--------------\r\n";
            extraText += getString(R.string.mail_reply_from) + senderFullName + "\r\n";
            extraText += getString(R.string.mail_reply_to) + getLocalizedSalutation() + " " +
                    UserSession.INSTANCE.getFullName() + "\r\n";
            extraText += getString(R.string.mail_reply_sent) + InputUtils.formatDate(mailDate) + "\r\n";
            extraText += getString(R.string.mail_reply_subject) + subject + "\r\n\r\n";
            // The header is prefixed to the original message, so the truncation below keeps the
            // header and cuts from the end of the original.
            mailContent = extraText + mailContent;

            extraText = truncateContent(mailContent);

            contentInput.setText(extraText);
            contentInput.requestFocus();
            // The cursor goes to the top, above the quoted block, so the reply is typed first.
            setCursorPosition(0);
        }
        updateSubjectClearButton();

        // Cleared after setup, so the prefill does not count as an added attachment.
        attachmentAdded = false;

        contentInput.setOnFocusChangeListener(new ReplyFocusListener(this));

        voiceInput.setOnConvertListener(new ReplyVoiceInputListener(this));

        // Keyboard show and hide events drive the voice bar through ReplyKeyboardListener.
        KeyboardHeightObserver.observe(getActivity(), new ReplyKeyboardListener(this));
    }

    @Override
    protected void beforeAddAttachment() {
        AnalyticsTracker.INSTANCE.track("130052",
                "T0006", companyId);
    }

    @Override
    protected void onAttachmentAdded() {
        AnalyticsTracker.INSTANCE.track("130003", "T0006", companyId);
    }

    @Override
    protected void onResetDone() {

        AnalyticsTracker.INSTANCE.track("130053", "T0006", companyId);

        // Opens the shortcut picker for this company. Its result comes back under
        // REQUEST_SHORT_CUT.
        Intent intent = new Intent(getActivity(), MailShortCutActivity.class);
        intent.putExtra("companyId", companyId);
        startActivityForResult(intent, REQUEST_SHORT_CUT);
    }

    @Override
    protected boolean isExistMatch(boolean isExistMatch) {
        // Always false for replies, whatever value is passed in.
        return false;
    }

    @Override
    public void onSendConfirmed() {
        // Body validation runs before the subject length check, so a bad body is reported first.
        if (!validateReplyContent()) {
            return;
        }

        AnalyticsTracker.INSTANCE.track("130051", "T0006", companyId);

        String subject = getSubject();
        // 127 characters are allowed. 128 shows the toast and nothing is sent.
        if (!TextUtils.isEmpty(subject) && subject.length() > 127) {
            ToastUtil.showLongToastRes(getActivity(), R.string.subject_limit_length);
            return;
        }

        // Records whether the body was left the same as the prefilled quoted text or was edited.
        if (getContent().equals(extraText)) {
            AnalyticsTracker.INSTANCE.track("130007", "T0006", companyId);
        } else {
            AnalyticsTracker.INSTANCE.track("130008", "T0006", companyId);
        }

        presenter.setInquirySendParams(getAttachmentFiles(),
                getSubject(),
                getContent(),
                getActionType(),
                senderCompany,
                senderFullName,
                mailId,
                productId,
                companyId);
    }

    @Override
    protected void onInquirySelected(String inquiryId) {

    }

    @Override
    public void onLoginRequired() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // The layout is inflated without a parent, and initViews runs before the view is returned,
        // so every injected view exists before use.
        rootView = inflater.inflate(R.layout.mail_send_reply, null);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
