/*
 * Pairs the company-and-country registration view with its presenter. The presenter submits the
 * company name with both country codes and restores saved state, and the view receives country,
 * success, failure and account-exists callbacks.
 */
package com.britevik.buyers.activity.account.login;

import android.app.Activity;
import android.os.Bundle;

import com.britevik.components.module.db.Country;

public interface RegisterContract2 {

    interface RegisterView  {
        void onRegisterSuccess();

        void showCountry(Country country);

        Activity getContext();

        void showRegisterFailure(String failure);

        void showAccountExists(String email);
    }

    interface RegisterPresenter  {
        void submitRegistration(String companyName, String countryCode, String countryCodeValue);

        void restoreState(Bundle savedInstanceState);
    }
}
