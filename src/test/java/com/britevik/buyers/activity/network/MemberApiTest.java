package com.britevik.buyers.activity.network;

import android.os.Looper;

import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.cookie.CookiesManager;
import com.britevik.widget.common.module.user.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account rules of MemberApi against the server's replacement: an address registers once, the
 * password logs in as it was sent, a changed password replaces the old one, and the server's error
 * codes reach the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberApiTest {

    static class Recorder extends HttpCallback {
        final List<Object> heard = new ArrayList<>();

        @Override
        public void onSuccess(Object data) {
            heard.add(data);
        }

        @Override
        public void onFailure(String code, String msg) {
            heard.add("failure " + code);
        }
    }

    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        CookiesManager.getInstance().clearCookies();
    }

    private Object heard() throws InterruptedException {
        for (int i = 0; i < 500 && recorder.heard.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return recorder.heard.remove(0);
    }

    @Test
    public void anAddressRegistersOnceAndTheLatestPasswordLogsIn() throws Exception {
        String email = "member-" + System.nanoTime() + "@example.com";
        MemberApi.register("Mr", "Ann", email, "first-secret", "US", "Lee", "Lee Trading", recorder);
        Object registered = heard();
        assertTrue(String.valueOf(registered), registered instanceof User);
        assertEquals(email, ((User) registered).content.userInfo.email);

        MemberApi.register("Mr", "Ann", email, "other", "US", "Lee", "Lee Trading", recorder);
        assertEquals("failure 10004", heard());

        MemberApi.changePassword("first-secret", "second-secret", "second-secret", recorder);
        assertTrue(heard() instanceof com.britevik.httpclient.modle.BaseResponse);

        MemberApi.login(email, "first-secret", recorder);
        assertEquals("failure 10005", heard());
        MemberApi.login("nobody-" + email, "second-secret", recorder);
        assertEquals("failure 10002", heard());
        MemberApi.login(email.toUpperCase(), "second-secret", recorder);
        Object loggedIn = heard();
        assertTrue(String.valueOf(loggedIn), loggedIn instanceof User);
        assertEquals("Ann Lee", ((User) loggedIn).content.userInfo.fullName);
    }
}
