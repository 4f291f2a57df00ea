/*
 * Exercises the settings screen and the pages behind its rows. opened() clicks a row and returns
 * the class name of the started screen without building it. next() clicks and builds the started
 * screen through the shared OpenedScreens, so tests can keep going. Tests check navigation for a
 * signed-in buyer and a guest, and sign-out. Other tests read back state the server or the app
 * keeps: a notification switch, the chosen currency and language, feedback, and a guest's contact
 * message. close() shuts every screen and puts currency and language back, so the next test starts
 * from the defaults.
 */
package com.britevik.buyers.activity.account.setting;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.account.login.LoginActivity;
import com.britevik.buyers.activity.account.setting.currency.ChangeCurrencyActivity;
import com.britevik.buyers.activity.account.setting.currency.disclaimer.CurrencyDisclaimerActivity;
import com.britevik.buyers.activity.account.setting.language.ChangeLanguageActivity;
import com.britevik.buyers.activity.home.HomeActivity;
import com.britevik.buyers.activity.home.MyAccountTest;
import com.britevik.buyers.activity.notification.NotificationListTest;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.common.SharedPrefs;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.module.LanguageType;
import com.britevik.widget.common.util.CurrencyUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.api.ApiServerState;

import static com.britevik.buyers.testing.BuyerSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen opens each of its pages, asks a guest to log in for notifications, and logs out;
 * a notification switch, a language, a currency, feedback and a guest's message to the service team, each from its row.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Every screen opened by next() or open() is tracked here for close().
     */
    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        screens.closeAll();
        // Restores the currency and language the tests may change, so later tests start from USD
        // and GBR.
        CurrencyUtils.setCurrency("USD");
        SharedPrefs.getInstance().putString("language", LanguageType.GBR.toString());
    }

    /**
     * Returns only the class name of the screen the row starts; the screen itself is not built.
     */
    private static String opened(Activity settings, int row) {
        settings.findViewById(row).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    /** The screen a tap on this view starts. */
    private <T extends Activity> T next(Activity from, int view, Class<T> screen) {
        from.findViewById(view).performClick();
        // openStarted builds the screen that `from` started and registers it with screens, so
        // close() shuts it later.
        return screens.openStarted(from, screen);
    }

    @Test
    public void aSignedInBuyerOpensEachPageAndLogsOut() throws Exception {
        BuyerSession.signIn();
        SettingActivity settings = screens.open(SettingActivity.class, new Intent());
        assertEquals("Settings", ((TextView) settings.findViewById(R.id.common_title_name)).getText().toString());

        assertEquals(ChangeLanguageActivity.class.getName(), opened(settings, R.id.rl_setting_language));
        assertEquals(ChangeCurrencyActivity.class.getName(), opened(settings, R.id.rl_setting_currency));
        assertEquals(FeedBackActivity.class.getName(), opened(settings, R.id.rl_setting_feedback));
        assertEquals(ContactUsActivity.class.getName(), opened(settings, R.id.rl_setting_contactus));
        assertEquals(NotifyMessageActivity.class.getName(), opened(settings, R.id.rl_setting_notifications));

        // Signing out clears the user and closes the settings screen.
        settings.findViewById(R.id.tv_signout_button).performClick();
        assertNull(UserSession.INSTANCE.getCurrentUser());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aGuestIsAskedToLogInForNotifications() {
        UserSession.INSTANCE.setCurrentUser(null);
        SettingActivity settings = screens.open(SettingActivity.class, new Intent());

        // For a guest, the notifications row leads to the login instead of NotifyMessageActivity.
        assertEquals(LoginActivity.class.getName(), opened(settings, R.id.rl_setting_notifications));
        // A guest has no sign-out button.
        assertEquals(android.view.View.GONE, settings.findViewById(R.id.tv_signout_button).getVisibility());
    }

    @Test
    public void aNotificationSwitchedOffStaysOff() throws Exception {
        BuyerSession.signIn();
        View tab = MyAccountTest.openTheTab(screens, Robolectric.buildActivity(HomeActivity.class));
        // Reached from the account tab on the home screen, as a user would get there.
        SettingActivity settings = next((Activity) tab.getContext(), R.id.my_account_settings, SettingActivity.class);
        NotifyMessageActivity switches = next(settings, R.id.rl_setting_notifications, NotifyMessageActivity.class);
        CheckBox inquiries = switches.findViewById(R.id.cb_setting_notify_inquiry);
        // The switches start unchecked and are set once the server's values arrive, so the test
        // waits for them.
        idleUntil(inquiries::isChecked);
        // Tapping the row toggles its checkbox.
        switches.findViewById(R.id.rl_setting_notify_inquiry).performClick();
        idleUntil(() -> !inquiries.isChecked());

        // opened again, the switches are as the server keeps them
        NotifyMessageActivity again = next(settings, R.id.rl_setting_notifications, NotifyMessageActivity.class);
        CheckBox chats = again.findViewById(R.id.cb_setting_notify_chats);
        // The chats switch, checked once loaded, marks that this new screen has its server values
        // before inquiries is read.
        idleUntil(chats::isChecked);
        assertFalse(((CheckBox) again.findViewById(R.id.cb_setting_notify_inquiry)).isChecked());
    }

    @Test
    public void aConfirmedCurrencyIsMarkedAndTheDisclaimerOpens() throws Exception {
        SettingActivity settings = screens.open(SettingActivity.class, new Intent());
        ChangeCurrencyActivity currencies = next(settings, R.id.rl_setting_currency, ChangeCurrencyActivity.class);
        RecyclerView list = currencies.findViewById(R.id.currency_list);
        // The list fills asynchronously; five currencies are expected.
        idleUntil(() -> list.getAdapter().getItemCount() == 5);
        NotificationListTest.row(list, 1).performClick();
        // The currency changes only once the dialog is confirmed; row 1 is asserted to be EUR.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_btn_confirm).performClick();
        assertEquals("EUR", CurrencyUtils.getCurrency());
        // Row 4 opens the disclaimer instead of choosing a currency.
        NotificationListTest.row(list, 4).performClick();
        assertEquals(CurrencyDisclaimerActivity.class.getName(), shadowOf(currencies).getNextStartedActivity().getComponent().getClassName());

        // opened again, the list marks the chosen currency
        RecyclerView again = next(settings, R.id.rl_setting_currency, ChangeCurrencyActivity.class).findViewById(R.id.currency_list);
        idleUntil(() -> again.getAdapter().getItemCount() == 5);
        assertEquals(View.VISIBLE, NotificationListTest.row(again, 1).findViewById(R.id.iv_currency_selected).getVisibility());
        // Only the chosen row shows the mark; row 0 shows none.
        assertNotEquals(View.VISIBLE, NotificationListTest.row(again, 0).findViewById(R.id.iv_currency_selected).getVisibility());
    }

    @Test
    public void aChosenLanguageRestartsTheAppInItAndReachesTheServer() throws Exception {
        BuyerSession.signIn();
        SettingActivity settings = screens.open(SettingActivity.class, new Intent());
        ChangeLanguageActivity languages = next(settings, R.id.rl_setting_language, ChangeLanguageActivity.class);
        // Row 1 is the language the assertions below expect: es and ESP.
        NotificationListTest.row(languages.findViewById(R.id.language_list), 1).performClick();
        // Choosing a language finishes both screens, and the app restarts into HomeActivity.
        assertTrue(settings.isFinishing() && languages.isFinishing());
        HomeActivity home = screens.openStarted(languages, HomeActivity.class);
        assertEquals("es", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The new language reaches the server as the account's lan value, asynchronously, so the
        // test waits for it.
        idleUntil(() -> LanguageType.ESP.toString().equals(ApiServerState.accountValue(UserSession.INSTANCE.getEmail(), "lan")));
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        SettingActivity settings = screens.open(SettingActivity.class, new Intent());
        FeedBackActivity feedback = next(settings, R.id.rl_setting_feedback, FeedBackActivity.class);
        // Ticks the bugs reason before the message is typed.
        feedback.findViewById(R.id.cb_feedback_reason_bugs).performClick();
        ((EditText) feedback.findViewById(R.id.et_feedback_email)).setText("ann@example.com");
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("The search forgets my filter.");
        feedback.findViewById(R.id.common_title_right_button3).performClick();
        idleUntil(feedback::isFinishing);
        // The server's last submitMessage report; its submitInfo holds the whole message.
        String sent = ApiServerState.lastReport("submitMessage").getString("submitInfo");
        // The email appears somewhere in the message, and the typed text ends it.
        assertTrue(sent, sent.contains("ann@example.com") && sent.endsWith("The search forgets my filter."));
    }

    @Test
    public void aGuestWritesToTheServiceTeamFromItsContactDetails() throws Exception {
        UserSession.INSTANCE.setCurrentUser(null);
        SettingActivity settings = screens.open(SettingActivity.class, new Intent());
        // A guest reaches the contact details through this row; opened() uses
        // rl_setting_contactus.
        ContactUsDetailActivity details = next(settings, R.id.rl_setting_contactus_pre, ContactUsDetailActivity.class);
        ContactUsActivity form = next(details, R.id.btn_contactus_email_us, ContactUsActivity.class);
        ((EditText) form.findViewById(R.id.edit_subject)).setText("Samples");
        ((EditText) form.findViewById(R.id.edit_comment)).setText("How do I ask a supplier for samples?");
        ((EditText) form.findViewById(R.id.associate_email_input)).setText("guest@example.com");
        ((EditText) form.findViewById(R.id.edit_name)).setText("Ann Lee");
        form.findViewById(R.id.common_title_right_button3).performClick();
        // Success shows the submitted panel on the form, and the test waits for it.
        idleUntil(() -> form.findViewById(R.id.ll_submitted_layout).getVisibility() == View.VISIBLE);
        // The form's fields arrive at the server under their own names.
        JSONObject sent = ApiServerState.lastReport("submitContactUs");
        assertEquals("guest@example.com", sent.getString("email"));
        assertEquals("How do I ask a supplier for samples?", sent.getString("comment"));
    }
}
