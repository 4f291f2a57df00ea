/*
 * Checks the reset-password screen against the local HTTP server. registerAccount creates a fresh
 * account by a form POST. askFor reaches GetPasswordActivity from the login with an email already
 * typed, submits it, and waits for either the submitted state or a toast. The single test runs
 * askFor twice. The registered email should show the status panel in place of the form. An address
 * that was never registered should get the server's "does not exist" message in a toast.
 */
package com.britevik.buyers.activity.account.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgot password: the screen asks the server to mail a reset for the account it names. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    private static String registerAccount() throws Exception {
        // nanoTime makes the address new on each run, so the registration below never meets an
        // existing account from an earlier run.
        String email = "forgot-" + System.nanoTime() + "@example.com";
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:18080/buyer/register").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // Form-encoded body; the plus in the name encodes a space. Closing the stream by
            // try-with-resources ends the body before getResponseCode sends the request.
            out.write(("email=" + email + "&password=secret1&fullName=Ann+Lee").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        return email;
    }

    /** From the login: the email typed there, then "Reset Password". */
    private static GetPasswordActivity askFor(String email) throws Exception {
        // The login is built with no extras; only the email typed below is meant to carry over to
        // the reset screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText emailField = login.findViewById(R.id.associate_email_input);
        Tap.type(emailField, email);
        Tap.on(login.findViewById(R.id.btn_forgot_password));
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(GetPasswordActivity.class.getName(), intent.getComponent().getClassName());
        GetPasswordActivity screen = Robolectric.buildActivity(GetPasswordActivity.class, intent).setup().get();
        // askFor runs twice in one test, so the toasts are cleared here; otherwise the wait below
        // could stop on the toast from the first call.
        ShadowToast.reset();
        screen.findViewById(R.id.btn_get_password).performClick();
        // Either outcome ends the wait: isSubmitted set for a known account, or any toast for a
        // refused one.
        BuyerSession.idleUntil(() -> screen.isSubmitted || ShadowToast.getLatestToast() != null);
        return screen;
    }

    @Test
    public void aKnownAccountGetsTheResetAndAnUnknownOneIsToldSo() throws Exception {
        GetPasswordActivity known = askFor(registerAccount());
        assertTrue(known.isSubmitted);
        assertEquals(View.VISIBLE, known.findViewById(R.id.ll_get_password_status).getVisibility());
        assertEquals(View.GONE, known.findViewById(R.id.get_password_layout).getVisibility());

        // A second nanoTime address that was never registered, so the server has no such account.
        GetPasswordActivity unknown = askFor("nobody-" + System.nanoTime() + "@example.com");
        assertFalse(unknown.isSubmitted);
        assertEquals("The password could not be reset: This account does not exist.", ShadowToast.getTextOfLatestToast());
    }
}
