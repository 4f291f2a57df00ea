/*
 * Drives the first-run questionnaire. firstRun clears the session, the stored login prefs and the
 * questionnaire email, so the launcher counts this as a first run. It then polls the launcher
 * until it starts QuestionnaireActivity, and waits for that screen's pages. The main test answers
 * every page and checks that home opens. It then polls the server until the submitted answers read
 * back. A second test starts from an earlier variant-A submission and leaves by Skip. The last two
 * tests build the screen, a presenter and the pages by hand to check the failed-call and
 * empty-options paths.
 */
package com.britevik.buyers.activity.account.questionnaire;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.britevik.buyers.activity.LoadingActivity;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.home.HomeActivity;
import com.britevik.buyers.activity.module.QuestionnaireSelectedResponse;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Recorder;
import com.britevik.common.SharedPrefs;
import com.britevik.components.launcher.QuestionnaireStore;
import com.britevik.httpclient.HttpCallback;
import com.britevik.widget.common.analytics.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static com.britevik.buyers.testing.BuyerSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On a first run the launcher opens the questionnaire, whose pages (variant A or B, the app
 * draws one for a new device) are answered and sent; then the home screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {

    /**
     * Screens opened here are closed after each test.
     */
    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        screens.closeAll();
    }

    /** A first run: the launcher opens the questionnaire, which shows its pages. */
    private QuestionnaireActivity firstRun() throws Exception {
        UserSession.INSTANCE.setCurrentUser(null);
        // These stored values are removed so the launcher sees no earlier login and no earlier
        // questionnaire.
        for (String key : Arrays.asList("lastLoginName", "lastLoginPassword", "isQuestionnaireFirst", "visitorEmail")) {
            SharedPrefs.getInstance().remove(key);
        }
        QuestionnaireStore.INSTANCE.setQuestionnaireEmail("");
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        final Intent[] next = new Intent[1];
        // The first screen of a test JVM waits on the app's first calls, which take longer than the five seconds of idleUntil.
        for (int i = 0; i < 3000 && next[0] == null; i++) {
            // Each round runs the main looper, checks for a started screen and sleeps 10 ms, for
            // up to 3000 rounds.
            shadowOf(Looper.getMainLooper()).idle();
            next[0] = shadowOf(loading).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(QuestionnaireActivity.class.getName(), next[0].getComponent().getClassName());

        QuestionnaireActivity screen = screens.open(QuestionnaireActivity.class, next[0]);
        // The pages are filled after the screen opens, so the test waits until at least one
        // exists.
        idleUntil(() -> !screen.getMFragments().isEmpty());
        return screen;
    }

    @Test
    public void aFirstRunAnswersTheQuestionnaireThenGoesHome() throws Exception {
        QuestionnaireActivity screen = firstRun();
        TextView button = screen.findViewById(R.id.tv_questionnaire_bottom_btn);
        String email = "";
        // The page count is read again each round, so the loop covers every page the screen holds.
        for (int page = 0; page < screen.getMFragments().size(); page++) {
            Fragment shown = screen.getCurrentFragment();
            // The mail page takes an address, and the email is remembered for the server check.
            // Every other page gets a tap on its first option.
            if (shown instanceof QuestionnaireMailFragment) {
                email = "asked@example.com";
                ((TextView) shown.getView().findViewById(R.id.mact_mail_address)).setText(email);
            } else {
                // A page's view can appear after the button click that moved to it, so the test
                // waits for the option to exist.
                idleUntil(() -> shown.getView() != null && shown.getView().findViewById(R.id.rl_content) != null);
                shown.getView().findViewById(R.id.rl_content).performClick();
                // Picking an option is what enables the bottom button.
                assertTrue(button.isEnabled());
            }
            button.performClick();
            // Running the looper lets the screen move to the next page before the loop reads
            // getCurrentFragment again.
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(screen.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        final QuestionnaireSelectedResponse[] sent = new QuestionnaireSelectedResponse[1];
        // The answers may not have reached the server yet, so the request is repeated until it
        // returns content. Each round resets sent[0], so the inner wait only stops on this round's
        // reply.
        idleUntil(() -> {
            sent[0] = null;
            MemberApi.requestQuestionnaireSelected(new HttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    sent[0] = (QuestionnaireSelectedResponse) data;
                }
            });
            idleUntil(() -> sent[0] != null);
            return sent[0].content != null;
        });
        // The server records the variant the screen drew for this device.
        assertEquals(String.valueOf(screen.getMQuestionnaireType()), sent[0].content.type);
        // One option was tapped on each choice page, so each list holds exactly one entry.
        assertEquals(1, sent[0].content.sourcingReasons.size());
        assertEquals(1, sent[0].content.categoryCodes.size());
        // Still the empty string if the drawn variant had no mail page.
        assertEquals(email, sent[0].content.email);
        assertEquals(View.GONE, screen.findViewById(R.id.common_progressbar).getVisibility());
    }

    /** Variant A's first page notes its several answers; the Skip the title shows, confirmed, goes home. */
    @Test
    public void aFirstRunSkipsTheQuestionnaireByItsSkip() throws Exception {
        // this device answered variant A on an earlier run
        UserSession.INSTANCE.setCurrentUser(null);
        Recorder sent = new Recorder();
        // Submitted before firstRun, which leaves this server-side record in place; the Javadoc
        // comment treats it as an earlier variant-A answer.
        MemberApi.submitContact("", "", "1", "", sent);
        // heard() on the recorder is called before the first run starts, so this submission comes
        // before the launcher runs.
        sent.heard();
        QuestionnaireActivity screen = firstRun();
        Fragment reasons = screen.getCurrentFragment();
        idleUntil(() -> reasons.getView() != null);
        // This label is what marks the current page as variant A's multiple-choice first page.
        assertEquals("(multiple choice)", ((TextView) reasons.getView().findViewById(R.id.tv_multiple_choice)).getText().toString());
        TextView skip = screen.findViewById(R.id.common_title_right_text);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals("Skip", skip.getText().toString());

        skip.performClick();
        // Skip asks first; only the confirm button in the latest dialog ends the questionnaire.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_btn_confirm).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The answers asked for at the start fail to arrive: the loading ends and the pages show all the same. */
    @Test
    public void aFailedCallForEarlierAnswersStillShowsThePages() throws Exception {
        QuestionnaireActivity screen = screens.open(QuestionnaireActivity.class, new Intent());
        // A presenter made by hand and bound to the screen, so that the callback below acts on
        // this screen.
        QuestionnairePresenter presenter = new QuestionnairePresenter();
        presenter.setContext(screen);
        // The pages are cleared first, so a non-empty list afterwards shows that the error path
        // filled them.
        screen.getMFragments().clear();
        // Reports a network error straight to the callback, with no request made.
        new SelectedResponseCallback(presenter).onNetworkError("offline");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!screen.getMFragments().isEmpty());
        assertEquals(View.GONE, screen.findViewById(R.id.common_progressbar).getVisibility());
    }

    /** Earlier answers arrive while the pages have no options to show: each page still shows, with nothing chosen. */
    @Test
    public void earlierAnswersWithNoOptionsStillShowThePages() throws Exception {
        QuestionnaireActivity screen = screens.open(QuestionnaireActivity.class, new Intent());
        QuestionnaireSelectedResponse answers = new QuestionnaireSelectedResponse();
        answers.content = new QuestionnaireSelectedResponse.QuestionnaireSelected();
        // Earlier answers that the option lists below cannot match, since those lists are empty.
        answers.content.sourcingReasons = new ArrayList<>(Arrays.asList("a1", "ct1"));
        answers.content.categoryCodes = new ArrayList<>(Arrays.asList("ct1"));

        MultipleChoiceFragment reasonsB = new MultipleChoiceFragment();
        reasonsB.setSelectedResponse(answers);
        reasonsB.setQuestionnaireList(new ArrayList<>());
        SourceTypeFragment types = new SourceTypeFragment();
        types.setSelectedResponse(answers);
        types.setQuestionnaireList(new ArrayList<>());
        QuestionnaireSourceReasonFragment reasons = new QuestionnaireSourceReasonFragment();
        reasons.setSelectedResponse(answers);
        reasons.setMultipleChoiceList(new ArrayList<>());
        reasons.setPersonalUseList(new ArrayList<>());
        for (Fragment page : Arrays.asList(reasonsB, types, reasons)) {
            // commitNow attaches each page at once, so its view can be checked on the next line.
            screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            assertTrue(page.getView() != null);
        }
        // Nothing could be matched or chosen, so the bottom button stays disabled.
        assertTrue(!screen.findViewById(R.id.tv_questionnaire_bottom_btn).isEnabled());
    }
}
