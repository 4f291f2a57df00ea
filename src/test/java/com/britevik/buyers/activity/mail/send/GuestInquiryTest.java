package com.britevik.buyers.activity.mail.send;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.company.CompanyDetailActivity;
import com.britevik.buyers.activity.mail.sendresult.SendResultActivity;
import com.britevik.httpclient.cookie.CookiesManager;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.module.CompanyBasicContent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.britevik.buyers.testing.BuyerSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9, job 10: a guest's inquiry to a supplier is sent, and the send result asks the guest to register. */
@RunWith(RobolectricTestRunner.class)
public class GuestInquiryTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aGuestsInquiryIsSentAndTheResultAsksToRegister() throws Exception {
        // a guest: no user and no session of an earlier one
        UserSession.INSTANCE.setCurrentUser(null);
        CookiesManager.getInstance().clearCookies();
        CompanyBasicContent company = new CompanyBasicContent();
        company.companyId = "c200";
        company.companyName = "Bright Star Lighting Ltd.";
        company.memberType = "1";
        ActivityController<CompanyDetailActivity> showroom = Robolectric.buildActivity(CompanyDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivity.class).putExtra("company", company)).setup();
        opened.add(showroom);
        TextView name = showroom.get().findViewById(R.id.name);
        idleUntil(() -> name.getText().length() > 0);
        ViewGroup root = (ViewGroup) ((ViewGroup) showroom.get().findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(root.getChildCount() - 1).findViewById(R.id.nav_contact_supplier).performClick();
        ActivityController<MailSendActivity> write = Robolectric.buildActivity(MailSendActivity.class,
                shadowOf(showroom.get()).getNextStartedActivity()).setup();
        opened.add(write);
        MailSendActivity screen = write.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.mail_send_visitor_relativelayout).getVisibility());
        ((EditText) screen.findViewById(R.id.mail_send_fullname_edittext)).setText("Ann Lee");
        ((EditText) screen.findViewById(R.id.mail_send_email_multiauto)).setText("guest-" + System.nanoTime() + "@example.com");
        ((EditText) screen.findViewById(R.id.mail_send_company_edittext)).setText("Lee Trading");
        ((EditText) screen.findViewById(R.id.tv_mail_send_content)).setText("Please send your price list for desk lamps.");
        screen.findViewById(R.id.title_send_button).performClick();

        final Intent[] result = new Intent[1];
        // A test JVM's first inquiry takes longer than the five seconds of idleUntil.
        for (int i = 0; i < 1500 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            result[0] = shadowOf(screen).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(SendResultActivity.class.getName(), result[0].getComponent().getClassName());
        assertEquals("-1", result[0].getStringExtra("account_type"));
        ActivityController<SendResultActivity> sent = Robolectric.buildActivity(SendResultActivity.class, result[0]).setup();
        opened.add(sent);
        assertEquals(View.VISIBLE, sent.get().findViewById(R.id.tv_send_result_register).getVisibility());
    }
}
