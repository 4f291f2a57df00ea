package com.britevik.buyers.testing;

import android.app.Activity;
import android.os.Looper;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.httpclient.cookie.CookiesManager;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.module.user.User;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start as far as the buyer's screens need it, and a new buyer registered and so signed in. */
public final class BuyerSession {

    private BuyerSession() {
    }

    public static void signIn() throws Exception {
        CookiesManager.getInstance().clearCookies();
        String email = "buyer-" + System.nanoTime() + "@example.com";
        Recorder registered = new Recorder();
        MemberApi.register("Mr", "Ann", email, "secret", "US", "Lee", "Lee Trading", registered);
        UserSession.INSTANCE.setCurrentUser((User) registered.heard());
    }

    /** Signs in by hand on the login screen, laid out, with the password of the buyers signIn registers; waits for it to close. */
    public static void signInOn(Activity login, String email) throws Exception {
        Tap.type(login.findViewById(R.id.associate_email_input), email);
        Tap.type(login.findViewById(R.id.login_input_password), "secret");
        Tap.on(login.findViewById(R.id.btn_login));
        idleUntil(login::isFinishing);
    }

    /** Ends the buyer's IM login, if a test made one, so the next test starts without it. */
    public static void imLogout() throws Exception {
        if (MTCoreService.isReconnectSuccess()) {
            MTSDKCore.getDefault().asyncLoginOut();
            idleUntil(() -> !MTCoreService.isReconnectSuccess());
        }
    }

    /** The dispatcher of the HTTP client that MemberApi sends its calls with. */
    public static Dispatcher memberApiCalls() throws ReflectiveOperationException {
        Field client = MemberApi.class.getDeclaredField("client");
        client.setAccessible(true);
        return ((OkHttpClient) ((Retrofit) client.get(null)).callFactory()).dispatcher();
    }

    /** Runs the main looper until done holds, or fails after about five seconds. */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("in time", done.call());
    }
}
