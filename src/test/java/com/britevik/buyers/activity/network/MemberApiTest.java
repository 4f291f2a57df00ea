/*
 * Checks MemberApi's register, changePassword and login in a single ordered sequence against the
 * test server. A Recorder is handed in as each call's callback and heard() returns what that call
 * delivered: a User, a BaseResponse or a "failure <code>" string. The steps share one address and
 * build on each other. changePassword takes no address, so it works on the session the first
 * registration leaves, and the logins then test which password is accepted afterwards. setUp
 * clears cookies so no session from another test carries over.
 */
package com.britevik.buyers.activity.network;

import com.britevik.buyers.testing.Recorder;
import com.britevik.httpclient.cookie.CookiesManager;
import com.britevik.widget.common.module.user.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The account rules of MemberApi against the server's replacement: an address registers once, the
 * password logs in as it was sent, a changed password replaces the old one, and the server's error
 * codes reach the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberApiTest {

    /**
     * Receives each callback; each heard() is read right after the call it belongs to.
     */
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        // Clears cookies before each test so every run starts without a session.
        CookiesManager.getInstance().clearCookies();
    }

    @Test
    public void anAddressRegistersOnceAndTheLatestPasswordLogsIn() throws Exception {
        // A time-based address is new to the server on each run, so the first registration can
        // succeed.
        String email = "member-" + System.nanoTime() + "@example.com";
        MemberApi.register("Mr", "Ann", email, "first-secret", "US", "Lee", "Lee Trading", recorder);
        Object registered = recorder.heard();
        // The reply is the assertion message so a failure shows what came back.
        assertTrue(String.valueOf(registered), registered instanceof User);
        assertEquals(email, ((User) registered).content.userInfo.email);

        MemberApi.register("Mr", "Ann", email, "other", "US", "Lee", "Lee Trading", recorder);
        // Registering the same address again, even with another password, is refused with code
        // 10004.
        assertEquals("failure 10004", recorder.heard());

        MemberApi.changePassword("first-secret", "second-secret", "second-secret", recorder);
        // A successful change answers with a plain BaseResponse rather than a failure.
        assertTrue(recorder.heard() instanceof com.britevik.httpclient.modle.BaseResponse);

        MemberApi.login(email, "first-secret", recorder);
        // After the change, the old password is refused with code 10005.
        assertEquals("failure 10005", recorder.heard());
        MemberApi.login("nobody-" + email, "second-secret", recorder);
        // An address that never registered is refused with code 10002.
        assertEquals("failure 10002", recorder.heard());
        // The upper-cased address still logs in, so the server matches the address without regard
        // to case.
        MemberApi.login(email.toUpperCase(), "second-secret", recorder);
        Object loggedIn = recorder.heard();
        assertTrue(String.valueOf(loggedIn), loggedIn instanceof User);
        // The full name joins the registered first and last names, "Ann" and "Lee".
        assertEquals("Ann Lee", ((User) loggedIn).content.userInfo.fullName);
    }
}
