/*
 * Collects a guest's name, gender, company, e-mail and telephone for the inquiry handed over in
 * the intent, and sends it as a guest inquiry. The six check methods each mark their own field and
 * return false on a bad value, and send runs them all before it stores the details in IntentKeys
 * and posts them, with the intent's inquiry extras, through MemberApi. At start the user's
 * location is requested, and showCountryCode runs a dialling-code lookup on another thread.
 * checkAssociateEmail asks the server about the address, and onEmailVerified then offers the
 * login, whose successful result closes this screen with RESULT_OK.
 */
package com.britevik.buyers.activity.mail.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.britevik.business.inject.ViewInjector;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.account.login.UserBaseActivity;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.event.IntentKeys;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.buyers.activity.message.SessionManager;
import com.britevik.common.log.ToastUtil;
import com.britevik.widget.common.module.user.TempUserInfo;
import com.britevik.widget.dialog.LoadingDialog;
import com.britevik.widget.dialog.TwoBtnDialog;

import java.util.HashMap;

/**
 * A guest's details for the inquiry typed on the send screen: name, title, company, e-mail and telephone.
 * An e-mail that has an account offers the login; the inquiry is sent from here, and a guest is then asked
 * to register (SendInquiryCallback).
 */
public class VisitorRegisterActivity extends UserBaseActivity implements View.OnClickListener {

    EditText fullNameInput;
    EditText companyNameInput;
    EditText countryCodeInput;
    EditText areaCodeInput;
    EditText numberInput;
    TwoBtnDialog twoBtnDialog;
    /**
     * Final and built with the instance, so it already exists in onCreate, before any lookup
     * thread starts.
     */
    final CountryTelHandler handler = new CountryTelHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_register);
        // Injection runs before any view field is used below.
        ViewInjector.inject(this);
        fullNameInput = (EditText) findViewById(R.id.register_fullname_input);
        companyNameInput = (EditText) findViewById(R.id.register_companyname_input);
        countryCodeInput = (EditText) findViewById(R.id.register_countrycode_input);
        areaCodeInput = (EditText) findViewById(R.id.register_areacode_input);
        numberInput = (EditText) findViewById(R.id.register_number_input);
        backButton.setImageResource(R.drawable.ic_title_back);
        titleName.setText(R.string.visitor_register_title);
        sendButton.setText(R.string.send_inquiry);
        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        genderText.setOnClickListener(this);
        // One listener is shared by all six text fields, e-mail included.
        FieldFocusListener focusListener = new FieldFocusListener(this);
        for (View field : new View[]{fullNameInput, companyNameInput, countryCodeInput, areaCodeInput, numberInput, emailInput}) {
            field.setOnFocusChangeListener(focusListener);
        }
        // The location is requested once, at start.
        MemberApi.requestLocation(new CurrentLocationCallback(this, this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.common_title_back_button) {
            // Leaving asks first; only the confirm button runs CancelListener.
            new TwoBtnDialog(this)
                    .setConfirmTextRes(R.string.yes)
                    .setCancelTextRes(R.string.no)
                    .setConfirmListener(new CancelListener(this))
                    .setContentMessage(getString(R.string.exit_tips))
                    .showDialog();
        } else if (id == R.id.tv_gender) {
            showGenderPicker();
        } else if (id == R.id.send_button) {
            send();
        }
    }

    /** The country's dialling code goes into the telephone field (CountryTelHandler). */
    void showCountryCode(String countryKey) {
        // The lookup runs on a new thread, off the main thread.
        new Thread(new CountryLookupTask(this, countryKey)).start();
    }

    /**
     * Always returns false, so a check can be written as ok || showError(...): the error is set
     * only when ok is false, and the result is then false.
     */
    private boolean showError(EditText field, int message) {
        field.setError(getString(message));
        return false;
    }

    /**
     * An empty name gets its own message; only a non-empty name is checked for English.
     */
    boolean checkFullName() {
        String text = fullNameInput.getText().toString().trim();
        if (text.isEmpty()) {
            return showError(fullNameInput, R.string.register_need_full_name);
        }
        return InputUtils.isEnglish(text) || showError(fullNameInput, R.string.full_name_in_english);
    }

    boolean checkCompany() {
        String text = companyNameInput.getText().toString().trim();
        if (text.isEmpty()) {
            return showError(companyNameInput, R.string.mail_send_company_empty);
        }
        return InputUtils.isEnglish(text) || showError(companyNameInput, R.string.mail_send_company_invalid_char);
    }

    boolean checkCountryCode() {
        String text = countryCodeInput.getText().toString().trim();
        if (text.isEmpty()) {
            return showError(countryCodeInput, R.string.need_telephone_country_code);
        }
        return InputUtils.isNumeric(text) || showError(countryCodeInput, R.string.need_country_code_in_numbers);
    }

    boolean checkAreaCode() {
        String text = areaCodeInput.getText().toString().trim();
        // The area code is optional: an empty value passes, and a filled one must be numeric.
        return text.isEmpty() || InputUtils.isNumeric(text) || showError(areaCodeInput, R.string.need_area_code_in_numbers);
    }

    boolean checkNumber() {
        // There is no separate empty message: isPhoneNumber alone decides, and a failure shows one
        // tip.
        return InputUtils.isPhoneNumber(numberInput.getText().toString().trim())
                || showError(numberInput, R.string.need_telephone_number_tip);
    }

    /**
     * The checks run in order (empty, then characters, then format), and only the first failure
     * sets the error.
     */
    boolean isAssociateEmailValid() {
        String email = emailInput.getText().toString().trim();
        if (email.isEmpty()) {
            return showError(emailInput, R.string.mail_send_email_empty);
        } else if (!InputUtils.isValidEmailChars(email)) {
            return showError(emailInput, R.string.mail_send_email_invalid_char);
        }
        return InputUtils.isValidEmail(email) || showError(emailInput, R.string.mail_send_email_invalid_email);
    }

    /** Asks the server whether the address has an account already (CheckResultCallback). */
    void checkAssociateEmail() {
        LoadingDialog.getInstance().showNotCancelable(this, getString(R.string.mic_loading));
        MemberApi.checkEmail(emailInput.getText().toString().trim(), new CheckResultCallback(this, this));
    }

    /** The address has an account: log in with it rather than as a guest. */
    void onEmailVerified() {
        new TwoBtnDialog(this)
                .setConfirmTextRes(R.string.register_dialog_login)
                .setCancelTextRes(R.string.mic_cancel)
                .setConfirmListener(new LoginPromptListener(this))
                .setContentMessage(getString(R.string.visitor_email_has_account))
                .showDialog();
    }

    private void send() {
        // The single & evaluates every check, so every bad field is marked at once; with a blank
        // name and a bad e-mail, both fields show errors, while && would stop at the name.
        boolean valid = checkFullName() & checkCompany() & checkCountryCode() & checkAreaCode() & checkNumber()
                & isAssociateEmailValid();
        // The gender toast is shown only when every field passed, so it never covers field errors.
        if (!valid || TextUtils.isEmpty(genderText.getText())) {
            if (valid) {
                ToastUtil.showShortToastRes(this, R.string.visitor_need_gender);
            }
            return;
        }
        TempUserInfo info = new TempUserInfo();
        info.tempFullname = fullNameInput.getText().toString().trim();
        info.tempCompanyname = companyNameInput.getText().toString().trim();
        info.tempEmail = emailInput.getText().toString().trim();
        info.tempGender = genderText.getText().toString();
        info.tempTelphone1 = countryCodeInput.getText().toString().trim();
        info.tempTelphone2 = areaCodeInput.getText().toString().trim();
        info.tempTelphone3 = numberInput.getText().toString().trim();
        // The details are kept in IntentKeys after this screen; clearSession resets them.
        IntentKeys.tempUserInfo = info;

        Intent intent = getIntent();
        HashMap<String, String> params = new HashMap<>();
        // A missing inquiry extra is sent as an empty string, so every key is always in the
        // request.
        for (String key : new String[]{"subject", "content", "companyId", "productId", "catCode", "mailSendTarget", "attIds"}) {
            params.put(key, intent.getStringExtra(key) == null ? "" : intent.getStringExtra(key));
        }
        params.put("fullName", info.tempFullname);
        params.put("gender", info.tempGender);
        params.put("companyName", info.tempCompanyname);
        params.put("email", info.tempEmail);
        params.put("telCountryCode", info.tempTelphone1);
        params.put("telAreaCode", info.tempTelphone2);
        params.put("telNumber", info.tempTelphone3);
        // The dialog cannot be dismissed by the user while the send is in flight.
        LoadingDialog.getInstance().showNotCancelable(this, getString(R.string.mic_loading));
        MemberApi.sendVisitorInquiry(params, new SendInquiryCallback(this, this));
    }

    /** A guest who leaves drops what the session holds of the inquiry. */
    void clearSession() {
        // The e-mail verified flag is reset together with the stored guest details.
        IntentKeys.tempUserInfo = null;
        IntentKeys.emailVerified = false;
        SessionManager.getInstance().hideSoftInput(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logged in with the address: the send screen sends as the member.
        if (requestCode == IntentKeys.REQUEST_CODE_LOGIN && resultCode == RESULT_OK) {
            // The login's RESULT_OK is passed back to the screen that opened this one.
            setResult(RESULT_OK);
            finish();
        }
    }
}
