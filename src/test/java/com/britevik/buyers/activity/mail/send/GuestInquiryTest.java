/*
 * Drives a guest's inquiry end to end: it clears the current user and cookies, opens showroom
 * "c200", follows its contact button, fills the visitor fields and the body, and taps send. It
 * then polls the main looper until the send starts the result screen. It checks the stored mail
 * through ApiServerState by the intent's inquiry_id, and opens the result screen to find the
 * register prompt. Every activity is opened through one OpenedScreens, which close() shuts after
 * the test.
 */
package com.britevik.buyers.activity.mail.send;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.company.CompanyDetailActivity;
import com.britevik.buyers.activity.company.CompanyDetailTest;
import com.britevik.buyers.activity.mail.sendresult.SendResultActivity;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.httpclient.cookie.CookiesManager;
import com.britevik.widget.common.analytics.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.api.ApiServerState;

import static com.britevik.buyers.testing.BuyerSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A guest's inquiry to a supplier is sent with its subject and body, and the send result asks the guest to register. */
@RunWith(RobolectricTestRunner.class)
public class GuestInquiryTest {

    /**
     * Tracks each activity the test opens so close() can shut them all; JUnit builds a new test
     * object per test method, so this list is never shared between tests.
     */
    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        screens.closeAll();
    }

    @Test
    public void aGuestsInquiryIsSentAndTheResultAsksToRegister() throws Exception {
        // a guest: no user and no session of an earlier one
        UserSession.INSTANCE.setCurrentUser(null);
        CookiesManager.getInstance().clearCookies();
        CompanyDetailActivity showroom = screens.open(CompanyDetailActivity.class, CompanyDetailTest.showroom(CompanyDetailActivity.class, "c200"));
        TextView name = showroom.findViewById(R.id.name);
        // The showroom's name fills in only once the company data has arrived, so the contact
        // button is tapped after that.
        idleUntil(() -> name.getText().length() > 0);
        // The content frame's first child is the showroom's own root; its last child holds the
        // showroom's bar, and searching from there avoids another view with the same contact
        // button id.
        ViewGroup root = (ViewGroup) ((ViewGroup) showroom.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(root.getChildCount() - 1).findViewById(R.id.nav_contact_supplier).performClick();
        MailSendActivity screen = screens.open(MailSendActivity.class, shadowOf(showroom).getNextStartedActivity());
        // Runs the inquiry screen's pending main-thread work so its visitor block has its final
        // visibility before the assertion.
        shadowOf(Looper.getMainLooper()).idle();

        // With no user set, the screen shows the visitor block for name, email and company.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mail_send_visitor_relativelayout).getVisibility());
        ((EditText) screen.findViewById(R.id.mail_send_fullname_edittext)).setText("Ann Lee");
        ((EditText) screen.findViewById(R.id.mail_send_email_multiauto)).setText("guest-" + System.nanoTime() + "@example.com");
        ((EditText) screen.findViewById(R.id.mail_send_company_edittext)).setText("Lee Trading");
        ((EditText) screen.findViewById(R.id.tv_mail_send_content)).setText("Please send your price list for desk lamps.");
        // The subject is not typed; the screen fills it in, and the test keeps that text to
        // compare with what the server stored.
        String subject = ((EditText) screen.findViewById(R.id.mail_send_subject_input)).getText().toString();
        screen.findViewById(R.id.title_send_button).performClick();

        // Holder for the started intent; the loop stops as soon as it is set.
        final Intent[] result = new Intent[1];
        // A test JVM's first inquiry takes longer than the five seconds of idleUntil.
        for (int i = 0; i < 1500 && result[0] == null; i++) {
            // Each pass runs queued main-thread callbacks, such as the send's reply; 1500 passes
            // with a 10 ms sleep give about 15 seconds before giving up.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent from the queue; if nothing was started in
            // time, result[0] stays null and the next line throws.
            result[0] = shadowOf(screen).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(SendResultActivity.class.getName(), result[0].getComponent().getClassName());
        // The result intent marks the sender's account type as "-1" for this guest send.
        assertEquals("-1", result[0].getStringExtra("account_type"));
        // the supplier gets the guest's subject and body
        JSONObject kept = ApiServerState.mail(result[0].getStringExtra("inquiry_id"));
        // The subject stored on the server equals the one the screen prefilled.
        assertEquals(subject, kept.getString("subject"));
        assertEquals("Please send your price list for desk lamps.", kept.getString("content"));
        SendResultActivity sent = screens.open(SendResultActivity.class, result[0]);
        // The result screen shows the register prompt to the guest.
        assertEquals(View.VISIBLE, sent.findViewById(R.id.tv_send_result_register).getVisibility());
    }
}
