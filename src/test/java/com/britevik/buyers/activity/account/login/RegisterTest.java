/*
 * Follows a guest from the login through registration and back. The login is opened with the
 * Member target, and its register button starts RegisterActivity. The country row starts
 * CountryActivity, and the picker's result is handed back by hand. A first send with no company
 * must leave the screen open and nobody signed in. A second send with the company filled must
 * finish with RESULT_OK and a session holding the entered email, name, company and country code.
 * Finally the register result goes back to the login, which should start the member page.
 */
package com.britevik.buyers.activity.account.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.account.MemberInfoActivity;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.Tap;
import com.britevik.widget.common.analytics.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the login a guest registers; the country picker fills the country, a form with an empty
 * company is refused (nothing is sent), the filled one registers and the login goes on to its target.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** The login logged the buyer in to IM too; the next test starts without it. */
    @After
    public void endTheImLogin() throws Exception {
        BuyerSession.imLogout();
    }

    @Test
    public void aGuestRegistersFromTheLogin() throws Exception {
        BuyerSession.signIn();
        // Clears the session that signIn opened so the login screen starts with a guest.
        UserSession.INSTANCE.setCurrentUser(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("loginTarget", "Member")).setup().get();
        Tap.on(login.findViewById(R.id.title_register_button));
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();

        register.findViewById(R.id.ll_register_country_layout).performClick();
        Intent toPicker = shadowOf(register).getNextStartedActivity();
        CountryActivity picker = Robolectric.buildActivity(CountryActivity.class, toPicker).setup().get();
        // List position 2; the assertion below checks that it shows Canada.
        int canada = 2;
        ((ListView) picker.findViewById(R.id.country_list)).performItemClick(null, canada, canada);
        // As with any activity result in Robolectric, the picker's code and intent are delivered
        // to the register screen by hand.
        shadowOf(register).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Canada", ((TextView) register.findViewById(R.id.tv_register_country_name)).getText().toString());

        String email = "reg-" + System.nanoTime() + "@example.com";
        ((EditText) register.findViewById(R.id.register_full_name_edittext)).setText("Ann Lee");
        ((EditText) register.findViewById(R.id.register_email_input)).setText(email);
        ((EditText) register.findViewById(R.id.register_password_edittext)).setText("Trade2Lee");
        register.findViewById(R.id.register_help).performClick();
        register.findViewById(R.id.send_button).performClick();
        // A fixed wait of 30 idle-and-sleep rounds is used instead of idleUntil, because success
        // here means nothing changes: the form neither finishes nor signs anyone in.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(register.isFinishing());
        assertNull(UserSession.INSTANCE.getCurrentUser());

        ((EditText) register.findViewById(R.id.register_company_name_edittext)).setText("Lee Trading");
        // The same form, now with the company, is sent again and is expected to register.
        register.findViewById(R.id.send_button).performClick();
        BuyerSession.idleUntil(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals(email, UserSession.INSTANCE.getEmail());
        assertEquals("Lee Trading", UserSession.INSTANCE.getCompanyInfo().companyName);
        assertEquals("Ann Lee", UserSession.INSTANCE.getUserInfo().fullName);
        // the picked country goes to the server by its code
        assertEquals("CA", UserSession.INSTANCE.getCountryKey());

        // Handing the register result to the login lets the login go on to its Member target.
        shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertEquals(MemberInfoActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
