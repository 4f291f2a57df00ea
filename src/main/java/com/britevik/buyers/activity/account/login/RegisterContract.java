/*
 * Pairs a registration view with its presenter. The view shows the country, errors for each field,
 * the outcome and progress, and exposes the form. The presenter submits and validates the form,
 * loads the default country and switches the loading state.
 */
package com.britevik.buyers.activity.account.login;

import android.support.design.widget.TextInputLayout;

import com.britevik.components.module.db.Country;

/**
 * Interface for mvp
 */
public interface RegisterContract {

    interface RegisterView {

        void showCountry(Country country);

        void showEmailError(int indicator, int messageRes);

        void showFullNameError(int indicator, int messageRes);

        void showPasswordError(int indicator, int messageRes);

        void showAccountExists();

        void reportInvalidForm();

        void showRegisterFailure(String message);

        void showRegisterSuccess();

        void showProgress();

        /**
         * Gives the presenter access to the user's current inputs.
         */
        RegisterForm getForm();
    }

    interface Presenter {

        void submit();

        /**
         * Returns true when the field passes; the two message strings are the texts used for an
         * empty value and an invalid one.
         */
        boolean validateField(TextInputLayout layout, String field, String emptyMsg, String invalidMsg);

        void loadDefaultCountry();

        void setLoading(boolean loading);

        boolean isValidEmail(String email);

        boolean isValidPassword(String password);

        boolean isValidAccount(String account);
    }
}
