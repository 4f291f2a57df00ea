/*
 * Runs the app's HTTP client end to end against the local API server, using a freshly registered
 * buyer whose login name and encrypted password are saved where the auto-login handler reads them.
 * Each test starts member-info calls, or raw calls through HttpCallHelper, with a callback, then
 * idles the main looper until the callback has heard enough; the callbacks are delivered through
 * that looper, so nothing arrives without idling. Cookies held by CookiesManager carry the session
 * from call to call and are cleared before each test.
 */
package com.britevik.httpclient;

import android.os.Looper;

import com.britevik.business.security.SecurityManager;
import com.britevik.buyers.activity.event.IntentKeys;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.buyers.activity.network.MemberService;
import com.britevik.common.SharedPrefs;
import com.britevik.httpclient.cookie.CookiesManager;
import com.britevik.httpclient.modle.BaseResponse;
import com.britevik.widget.common.analytics.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An HTTP call through the client as the app's start sets it up (its interceptors and
 * auto-login handler), against the API's replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientJobTest {

    /** Records what reaches a callback, in the order it comes. */
    static class Recorder extends HttpCallback {
        /**
         * Only the callback methods append here, and the tests compare its toString, such as
         * [success] or [failure 20003].
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onSuccess(Object data) {
            events.add("success");
        }

        @Override
        public void onFailure(String code, String msg) {
            events.add("failure " + code);
        }

        @Override
        public void onNetworkError(String msg) {
            events.add("network " + msg);
        }
    }

    private String email;

    /** A buyer who registered in the app: the app keeps the name and the password as sent, and is signed in. */
    @Before
    public void setUp() throws Exception {
        // Clearing cookies keeps any session cookie from an earlier test out of this one's calls.
        CookiesManager.getInstance().clearCookies();
        // nanoTime gives each test a new address, so registration never meets an account made
        // before.
        email = "job1-" + System.nanoTime() + "@example.com";
        String password = SecurityManager.encrypt("sealed-secret");
        Recorder registered = new Recorder();
        MemberApi.register("Ms", "Ann", email, password, "US", "Lee", "Lee Trading", registered);
        await(registered.events, 1);
        assertEquals("[success]", registered.events.toString());
        // These two keys hold the same encrypted value that was registered; the auto-login handler
        // reads them when a session expires.
        SharedPrefs.getInstance().putString("lastLoginName", email);
        SharedPrefs.getInstance().putString("lastLoginPassword", password);
    }

    static MemberService service() {
        return new HttpClientFactory.Builder().build().create(MemberService.class);
    }

    static Map<String, String> fields(String... pairs) {
        Map<String, String> map = new HashMap<>();
        // Reads the arguments as key, value pairs: fields("email", "a", "password", "x") maps both
        // keys. A repeated key keeps its last value, an odd count throws
        // ArrayIndexOutOfBoundsException, and no arguments give an empty map.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** Runs the main looper until the callback has heard n things. */
    static void await(List<String> events, int n) throws InterruptedException {
        // Runs at most 500 passes of about 10 ms each, roughly five seconds, and stops as soon as
        // n events are in. Hitting the limit does not throw; the callers' assertions then see
        // fewer events. The final idle runs anything posted after the last event.
        for (int i = 0; i < 500 && events.size() < n; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sessionCookieGoesAlongAndAnExpiredSessionLogsInAgainThenAnAnomalyReachesTheReceiver() throws Exception {
        Recorder first = new Recorder();
        MemberApi.loadMemberInfo(IntentKeys.DEFAULT_KEY, "", "", first);
        await(first.events, 1);
        assertEquals("[success]", first.events.toString());

        // The app's auto-login handler (BuyerApplication's AutoLoginManager) logs in with what it saved.
        ApiServer.expireSessions();
        // The cookie string from before the retry, kept to show that the auto-login replaced the
        // session.
        String expired = CookiesManager.getInstance().getCookies().toString();
        Recorder retried = new Recorder();
        MemberApi.loadMemberInfo(IntentKeys.DEFAULT_KEY, "", "", retried);
        await(retried.events, 1);
        assertEquals("[success]", retried.events.toString());
        assertNotEquals(expired, CookiesManager.getInstance().getCookies().toString());

        // The same account logs in on another device: this one is signed out, and told why.
        HttpURLConnection other = (HttpURLConnection) new URL("http://127.0.0.1:18080/buyer/login").openConnection();
        // A raw connection, not the app's client, so the app's own cookies stay untouched and only
        // the server sees the second login.
        other.setDoOutput(true);
        try (OutputStream out = other.getOutputStream()) {
            // The encrypted password is URL-encoded so any reserved characters in it survive the
            // form body.
            out.write(("email=" + email + "&password=" + URLEncoder.encode(SecurityManager.encrypt("sealed-secret"), "UTF-8"))
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, other.getResponseCode());
        Recorder kicked = new Recorder();
        MemberApi.loadMemberInfo(IntentKeys.DEFAULT_KEY, "", "", kicked);
        await(kicked.events, 1);
        assertEquals("[failure 20003]", kicked.events.toString());
        assertEquals("Your account has logged in on another device.", ShadowToast.getTextOfLatestToast());
        // Being kicked out also empties the cookie store.
        assertTrue(CookiesManager.getInstance().getCookies().isEmpty());
    }

    @Test
    public void aFailedAutoLoginFailsTheWaitingCallWithTheExpiredSessionAndSignsOut() throws Exception {
        // A saved password that no longer matches makes the auto-login itself fail once the
        // session expires.
        SharedPrefs.getInstance().putString("lastLoginPassword", SecurityManager.encrypt("changed-elsewhere"));
        ApiServer.expireSessions();
        Recorder waiting = new Recorder();
        MemberApi.loadMemberInfo(IntentKeys.DEFAULT_KEY, "", "", waiting);
        await(waiting.events, 1);
        assertEquals("[failure 20001]", waiting.events.toString());
        // The default of true means this passes only if false was stored.
        assertFalse(SharedPrefs.getInstance().getBoolean("isAutoLogon", true));
        assertNull(UserSession.INSTANCE.getCurrentUser());
    }

    @Test
    public void aPhoneWhoseModelNameIsNotInAsciiReachesTheApiToo() throws Exception {
        // Only the model name differs from the other tests, and the call must still succeed.
        ShadowBuild.setModel("荣耀 V20");
        Recorder member = new Recorder();
        MemberApi.loadMemberInfo(IntentKeys.DEFAULT_KEY, "", "", member);
        await(member.events, 1);
        assertEquals("[success]", member.events.toString());
    }

    @Test
    public void everyFormOfTheCallbackHearsCodeAndNetworkErrors() throws Exception {
        final List<String> heard = new ArrayList<>();
        HttpCallback onlyMessage = new HttpCallback() {
            @Override
            public void onFailure(String msg) {
                heard.add("message " + msg);
            }
        };
        HttpCallback swappedPair = new HttpCallback() {
            @Override
            public void onFailure(String code, String msg) {
                heard.add("code " + code);
            }

            @Override
            public void onError(String msg) {
                heard.add("network");
            }
        };
        // Each callback form gets one code failure from an unknown account and one network failure
        // from a base address on port 1, which the test expects to be unreachable.
        HttpCallHelper.execute(service().login(fields("email", "nobody@example.com", "password", "x")), onlyMessage, BaseResponse.class);
        HttpCallHelper.execute(service().login(fields("email", "nobody@example.com", "password", "x")), swappedPair, BaseResponse.class);
        MemberService unreachable = new HttpClientFactory.Builder().baseUrl("http://127.0.0.1:1/").build().create(MemberService.class);
        HttpCallHelper.execute(unreachable.memberInfo(fields()), onlyMessage, BaseResponse.class);
        HttpCallHelper.execute(unreachable.memberInfo(fields()), swappedPair, BaseResponse.class);
        // The four calls can finish in any order, so the checks look for each message rather than
        // a sequence. The one-argument onFailure hears both kinds of failure, while the other form
        // hears the network one through onError.
        await(heard, 4);
        assertTrue(heard.toString(), heard.contains("message This account does not exist."));
        assertTrue(heard.toString(), heard.contains("code 10002"));
        assertTrue(heard.toString(), heard.contains("message No internet connection"));
        assertTrue(heard.toString(), heard.contains("network"));
    }
}
