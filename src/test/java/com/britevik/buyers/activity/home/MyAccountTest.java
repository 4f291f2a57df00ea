package com.britevik.buyers.activity.home;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.account.login.LoginActivity;
import com.britevik.buyers.activity.favorite.MyFavoriteActivity;
import com.britevik.buyers.activity.history.ProductHistoryActivity;
import com.britevik.buyers.activity.mail.list.MailBoxTest;
import com.britevik.buyers.activity.mail.list.MailListActivity;
import com.britevik.buyers.activity.subscription.SubscriptionActivity;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.widget.rfq.my.list.MySourcingRequestListActivity;
import com.britevik.widget.common.analytics.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10, job 4: the My account tab shows the signed-in user and the unread inquiries' badge, and opens the account screens. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void closeTheHomeScreen() {
        screens.closeAll();
    }

    private View openTheTab() {
        HomeActivity home = screens.open(HomeActivity.class, null);
        ((BottomNavigationView) home.findViewById(R.id.home_bottom_nav_view)).setSelectedItemId(R.id.nav_account);
        shadowOf(Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyAccountFragment && f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError("the account page is not shown");
    }

    private static String opens(View tab, int entry) {
        tab.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf((android.app.Activity) tab.getContext()).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void theTabShowsTheUserAndOpensTheAccountScreens() throws Exception {
        BuyerSession.signIn();
        MailBoxTest.inquiryAndAnswer();
        String email = UserSession.INSTANCE.getEmail();
        View tab = openTheTab();
        BuyerSession.idleUntil(() -> !((android.support.v4.widget.SwipeRefreshLayout) tab.findViewById(R.id.my_account_refresh)).isRefreshing());
        assertEquals("Ann Lee", ((TextView) tab.findViewById(R.id.my_account_user_name)).getText().toString());
        assertEquals(email, ((TextView) tab.findViewById(R.id.my_account_user_mail)).getText().toString());
        // The supplier's answer is unread: the messages entry shows it.
        TextView badge = tab.findViewById(R.id.my_account_message_badge);
        BuyerSession.idleUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        assertEquals(MailListActivity.class.getName(), opens(tab, R.id.my_account_messages));
        assertEquals(MyFavoriteActivity.class.getName(), opens(tab, R.id.my_account_favorite));
        assertEquals(ProductHistoryActivity.class.getName(), opens(tab, R.id.my_account_history));
        assertEquals(SubscriptionActivity.class.getName(), opens(tab, R.id.my_account_subscription));
        assertEquals(MySourcingRequestListActivity.class.getName(), opens(tab, R.id.my_account_sourcing_requests));
    }

    @Test
    public void signedOutTheTabOffersSignInAndItsEntriesAskForIt() {
        UserSession.INSTANCE.setCurrentUser(null);
        View tab = openTheTab();
        assertEquals(tab.getContext().getString(R.string.my_account_sign_in),
                ((TextView) tab.findViewById(R.id.my_account_user_name)).getText().toString());
        assertEquals(LoginActivity.class.getName(), opens(tab, R.id.my_account_user_layout));
        assertEquals(LoginActivity.class.getName(), opens(tab, R.id.my_account_favorite));
    }
}
