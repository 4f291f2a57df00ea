/*
 * Drives the home screen's My account tab under Robolectric, with the buyer either signed in or
 * with the session's current user cleared. openTheTab builds the home screen through
 * OpenedScreens, selects the account item and returns the visible MyAccountFragment's view. The
 * helpers tap, opens and loginTargetOf click an entry on that view and read the next started
 * intent from the hosting activity. The signed-out test keeps its ActivityController so it can
 * stop and restart the home screen around the login, and the after-hook closes every opened screen
 * before the IM logout.
 */
package com.britevik.buyers.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.account.MemberInfoActivity;
import com.britevik.buyers.activity.account.login.LoginActivity;
import com.britevik.buyers.activity.account.setting.SettingActivity;
import com.britevik.buyers.activity.favorite.MyFavoriteActivity;
import com.britevik.buyers.activity.history.ProductHistoryActivity;
import com.britevik.buyers.activity.mail.list.MailBoxTest;
import com.britevik.buyers.activity.mail.list.MailListActivity;
import com.britevik.buyers.activity.notification.NotificationListActivity;
import com.britevik.buyers.activity.subscription.SubscriptionActivity;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.widget.rfq.my.list.MySourcingRequestListActivity;
import com.britevik.widget.common.analytics.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The My account tab shows the signed-in user and the unread inquiries' badge, and
 * opens the account screens; signed out, each asks for a login that then opens it, and the tab shows who logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

    /**
     * Screens opened through this are closed in the after-hook.
     */
    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void closeTheHomeScreen() throws Exception {
        // The screens close first and the IM session is logged out afterwards, after every test,
        // whether or not it signed in.
        screens.closeAll();
        BuyerSession.imLogout();
    }

    /** The home screen, as the launcher opens it, on its My account tab (the account screens' tests start here). */
    public static View openTheTab(OpenedScreens screens, ActivityController<HomeActivity> controller) {
        // The controller comes from the caller rather than being built here, so the caller can
        // keep it and drive the activity's lifecycle later, as the signed-out test does with
        // pause, stop, restart and resume.
        HomeActivity home = screens.open(controller);
        ((BottomNavigationView) home.findViewById(R.id.home_bottom_nav_view)).setSelectedItemId(R.id.nav_account);
        // Idling the main looper lets the tab switch's fragment work run, so the account page is
        // attached before the loop looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Only a visible MyAccountFragment counts, because the other tabs' pages can remain in
            // the fragment manager while hidden.
            if (f instanceof MyAccountFragment && f.isVisible()) {
                return f.getView();
            }
        }
        // With no visible account page the test fails here instead of going on with a null view.
        throw new AssertionError("the account page is not shown");
    }

    private View openTheTab() {
        return openTheTab(screens, Robolectric.buildActivity(HomeActivity.class));
    }

    /**
     * Clicks the entry and idles the looper so the click's queued work runs. It then takes the
     * next intent started from the hosting activity; Robolectric removes it from the list, so each
     * tap reads its own intent. The result is null if nothing was started.
     */
    private static Intent tap(View tab, int entry) {
        tab.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((Activity) tab.getContext()).getNextStartedActivity();
    }

    private static String opens(View tab, int entry) {
        // If the entry started nothing, this throws a NullPointerException, so a missing
        // navigation still fails the test.
        return tap(tab, entry).getComponent().getClassName();
    }

    /** The login a signed-out tap opens, and the target it gets. */
    private static String loginTargetOf(View tab, int entry) {
        // A signed-out entry must open LoginActivity. Its loginTarget extra names where the login
        // leads afterwards, for example Member for the member entry.
        Intent next = tap(tab, entry);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("loginTarget");
    }

    private static String shownName(View tab) {
        return ((TextView) tab.findViewById(R.id.my_account_user_name)).getText().toString();
    }

    @Test
    public void theTabShowsTheUserAndOpensTheAccountScreens() throws Exception {
        BuyerSession.signIn();
        MailBoxTest.inquiryAndAnswer();
        // The email is read from the session after signIn, so the later check compares against
        // whatever the session holds.
        String email = UserSession.INSTANCE.getEmail();
        View tab = openTheTab();
        // The refresh spinner stopping marks the tab's load as done, before the name and email are
        // read.
        BuyerSession.idleUntil(() -> !((android.support.v4.widget.SwipeRefreshLayout) tab.findViewById(R.id.my_account_refresh)).isRefreshing());
        assertEquals("Ann Lee", shownName(tab));
        assertEquals(email, ((TextView) tab.findViewById(R.id.my_account_user_mail)).getText().toString());
        // The supplier's answer is unread: the messages entry shows it.
        TextView badge = tab.findViewById(R.id.my_account_message_badge);
        // The badge has its own wait, separate from the refresh. Its value 1 counts the single
        // unread answer that inquiryAndAnswer created.
        BuyerSession.idleUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        // Each opens call consumes its started intent, so these eight checks do not see one
        // another's intents.
        assertEquals(MemberInfoActivity.class.getName(), opens(tab, R.id.my_account_member));
        assertEquals(MailListActivity.class.getName(), opens(tab, R.id.my_account_messages));
        assertEquals(MyFavoriteActivity.class.getName(), opens(tab, R.id.my_account_favorite));
        assertEquals(ProductHistoryActivity.class.getName(), opens(tab, R.id.my_account_history));
        assertEquals(SubscriptionActivity.class.getName(), opens(tab, R.id.my_account_subscription));
        assertEquals(MySourcingRequestListActivity.class.getName(), opens(tab, R.id.my_account_sourcing_requests));
        assertEquals(NotificationListActivity.class.getName(), opens(tab, R.id.my_account_notifications));
        assertEquals(SettingActivity.class.getName(), opens(tab, R.id.my_account_settings));
    }

    @Test
    public void signedOutTheEntriesAskForALoginAfterWhichTheTabShowsTheBuyer() throws Exception {
        BuyerSession.signIn();
        String email = UserSession.INSTANCE.getEmail();
        // Signing in and then clearing the current user keeps an email to log in with later, while
        // the tab opens as signed out.
        UserSession.INSTANCE.setCurrentUser(null);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class);
        View tab = openTheTab(screens, home);
        assertEquals(tab.getContext().getString(R.string.my_account_sign_in), shownName(tab));
        assertEquals("Member", loginTargetOf(tab, R.id.my_account_member));
        assertEquals("NotificationList", loginTargetOf(tab, R.id.my_account_notifications));
        assertEquals("Message", loginTargetOf(tab, R.id.my_account_messages));
        assertEquals("Quotation", loginTargetOf(tab, R.id.my_account_sourcing_requests));
        // Settings is the one entry checked here that opens its screen directly, without a login.
        assertEquals(SettingActivity.class.getName(), opens(tab, R.id.my_account_settings));

        // signs in from the tab's sign-in entry; back on the tab, it shows the buyer
        tab.findViewById(R.id.my_account_user_layout).performClick();
        // The click started LoginActivity from the home activity; openStarted opens that started
        // screen so the login can be driven.
        LoginActivity login = screens.openStarted(home.get(), LoginActivity.class);
        // Home is paused and stopped while the login runs, then restarted and resumed, as when the
        // buyer returns to it. The name is checked only after resume.
        home.pause().stop();
        BuyerSession.signInOn(login, email);
        home.restart().resume();
        assertEquals("Ann Lee", shownName(tab));
    }
}
