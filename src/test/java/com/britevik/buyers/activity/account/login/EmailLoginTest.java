/*
 * Checks that a guest's sourcing request survives a detour through the email login. Setup signs a
 * buyer in only to learn a working email, then clears the current user so the form treats the
 * poster as a guest and its Post click starts LoginActivity. logIn builds that login from the
 * captured intent, types the email and a password, shows the password and submits. The success
 * test hands the login's result back to the form and expects the posting result screen. The
 * failure test expects the failure toast and no user. The form, the login intent and the email are
 * fields set fresh before each test.
 */
package com.britevik.buyers.activity.account.login;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.sourcingrequest.my.send.PostCustomizedSourcingRequestActivity;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.Tap;
import com.britevik.buyers.widget.rfq.post.result.PostSourcingRequestResultActivity;
import com.britevik.widget.common.analytics.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A guest who posts a sourcing request is sent to the login; an email login returns to the form
 * (the PostRFQ target), which then posts. A wrong password shows its message.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailLoginTest {

    /**
     * Email of the account that signIn opened, read before the user is cleared so that logIn can
     * type it back.
     */
    private String email;
    private PostCustomizedSourcingRequestActivity form;
    private Intent toLogin;

    /** The login logged the buyer in to IM too; the next test starts without it. */
    @After
    public void endTheImLogin() throws Exception {
        BuyerSession.imLogout();
    }

    @Before
    public void aGuestPostsARequest() throws Exception {
        BuyerSession.signIn();
        email = UserSession.INSTANCE.getEmail();
        // Without a current user the buyer is a guest, which the assertion below relies on: the
        // Post click must start LoginActivity rather than post.
        UserSession.INSTANCE.setCurrentUser(null);

        form = Robolectric.buildActivity(PostCustomizedSourcingRequestActivity.class,
                new Intent().putExtra("customized", true).putExtra("productName", "LED bulb")).setup().get();
        ((EditText) form.findViewById(R.id.mic_rfq_purchaseQuantity)).setText("500");
        ((EditText) form.findViewById(R.id.mic_rfq_edit_description)).setText("Our logo printed on the box");
        form.findViewById(R.id.common_title_right_button3).performClick();
        // Kept because the success test passes this same intent back as the request in
        // receiveResult, and logIn builds the login from it.
        toLogin = shadowOf(form).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
    }

    private LoginActivity logIn(String password) {
        // Building the login from the form's own intent lets any extras the form set reach the
        // login.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        assertEquals("Sign In", ((TextView) login.findViewById(R.id.common_title_name)).getText().toString());
        Tap.type(login.findViewById(R.id.associate_email_input), email);
        EditText passwordField = login.findViewById(R.id.login_input_password);
        Tap.type(passwordField, password);
        // the eye shows the password as typed
        Tap.on(login.findViewById(R.id.ic_password_show));
        assertTrue(passwordField.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        Tap.on(login.findViewById(R.id.btn_login));
        return login;
    }

    @Test
    public void theLoginReturnsToTheFormWhichPosts() throws Exception {
        LoginActivity login = logIn("secret");

        // The server answers the login asynchronously, so the test waits for the login to finish
        // before it reads the result code.
        BuyerSession.idleUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(email, UserSession.INSTANCE.getEmail());

        // Robolectric passes no result between the two activities by itself, so the form is given
        // the login's code and intent here, as onActivityResult would deliver them.
        shadowOf(form).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // peek leaves the started intent queued, so the getNextStartedActivity below reads the
        // same one.
        BuyerSession.idleUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(PostSourcingRequestResultActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsItsMessageAndStays() throws Exception {
        LoginActivity login = logIn("not-the-password");

        // The expected text is the Login_Failed format with the server's message filled in.
        String expected = login.getString(R.string.Login_Failed, "The email or password is wrong.");
        // The test waits for the toast and not for a finish, because a failed login stays open.
        BuyerSession.idleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserSession.INSTANCE.getCurrentUser());
        assertFalse(login.isFinishing());
    }
}
