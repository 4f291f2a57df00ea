package com.britevik.buyers.activity.account.setting;

import android.app.Activity;
import android.content.Intent;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.account.login.LoginActivity;
import com.britevik.buyers.activity.account.setting.currency.ChangeCurrencyActivity;
import com.britevik.buyers.activity.account.setting.language.ChangeLanguageActivity;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.widget.common.analytics.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9, job 7: the settings screen opens each of its pages, asks a guest to log in for notifications, and logs out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static String opened(Activity settings, int row) {
        settings.findViewById(row).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void aSignedInBuyerOpensEachPageAndLogsOut() throws Exception {
        BuyerSession.signIn();
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);

        assertEquals(ChangeLanguageActivity.class.getName(), opened(settings, R.id.rl_setting_language));
        assertEquals(ChangeCurrencyActivity.class.getName(), opened(settings, R.id.rl_setting_currency));
        assertEquals(FeedBackActivity.class.getName(), opened(settings, R.id.rl_setting_feedback));
        assertEquals(ContactUsActivity.class.getName(), opened(settings, R.id.rl_setting_contactus));
        assertEquals(NotifyMessageActivity.class.getName(), opened(settings, R.id.rl_setting_notifications));

        settings.findViewById(R.id.tv_signout_button).performClick();
        assertNull(UserSession.INSTANCE.getCurrentUser());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aGuestIsAskedToLogInForNotifications() {
        UserSession.INSTANCE.setCurrentUser(null);
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);

        assertEquals(LoginActivity.class.getName(), opened(settings, R.id.rl_setting_notifications));
        assertEquals(android.view.View.GONE, settings.findViewById(R.id.tv_signout_button).getVisibility());
    }
}
