/*
 * Drives two routes through real activities under Robolectric, with OpenedScreens opening each
 * screen and following the intent one screen starts to the next. The first test signs in, then
 * clears the current user so the send-result screen offers its login link. It follows the
 * for-result intent into LoginActivity, logs in, and hands the login's result back to the
 * send-result screen by hand. The second test clears the session and preferences so the launcher
 * goes to the questionnaire, then follows the chain to the search result page. After each test the
 * screens are closed and BuyerSession.imLogout runs.
 */
package com.britevik.router;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.britevik.buyers.activity.LoadingActivity;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.account.login.LoginActivity;
import com.britevik.buyers.activity.account.questionnaire.QuestionnaireActivity;
import com.britevik.buyers.activity.event.IntentKeys;
import com.britevik.buyers.activity.home.HomeActivity;
import com.britevik.buyers.activity.mail.sendresult.SendResultActivity;
import com.britevik.buyers.activity.search.result.SearchResultActivity;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Tap;
import com.britevik.buyers.testing.Views;
import com.britevik.common.SharedPrefs;
import com.britevik.components.module.h5.H5SchemeObj;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.module.LoginTarget;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The router opens a screen by the key BuyerApplication registered it under, with extras, for a result;
 * the result comes back to the screen that asked. Here the send result of an inquiry whose e-mail is not yet
 * confirmed opens the login, which returns when the buyer has logged in. A link (H5SchemeObj) given to the
 * launcher opens its screen once home is reached.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    /**
     * The screens a test opens; close() calls closeAll on it after each test.
     */
    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() throws Exception {
        screens.closeAll();
        BuyerSession.imLogout();
    }

    @Test
    public void theSendResultOpensTheLoginByItsKeyWithTheEmailAndClosesOnItsResult() throws Exception {
        BuyerSession.signIn();
        // Read before the user is cleared, because the login screen must be prefilled with this
        // address and a later assertion compares against it.
        String email = UserSession.INSTANCE.getEmail();
        // The visibility check below needs no current user at this point.
        UserSession.INSTANCE.setCurrentUser(null);
        // As BaseMailSendFragment opens it when the server answers "1" (sent, the e-mail to be confirmed).
        SendResultActivity result = screens.open(SendResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendResultActivity.class).putExtra("account_type", "1")
                        .putExtra("account_email_address", email).putExtra("mail_send_target", "productId")
                        .putExtra("inquiry_id", "").putExtra("productId", "").putExtra("companyId", ""));
        View login = result.findViewById(R.id.tv_send_result_login);
        assertEquals(View.VISIBLE, login.getVisibility());
        login.performClick();

        // The click must start the login for a result rather than with a plain start; this takes
        // that queued request.
        ShadowActivity.IntentForResult started = shadowOf(result).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(SendResultActivity.LOGIN_REQUEST_CODE, started.requestCode);
        // No flags, so the login is stacked on the send-result screen instead of clearing or
        // reusing a task, and its result can come back there.
        assertEquals(0, started.intent.getFlags());
        assertEquals(LoginTarget.getValue(LoginTarget.SendMailResult), started.intent.getStringExtra("loginTarget"));

        // Opens the intent the send-result screen built, unchanged, so the extras checked above
        // are the ones the login screen reads.
        LoginActivity screen = screens.open(LoginActivity.class, started.intent);
        assertEquals(email, ((EditText) screen.findViewById(R.id.associate_email_input)).getText().toString());
        Tap.type(screen.findViewById(R.id.login_input_password), "secret");
        Tap.on(screen.findViewById(R.id.btn_login));
        // The login answer comes from the stub API server off the main thread; waiting until the
        // screen finishes covers both the answer and its setResult.
        BuyerSession.idleUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // Robolectric does not route results between activities, so the login's code and data are
        // delivered to the send-result screen manually, with the same intent as the request.
        shadowOf(result).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(result.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
    }

    @Test
    public void aLinkGivenToTheLauncherOpensItsScreenAfterTheQuestionnaire() throws Exception {
        // Clears the current user, the stored last login name and the questionnaire flag so the
        // launcher takes the path through the questionnaire instead of going straight home.
        UserSession.INSTANCE.setCurrentUser(null);
        SharedPrefs.getInstance().remove("lastLoginName");
        SharedPrefs.getInstance().remove("isQuestionnaireFirst");
        // The link travels as the SCHEME_OBJ extra of a plain launch intent and must survive
        // loading, the questionnaire and home.
        LoadingActivity loading = screens.open(LoadingActivity.class, new Intent(Intent.ACTION_MAIN)
                .putExtra(IntentKeys.SCHEME_OBJ, new H5SchemeObj("ProductSearchResult", "Knitted")));
        BuyerSession.idleUntil(loading::isFinishing);
        QuestionnaireActivity questionnaire = screens.openStarted(loading, QuestionnaireActivity.class);
        // "Skip", then "Yes"
        questionnaire.findViewById(R.id.common_title_right_text).performClick();
        // The dialog's button is found by its text in the dialog's view tree, because the test
        // only knows the label.
        Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), questionnaire.getString(R.string.yes)).performClick();
        HomeActivity home = screens.openStarted(questionnaire, HomeActivity.class);
        // The linked screen is started from home, so the link was handed on from loading through
        // the questionnaire.
        SearchResultActivity result = screens.openStarted(home, SearchResultActivity.class);
        // "Knitted", the link's second argument, must end up as the keyword the result page shows.
        assertEquals("Knitted", ((TextView) result.findViewById(R.id.search_result_title_tv_key_word)).getText().toString());
    }
}
