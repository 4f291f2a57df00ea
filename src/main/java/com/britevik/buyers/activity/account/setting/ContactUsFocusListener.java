/*
 * Checks a Contact Us form field when it loses focus and shows a short toast for the first rule
 * its trimmed text breaks. The text is read from the activity's emailInput, nameEdit, subjectEdit
 * and commentEdit fields, so those views must be bound before focus can change. Only toasts come
 * out of this listener; it does not change the post button or block sending.
 */
package com.britevik.buyers.activity.account.setting;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.common.log.ToastUtil;
import com.britevik.widget.common.util.CommonUtils;

class ContactUsFocusListener implements View.OnFocusChangeListener {

    final ContactUsActivity activity;

    ContactUsFocusListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onFocusChange(View view, boolean hasFocus) {
        // The focus event goes to the analytics agent before any check runs, whatever the view or
        // focus state.
        VdsAgent.onFocusChange(this, view, hasFocus);
        // A view whose ID matches none of the cases is ignored.
        switch (view.getId()) {
            case R.id.associate_email_input:
                // Checks run only when focus leaves the field, so typing or entering it never
                // raises a toast.
                if (!hasFocus) {
                    // Email checks run in order: empty, then format, then length. All three show
                    // the same valid_email message, so the user cannot tell which one failed.
                    if (activity.emailInput.getText().toString().trim().equals("")) {
                        ToastUtil.showShortToastRes(activity, R.string.valid_email);
                    } else if (!InputUtils.isValidEmail(activity.emailInput.getText().toString().trim())) {
                        ToastUtil.showShortToastRes(activity, R.string.valid_email);
                    } else if (activity.emailInput.getText().toString().trim().length() < 5 || activity.emailInput.getText().toString().trim().length() > 160) {
                        ToastUtil.showShortToastRes(activity, R.string.valid_email);
                    }
                }
                break;
            case R.id.edit_name:
                if (!hasFocus) {
                    // Name checks run in order: empty, then non-ASCII, then longer than 50
                    // characters. Each has its own message; a 51-character ASCII name shows
                    // full_name_length.
                    if (activity.nameEdit.getText().toString().trim().equals("")) {
                        ToastUtil.showShortToastRes(activity, R.string.full_name_input);
                    } else if (!CommonUtils.INSTANCE.isAscii(activity.nameEdit.getText().toString().trim())) {
                        ToastUtil.showShortToastRes(activity, R.string.full_name_in_english);
                    } else if (activity.nameEdit.getText().toString().trim().length() > 50) {
                        ToastUtil.showShortToastRes(activity, R.string.full_name_length);
                    }
                }
                break;
            case R.id.edit_subject:
                if (!hasFocus) {
                    // Subject and comment have no length limit here, only the empty and ASCII
                    // checks.
                    if (activity.subjectEdit.getText().toString().trim().equals("")) {
                        ToastUtil.showShortToastRes(activity, R.string.subject_input);
                    } else if (!CommonUtils.INSTANCE.isAscii(activity.subjectEdit.getText().toString().trim())) {
                        ToastUtil.showShortToastRes(activity, R.string.subject_in_english);
                    }
                }
                break;
            case R.id.edit_comment:
                if (!hasFocus) {
                    if (activity.commentEdit.getText().toString().trim().equals("")) {
                        ToastUtil.showShortToastRes(activity, R.string.comment_input);
                    } else if (!CommonUtils.INSTANCE.isAscii(activity.commentEdit.getText().toString().trim())) {
                        ToastUtil.showShortToastRes(activity, R.string.comment_in_english);
                    }
                }
                break;
        }
    }
}
