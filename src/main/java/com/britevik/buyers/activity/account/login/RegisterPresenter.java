/*
 * Validates the registration form and submits it. Each check writes or clears its own error on the
 * view, and submit runs the checks in order before sending the encrypted password to
 * MemberApi.register. LoginCallback then reports success, an existing account or a failure on the
 * view. loadDefaultCountry starts a background lookup that shows a default country and then
 * requests the location through loadCallback. The view must be a RegisterActivity, since both
 * callbacks are built with it cast to that type.
 */
package com.britevik.buyers.activity.account.login;

import android.os.AsyncTask;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.business.security.SecurityManager;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.httpclient.HttpCallback;
import com.britevik.widget.common.util.CommonUtils;

public class RegisterPresenter implements RegisterContract.Presenter {

    private final static String SPECIAL_ERROR_CODE = "10004";
    private final static int MAX_EMAIL_LENGTH = 50;
    RegisterContract.RegisterView view;

    boolean busy = false;

    /**
     * Package-visible so DefaultCountryTask can pass it to MemberApi.requestLocation.
     */
    HttpCallback loadCallback;
    private HttpCallback registerCallback;

    public RegisterPresenter(RegisterContract.RegisterView view) {
        this.view = view;
        this.loadCallback = new LocationResponseCallback(this, (RegisterActivity) this.view);
        this.registerCallback = new LoginCallback(this, (RegisterActivity) this.view);
    }

    private boolean isWithinLengthLimit(String field) {
        return !TextUtils.isEmpty(field) &&
                field.length() <= MAX_EMAIL_LENGTH;
    }

    /**
     * True for non-empty text with no characters that InputUtils rejects. submit uses it for the
     * full name and company name, and unlike validateField it shows no error on the view.
     */
    private boolean isFilled(String field) {
        return !TextUtils.isEmpty(field) &&
                !InputUtils.containsIllegalCharacters(field);
    }

    /**
     * Empty content gets emptyMsg and content with illegal characters gets invalidMsg. Valid
     * content clears the error, turns off error display and returns true.
     */
    @Override
    public boolean validateField(TextInputLayout inputLayout, String content, String emptyMsg, String invalidMsg) {
        if (TextUtils.isEmpty(content)) {
            inputLayout.setError(emptyMsg);
        } else if (!InputUtils.containsIllegalCharacters(content)) {
            inputLayout.setError(null);
            inputLayout.setErrorEnabled(false);
            return true;
        } else {
            inputLayout.setError(invalidMsg);
        }
        return false;
    }

    @Override
    public boolean isValidEmail(String email) {
        if (isValidAccount(email)) {
            if (!CommonUtils.INSTANCE.isValidEmail(email)) {
                view.showEmailError(View.VISIBLE, R.string.register_need_email);
            } else {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Checks run in order and the first failure shows its message: empty, shorter than 6, bad
     * format, then a simple pattern or sequence. For example, "abc" fails the length check, while
     * a 6-character password gets past it to the format check. Success hides the error.
     */
    @Override
    public boolean isValidPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            view.showPasswordError(View.VISIBLE, R.string.register_need_password);
        } else if (password.length() < 6) {
            view.showPasswordError(View.VISIBLE, R.string.register_password_need_more);
        } else if (!InputUtils.isValidPasswordFormat(password)) {
            view.showPasswordError(View.VISIBLE, R.string.register_password_is_invalid);
        } else if (InputUtils.isSimplePasswordPattern(password) || InputUtils.isSimplePasswordSequence(password)) {
            view.showPasswordError(View.VISIBLE, R.string.register_password_is_simple);
        } else {
            view.showPasswordError(View.GONE, 0);
            return true;
        }
        return false;
    }


    @Override
    public void submit() {
        // The || chain short-circuits in the order fullName, companyName, email, password, so only
        // the first failing field shows its message. The country is sent unchecked.
        RegisterForm form = view.getForm();
        if (!isFilled(form.fullName) ||
                !isFilled(form.companyName) ||
                !isValidEmail(form.email) ||
                !isValidPassword(form.password)) {
            view.reportInvalidForm();
            return;
        }
        // Encryption happens only after every check passes; an empty string fills the argument
        // between the country code and the company name.
        view.showProgress();
        String password = SecurityManager.encrypt(form.password);
        MemberApi.register(form.gender, form.fullName, form.email, password, form.countryCode, "",
                form.companyName, registerCallback);

    }

    /**
     * Rejects, in this order, empty input, any space, and characters outside InputUtils' email
     * set, each with its own message; success hides the email error.
     */
    @Override
    public boolean isValidAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            view.showEmailError(View.VISIBLE, R.string.register_need_email);
            return false;
        } else if (account.contains(" ")) {
            view.showEmailError(View.VISIBLE, R.string.register_email_contain_space);
            return false;
        } else if (!InputUtils.isValidEmailCharacters(account)) {
            view.showEmailError(View.VISIBLE, R.string.register_contain_special_character);
            return false;
        } else {
            view.showEmailError(View.GONE, 0);
            return true;
        }
    }


    /**
     * Loads the default country in the background.
     */
    @Override
    public void loadDefaultCountry() {
        // Runs on the thread pool executor so the lookup does not wait behind other AsyncTasks on
        // the default serial executor.
        new DefaultCountryTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    @Override
    public void setLoading(boolean busy) {
        // Only records the flag; no request is started or stopped here.
        this.busy = busy;
    }

}
