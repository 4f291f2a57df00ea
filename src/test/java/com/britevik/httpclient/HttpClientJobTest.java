package com.britevik.httpclient;

import android.os.Looper;

import com.britevik.buyers.activity.network.MemberService;
import com.britevik.httpclient.cookie.CookiesManager;
import com.britevik.httpclient.modle.BaseResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1 of the app libraries: an HTTP call through the client, against the API's replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientJobTest {

    /** Records what reaches a callback, in the order it comes. */
    static class Recorder extends HttpCallback {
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

    /** Logs in again with the saved name and password, as the app's auto-login handler does. */
    static class SavedLogin implements ConnectionListener {
        final List<String> events = new ArrayList<>();
        String email;
        String password;

        @Override
        public void onConnected(String message) {
            events.add("login");
            HttpCallHelper.execute(service().login(fields("email", email, "password", password)), new Recorder(), BaseResponse.class);
        }

        @Override
        public void onDisconnected(String message) {
            events.add("signed out: " + message);
        }
    }

    private final SavedLogin autoLogin = new SavedLogin();

    @Before
    public void setUp() {
        MicHttpClientConfig.getInstance().setAutoLoginHandler(autoLogin);
        CookiesManager.getInstance().clearCookies();
    }

    static MemberService service() {
        return new HttpClientFactory.Builder().build().create(MemberService.class);
    }

    static Map<String, String> fields(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** Runs the main looper until the callback has heard n things. */
    static void await(List<String> events, int n) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < n; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String register() throws InterruptedException {
        String email = "job1-" + System.nanoTime() + "@example.com";
        autoLogin.email = email;
        autoLogin.password = "sealed-secret";
        Recorder registered = new Recorder();
        HttpCallHelper.execute(service().register(fields("email", email, "password", "sealed-secret", "firstName", "Ann")),
                registered, BaseResponse.class);
        await(registered.events, 1);
        assertEquals("[success]", registered.events.toString());
        return email;
    }

    @Test
    public void sessionCookieGoesAlongAndAnExpiredSessionLogsInAgainThenAnAnomalyReachesTheReceiver() throws Exception {
        String email = register();

        Recorder first = new Recorder();
        HttpCallHelper.execute(service().memberInfo(fields()), first, BaseResponse.class);
        await(first.events, 1);
        assertEquals("[success]", first.events.toString());

        ApiServer.expireSessions();
        Recorder retried = new Recorder();
        HttpCallHelper.execute(service().memberInfo(fields()), retried, BaseResponse.class);
        await(retried.events, 1);
        assertEquals("[success]", retried.events.toString());
        assertEquals("[login]", autoLogin.events.toString());

        // The same account logs in on another device: this one is signed out.
        HttpURLConnection other = (HttpURLConnection) new URL("http://127.0.0.1:18080/buyer/login").openConnection();
        other.setDoOutput(true);
        try (OutputStream out = other.getOutputStream()) {
            out.write(("email=" + email + "&password=sealed-secret").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, other.getResponseCode());
        Recorder kicked = new Recorder();
        HttpCallHelper.execute(service().memberInfo(fields()), kicked, BaseResponse.class);
        await(kicked.events, 1);
        await(autoLogin.events, 2);
        assertEquals("[failure 20003]", kicked.events.toString());
        assertEquals("signed out: Your account has logged in on another device.", autoLogin.events.get(1));
        assertTrue(CookiesManager.getInstance().getCookies().isEmpty());
    }

    @Test
    public void aFailedAutoLoginFailsTheWaitingCallWithTheExpiredSession() throws Exception {
        register();
        autoLogin.password = "changed-elsewhere";
        ApiServer.expireSessions();
        Recorder waiting = new Recorder();
        HttpCallHelper.execute(service().memberInfo(fields()), waiting, BaseResponse.class);
        await(waiting.events, 1);
        assertEquals("[failure 20001]", waiting.events.toString());
        assertEquals("[login]", autoLogin.events.toString());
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
        HttpCallHelper.execute(service().login(fields("email", "nobody@example.com", "password", "x")), onlyMessage, BaseResponse.class);
        HttpCallHelper.execute(service().login(fields("email", "nobody@example.com", "password", "x")), swappedPair, BaseResponse.class);
        MemberService unreachable = new HttpClientFactory.Builder().baseUrl("http://127.0.0.1:1/").build().create(MemberService.class);
        HttpCallHelper.execute(unreachable.memberInfo(fields()), onlyMessage, BaseResponse.class);
        HttpCallHelper.execute(unreachable.memberInfo(fields()), swappedPair, BaseResponse.class);
        await(heard, 4);
        assertTrue(heard.toString(), heard.contains("message This account does not exist."));
        assertTrue(heard.toString(), heard.contains("code 10002"));
        assertTrue(heard.toString(), heard.contains("message No internet connection"));
        assertTrue(heard.toString(), heard.contains("network"));
    }
}
