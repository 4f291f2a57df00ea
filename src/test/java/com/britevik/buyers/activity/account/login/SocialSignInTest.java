/*
 * Covers social sign-in from LoginActivity without real providers. For LinkedIn, the login starts
 * WebViewActivity, and the test answers with that page's result extras. The first answer names an
 * account the server does not know. It must lead to RegisterWithAccreditActivity with no user
 * signed in. That screen refuses to send without a company name, fills its country from
 * CountryActivity, and then registers. A second LinkedIn answer with the same key must log
 * straight in and start the member page. A separate test only checks where the Facebook and
 * Twitter buttons lead.
 */
package com.britevik.buyers.activity.account.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.account.MemberInfoActivity;
import com.britevik.buyers.activity.home.HomeActivity;
import com.britevik.buyers.activity.home.MyAccountTest;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.components.view.webview.WebViewActivity;
import com.britevik.sociallogin.module.LoginPlatform;
import com.britevik.widget.common.analytics.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Social login through LinkedIn's web sign-in (its page answers with the account's key, email and
 * name). An unknown account goes to the registration with a company, whose country comes from the picker; once
 * registered, the same account logs in and the login target (the member page) opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own key and the first
     * LinkedIn answer always names an unknown account; the email is built from the key.
     */
    private final String key = "li-" + System.nanoTime();
    private final String email = key + "@example.com";

    /**
     * Tracks the screens that tests open so that close() can shut them after each test.
     */
    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() throws Exception {
        screens.closeAll();
        BuyerSession.imLogout();
    }

    @Before
    public void aGuest() throws Exception {
        BuyerSession.signIn();
        // Clears the session that signIn opened, so each test begins as a guest.
        UserSession.INSTANCE.setCurrentUser(null);
    }

    /** Opens the login for the member page, clicks LinkedIn and answers as its sign-in page does. */
    private LoginActivity signInWithLinkedIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("loginTarget", "Member")).setup().get();
        login.findViewById(R.id.login_with_ll_linkedin).performClick();
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // No web page loads; the login receives the extras the sign-in page returns: key, email,
        // the platform's value and the name.
        shadowOf(login).receiveResult(page, Activity.RESULT_OK, new Intent().putExtra("key", key).putExtra("email", email)
                .putExtra("socialWebsite", LoginPlatform.getValue(LoginPlatform.LINKEDIN)).putExtra("name", "Ann Lee"));
        return login;
    }

    /** The login from the account tab hands Facebook's sign-in to the Facebook SDK's screen; Twitter, absent here, says why it fails. */
    @Test
    public void facebookOpensItsSignInScreenAndTwitterSaysWhyItFails() {
        // Reaches the login through the home screen's account tab, the path a user takes, using
        // the helper in MyAccountTest.
        View tab = MyAccountTest.openTheTab(screens, Robolectric.buildActivity(HomeActivity.class));
        tab.findViewById(R.id.my_account_user_layout).performClick();
        LoginActivity login = screens.openStarted((Activity) tab.getContext(), LoginActivity.class);
        login.findViewById(R.id.login_with_ll_facebook).performClick();
        // Compared by class name, because the Facebook SDK's screen is not referenced as a type
        // here.
        assertEquals("com.facebook.FacebookActivity", shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        login.findViewById(R.id.login_with_ll_twitter).performClick();
        assertEquals("Login failed: Twitter sign-in is not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownAccountRegistersWithItsCompanyThenLogsIn() throws Exception {
        LoginActivity login = signInWithLinkedIn();
        // The login decides asynchronously, so the test waits until it has started its next
        // screen.
        BuyerSession.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterWithAccreditActivity.class.getName(), toRegister.getComponent().getClassName());
        // An unknown account is not signed in before it registers.
        assertNull(UserSession.INSTANCE.getCurrentUser());

        RegisterWithAccreditActivity register = Robolectric.buildActivity(RegisterWithAccreditActivity.class, toRegister).setup().get();
        register.findViewById(R.id.send_button).performClick();
        // An empty company is refused on the spot, with the message shown as the error of
        // companyNameLayout.
        assertEquals(register.getString(R.string.register_need_company_name), String.valueOf(register.companyNameLayout.getError()));

        register.findViewById(R.id.ll_register_country_layout).performClick();
        Intent toPicker = shadowOf(register).getNextStartedActivity();
        CountryActivity picker = Robolectric.buildActivity(CountryActivity.class, toPicker).setup().get();
        ListView countries = (ListView) picker.findViewById(R.id.country_list);
        // List position 1; the assertion below checks that it shows Brazil.
        int brazil = 1;
        countries.performItemClick(null, brazil, brazil);
        // The picker's result is delivered by hand, as Robolectric does not pass it between
        // activities.
        shadowOf(register).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Brazil", ((TextView) register.findViewById(R.id.tv_register_country_name)).getText().toString());

        ((EditText) register.findViewById(R.id.register_company_name_edittext)).setText("Lee Trading");
        register.findViewById(R.id.send_button).performClick();
        BuyerSession.idleUntil(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals(email, UserSession.INSTANCE.getEmail());
        assertEquals("Lee Trading", UserSession.INSTANCE.getCompanyInfo().companyName);
        // The picked country reaches the company record as its code, not its name.
        assertEquals("BR", UserSession.INSTANCE.getCompanyInfo().countryKey);

        // Signs out again, so the second LinkedIn answer comes from a guest and tests the login of
        // a now-known account.
        UserSession.INSTANCE.setCurrentUser(null);
        LoginActivity again = signInWithLinkedIn();
        // The account now exists, so the login finishes by itself instead of starting the
        // registration.
        BuyerSession.idleUntil(again::isFinishing);
        assertEquals(email, UserSession.INSTANCE.getEmail());
        assertEquals(MemberInfoActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
