/*
 * Drives the customer-service chat screens end to end under Robolectric. startProcess resets the
 * SDK's and AppHolder's static state, answers the core bind with a fresh MTCoreService, sets up
 * storage and permissions, runs init and clears the message cache, so each call acts like a new
 * start of the app; startSdk runs it after CsServer.start. openChat enters through
 * ChatUtils.openChatList and waits until the robot chat is live, and chatWithAgent then turns the
 * chat over to an agent. Tests act through views and check the results both on the list (shows,
 * showing) and on the agent or CsServer side. stop tears down the screen and the core, and one
 * test calls it mid-test to model a restart.
 */
package cn.pelmelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.session.AppHolder;
import cn.pelmelix.activity.TMChatListActivity;
import cn.pelmelix.activity.TMLeaveMessageActivity;
import cn.pelmelix.activity.TMNewPhotosActivity;
import cn.pelmelix.model.TMConstants;
import cn.pelmelix.model.TMIMXYZData;
import cn.pelmelix.model.TMMessageCacheData;
import cn.pelmelix.model.TMOperation;
import cn.pelmelix.model.TMXyzMessage;
import cn.pelmelix.utils.AudioState;
import cn.pelmelix.utils.ChatUtils;
import cn.pelmelix.view.pulltorefreshlistview.internal.TMPullToRefreshListView;
import com.britevik.buyers.testing.Views;
import com.prirator.tm.android.service.MTCoreService;
import com.prirator.tm.android.service.pojo.bean.SessionInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.server.cs.CsAgent;
import stubs.server.cs.CsServer;

/**
 * The customer-service chat screen as the app opens it (ChatUtils.openChatList, which the app's
 * customer-service entry calls) with the SDK started as the app starts it, against the server
 * replacement: the robot, an agent, pictures and voice, history, evaluation and leaving a message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomerServiceScreenTest {

    /**
     * The chat list screen the current test opened, kept so stop can take it through pause, stop
     * and destroy; it stays null when a test never opens one.
     */
    private ActivityController<TMChatListActivity> screen;

    @Before
    public void startSdk() {
        CsServer.start();
        startProcess();
    }

    /** What a start of the app's process does for the chat: the SDK binds its core. */
    private static void startProcess() {
        // These statics would otherwise carry the previous start's service, initialized flag and
        // session into this start within the same JVM.
        PELMELIXCore.service = null;
        AppHolder.initialized = false;
        AppHolder.sessionInfo = new SessionInfo("", "", "", "", "", 0L);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("mt.service.chat.core.boot").setPackage(app.getPackageName());
        MTCoreService core = Robolectric.setupService(MTCoreService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, MTCoreService.class), core.onBind(intent));
        // Mounted storage and the write and record permissions are set up for the picture and
        // voice test, which writes files and records.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        PELMELIXCore.getInstance().init(app, true);
        // Deletes the cached messages in memory and on disk after init, which is why a restarted
        // screen does not already show an earlier session's messages.
        TMMessageCacheData.getInstance().deleteMemoryAndFile();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        // Teardown runs in lifecycle order before the core is closed.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        if (AppHolder.getService() != null) {
            AppHolder.getService().close();
        }
    }

    /**
     * Each round runs the main looper's due tasks first, so work posted from other threads is
     * applied before the check. It polls every 50 ms for up to 15 seconds and returns false on
     * timeout so callers can assert; an exception from done propagates.
     */
    public static boolean waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The app's way in: the chat list screen for this customer, once the robot has taken it. */
    private TMChatListActivity openChat(String loginId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TMIMXYZData.User user = new TMIMXYZData.User();
        user.setLoginId(loginId);
        user.setUserName(loginId);
        ChatUtils.openChatList(app, user, null, 0, "安卓APP");
        // Under Robolectric, openChatList only records the started intent, so the test checks its
        // target and builds the activity from it.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TMChatListActivity.class.getName(), started.getComponent().getClassName());
        screen = Robolectric.buildActivity(TMChatListActivity.class, started).setup();
        final TMChatListActivity activity = screen.get();
        // Both conditions must hold: the robot send button is enabled, and the cache's service
        // state is CONNECTED.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.rotbot_chat_send_btn).isEnabled()
                        && TMMessageCacheData.getInstance().mServiceState == TMConstants.SerState.CONNECTED;
            }
        }));
        return activity;
    }

    private static ListView list(Activity activity) {
        // The pull-to-refresh view wraps the ListView that actually holds the rows.
        return ((TMPullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    /** True when a row of the chat list holds this text; every row is bound as the list binds it. */
    private static boolean shows(Activity activity, String text) {
        ListView list = list(activity);
        ListAdapter adapter = list.getAdapter();
        boolean found = false;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row's view is built before its item is read, so binding runs as it would on
            // screen; the returned view is discarded.
            adapter.getView(i, null, list);
            String txt = ((TMXyzMessage) adapter.getItem(i)).getTxtMsg();
            // Uses |= rather than returning early, so every row is still bound after a match; rows
            // with null text are skipped.
            found |= txt != null && txt.contains(text);
        }
        return found;
    }

    private static Callable<Boolean> showing(final Activity activity, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(activity, text);
            }
        };
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity activity, int editId, String text) {
        ((EditText) activity.findViewById(editId)).setText(text);
    }

    /**
     * Opens the robot chat, presses the turn button, and returns once the agent's greeting is
     * listed and the agent-mode input is enabled.
     */
    private TMChatListActivity chatWithAgent(String loginId, CsAgent agent) throws Exception {
        final TMChatListActivity activity = openChat(loginId);
        activity.findViewById(R.id.rotbot_chat_turn_btn).performClick();
        // the chat lists the agent's greeting 100 ms after the turn
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Advances the main looper's clock by 100 ms each round; the greeting is posted
                // with that delay, and the looper's clock does not move with real time on its own.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                return shows(activity, "talking with");
            }
        }));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The agent-mode input is only usable once it is enabled, so the test waits for
                // that before returning.
                return activity.findViewById(R.id.activity_chat_msg_edt).isEnabled();
            }
        }));
        return activity;
    }

    /** The agent leaves; the customer's screen shows the session's end before the test goes on. */
    private static void leave(CsAgent agent, Activity activity) throws Exception {
        // Called from finally, so the agent is closed even when the test failed; activity is null
        // when chatWithAgent threw before returning, and then there is nothing to wait on.
        agent.close();
        if (activity != null) {
            // The result is not asserted; the wait only paces teardown.
            waitFor(showing(activity, "session has ended"));
        }
    }

    /** The operate panel's grid item with this icon. */
    private static boolean clickOperation(View root, int icon) {
        // Depth-first search. An AdapterView is checked for a TMOperation item whose id equals the
        // icon resource, and that item is clicked with a freshly bound view, with both position
        // and id set to i.
        if (root instanceof AdapterView) {
            AdapterView<?> grid = (AdapterView<?>) root;
            for (int i = 0; i < grid.getCount(); i++) {
                Object item = grid.getItemAtPosition(i);
                if (item instanceof TMOperation && ((TMOperation) item).getId() == icon) {
                    return grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                }
            }
        }
        // Otherwise the search descends into the children, and the first match wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickOperation(((ViewGroup) root).getChildAt(i), icon)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static MotionEvent touch(int action, float y) {
        // A single-pointer event at x = 10 and the given y, with equal down and event times and no
        // meta state.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
    }

    @Test
    public void robotAnswersTheQuestionOnTheScreen() throws Exception {
        TMChatListActivity activity = openChat("buyer11");
        assertTrue(shows(activity, "service robot"));
        type(activity, R.id.rotbot_chat_msg_edt, "How many days does shipping take?");
        activity.findViewById(R.id.rotbot_chat_send_btn).performClick();
        // The answer text is what CsServer's robot replies to this question.
        assertTrue(waitFor(showing(activity, "7 to 15 days by sea")));
    }

    @Test
    public void agentTakesOverAndTextGoesBothWays() throws Exception {
        CsAgent agent = new CsAgent("Anna");
        TMChatListActivity activity = null;
        try {
            activity = chatWithAgent("buyer12", agent);
            agent.say("Hello, how can I help?");
            assertTrue(waitFor(showing(activity, "how can I help")));
            type(activity, R.id.activity_chat_msg_edt, "I need 500 pieces");
            // In agent mode, once text is typed, this button is what sends it.
            activity.findViewById(R.id.activity_chat_send_add_switch_btn).performClick();
            assertNotNull(agent.await("MSG_CHAT", "500 pieces"));
        } finally {
            leave(agent, activity);
        }
    }

    @Test
    public void pictureFromThePickerAndHeldVoiceReachTheAgent() throws Exception {
        CsAgent agent = new CsAgent("Ben");
        TMChatListActivity activity = null;
        try {
            activity = chatWithAgent("buyer13", agent);

            // "+" opens the panel; its picture item starts the picker, whose answer is the chosen file
            View add = activity.findViewById(R.id.activity_chat_send_add_switch_btn);
            add.performClick();
            // Runs main-looper tasks due within 60 ms, so the panel the click posted is in place
            // before its grid is searched.
            shadowOf(Looper.getMainLooper()).idle(60, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertTrue(clickOperation(activity.findViewById(R.id.operate_viewpager), R.drawable.tm_activity_chat_picture_icon));
            // The picture item must start TMNewPhotosActivity for a result.
            Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(TMNewPhotosActivity.class.getName(), picker.getComponent().getClassName());
            // The picker is only built and torn down; the chosen file reaches the chat through
            // receiveResult instead of the picker's own screen.
            Robolectric.buildActivity(TMNewPhotosActivity.class, picker).setup().pause().stop().destroy();
            File photo = File.createTempFile("photo", ".jpg");
            Files.write(photo.toPath(), new byte[] {(byte) 0xff, (byte) 0xd8, 1, 2, 3});
            ArrayList<String> chosen = new ArrayList<String>();
            chosen.add(photo.getPath());
            // The paths go back under the "imagePathList" extra as a string list.
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imagePathList", chosen));
            String pic = agent.await("MSG_PICTURE", "f");
            assertNotNull(pic);

            // hold to talk: the recorder's file is what the microphone wrote while the button was held
            View record = activity.findViewById(R.id.activity_chat_record_btn);
            // Pressing down starts the recording; the button is held for 1.5 s of real time before
            // release.
            record.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5));
            Thread.sleep(1500);
            // Fills the file at the path AudioState picked for this recording before release, so
            // the voice message sent on release has content.
            Files.write(new File(AudioState.getInstance().getRecordPath()).toPath(), "#!AMR\n4".getBytes("UTF-8"));
            record.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5));
            assertNotNull(agent.await("MSG_VOICE", "f"));
        } finally {
            leave(agent, activity);
        }
    }

    @Test
    public void pullingTheListLoadsEarlierSessions() throws Exception {
        // The first start asks a question and sees the robot's answer, then stop and startProcess
        // model the app being closed and started again.
        TMChatListActivity first = openChat("buyer14");
        type(first, R.id.rotbot_chat_msg_edt, "Do suppliers send samples?");
        first.findViewById(R.id.rotbot_chat_send_btn).performClick();
        assertTrue(waitFor(showing(first, "sample cost")));
        stop();

        // later, in a new start of the app, the customer pulls the chat down
        startProcess();
        final TMChatListActivity again = openChat("buyer14");
        // Right after the restart, the earlier question is not on the screen.
        assertTrue(!shows(again, "Do suppliers send samples?"));
        TMPullToRefreshListView pull = (TMPullToRefreshListView) again.findViewById(R.id.pull_refresh_list);
        // A drag from y = 10 to y = 200 (190 pixels down) followed by release is the pull that
        // must load the earlier session, with both its question and its answer.
        pull.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
        pull.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200));
        pull.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 200));
        assertTrue(waitFor(showing(again, "Do suppliers send samples?")));
        assertTrue(shows(again, "sample cost"));
    }

    @Test
    public void closedSessionAsksForAnEvaluationWhichIsKept() throws Exception {
        CsAgent agent = new CsAgent("Cleo");
        TMChatListActivity activity = chatWithAgent("buyer15", agent);
        // Read while the session is open, so the stored evaluation can be looked up by this id.
        String session = TMMessageCacheData.getInstance().sessionId;
        agent.close();
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The evaluation dialog must appear on its own once the agent has left.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        }));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Views.withText finds the option by its label; the click both confirms on screen and
        // stores the rating.
        Views.withText(dialog.getWindow().getDecorView(), "Very satisfied").performClick();
        assertTrue(waitFor(showing(activity, "Thanks for your rating")));
        // The "Very satisfied" choice must be stored as 50 for this session.
        assertEquals(Integer.valueOf(50), CsServer.evaluationOf(session));
    }

    @Test
    public void withNoAgentOnlineTheCustomerLeavesAMessage() throws Exception {
        final TMChatListActivity activity = openChat("buyer16");
        // No agent is created in this test, so the turn leads to the no-agent notice with its
        // link.
        activity.findViewById(R.id.rotbot_chat_turn_btn).performClick();
        assertTrue(waitFor(showing(activity, "No agent is online")));
        assertTrue(clickLink(list(activity), "Leave a message"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TMLeaveMessageActivity.class.getName(), started.getComponent().getClassName());
        final TMLeaveMessageActivity form = Robolectric.buildActivity(TMLeaveMessageActivity.class, started).setup().get();
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.findViewById(R.id.leave_msg_sv).getVisibility() == View.VISIBLE;
            }
        }));
        type(form, R.id.leave_msg_name_edt, "Dana Buyer");
        type(form, R.id.leave_msg_email_edt, "dana@example.com");
        type(form, R.id.leave_msg_detail_question, "Please call me about bulk prices.");
        // The count is taken before submitting, so the new entry is the one at index before.
        final int before = CsServer.leftMessages().size();
        form.findViewById(R.id.leave_msg_submit_btn).performClick();
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return CsServer.leftMessages().size() == before + 1;
            }
        }));
        Map<String, String> left = CsServer.leftMessages().get(before);
        assertEquals("dana@example.com", left.get("email"));
        assertEquals("Please call me about bulk prices.", left.get("content"));
    }

    /** Clicks the link with this text in a row of the list, as bound by the list. */
    private static boolean clickLink(ListView list, String text) {
        // Each row is freshly bound and searched; the first row holding the link wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (clickLinkIn(list.getAdapter().getView(i, null, list), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A ClickableSpan matches only when the text it covers equals text exactly; its onClick is
     * called directly with the TextView, and otherwise the search recurses into children
     * depth-first.
     */
    public static boolean clickLinkIn(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned spanned = (Spanned) ((TextView) view).getText();
            for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                if (spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().equals(text)) {
                    span.onClick(view);
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickLinkIn(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
