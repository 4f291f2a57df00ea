/*
 * Validates registration fields when they lose focus. The id of the view that lost focus picks
 * which field's text goes to the activity's presenter and which error texts go with it. Gaining
 * focus never triggers a check, and views with other ids are ignored.
 */
package com.britevik.buyers.activity.account.login;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;

/**
 * 输入验证
 *
 */
class FocusValidationListener implements View.OnFocusChangeListener {

    final RegisterActivity activity;

    FocusValidationListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onFocusChange(View v, boolean hasFocus) {
        VdsAgent.onFocusChange(this, v, hasFocus);
        switch (v.getId()) {
            // Name and company share validateField, which gets the layout to mark, the text, and
            // two error texts, one of them englishError.
            case R.id.register_full_name_edittext: {
                //姓名失去焦点时进行验证
                if (!hasFocus) {
                    // Text is trimmed first, so leading or trailing spaces don't count as input.
                    activity.presenter.validateField(activity.fullNameLayout, activity.fullNameEdit.getText().toString().trim(),
                            activity.fullNameError, activity.englishError);
                }
                break;
            }
            case R.id.register_company_name_edittext: {
                //公司名字失去焦点时进行验证
                if (!hasFocus) {
                    activity.presenter.validateField(activity.companyNameLayout, activity.companyNameEdit.getText().toString().trim(),
                            activity.companyNameError, activity.englishError);
                }
                break;
            }
            // Email and password use their own presenter checks and pass only the trimmed text.
            case R.id.register_email_input: {
                if (!hasFocus) {
                    activity.presenter.isValidEmail(activity.emailInput.getText().toString().trim());
                }
                break;
            }
            case R.id.register_password_edittext: {
                if (!hasFocus) {
                    activity.presenter.isValidPassword(activity.passwordEdit.getText().toString().trim());
                }
                break;
            }

            default: {
                break;
            }
        }
    }
}
