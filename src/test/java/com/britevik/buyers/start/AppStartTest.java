/*
 * Runs the launcher LoadingActivity under Robolectric and checks the screen it starts next. Before
 * each test the UserSession's user and base config are cleared, so what the assertions see comes
 * only from this launch; after each, any IM login is ended. One test registers a fresh account on
 * the local server and remembers it in SharedPrefs, then expects the home screen with the launch
 * extras passed through. The other removes those prefs and expects the questionnaire with no user,
 * though the config is still loaded.
 */
package com.britevik.buyers.start;

import android.content.Intent;

import com.britevik.business.security.SecurityManager;
import com.britevik.buyers.activity.LoadingActivity;
import com.britevik.buyers.activity.account.questionnaire.QuestionnaireActivity;
import com.britevik.buyers.activity.application.BuyerApplication;
import com.britevik.buyers.activity.home.HomeActivity;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.common.SharedPrefs;
import com.britevik.widget.common.analytics.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the manifest's BuyerApplication runs its onCreate, the launcher loads the config from the
 * API replacement, logs a remembered user in, then opens the questionnaire on a first run, else the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void startTheServer() {
        UserSession.INSTANCE.setCurrentUser(null);
        UserSession.INSTANCE.setBaseConfig(null);
    }

    /** A remembered user's login logged in to IM too; the next test starts without it. */
    @After
    public void endTheImLogin() throws Exception {
        BuyerSession.imLogout();
    }

    private static void register(String email, String password) throws Exception {
        // A form POST to the server replacement on loopback port 18080; the test fails if nothing
        // listens there.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:18080/buyer/register").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // The password is URL-encoded so that any reserved characters in the encrypted string
            // survive as form data.
            out.write(("email=" + email + "&password=" + java.net.URLEncoder.encode(password, "UTF-8") + "&fullName=Ann+Lee")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // Any answer but 200 fails the test before the launch.
        assertEquals(200, connection.getResponseCode());
    }

    /** Launches the launcher as the system does and waits for the screen it opens next. */
    private static Intent launch(Intent launcher) throws Exception {
        // setup() takes the launcher through create, start and resume, as the system would.
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
        ShadowActivity shadow = shadowOf(loading);
        Intent[] next = new Intent[1];
        // the launcher opens a screen
        BuyerSession.idleUntil(() -> next[0] != null || (next[0] = shadow.getNextStartedActivity()) != null);
        // The launcher must finish itself after handing on, so back does not return to it.
        assertTrue(loading.isFinishing());
        return next[0];
    }

    @Test
    public void aRememberedUserIsLoggedInAndTheHomeScreenGetsTheLaunchExtras() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), BuyerApplication.getInstance());
        // nanoTime makes the email unique, so a rerun never registers an account that already
        // exists.
        String email = "start-" + System.nanoTime() + "@example.com";
        // The same encrypted value is registered and remembered, so the launcher's login with the
        // stored password matches the account.
        String password = SecurityManager.encrypt("secret1");
        register(email, password);
        SharedPrefs.getInstance().putString("lastLoginName", email);
        SharedPrefs.getInstance().putString("lastLoginPassword", password);
        SharedPrefs.getInstance().putBoolean("isQuestionnaireFirst", false);

        // A byte array extra checks that the launcher forwards non-string extras unchanged.
        byte[] message = {1, 2, 3};
        Intent next = launch(new Intent(Intent.ACTION_MAIN).putExtra("source", "push").putExtra("messageParam", message));

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("push", next.getStringExtra("source"));
        assertArrayEquals(message, next.getByteArrayExtra("messageParam"));
        assertEquals(email, UserSession.INSTANCE.getEmail());
        assertEquals("1", UserSession.INSTANCE.getBaseConfig().showBatchMailTemplate);
    }

    @Test
    public void aFirstRunWithNoRememberedUserOpensTheQuestionnaire() throws Exception {
        // Removing the keys gives a first run's state, whatever earlier tests left in SharedPrefs.
        SharedPrefs.getInstance().remove("lastLoginName");
        SharedPrefs.getInstance().remove("lastLoginPassword");
        SharedPrefs.getInstance().remove("isQuestionnaireFirst");

        Intent next = launch(new Intent(Intent.ACTION_MAIN));

        assertEquals(QuestionnaireActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getByteArrayExtra("messageParam"));
        assertNull(UserSession.INSTANCE.getCurrentUser());
        assertEquals("1", UserSession.INSTANCE.getBaseConfig().showBatchMailTemplate);
    }
}
