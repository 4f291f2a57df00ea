package com.britevik.buyers.testing;

import android.app.Application;
import android.os.Looper;

import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.common.AppProperties;
import com.britevik.common.CommonConfig;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.MicHttpClientConfig;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.module.user.User;

import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import stubs.server.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start as far as the buyer's screens need it, and a new buyer signed in as the login screen does. */
public final class BuyerSession {

    private BuyerSession() {
    }

    public static void signIn() throws Exception {
        ApiServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AppProperties properties = new AppProperties.Builder(app).setFileName("app.properties").build();
        CommonConfig.getInstance().setAppProperties(properties);
        MicHttpClientConfig.getInstance().setAppProperties(properties);
        String email = "buyer-" + System.nanoTime() + "@example.com";
        post("buyer/register", "email=" + email + "&password=secret&firstName=Ann");
        final User[] user = new User[1];
        MemberApi.login(email, "secret", new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                user[0] = (User) data;
            }
        });
        idleUntil(() -> user[0] != null);
        UserSession.INSTANCE.setCurrentUser(user[0]);
    }

    /** Runs the main looper until done holds, or fails after about five seconds. */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("in time", done.call());
    }

    private static void post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:18080/" + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }
}
