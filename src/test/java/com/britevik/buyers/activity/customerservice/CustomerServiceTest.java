/*
 * Drives the customer-service chat under Robolectric, from the app's start through the push and
 * banner entry points, against CsServer and an agent played by CsAgent. Each test opens the chat
 * through openFromPush or the banner; chatScreen waits until the robot session is connected, and
 * chatWithAgent also turns the chat over to an agent. Screen controllers, the banner service and
 * the agent are held in fields so close() can shut them, end the chat session, wait for the TCP
 * link to drop and delete the message cache before the next test. Helpers bind list rows through
 * the adapter, so tests can read messages that are not laid out on screen.
 */
package com.britevik.buyers.activity.customerservice;

import static cn.pelmelix.CustomerServiceScreenTest.clickLinkIn;
import static cn.pelmelix.CustomerServiceScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.session.AppHolder;
import cn.pelmelix.PELMELIXCore;
import cn.pelmelix.R;
import cn.pelmelix.TMCustomerAPI;
import cn.pelmelix.activity.TMChatListActivity;
import cn.pelmelix.activity.TMDownloadImgActivity;
import cn.pelmelix.activity.TMPhotoFolderActivity;
import cn.pelmelix.activity.TMShowPhotoActivity;
import cn.pelmelix.activity.TMNewPhotosActivity;
import cn.pelmelix.activity.TMLeaveMessageActivity;
import cn.pelmelix.model.TMConstants;
import cn.pelmelix.model.TMMessageCacheData;
import cn.pelmelix.model.TMOperation;
import cn.pelmelix.model.TMXyzMessage;
import cn.pelmelix.utils.AppFileUtils;
import cn.pelmelix.utils.AudioState;
import cn.pelmelix.utils.ChatUtils;
import cn.pelmelix.view.pulltorefreshlistview.internal.TMPullToRefreshListView;

import com.britevik.buyers.activity.account.setting.SettingActivity;
import com.britevik.buyers.activity.application.CustomerServiceMsgService;
import com.britevik.buyers.activity.push.MessageHandleActivity;
import com.britevik.buyers.activity.push.MessageParamsMap;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.MediaStoreProvider;
import com.britevik.buyers.testing.Tap;
import com.britevik.buyers.testing.Views;
import com.britevik.widget.common.util.ParcelUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stubs.server.cs.CsAgent;
import stubs.server.cs.CsServer;

/**
 * The customer-service chat from the app's start (BuyerApplication starts the SDK, the host binds its core):
 * opened by the push CUSTOMER_SERVICE and by the floating banner of a message, against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    /**
     * Each activity controller a test builds goes here so close() can shut it down; a test that
     * shuts a screen itself removes it first, so it is not destroyed twice.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Set only by the banner test, and otherwise null, which close() checks.
     */
    private ServiceController<CustomerServiceMsgService> banner;
    /**
     * The agent of the current test; tests that end it themselves set the field to null, so
     * close() does not close it again.
     */
    private CsAgent agent;

    @Before
    public void appStarted() {
        // the start's main-thread work, the core's bind among it, has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() throws Exception {
        for (ActivityController<?> screen : screens) {
            // Runs the lifecycle in the order the system would, pause, then stop, then destroy.
            screen.pause().stop().destroy();
        }
        if (banner != null) {
            banner.destroy();
        }
        if (agent != null) {
            agent.close();
        }
        // the chat ends as on logout, so the next start finds no session
        ChatUtils.closeSession("logout");
        // Waits until the core's TCP connection is down, so the next test cannot find the old
        // session still open.
        waitFor(() -> !AppHolder.getService().getTcpConnection().isConnected());
        // Removes the cached messages in memory and on file; without this the next test's list
        // would still hold this test's rows, and rows() counts would be off.
        TMMessageCacheData.getInstance().deleteMemoryAndFile();
        // Runs whatever the teardown posted to the main thread before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user taps a CUSTOMER_SERVICE push: its notification opens MessageHandleActivity with the push's extras. */
    private TMChatListActivity openFromPush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MessageParamsMap params = new MessageParamsMap();
        params.map.put("link", "CUSTOMER_SERVICE");
        params.map.put("mId", "cs-1");
        params.map.put("prod", "BUYER");
        // The push parameters are marshalled into the messageParam extra, in the form the
        // notification tap delivers them.
        Intent tap = new Intent(app, MessageHandleActivity.class).putExtra("messageParam", ParcelUtil.marshall(params));
        // Only create() is run: MessageHandleActivity reads the link CUSTOMER_SERVICE and starts
        // the chat itself.
        Robolectric.buildActivity(MessageHandleActivity.class, tap).create();
        // The chat intent is taken from the application's shadow, where activities started during
        // create are queued.
        return chatScreen(shadowOf(app).getNextStartedActivity());
    }

    /** The chat screen the app started, once the robot has taken the customer. */
    private TMChatListActivity chatScreen(Intent started) throws Exception {
        assertEquals(TMChatListActivity.class.getName(), started.getComponent().getClassName());
        // setup() takes the chat through create, start and resume, and the controller is kept so
        // close() can destroy it.
        ActivityController<TMChatListActivity> screen = Robolectric.buildActivity(TMChatListActivity.class, started).setup();
        screens.add(screen);
        final TMChatListActivity activity = screen.get();
        // Returns only when the robot send button is enabled and the service state is CONNECTED; a
        // test typing before that would have no session to send into.
        assertTrue(waitFor(() -> activity.findViewById(R.id.rotbot_chat_send_btn).isEnabled()
                && TMMessageCacheData.getInstance().mServiceState == TMConstants.SerState.CONNECTED));
        return activity;
    }

    private static boolean shows(TMChatListActivity activity, String text) {
        return rows(activity, text) > 0;
    }

    /** How many rows of the chat list hold this text; every row is bound as the list binds it. */
    private static int rows(TMChatListActivity activity, String text) {
        // The pull-to-refresh view wraps a ListView, and getRefreshableView returns that inner
        // list.
        ListView list = ((TMPullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        int found = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // The view is dropped; getView is called for its binding, so every row is bound in
            // order even when it would not be on screen.
            adapter.getView(i, null, list);
            String txt = ((TMXyzMessage) adapter.getItem(i)).getTxtMsg();
            // Messages with no text, such as pictures or voice, never count; for example, an agent
            // greeting listed once gives 1.
            found += txt != null && txt.contains(text) ? 1 : 0;
        }
        return found;
    }

    private TMChatListActivity chatWithAgent(String name) throws Exception {
        // Kept in the field so close() ends this agent after the test.
        agent = new CsAgent(name);
        TMChatListActivity activity = openFromPush();
        // The turn button asks for a human agent instead of the robot.
        Tap.on(activity.findViewById(R.id.rotbot_chat_turn_btn));
        // the chat lists the agent's greeting 100 ms after the turn
        assertTrue(waitFor(() -> {
            // Each poll moves the main looper's clock on by 100 ms, which lets the delayed
            // greeting be posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The agent-mode edit box being enabled shows the chat has switched from the robot bar
            // to the agent bar.
            return shows(activity, "talking with " + name) && activity.findViewById(R.id.activity_chat_msg_edt).isEnabled();
        }));
        return activity;
    }

    @Test
    public void theAppsStartBindsTheCoreWhichConnects() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The binding is checked three ways: the core reports it, the app holds an
        // SdkServiceConnection, and the API has a service.
        assertTrue(PELMELIXCore.getInstance().isBound());
        assertTrue(shadowOf(app).getBoundServiceConnections().stream().anyMatch(c -> c.getClass().getSimpleName().equals("SdkServiceConnection")));
        assertNotNull(TMCustomerAPI.getService());
        // the core connects once the chat asks for a session
        openFromPush();
    }

    @Test
    public void thePushOpensTheChatAndTheRobotAnswers() throws Exception {
        TMChatListActivity activity = openFromPush();
        // The robot's welcome holds the words "service robot".
        assertTrue(waitFor(() -> shows(activity, "service robot")));
        Tap.type(activity.findViewById(R.id.rotbot_chat_msg_edt), "How many days does shipping take?");
        Tap.on(activity.findViewById(R.id.rotbot_chat_send_btn));
        // The robot's answer to the shipping question is checked by a fragment of its text.
        assertTrue(waitFor(() -> shows(activity, "7 to 15 days by sea")));
    }

    @Test
    public void anAgentsMessageOutsideTheChatShowsTheBannerWhichOpensIt() throws Exception {
        chatWithAgent("Dora");
        // the customer leaves the chat screen; the agent writes
        screens.remove(0).pause().stop().destroy();
        // Lets the app draw over other windows, so the banner service can add its floating view.
        ShadowSettings.setCanDrawOverlays(true);
        Application app = RuntimeEnvironment.getApplication();
        agent.say("Your samples ship today");
        // A one-element array, because the polling lambda cannot assign to a local variable.
        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> {
            // Drains the queue of started services until CustomerServiceMsgService turns up; any
            // other service intent is taken off and skipped.
            for (Intent next; started[0] == null && (next = shadowOf(app).getNextStartedService()) != null; ) {
                if (next.getComponent() != null && CustomerServiceMsgService.class.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        }));
        // Robolectric does not run started services itself, so the service is built from the
        // captured intent and put through onCreate and onStartCommand with flags 0 and start id 1.
        banner = Robolectric.buildService(CustomerServiceMsgService.class, started[0]).create().startCommand(0, 1);
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        List<View> shown = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
        // The banner is the last view the window manager shadow holds.
        View layout = shown.get(shown.size() - 1);
        assertTrue(((TextView) layout.findViewById(com.britevik.buyers.activity.R.id.float_id)).getText().toString()
                .contains("Your samples ship today"));
        // A down and an up at the same point, 10 ms apart, make a tap as the banner's touch
        // handling receives it.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        // The banner starts the chat, and chatScreen waits again for the connected robot session.
        TMChatListActivity chat = chatScreen(shadowOf(app).getNextStartedActivity());
        assertTrue(shows(chat, "Your samples ship today"));
    }

    @Test
    public void signingOutClosesTheSessionAndALaterChatStartsAnew() throws Exception {
        BuyerSession.signIn();
        // Signing out further down needs a signed-in member, so the test signs in before the chat
        // opens.
        chatWithAgent("Emil");
        screens.remove(0).pause().stop().destroy();
        // Settings, "Sign out"
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        screens.add(settings);
        settings.get().findViewById(com.britevik.buyers.activity.R.id.tv_signout_button).performClick();
        // The agent must receive the BNTY_SESSION_CLOSED message, with no text filter, once
        // sign-out runs.
        assertNotNull(agent.await("BNTY_SESSION_CLOSED", ""));
        // a guest now: a later push opens a new chat with the robot
        TMChatListActivity again = openFromPush();
        ((EditText) again.findViewById(R.id.rotbot_chat_msg_edt)).setText("Can I pay by card?");
        again.findViewById(R.id.rotbot_chat_send_btn).performClick();
        assertTrue(waitFor(() -> shows(again, "bank transfer or by card")));
    }

    @Test
    public void anAgentTakesOverAndMessagesGoBothWays() throws Exception {
        TMChatListActivity activity = chatWithAgent("Finn");
        agent.say("Hello, how can I help?");
        assertTrue(waitFor(() -> shows(activity, "how can I help")));
        Tap.type(activity.findViewById(R.id.activity_chat_msg_edt), "I need 500 pieces");
        // With text in the box this button sends it; pickPicture taps the same button with the box
        // empty to open the operate panel.
        Tap.on(activity.findViewById(R.id.activity_chat_send_add_switch_btn));
        // Waits until the agent has received a MSG_CHAT whose text contains "500 pieces".
        assertNotNull(agent.await("MSG_CHAT", "500 pieces"));
        // the agent's greeting is listed once; back leaves the chat
        assertEquals(1, rows(activity, "talking with Finn"));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMessageOfOneThousandCharactersGoesAsOneMessage() throws Exception {
        TMChatListActivity activity = chatWithAgent("Ines");
        StringBuilder text = new StringBuilder();
        while (text.length() < 1000) {
            // The sentence is 51 characters, so twenty appends give 1020 characters and setLength
            // cuts the text to exactly 1000.
            text.append("Please quote 500 pieces in blue, in cartons of 50. ");
        }
        text.setLength(1000);
        ListView list = ((TMPullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The row count is taken before sending, so a message split into several rows would show
        // as more than one new row.
        int before = list.getAdapter().getCount();
        Tap.type(activity.findViewById(R.id.activity_chat_msg_edt), text.toString());
        Tap.on(activity.findViewById(R.id.activity_chat_send_add_switch_btn));
        assertNotNull(agent.await("MSG_CHAT", "cartons of 50"));
        assertEquals(before + 1, list.getAdapter().getCount());
    }

    @Test
    public void whenTheAgentEndsTheCustomerRatesTheService() throws Exception {
        chatWithAgent("Gus");
        // The session id is read before the agent leaves, because the server's evaluation is
        // looked up by it afterwards.
        String session = TMMessageCacheData.getInstance().sessionId;
        // Closing the agent ends the session from the agent's side, which brings up the rating
        // dialog.
        agent.close();
        agent = null;
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // performClick returns true only when the option had a click listener to run.
        assertTrue(Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Very satisfied").performClick());
        // Waits until the server has stored the evaluation value 50 for the saved session.
        assertTrue(waitFor(() -> Integer.valueOf(50).equals(CsServer.evaluationOf(session))));
    }

    @Test
    public void withNoAgentOnlineTheCustomerLeavesAMessage() throws Exception {
        TMChatListActivity activity = openFromPush();
        // No agent is created in this test, so asking for one gets the no-agent-online answer.
        activity.findViewById(R.id.rotbot_chat_turn_btn).performClick();
        assertTrue(waitFor(() -> shows(activity, "No agent is online")));
        ListView list = ((TMPullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        boolean clicked = false;
        // Each row is bound and searched for the "Leave a message" link; the loop stops at the
        // first row where the click succeeds.
        for (int i = 0; i < list.getAdapter().getCount() && !clicked; i++) {
            clicked = clickLinkIn(list.getAdapter().getView(i, null, list), "Leave a message");
        }
        assertTrue(clicked);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TMLeaveMessageActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<TMLeaveMessageActivity> form = Robolectric.buildActivity(TMLeaveMessageActivity.class, started).setup();
        screens.add(form);
        // The form is shown once it has loaded, and only then are its fields filled.
        assertTrue(waitFor(() -> form.get().findViewById(R.id.leave_msg_sv).getVisibility() == View.VISIBLE));
        ((EditText) form.get().findViewById(R.id.leave_msg_name_edt)).setText("Hana Buyer");
        ((EditText) form.get().findViewById(R.id.leave_msg_email_edt)).setText("hana@example.com");
        ((EditText) form.get().findViewById(R.id.leave_msg_detail_question)).setText("Please quote 2000 pieces.");
        // The count is taken first, so messages left by earlier tests do not matter and
        // get(before) is the one just sent.
        int before = CsServer.leftMessages().size();
        form.get().findViewById(R.id.leave_msg_submit_btn).performClick();
        assertTrue(waitFor(() -> CsServer.leftMessages().size() == before + 1));
        assertEquals("hana@example.com", CsServer.leftMessages().get(before).get("email"));
        assertEquals("Please quote 2000 pieces.", CsServer.leftMessages().get(before).get("content"));
    }

    /** The operate panel's grid item with this icon. */
    private static boolean clickOperation(View root, int icon) {
        // An AdapterView's items are searched for a TMOperation whose id equals the icon, and the
        // first match is clicked with its bound row view.
        if (root instanceof AdapterView) {
            AdapterView<?> grid = (AdapterView<?>) root;
            for (int i = 0; i < grid.getCount(); i++) {
                Object item = grid.getItemAtPosition(i);
                if (item instanceof TMOperation && ((TMOperation) item).getId() == icon) {
                    return grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                }
            }
        }
        // Otherwise the search goes depth-first into each child; for a view that is not a
        // ViewGroup the loop does not run, and false comes back when nothing matched.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (clickOperation(((ViewGroup) root).getChildAt(i), icon)) {
                return true;
            }
        }
        return false;
    }

    private static MotionEvent touch(int action, float y) {
        // Both event times are the current uptime, x is fixed at 10 and the meta state is 0; only
        // the action and y vary.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
    }

    /** "+" opens the panel; its picture item starts the picker, which answers with the chosen file. */
    private static Intent pickPicture(TMChatListActivity activity) throws Exception {
        activity.findViewById(R.id.activity_chat_send_add_switch_btn).performClick();
        // Lets the panel's posted work run for 60 ms, so its grids exist before they are searched.
        shadowOf(Looper.getMainLooper()).idle(60, TimeUnit.MILLISECONDS);
        assertTrue(clickOperation(activity.findViewById(R.id.operate_viewpager), R.drawable.tm_activity_chat_picture_icon));
        // The picker is started for a result, so its intent sits in the for-result queue.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TMNewPhotosActivity.class.getName(), picker.getComponent().getClassName());
        return picker;
    }

    private static File photo() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        // A 4x4 RGB image is written as a real PNG, so the chat gets a file that decodes as a
        // picture.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", photo);
        return photo;
    }

    @Test
    public void earlierSessionsWithTheirPictureComeOnPullAndItDownloads() throws Exception {
        BuyerSession.signIn();
        // Write permission is granted so the viewer's save can put the picture into the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TMChatListActivity first = chatWithAgent("Hugo");
        Intent picker = pickPicture(first);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo().getPath());
        // Hands the picker's answer to the chat as the system would, with the chosen paths under
        // imagePathList.
        shadowOf(first).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imagePathList", chosen));
        assertNotNull(agent.await("MSG_PICTURE", ""));
        agent.close();
        agent = null;
        // Closing the agent ends the session, and the chat lists the ended notice before the
        // screen is shut.
        assertTrue(waitFor(() -> shows(first, "session has ended")));
        screens.remove(0).pause().stop().destroy();

        // later the customer opens the chat again and pulls the list down
        TMChatListActivity again = openFromPush();
        TMPullToRefreshListView pull = (TMPullToRefreshListView) again.findViewById(R.id.pull_refresh_list);
        // A press at y 10, a move to y 200 and a release pull the list down by 190 pixels, which
        // asks for the earlier sessions.
        pull.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
        pull.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200));
        pull.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 200));
        View[] picture = new View[1];
        // The assignment inside the lambda keeps the picture view the poll found.
        assertTrue(waitFor(() -> (picture[0] = sentPicture(again)) != null));
        // The tag points at the file server's address, not at the local temporary file, so the
        // picture came back with the earlier session.
        assertTrue(String.valueOf(picture[0].getTag()).startsWith("http://127.0.0.1:18101/file/"));

        // a tap on the picture, once shown, opens it full size; "Save" downloads it into the album
        assertTrue(waitFor(picture[0]::hasOnClickListeners));
        picture[0].performClick();
        Intent viewer = shadowOf(again).getNextStartedActivity();
        assertEquals(TMDownloadImgActivity.class.getName(), viewer.getComponent().getClassName());
        ActivityController<TMDownloadImgActivity> download = Robolectric.buildActivity(TMDownloadImgActivity.class, viewer).setup();
        screens.add(download);
        ViewPager pages = download.get().findViewById(R.id.viewpager1);
        // A single page whose progress bar is gone means the full-size picture has loaded.
        assertTrue(waitFor(() -> pages.getChildCount() == 1
                && pages.getChildAt(0).findViewById(R.id.progressbar).getVisibility() == View.GONE));
        File album = new File(AppFileUtils.getAlbumDir(again));
        // The album folder may not exist before the first save, which counts as 0 files.
        int before = album.exists() ? album.list().length : 0;
        download.get().findViewById(R.id.activity_notice_images_download).performClick();
        String saved = download.get().getString(R.string.tm_save_pic_to_local_success);
        assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null
                && saved.contentEquals(((TextView) ShadowToast.getLatestToast().getView()).getText())));
        // The save added exactly one file to the album.
        assertEquals(before + 1, album.list().length);
    }

    @Test
    public void aVoiceMessageHeldToTalkReachesTheAgent() throws Exception {
        // Recording needs mounted external storage to write the voice file to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TMChatListActivity chat = chatWithAgent("Jade");
        // held past the one second a voice message needs; the file is what the microphone wrote meanwhile
        View record = chat.findViewById(R.id.activity_chat_record_btn);
        record.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5));
        assertTrue(waitFor(() -> AudioState.getInstance().getRecordTime() >= 1));
        // The recorded file is overwritten with known bytes, so the upload can be compared with
        // them exactly.
        Files.write(new File(AudioState.getInstance().getRecordPath()).toPath(), "#!AMR\n4".getBytes("UTF-8"));
        record.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5));
        // The agent's MSG_VOICE message names the uploaded file by an id of the form f followed by
        // digits, which find() pulls out.
        Matcher file = Pattern.compile("f\\d+").matcher(String.valueOf(agent.await("MSG_VOICE", "")));
        assertTrue(file.find());
        // The file is fetched by that id from the file server; the \A delimiter makes Scanner read
        // the whole stream as one token.
        try (InputStream voice = new URL("http://127.0.0.1:18101/file/" + file.group()).openStream()) {
            assertEquals("#!AMR\n4", new java.util.Scanner(voice, "UTF-8").useDelimiter("\\A").next());
        }
    }

    @Test
    public void aHoldThatCannotRecordLeavesTheNextHoldWorking() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TMChatListActivity chat = chatWithAgent("Kira");
        View record = chat.findViewById(R.id.activity_chat_record_btn);
        // no storage to record to: the hold only tells the customer so
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        record.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5));
        String notice = chat.getString(R.string.tm_record_audio_permission);
        // The failed hold shows the record-audio notice as a toast.
        assertTrue(notice.contentEquals(((TextView) ShadowToast.getLatestToast().getView()).getText()));
        // The release ends the failed hold; the checks that follow show it left nothing blocking
        // the next hold.
        record.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5));
        // with the storage back, the next hold records and sends
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        record.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5));
        assertTrue(waitFor(() -> AudioState.getInstance().getRecordTime() >= 1));
        Files.write(new File(AudioState.getInstance().getRecordPath()).toPath(), "#!AMR\n5".getBytes("UTF-8"));
        record.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5));
        // Waits until the agent gets a MSG_VOICE that contains "f", which names the uploaded file.
        assertNotNull(agent.await("MSG_VOICE", "f"));
    }

    /** The first row of the chat list, as the list binds it, of a message of this type that the customer sent (0) or got (1). */
    private static View row(TMChatListActivity activity, int type, int sendFlag) {
        ListView list = ((TMPullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Returns null while no message of this type and direction has arrived yet, which the
        // waitFor polls in the tests rely on.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TMXyzMessage message = (TMXyzMessage) list.getAdapter().getItem(i);
            if (message.getMsgType() == type && message.getMsgSendFlag() == sendFlag) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        return null;
    }

    @Test
    public void theRobotsProductCardIsSentBackAndOpensTheProduct() throws Exception {
        TMChatListActivity chat = openFromPush();
        ((EditText) chat.findViewById(R.id.rotbot_chat_msg_edt)).setText("Do you have LED tube lights?");
        chat.findViewById(R.id.rotbot_chat_send_btn).performClick();
        View[] card = new View[1];
        // Flag 1 picks the card the robot sent to the customer.
        assertTrue(waitFor(() -> (card[0] = row(chat, TMXyzMessage.MSG_TYPE_TRAVEL_CARD, 1)) != null));
        View received = card[0].findViewById(R.id.tm_left_travel_card_rel);
        assertEquals("LED Tube Light T8 18W", ((TextView) received.findViewById(R.id.tm_left_travel_card_name)).getText().toString());
        // a tap on the card sends it back into the chat as the customer's
        Tap.on(received);
        assertTrue(waitFor(() -> (card[0] = row(chat, TMXyzMessage.MSG_TYPE_TRAVEL_CARD, 0)) != null));
        View sent = card[0].findViewById(R.id.tm_travel_card_send);
        assertEquals("US$ 1.80-2.40", ((TextView) sent.findViewById(R.id.right_insurance_price)).getText().toString());
        // a tap on the sent card opens the product's page
        Tap.on(sent);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent carries the product page's address as its data.
        assertEquals("http://127.0.0.1:18080/product/2002.html", opened.getDataString());
    }

    /** The picture the customer sent, in a row of the list as bound by the list. */
    private static View sentPicture(TMChatListActivity activity) {
        ListView list = ((TMPullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows without this view give null; a null or empty tag means the picture's address is
            // not set yet, so the row is skipped.
            View picture = list.getAdapter().getView(i, null, list).findViewById(R.id.kefu_send_picture_iv);
            if (picture != null && picture.getTag() != null && !"".equals(picture.getTag())) {
                return picture;
            }
        }
        return null;
    }

    private static File albumPicture(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Creates the folders under external storage, then copies a new PNG there;
        // REPLACE_EXISTING lets the same path be written again on later runs.
        file.getParentFile().mkdirs();
        Files.copy(photo().toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    /** The picker's grid, laid out, once its thumbnails have loaded. */
    private static RecyclerView photoGrid(TMNewPhotosActivity picker) throws Exception {
        RecyclerView grid = picker.findViewById(R.id.activity_new_photos_recycle_photos);
        assertTrue(waitFor(() -> {
            // Lays the grid out at 480x800 on each poll; a RecyclerView that is not laid out has
            // no children, so the check would never pass.
            Views.layOut(grid, 480, 800);
            // The first cell's photo view being enabled shows its thumbnail has loaded.
            return grid.getChildCount() > 0 && grid.getChildAt(0).findViewById(R.id.iv_photo).isEnabled();
        }));
        return grid;
    }

    @Test
    public void aPictureChosenFromAnAlbumFolderAndViewedReachesTheAgent() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File harbour = albumPicture("DCIM/Camera/harbour.png");
        File sample = albumPicture("Download/sample.png");
        // The two copied pictures are the ones the picker's albums list, one in the camera folder
        // and one in Download.
        MediaStoreProvider.holding(harbour, sample);
        TMChatListActivity chat = chatWithAgent("Ivy");

        // the picker opens on the recent photos; its back button leads to the album's folders
        Intent pickerIntent = pickPicture(chat);
        ActivityController<TMNewPhotosActivity> recent = Robolectric.buildActivity(TMNewPhotosActivity.class, pickerIntent).setup();
        screens.add(recent);
        assertEquals(1, photoGrid(recent.get()).getAdapter().getItemCount());
        // The picker's back button finishes the recent view and starts the folder list.
        Tap.on(recent.get().findViewById(R.id.comm_header_leftbtn));
        assertTrue(recent.get().isFinishing());
        Intent foldersIntent = shadowOf(recent.get()).getNextStartedActivity();
        assertEquals(TMPhotoFolderActivity.class.getName(), foldersIntent.getComponent().getClassName());
        ActivityController<TMPhotoFolderActivity> folders = Robolectric.buildActivity(TMPhotoFolderActivity.class, foldersIntent).setup();
        screens.add(folders);
        ListView folderList = folders.get().findViewById(R.id.lv_folder);
        int download = -1;
        // Each folder row is bound and its name checked; the last row whose name starts with
        // "Download" is kept, and -1 means none matched.
        for (int i = 0; i < folderList.getAdapter().getCount(); i++) {
            View row = folderList.getAdapter().getView(i, null, folderList);
            if (((TextView) row.findViewById(R.id.tv_folder_name)).getText().toString().startsWith("Download")) {
                download = i;
            }
        }
        assertTrue(download >= 0);
        // The click starts the folder's picker for a result, read on the next line.
        folderList.performItemClick(folderList.getAdapter().getView(download, null, folderList), download, download);

        // the folder's photos: the customer ticks one, views it, then confirms
        Intent folderPickerIntent = shadowOf(folders.get()).getNextStartedActivityForResult().intent;
        ActivityController<TMNewPhotosActivity> inFolder = Robolectric.buildActivity(TMNewPhotosActivity.class, folderPickerIntent).setup();
        screens.add(inFolder);
        RecyclerView grid = photoGrid(inFolder.get());
        assertEquals(1, grid.getAdapter().getItemCount());
        // Tapping the single cell ticks that photo before it is viewed and confirmed.
        grid.getChildAt(0).performClick();
        inFolder.get().findViewById(R.id.activity_new_photos_btn_show).performClick();
        Intent viewerIntent = shadowOf(inFolder.get()).getNextStartedActivity();
        assertEquals(TMShowPhotoActivity.class.getName(), viewerIntent.getComponent().getClassName());
        ActivityController<TMShowPhotoActivity> viewer = Robolectric.buildActivity(TMShowPhotoActivity.class, viewerIntent).setup();
        screens.add(viewer);
        // The viewer shows the one ticked photo: a total of "1" and one page.
        assertEquals("1", ((TextView) viewer.get().findViewById(R.id.totalPage)).getText().toString());
        assertEquals(1, ((ViewPager) viewer.get().findViewById(R.id.vp_show)).getAdapter().getCount());
        inFolder.get().findViewById(R.id.activity_new_photos_btn_commit).performClick();

        // each screen hands its result back as the system would
        shadowOf(folders.get()).receiveResult(folderPickerIntent, shadowOf(inFolder.get()).getResultCode(), shadowOf(inFolder.get()).getResultIntent());
        assertTrue(folders.get().isFinishing());
        // (the chat's request 1002 by number: the host files both pickers' requests under one intent)
        shadowOf(chat).callOnActivityResult(1002, shadowOf(recent.get()).getResultCode(), shadowOf(recent.get()).getResultIntent());
        View[] picture = new View[1];
        assertTrue(waitFor(() -> (picture[0] = sentPicture(chat)) != null));
        // The chat shows the Download folder's picture by its file path, not the camera folder's.
        assertEquals("file://" + sample.getPath(), picture[0].getTag());
        // The agent must also receive a MSG_PICTURE message for it.
        assertNotNull(agent.await("MSG_PICTURE", ""));
    }
}
