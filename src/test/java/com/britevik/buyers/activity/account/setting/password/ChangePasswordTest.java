/*
 * Checks that a password change done through the edit-password screen takes effect on the server.
 * A new member is registered and made the current user, then the screen's three fields are filled
 * and its button tapped. Once the screen finishes, logging in with the old password must fail and
 * logging in with the new one must give a User. The shared recorder takes each MemberApi answer,
 * and the test reads it right after each call.
 */
package com.britevik.buyers.activity.account.setting.password;

import android.support.design.widget.TextInputLayout;

import com.britevik.business.security.SecurityManager;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.Recorder;
import com.britevik.httpclient.cookie.CookiesManager;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.module.user.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Settings: change password, against the API replacement; the new password then logs in as the login screen sends it. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    /**
     * Each MemberApi call below answers into this recorder, and heard() is read before the next
     * call is made, so answers and reads stay paired.
     */
    private final Recorder recorder = new Recorder();

    @Before
    public void startTheApp() {
        // Runs before each test, so a cookie left by an earlier test cannot carry a session into
        // this one.
        CookiesManager.getInstance().clearCookies();
    }

    /**
     * The ids passed in are those of the TextInputLayout wrappers, so the text goes into the
     * EditText each wrapper holds.
     */
    private static void type(EditPasswordActivity screen, int layout, String text) {
        ((TextInputLayout) screen.findViewById(layout)).getEditText().setText(text);
    }

    @Test
    public void theOldPasswordIsReplacedByTheNewOne() throws Exception {
        // The nanoTime suffix makes the address new on every run, so registering never meets an
        // account made by an earlier run on the same server.
        String email = "change-" + System.nanoTime() + "@example.com";
        // Registered as RegisterPresenter sends it, signed in as LoginPresenter2 keeps the user.
        MemberApi.register("Mr", "Ann Lee", email, SecurityManager.encrypt("Old-pass1"), "US", "", "Lee Trading", recorder);
        // The user the register call answered with becomes the current user, so the edit screen
        // changes this member's password.
        UserSession.INSTANCE.setCurrentUser((User) recorder.heard());

        // setup() takes the screen through create, start and resume, so its views exist before
        // they are typed into.
        EditPasswordActivity screen = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();
        type(screen, R.id.edit_current_password_TextInputLayout, "Old-pass1");
        type(screen, R.id.edit_new_password_TextInputLayout, "New-pass2");
        type(screen, R.id.edit_confirm_new_password_TextInputLayout, "New-pass2");
        // The screen's submit button carries the id title_register_button.
        screen.findViewById(R.id.title_register_button).performClick();
        // the screen closes once the server took the change
        BuyerSession.idleUntil(screen::isFinishing);

        // The old password must now be refused with the failure text the recorder holds, and the
        // new one must log in and answer with a User.
        MemberApi.login(email, SecurityManager.encrypt("Old-pass1"), recorder);
        assertEquals("failure 10005", recorder.heard());
        MemberApi.login(email, SecurityManager.encrypt("New-pass2"), recorder);
        assertTrue(recorder.heard() instanceof User);
    }
}
